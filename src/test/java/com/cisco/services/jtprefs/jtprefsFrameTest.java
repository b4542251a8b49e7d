/*
 * Tests the preferences window end to end. Each test builds a temporary install and writes
 * jtapi.ini with JTAPIProperties. It then launches JtprefsFrameDriver in a child JVM and checks
 * three things: the collector value the window printed, the jtapi.ini left behind, and, on OK, a
 * notification sent to a loopback socket. install() must come before run(), because the child's
 * working directory and the head of its class path are that folder. file() reads jtapi.ini back
 * only after the child has ended.
 */
package com.cisco.services.jtprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.jtapi.JTAPIProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opens the window (needs a display: CI runs the tests under xvfb-run) in a child JVM whose
 * working directory and class path hold a temporary install: jtapi.ini, Locale_files and the
 * DefaultJtapiPeer.class marker the window locates its locale settings by.
 */
public class jtprefsFrameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copies the en_US locale properties from the test class path into Locale_files and creates an
     * empty DefaultJtapiPeer.class beside it, so the window finds its locale settings in the
     * temporary folder.
     */
    private File install() throws Exception {
        File dir = tmp.getRoot();
        File locale = new File(dir, "Locale_files");
        locale.mkdir();
        try (InputStream in = ClassLoader.getSystemResourceAsStream("Locale_files/JTAPILocale_en_US.properties")) {
            Files.copy(in, new File(locale, "JTAPILocale_en_US.properties").toPath());
        }
        new File(dir, "DefaultJtapiPeer.class").createNewFile();
        return dir;
    }

    private String run(File dir, String... args) throws Exception {
        // The temporary folder comes first, so the marker and Locale_files are looked up there
        // before the locations holding jtprefsFrame and the driver.
        String cp = dir + File.pathSeparator
            + new File(jtprefsFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(JtprefsFrameDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Four fixed entries (java executable, -cp, class path, main class) followed by the
        // driver's arguments; {"syslog-b.test", "ok"} gives a six-element command.
        String[] cmd = new String[4 + args.length];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        cmd[1] = "-cp";
        cmd[2] = cp;
        cmd[3] = JtprefsFrameDriver.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        // Standard error is merged into standard output so the single reader thread captures both,
        // and a failure message shows everything the child printed.
        Process child = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reading on its own thread keeps the child from blocking on a full pipe while waitFor
        // runs; transferTo returns once the child's output closes.
        Thread reader = new Thread(() -> {
            try {
                child.getInputStream().transferTo(out);
            } catch (Exception e) {
            }
        });
        reader.start();
        // A window that has not exited within 20 seconds is killed and the test fails with the
        // captured output in its message.
        boolean ended = child.waitFor(20, TimeUnit.SECONDS);
        if (!ended) {
            child.destroyForcibly();
        }
        // Bounded join so a stuck reader cannot hang the test; the captured output may then be
        // partial.
        reader.join(2000);
        assertTrue("window did not end: " + out, ended);
        // Checked only after the ended assertion, because exitValue throws while a process is
        // still running.
        assertEquals(out.toString(), 0, child.exitValue());
        return out.toString();
    }

    private static Properties file(File dir) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "jtapi.ini"))) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void showsSavedSettingAndSavesTheChangedOneThenNotifiesThePeer() throws Exception {
        File dir = install();
        // Port 0 picks any free port on loopback; that port becomes the notification port, so
        // saving from the window connects here.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after 20 seconds instead of hanging when no notification arrives.
            peer.setSoTimeout(20000);
            JTAPIProperties p = new JTAPIProperties();
            p.setSyslogCollector("syslog-a.test");
            p.setServices(new String[] { "10.0.0.1" });
            p.setJTAPINotificationPort(peer.getLocalPort());
            p.save(dir.getAbsolutePath() + File.separator);

            String shown = run(dir, "syslog-b.test", "ok");
            assertTrue(shown, shown.contains("collector=syslog-a.test"));
            // Only SyslogCollector was typed into the window; Services must come through the save
            // unchanged.
            assertEquals("syslog-b.test", file(dir).getProperty("SyslogCollector"));
            assertEquals("10.0.0.1", file(dir).getProperty("Services"));
            // The child has already ended, so its connection waits in the listen queue;
            // readAllBytes reads until the window's side closed.
            try (Socket s = peer.accept()) {
                assertEquals("jtpref", new String(s.getInputStream().readAllBytes()));
            }
        }
    }

    @Test
    public void cancelLeavesTheFileAsItWas() throws Exception {
        File dir = install();
        JTAPIProperties p = new JTAPIProperties();
        p.setSyslogCollector("syslog-a.test");
        p.setJTAPINotificationPort(0);
        p.save(dir.getAbsolutePath() + File.separator);
        // Raw bytes are kept so the check after Cancel is byte for byte, catching any rewrite of
        // the file, not just changed values.
        byte[] before = Files.readAllBytes(new File(dir, "jtapi.ini").toPath());

        String shown = run(dir, "syslog-b.test", "cancel");
        assertTrue(shown, shown.contains("collector=syslog-a.test"));
        assertEquals(new String(before), new String(Files.readAllBytes(new File(dir, "jtapi.ini").toPath())));
    }
}
