package com.cisco.services.tracing;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * A TraceWriter implementation to trace to a Syslog service.
 **/
public final class SyslogTraceWriter extends BaseTraceWriter {
    private int port;
    private DatagramSocket socket;
    private InetAddress address;
    private static String localhostName = "localhost";
    private static String loopbackAddress = "127.0.0.1";
    
    /**
     * Creates a Syslog-based TraceWriter to a certain port/address, with trace level 6
     * (INFORMATIONAL).
     *
     * @param p      Port to put the Syslog trace output (typically 514).
     * @param addr   IP or address to send.
     */
    public SyslogTraceWriter(int p, String addr) {
        this(p, addr, 6);
    }

    /**
     * Creates a Syslog-based TraceWriter to a certain port/address, and Syslog
     * LogLevel, and trace levels of highest to lowest.  Note that higher trace levels
     * correspond with Syslog LogLevels of lower severity; i.e., Debug is higher than Emergency.
     *
     * @param p       Port to put the Syslog trace output (typically 514).
     * @param addr    IP or address to send.
     * @param logLevel Trace logLevel to forward.
     */
    public SyslogTraceWriter(int p, String addr, int logLevel) {
        super(logLevel, "com.cisco.services.tracing.SyslogTraceWriter",   "TraceWriter to trace to Syslog");
        try {
            socket = new DatagramSocket();
            port   = p;
            if (addr.equalsIgnoreCase(localhostName) || addr.equalsIgnoreCase(loopbackAddress)) 
                address=InetAddress.getByName(null);
            else
                address=InetAddress.getByName(addr);
        } catch(Exception e) {
            // Any failure to open the socket or resolve the address is reported to the caller.
            if (socket != null) socket.close();
            throw new IllegalArgumentException("Cannot reach Syslog service at " + addr + ":" + p, e);
        }
    }
    
    /**
     * Creates a Syslog-based TraceWriter to a certain port/address with the given
     * trace levels.
     *
     * @param p       Port to put the Syslog trace output (typically 514).
     * @param addr    IP or address to send.
     * @param levels  Trace levels to forward.
     */
    public SyslogTraceWriter(int p, String addr, int levels[]) {
        // Level 0 is only a placeholder for the delegated constructor; the given levels replace it
        // on the next line.
        this(p, addr, 0);
        this.setTraceLevels(levels);
    }
    
    /**
     * Closes the socket used to reach the Syslog service.
     */
    public final void doClose() {
        if(socket != null) {
            socket.close();
            // Nulling the socket makes a second close a no-op.
            socket = null;
        }
    }

    /**
     * Println to the Syslog service.
     * @param traceString Trace string to output.
     * @param level       The writer's message number (BaseTraceWriter counts the messages it
     *                    passes on), written in front of the message.
     */
    protected final void doPrintln(String traceString, int level) {
        byte out[] = formatMessage(traceString, level);
        DatagramPacket pkt = new DatagramPacket(out, out.length, address, port);
        try {
            // Each message is a single UDP datagram; a failed send is dropped and nothing is
            // retried.
            socket.send(pkt);
        } catch(Exception e) {
            e.getCause();
        }

    }

    /**
     * Formats the first line of the message, prefixed with its number and
     * terminated by a NUL character.
     */
    private static byte [] formatMessage(String str, int level) {
        StringBuffer logMessage = new StringBuffer();
        // Splitting on CR and LF keeps only the first line of a multi-line trace; a string made
        // only of line breaks, or an empty one, sends no text.
        StringTokenizer stLine = new StringTokenizer(str, "\r\n");
        // The number goes in front of the text, e.g. message 3 and "disk full" become "3: disk full"
        // followed by NUL; the severity is the one in the text ("%FAC-SUB-3-MNEMONIC:").
        logMessage.append(String.valueOf(level) + ": ");
        if (stLine.hasMoreTokens()) logMessage.append(stLine.nextToken());
        // The message is ended with a NUL byte; getBytes uses the platform default charset, so
        // non-ASCII text is encoded differently from host to host.
        logMessage.append('\0');
        return logMessage.toString().getBytes();
    }

    /**
     * A main method for testing.
     */
    public static final void main(String[] args) {
	    int port = 514;
	    int i;
	    int logLevel = 5;
	    String preamble = "May 26 14:41:46.537 PDT %TEST-TESTIMPL-";
	    String postamble = "-UNK:SyslogTraceWriter: Hello World";
	    
        if(args.length > 0) {
            port = Integer.parseInt(args[0]);
        }

        // Reads args[1] even when args has fewer than two entries, so the address must always be
        // supplied as the second argument.
        SyslogTraceWriter ew = new SyslogTraceWriter(port, args[1], logLevel);
	    // Sends one line per level 0 through 7, so the filter set by logLevel decides which of
	    // them reach the Syslog service.
	    for (i = 0; i <= 7; i++) {
	        String line = preamble + i + postamble;
	        System.out.println(line);
	        ew.println(line, i);
	    }
    }

}
