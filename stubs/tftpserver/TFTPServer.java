// A stand-in for the cluster's TFTP server (it publishes the certificate trust list, CTLFile.tlv), which cannot be had here: read-only TFTP over UDP on 127.0.0.1, serving the files of one directory, built on commons-net's TFTP packet classes.
package tftpserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPErrorPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPPacketException;
import org.apache.commons.net.tftp.TFTPReadRequestPacket;

/**
 * Answers each read request from a port of its own (as TFTP does): the file, in blocks of 512
 * bytes, each sent again until acknowledged (5 tries of 5 s); a missing file gets a file not found
 * error, a write request an illegal operation error. The file is looked up by its last name
 * component only, in the served directory.
 */
public class TFTPServer implements Runnable {

    private final File directory;
    private final TFTP tftp = new TFTP();
    private volatile boolean closed;

    /** Listens on 127.0.0.1:port (0: any free port). */
    public TFTPServer(int port, File directory) throws IOException {
        this.directory = directory;
        // requests are awaited without end; close() ends the wait
        tftp.setDefaultTimeout(Duration.ZERO);
        tftp.open(port, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return tftp.getLocalPort();
    }

    public void close() {
        closed = true;
        tftp.close();
    }

    public void run() {
        while (!closed) {
            try {
                final TFTPPacket request = tftp.receive();
                if (request instanceof TFTPReadRequestPacket) {
                    new Thread("TFTPServer-send") {
                        public void run() {
                            send((TFTPReadRequestPacket) request);
                        }
                    }.start();
                } else {
                    tftp.send(new TFTPErrorPacket(request.getAddress(), request.getPort(),
                            TFTPErrorPacket.ILLEGAL_OPERATION, "read requests only"));
                }
            } catch (IOException | TFTPPacketException e) {
                if (!closed)
                    System.err.println("TFTPServer: " + e);
            }
        }
    }

    private void send(TFTPReadRequestPacket request) {
        TFTP transfer = new TFTP();
        try {
            transfer.open(0, InetAddress.getLoopbackAddress());
            transfer.setSoTimeout(Duration.ofSeconds(5));
            File file = new File(directory, new File(request.getFilename()).getName());
            if (!file.isFile()) {
                transfer.send(new TFTPErrorPacket(request.getAddress(), request.getPort(),
                        TFTPErrorPacket.FILE_NOT_FOUND, request.getFilename() + " not found"));
                System.out.println("TFTPServer: " + request.getFilename() + " not found");
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            int offset = 0;
            int length;
            int block = 1;
            do {
                length = Math.min(TFTPDataPacket.MAX_DATA_LENGTH, data.length - offset);
                TFTPDataPacket packet = new TFTPDataPacket(request.getAddress(), request.getPort(), block, data, offset, length);
                boolean acknowledged = false;
                for (int tries = 0; tries < 5 && !acknowledged; tries++) {
                    transfer.send(packet);
                    try {
                        TFTPPacket answer = transfer.receive();
                        acknowledged = answer instanceof TFTPAckPacket && ((TFTPAckPacket) answer).getBlockNumber() == block;
                    } catch (SocketTimeoutException e) {
                        // sent again
                    }
                }
                if (!acknowledged) {
                    System.err.println("TFTPServer: " + file.getName() + ": block " + block + " not acknowledged");
                    return;
                }
                offset += length;
                block = (block + 1) & 0xFFFF;
            } while (length == TFTPDataPacket.MAX_DATA_LENGTH);
            System.out.println("TFTPServer: sent " + file.getName() + " (" + data.length + " bytes) to " + request.getAddress());
        } catch (IOException | TFTPPacketException e) {
            System.err.println("TFTPServer: " + request.getFilename() + ": " + e);
        } finally {
            transfer.close();
        }
    }

    /** TFTPServer port directory */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: TFTPServer port directory");
            System.exit(1);
        }
        TFTPServer server = new TFTPServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("TFTPServer: serving " + args[1] + " on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
