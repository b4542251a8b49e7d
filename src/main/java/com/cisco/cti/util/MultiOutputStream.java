/*
 * Fans every write, flush and close out to a list of registered streams, holding the list's lock
 * for the whole pass so each call reaches the streams one after another. An IOException from one
 * stream is caught and the loop moves on to the next, so these methods do not pass such failures
 * to their caller. close also empties the list, so later writes reach no stream.
 */
package com.cisco.cti.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

public class MultiOutputStream extends OutputStream
{
	private final VectorLight streams = new VectorLight();

	/**
	 * VectorLight.addElement ignores null and does not check duplicates, so a stream added twice
	 * receives every write twice.
	 */
	public final void addOutputStream(final OutputStream out)
	{
		this.streams.addElement(out);
	}

	public final void removeOutputStream(final OutputStream out)
	{
		this.streams.removeElement(out);
	}

	public final Enumeration streams()
	{
		return this.streams.elements();
	}

	public final void close() throws IOException
	{
		synchronized (this.streams)
		{
			try
			{
				for (final Iterator i = this.streams.elements(); i.isValid();)
				{
					final OutputStream out = (OutputStream) i.get();

					try
					{
						out.close();
					}
					catch (final IOException e)
					{
						e.getCause();
					}

					// Advancing after the try means a stream whose close fails does not stop the
					// rest from closing.
					i.advance();
				}
			}
			finally
			{
				// Runs even if a runtime exception escapes the loop, so the list is always emptied
				// by close.
				if (this.streams != null)
					this.streams.removeAllElements();
			}
		}
	}

	public final void flush() throws IOException
	{
		synchronized (this.streams)
		{
			for (final Iterator i = this.streams.elements(); i.isValid(); i.advance())
			{
				final OutputStream out = (OutputStream) i.get();

				try
				{
					out.flush();
				}
				catch (final IOException e)
				{
					e.getCause();
				}
			}
		}
	}

	public final void write(final int b) throws IOException
	{
		synchronized (this.streams)
		{
			for (final Iterator i = this.streams.elements(); i.isValid(); i.advance())
			{
				final OutputStream out = (OutputStream) i.get();

				try
				{
					out.write(b);
				}
				catch (final IOException e)
				{
					e.getCause();
				}
			}
		}
	}

	public final void write(final byte[] b) throws IOException
	{
		synchronized (this.streams)
		{
			for (final Iterator i = this.streams.elements(); i.isValid(); i.advance())
			{
				final OutputStream out = (OutputStream) i.get();

				try
				{
					out.write(b);
				}
				catch (final IOException e)
				{
					e.getCause();
				}
			}
		}
	}

	public final void write(final byte[] b, final int off, final int len) throws IOException
	{
		synchronized (this.streams)
		{
			for (final Iterator i = this.streams.elements(); i.isValid(); i.advance())
			{
				final OutputStream out = (OutputStream) i.get();

				try
				{
					out.write(b, off, len);
				}
				catch (final IOException e)
				{
					e.getCause();
				}
			}
		}
	}
}
