/*
 * Checks what Version.main prints by pointing System.out at an in-memory stream: no arguments give
 * the full version string, and a title argument gives manifest-style Implementation-Title and
 * Implementation-Version lines.
 */
package com.cisco.cti.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest
{
	private static String runMain(String... args)
	{
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, so each printed line reaches the buffer before it is read back.
		System.setOut(new PrintStream(out, true));
		try
		{
			Version.main(args);
		}
		finally
		{
			System.setOut(old);
		}
		return out.toString().trim();
	}

	@Test
	public void mainPrintsFullVersionOrManifestLines()
	{
		assertEquals("11.5(1.10000)-1 Release", runMain());
		final String[] lines = runMain("Title").split("\\R");
		assertEquals("Implementation-Title: Title", lines[0]);
		assertEquals("Implementation-Version: 11.5(1.10000)-1 Release", lines[1]);
	}
}
