/*
 * Keeps a doubly linked list between two valueless sentinel nodes, so inserts and unlinks never
 * meet null neighbours. Iterators hold a current node and are valid only while it is not a
 * sentinel. They change the list through insertAfter and unlink, which keep count in step.
 */
package com.cisco.cti.util;

import java.util.NoSuchElementException;

public final class LinkedList
{
	private final LinkedNode headSentinel;
	private final LinkedNode tailSentinel;
	private int count = 0;

	public LinkedList()
	{
		headSentinel = new LinkedNode(null);
		tailSentinel = new LinkedNode(null);
		headSentinel.next = tailSentinel;
		tailSentinel.prev = headSentinel;
	}

	private void unlink (LinkedNode node)
	{
		node.prev.next = node.next;
		node.next.prev = node.prev;
		count--;
	}

	private void insertAfter(Object objNext, LinkedNode node)
	{
		LinkedNode nodeNext = new LinkedNode(objNext, node, node.next);
		node.next = nodeNext;
		nodeNext.next.prev = nodeNext;

		count++;
	}

	public final void addElement(Object obj)
	{
		if (obj != null)
		{
			// Appends just before the tail sentinel; a null argument is ignored.
			insertAfter(obj, tailSentinel.prev);
		}
	}

	public final Iterator head()
	{
		return new LinkedListIterator(headSentinel.next);
	}

	public final Iterator tail()
	{
		// On an empty list this points at the head sentinel, giving an invalid iterator.
		return new LinkedListIterator(tailSentinel.prev);
	}

	public final Iterator find(Object obj)
	{
		Iterator iter = head();

		// Stops at the first equal element, at a null value, or at the tail sentinel; with no
		// match the returned iterator is invalid.
		while ( ( iter.isValid() ) && 
			( iter.get() != null ) && 
		( iter.get().equals(obj) == false ) )
		
		{
			iter.advance();
		}

		return iter;
	}

	public final Object firstElement()
	{
		// On an empty list this is the tail sentinel's value, which is null.
		return headSentinel.next.value;
	}

	public final  int size()
	{
		return count;
	}

	public final synchronized boolean isEmpty()
	{
		// LinkedNode does not override equals, so this compares node identity.
		return ((headSentinel.next != null) &&
			(headSentinel.next.equals(tailSentinel)));
	}

	final class LinkedNode
	{
		Object value;
		LinkedNode prev;
		LinkedNode next;

		LinkedNode(Object val)
		{
			this(val, null, null);
		}

		LinkedNode(Object val, LinkedNode p, LinkedNode n)
		{
			value = val;
			prev = p;
			next = n;
		}
	}

	final class LinkedListIterator implements Iterator
	{
		LinkedNode current;

		LinkedListIterator(LinkedNode node)
		{
			current = node;
		}

		public final Object get()
			throws NoSuchElementException
		{
			if (!isValid())
			{
				throw new NoSuchElementException();
			}
			return current.value;
		}

		public final boolean isValid()
		{
			return (!(current.equals(headSentinel)) &&
				!(current.equals(tailSentinel)));
		}

		public final boolean hasMoreElements()
		{
			return isValid();
		}

		public final Object nextElement()
			throws NoSuchElementException
		{
			if (!isValid())
			{
				throw new NoSuchElementException();
			}
			Object retVal = get();
			advance();
			return retVal;
		}

		// Inserts the new element after the current one
		public final void insert(Object obj)
		{
			// Past the end of the list there is no element to insert after.
			if (current == tailSentinel)
			{
				throw new NoSuchElementException();
			}
			// current does not move, so the new element is the next one visited; from a
			// head-sentinel iterator it goes to the front.
			insertAfter(obj, current);
		}

		public final void remove()
			throws NoSuchElementException
		{
			if (!isValid())
			{
				throw new NoSuchElementException();
			}

			// The iterator moves on to the following node, which may be the tail sentinel.
			LinkedNode forward = current.next;
			unlink(current);
			current = forward;
		}

		public final void advance()
			throws NoSuchElementException
		{
			if (!isValid())
			{
				throw new NoSuchElementException();
			}
			current = current.next;
		}
	}
}
