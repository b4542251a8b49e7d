/*
 * Defines a cursor over a list that can read, advance past, insert after and remove its current
 * element, while also working as an Enumeration.
 */
package com.cisco.cti.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public interface Iterator extends Enumeration
{	
	public Object get()
		throws NoSuchElementException;

	public void advance()
		throws NoSuchElementException;

	public boolean isValid();

	public void insert(Object obj);

	public void remove()
		throws NoSuchElementException;
}
