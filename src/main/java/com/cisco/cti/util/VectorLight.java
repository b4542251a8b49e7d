/*
 * Thin wrapper over a list that forwards size, containment, removal and copying, and adds bulk
 * appends from arrays, enumerations, vectors and other instances. Order follows insertion.
 * addElement drops nulls, but the constructors and bulk adds pass elements straight to the list
 * without that filter.
 */
package com.cisco.cti.util;

import java.util.Enumeration;
import java.util.Vector;

public class VectorLight implements Cloneable
{
	ArrayList list;

	public VectorLight()
	{
		super();

		this.list = new ArrayList();
	}

	public VectorLight(final Object o)
	{
		this();

		this.list.addElement(o);
	}

	public VectorLight(final Object[] objs)
	{
		this();

		if (objs != null)
			for (int i = 0; i < objs.length; i++)
				this.list.addElement(objs[i]);
	}

	public VectorLight(final Enumeration e)
	{
		this();

		if (e != null)
			while (e.hasMoreElements())
				this.list.addElement(e.nextElement());
	}

	/**
	 * vec must be non-null, unlike the VectorLight overload, which skips null.
	 */
	public final void add(final Vector vec)
	{
		if (vec.size() > 0)
			for (final Enumeration eee = vec.elements(); eee.hasMoreElements();)
				this.list.addElement(eee.nextElement());
	}

	public final void add(final VectorLight vec)
	{
		if (vec != null && vec.size() > 0)
			for (final Enumeration eee = vec.elements(); eee.hasMoreElements();)
				this.list.addElement(eee.nextElement());
	}

	/**
	 * Skips any element already present, including one added earlier in the same call, so repeats
	 * in the enumeration are stored once.
	 */
	public final void addConditionally(final Enumeration e)
	{
		if (e == null)
			return;

		while (e.hasMoreElements())
		{
			final Object o = e.nextElement();
			if (this.list.contains(o) == false)
				this.list.addElement(o);
		}
	}

	public final void addElement(final Object o)
	{
		// Note: this method does not check for duplicates

		if (o != null)
			this.list.addElement(o);
	}

	public final Iterator elements()
	{
		return this.list.head();
	}

	public final Object firstElement()
	{
		return this.list.firstElement();
	}

	public final int size()
	{
		return this.list.size();
	}
	public final boolean isEmpty()
	{
		return this.list.isEmpty();
	}
	public final boolean contains(final Object o)
	{
		return this.list.contains(o);
	}
	public final boolean removeElement(final Object o)
	{
		return this.list.removeElement(o);
	}
	public final void removeAllElements()
	{
		this.list.removeAllElements();
	}

	public final void copyInto(final Object objs[])
	{
		this.list.copyInto(objs);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException
	{
		final VectorLight v = (VectorLight) super.clone();

		// the clone gets its own list holding the same elements
		v.list = new ArrayList();

		for (final Iterator i = this.list.head(); i.isValid(); i.advance())
			v.list.addElement(i.get());

		return v;
	}
}
