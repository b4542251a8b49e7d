/*
 * Stores elements in an array that doubles when full, starting at eight slots, and matches with
 * equals, null matching null. Each public method locks the list, and the iterator's cursor reads
 * count live, so it sees later changes.
 */
package com.cisco.cti.util;

import java.util.NoSuchElementException;

/**
 * The package's growable array list behind VectorLight; keeps nulls and element order.
 */
final class ArrayList
{
	private Object[] elements = new Object[8];
	private int count = 0;

	public final synchronized void addElement(Object obj)
	{
		// A full 8-slot array is copied into 16 slots, then 32, so appends stay amortized
		// constant.
		if (count == elements.length)
		{
			Object[] grown = new Object[count * 2];
			System.arraycopy(elements, 0, grown, 0, count);
			elements = grown;
		}
		elements[count++] = obj;
	}

	public final synchronized Iterator head()
	{
		return new ArrayListIterator();
	}

	public final synchronized Object firstElement()
	{
		return count == 0 ? null : elements[0];
	}

	public final synchronized int size()
	{
		return count;
	}

	public final synchronized boolean isEmpty()
	{
		return count == 0;
	}

	/**
	 * Linear scan for the first match, used by contains and removeElement, which both hold the
	 * lock.
	 */
	private int indexOf(Object obj)
	{
		for (int i = 0; i < count; i++)
			if (obj == null ? elements[i] == null : obj.equals(elements[i]))
				return i;
		return -1;
	}

	public final synchronized boolean contains(Object obj)
	{
		return indexOf(obj) >= 0;
	}

	private void removeAt(int index)
	{
		// Shifts the tail left over the index, and clearing the vacated last slot drops the list's
		// reference to the removed object.
		System.arraycopy(elements, index + 1, elements, index, count - index - 1);
		elements[--count] = null;
	}

	public final synchronized boolean removeElement(Object obj)
	{
		final int index = indexOf(obj);
		if (index < 0)
			return false;
		removeAt(index);
		return true;
	}

	public final synchronized void removeAllElements()
	{
		for (int i = 0; i < count; i++)
			elements[i] = null;
		count = 0;
	}

	public final synchronized void copyInto(Object[] objs)
	{
		System.arraycopy(elements, 0, objs, 0, count);
	}

	final class ArrayListIterator implements Iterator
	{
		int current = 0;

		public final Object get() throws NoSuchElementException
		{
			if (!isValid())
				throw new NoSuchElementException();
			return elements[current];
		}

		public final boolean isValid()
		{
			return current < count;
		}

		public final boolean hasMoreElements()
		{
			return isValid();
		}

		public final Object nextElement() throws NoSuchElementException
		{
			final Object retVal = get();
			current++;
			return retVal;
		}

		public final void advance() throws NoSuchElementException
		{
			if (!isValid())
				throw new NoSuchElementException();
			current++;
		}

		// Inserts the new element after the current one
		public final void insert(Object obj)
		{
			synchronized (ArrayList.this)
			{
				// Grows the list by one, then shifts the elements after the cursor right: with
				// count 3 and current 0, count becomes 4, indices 1 and 2 move to 2 and 3, and
				// index 1 takes obj.
				addElement(null);
				System.arraycopy(elements, current + 1, elements, current + 2, count - current - 2);
				elements[current + 1] = obj;
			}
		}

		// Removes the current element; the cursor then stands on the one that followed it
		public final void remove() throws NoSuchElementException
		{
			if (!isValid())
				throw new NoSuchElementException();
			synchronized (ArrayList.this)
			{
				// The cursor is not advanced, since removeAt has already moved the following
				// element into its slot.
				removeAt(current);
			}
		}
	}
}
