/*
 * Reports build identification from fixed literals: each getter parses its number on every call,
 * and two strings are assembled once when the class loads.
 */
package com.cisco.cti.util;

public class Version
{
	public final int getMajorVersion()
	{
		return Integer.parseInt("11");
	}

	public final int getMinorVersion()
	{
		return Integer.parseInt("5");
	}

	public final int getRevisionNumber()
	{
		return Integer.parseInt("1");
	}

	public final int getBuildNumber()
	{
		return Integer.parseInt("10000");
	}

	public final int getExtendedBuildNumber()
	{
		return Integer.parseInt("1");
	}

	public final String getBuildDescription()
	{
		return "Release";
	}

	private static final String fullDescription;
	static
	{
		// Joins the same literals the getters return as major.minor(revision.build)-extended plus
		// a space and the build description, giving "11.5(1.10000)-1 Release"; the version string
		// below is the same without the description.
		final StringBuffer fullDescrip = new StringBuffer();

		fullDescrip.append(Integer.parseInt("11"));
		fullDescrip.append('.');
		fullDescrip.append(Integer.parseInt("5"));
		fullDescrip.append('(');
		fullDescrip.append(Integer.parseInt("1"));
		fullDescrip.append('.');
		fullDescrip.append(Integer.parseInt("10000"));
		fullDescrip.append(')');
		fullDescrip.append('-');
		fullDescrip.append(Integer.parseInt("1"));

		if (!"Release".equals(""))
		{
			fullDescrip.append(' ');
			fullDescrip.append("Release");
		}

		fullDescription = fullDescrip.toString();
	}

	public String toString()
	{
		return Version.fullDescription;
	}

	public final String getVersionName()
	{
		return "Cisco JTAPI ";
	}

	private static final String version;
	static
	{
		final StringBuffer ver = new StringBuffer();

		ver.append(Integer.parseInt("11"));
		ver.append('.');
		ver.append(Integer.parseInt("5"));
		ver.append('(');
		ver.append(Integer.parseInt("1"));
		ver.append('.');
		ver.append(Integer.parseInt("10000"));
		ver.append(')');
		ver.append('-');
		ver.append(Integer.parseInt("1"));

		version = ver.toString();
	}

	public final String getVersion()
	{
		return Version.version;
	}

	/**
	 * With no arguments prints toString; otherwise prints title, version and vendor lines in
	 * manifest attribute form, taking the title from the first argument.
	 */
	public static void main(final java.lang.String[] args)
	{
		if (args.length == 0)
			System.out.println(new Version());
		else
		{
			System.out.println("Implementation-Title: " + args[0]);

			System.out.println("Implementation-Version: " + new Version().toString());

			System.out.println("Implementation-Vendor: Northwind Telecom");
		}
	}
}
