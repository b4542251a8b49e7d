/*
 * Exercises the tracing package through modules registered with TraceManagerFactory and three
 * kinds of writer: an output stream, rotating log files, and UDP syslog to a loopback socket. The
 * tests check the message form "%MODULE[-SUB]-LEVEL-MNEMONIC:text", filtering by level, enabling
 * and disabling of traces, file rotation with an index file, and the main methods of the syslog
 * and console writers. Helpers register a module whose only subfacility is NET, open a loopback
 * datagram socket with a timeout, and read one datagram or file as UTF-8.
 */
package com.cisco.services.tracing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.services.tracing.implementation.TraceWriterManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TracingTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The anonymous TraceModule answers only its name and returns null as its trace manager; the
	 * returned manager comes from the factory.
	 */
	private static TraceManager register(final String name, TraceWriterManager writers)
	{
		return TraceManagerFactory.registerModule(new TraceModule() {
			public TraceManager getTraceManager() { return null; }
			public String getTraceModuleName() { return name; }
		}, new String[] { "NET" }, writers);
	}

	private static DatagramSocket syslogService() throws Exception
	{
		DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		s.setSoTimeout(3000);
		return s;
	}

	private static String receive(DatagramSocket s) throws Exception
	{
		// A datagram longer than 2048 bytes would be cut to the buffer size, which is ample for
		// the short messages checked here.
		DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
		s.receive(p);
		return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
	}

	private static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void traceReachesEveryWriter() throws Exception
	{
		// Every writer here gets level 7, the highest of 0..7, so no level is filtered out and
		// each trace reaches all three writers.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		TraceWriterManager writers = new TraceWriterManagerImpl();
		writers.addTraceWriter(new OutputStreamTraceWriter(7, stream));
		File dir = tmp.newFolder("logs");
		writers.addTraceWriter(new LogFileTraceWriter(dir.getPath(), null, "jt", "log", 3, 20000, 7, true));
		try (DatagramSocket syslog = syslogService())
		{
			writers.addTraceWriter(new SyslogTraceWriter(syslog.getLocalPort(), "127.0.0.1", 7));
			TraceManager manager = register("JOB", writers);
			// A two-line message: the asserts show the stream writer keeps both lines while the
			// syslog datagram carries only the first.
			manager.getConditionalTrace("NET", Trace.ERROR).println("MNEM", "first line\nsecond line");
			manager.getUnconditionalTrace(Trace.INFORMATIONAL).println("hello");
			// an unconditional trace of the same subfacility and level as a conditional one, given null
			manager.getUnconditionalTrace("NET", Trace.ERROR).println((Object) null);
			// Closing before the checks lets buffered output reach the stream and jt1.log.
			writers.close();

			// Expected header: module JOB, subfacility NET, level 3 for Trace.ERROR, and the given
			// mnemonic.
			String line = "%JOB-NET-3-MNEM:first line";
			String first = receive(syslog);
			// Each datagram starts with its sequence number ("0: " for the first) and ends with a
			// NUL byte.
			assertTrue(first, first.startsWith("0: ") && first.endsWith(line + "\0"));
			assertTrue(stream.toString().contains(line + "\nsecond line\n"));
			// Without a mnemonic the header shows UNK; INFORMATIONAL appears as level 6, with no
			// subfacility part.
			assertTrue(stream.toString().contains("%JOB-6-UNK:hello\n"));
			// A null object is printed as the text "null".
			assertTrue(stream.toString().contains("%JOB-NET-3-UNK:null\n"));
			// The second datagram is the hello trace with sequence 1; the third (null) datagram is
			// not read.
			String second = receive(syslog);
			assertTrue(second, second.startsWith("1: ") && second.endsWith("%JOB-6-UNK:hello\0"));
			assertTrue(read(new File(dir, "jt1.log")).contains(line));
		}
	}

	@Test
	public void tracesAndWritersThatAreOffPrintNothing() throws Exception
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		TraceWriterManager writers = new TraceWriterManagerImpl();
		// This writer takes levels up to Trace.WARNING only, so a DEBUGGING trace is dropped by
		// the writer even when the trace itself is enabled.
		writers.addTraceWriter(new OutputStreamTraceWriter(Trace.WARNING, stream));
		TraceManager manager = register("OFF", writers);
		ConditionalTrace debug = manager.getConditionalTrace("NET", Trace.DEBUGGING);
		ConditionalTrace error = manager.getConditionalTrace(Trace.ERROR);
		ConditionalTrace critical = manager.getConditionalTrace(Trace.CRITICAL);
		UnconditionalTrace alert = manager.getUnconditionalTrace(Trace.ALERTS);
		debug.println("above the writer's level");
		error.disable();
		error.println("disabled trace");
		// disableAll silences conditional traces such as critical; the asserts show the
		// unconditional alert still prints.
		manager.disableAll();
		critical.println("all disabled");
		alert.println("unconditional");
		// enableAll turns on again the error trace that was disabled on its own.
		manager.enableAll();
		error.println("enabled again");
		String out = stream.toString();
		// "level" catches the debugging line; "disabled" catches both the disabled and the
		// all-disabled lines.
		assertFalse(out, out.contains("level") || out.contains("disabled"));
		assertTrue(out, out.contains("%OFF-1-UNK:unconditional") && out.contains("%OFF-3-UNK:enabled again"));

		// levels out of 0..7 are not taken; the others are reported back
		ByteArrayOutputStream levels = new ByteArrayOutputStream();
		TraceWriter w = new OutputStreamTraceWriter(0, levels);
		// 9 and 33 fall outside 0..7 and are dropped; level 0 from the constructor stays, giving
		// {0, 3}.
		w.setTraceLevels(new int[] { 3, 9, 33 });
		assertArrayEquals(new int[] { 0, 3 }, w.getTraceLevels());
		// Levels 1 and 9 are not enabled, so only "three" is written, prefixed with sequence
		// number 0.
		w.println("one", 1);
		w.println("nine", 9);
		w.println("three", 3);
		assertEquals("0: three\n", levels.toString());

		// no writer enabled: even an unconditional trace is off
		assertFalse(register("NONE", new TraceWriterManagerImpl()).getUnconditionalTrace(Trace.ERROR).isEnabled());
	}

	@Test
	public void logFilesRotateThroughTheirCountAndKeepAnIndex() throws Exception
	{
		File dir = tmp.newFolder("rotate");
		// a size below the minimum counts as the minimum; files roll over 1024 bytes before it
		LogFileTraceWriter w = new LogFileTraceWriter(dir.getPath(), null, "jt", "log", 3, 2024, 7, true);
		// 900 zeros; with a "NN: " prefix and a newline each line is about 905 bytes.
		String text = String.format("%0900d", 0);
		for (int i = 0; i < 40; i++)
			w.println(text, 5);
		w.close();
		// 40 lines of ~905 bytes, ~10 per file: files 1,2,3,1 were opened, so 1 holds the newest
		String[] names = dir.list();
		java.util.Arrays.sort(names);
		assertArrayEquals(new String[] { "jt.index", "jt1.log", "jt2.log", "jt3.log" }, names);
		assertTrue(read(new File(dir, "jt1.log")).startsWith("30: "));
		assertTrue(read(new File(dir, "jt2.log")).startsWith("10: "));
		assertTrue(read(new File(dir, "jt3.log")).startsWith("20: "));
		// Each file stays within MIN_FILE_SIZE minus ROLLOVER_THRESHOLD bytes.
		for (String n : names)
			assertTrue(n, new File(dir, n).length() <= LogFileTraceWriter.MIN_FILE_SIZE - LogFileTraceWriter.ROLLOVER_THRESHOLD);
		Properties index = new Properties();
		try (InputStream in = new FileInputStream(new File(dir, "jt.index")))
		{
			index.load(in);
		}
		// The index names the file written last, here 1.
		assertEquals("1", index.getProperty("indexOfLastLogFile"));

		// a new writer goes on after the file the index names
		LogFileTraceWriter next = new LogFileTraceWriter(dir.getPath(), null, "jt", "log", 3, 2024, 7, true);
		next.println("restarted", 5);
		next.close();
		// The new writer moves on to jt2.log, empties it, and restarts its sequence at 0.
		assertEquals("0: restarted\n", read(new File(dir, "jt2.log")));

		// numbered sub-directories: each writer takes the next number
		new LogFileTraceWriter(dir.getPath(), "run", "t", "log", 2, 20000, false).close();
		new LogFileTraceWriter(dir.getPath(), "run", "t", "log", 2, 20000, false).close();
		assertTrue(new File(dir, "run_1/t1.log").exists() && new File(dir, "run_2/t1.log").exists());
	}

	@Test
	public void syslogMainSendsOneDatagramPerEnabledLevel() throws Exception
	{
		try (DatagramSocket syslog = syslogService())
		{
			SyslogTraceWriter.main(new String[] { String.valueOf(syslog.getLocalPort()), "127.0.0.1" });
			for (int i = 0; i <= 5; i++)
			{
				String d = receive(syslog);
				// Levels 0 to 5 each give one datagram whose sequence number equals its level,
				// under module TEST and subfacility TESTIMPL.
				assertTrue(d, d.startsWith(i + ": May 26") && d.endsWith("%TEST-TESTIMPL-" + i + "-UNK:SyslogTraceWriter: Hello World\0"));
			}
			// A short timeout: the absence of levels 6 and 7 is shown by receive timing out.
			syslog.setSoTimeout(300);
			try
			{
				fail("levels 6 and 7 are off: " + receive(syslog));
			}
			catch (SocketTimeoutException expected)
			{
			}
		}
	}

	@Test
	public void consoleMainPrintsEachEnabledLevel() throws Exception
	{
		// The console writer's main runs in a child JVM so its standard output can be captured;
		// the class path is the location of the compiled classes.
		String classes = new File(ConsoleTraceWriter.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classes,
			ConsoleTraceWriter.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor so the child never blocks on a full pipe; readAllBytes
		// returns when the child closes its output.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertEquals(out, 0, p.exitValue());
		// writers of max severity 0..7 print 1+2+...+8 lines, each right after its "Sending" line
		String first = out.substring(0, out.indexOf("Setting 4"));
		Matcher m = Pattern.compile("(?m)^[0-9]+: Tracing Message with severity: [0-7]$").matcher(first);
		int lines = 0;
		while (m.find())
			lines++;
		// 36 = 1+2+...+8, one writer for each maximum severity from 0 to 7.
		assertEquals(36, lines);
		assertTrue(first.contains("Sending sev 3 ...\n3: Tracing Message with severity: 3\n"));
		// A later phase prints the levels actually set as a comma-separated list.
		assertTrue(out, out.matches("(?s).*Actual Levels set are: ([0-7], )+\n.*"));
	}
}
