/*
 * Builds a string by joining the names of this class's public declared fields with no separators.
 * The ownClass field caches the result of the class lookup.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JVMDiagnosticClass
{
	public String one;
	public int two;
	public String three;

	static Class ownClass;
	public static final String getSignature()
	{
		Class currentClass = ownClass == null ? (ownClass = class$("com.cisco.cti.protocol.JVMDiagnosticClass")) : ownClass;
		Field publicFields[] = currentClass.getDeclaredFields();
		String sFields =  new String();
		for(int i = 0; i < publicFields.length; i++)
		{
			// Skips ownClass because it is package-private. With the fields shown, the result
			// contains one, two and three, in whatever order getDeclaredFields returns them.
			if(Modifier.isPublic(publicFields[i].getModifiers()))
			{
				sFields += publicFields[i].getName();
			}
		}
		return sFields;
	}

	// Resolves a class by name for the lazily cached class reference
	private final static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException _e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}
}
