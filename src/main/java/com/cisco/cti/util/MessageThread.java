/*
 * Runs a dedicated thread that takes messages from its own queue and hands each to the subclass's
 * messageReceived, while other threads feed it through sendMessage. running is the shared switch:
 * sendMessage and shutdown both touch it while holding the queue's monitor, so nothing is queued
 * once shutdown has cleared it. shutdown interrupts the thread to break a blocking take; run then
 * sees running false, drains what is still queued, calls uninitialize and exits. run reads the
 * batching, wakeup, exception and statistics options on each pass without locking.
 */
package com.cisco.cti.util;

import com.cisco.services.tracing.Trace;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public abstract class MessageThread extends Thread
{
	private final Token shutdownToken = new Token();

	private final String name;

	private final Trace errorTrace;

	private final Trace trace;

	private final BlockingQueue queue;

	private boolean running = true;

	private boolean catchExceptions = true;

	private boolean batchMessages = false;

	private boolean periodicWakeupEnabled = false;

	private long periodicWakeupInterval = 0;

	/**
	 * Built by setPeriodicWakeupInterval; stays null if only the enabled flag is set.
	 */
	private String periodicWakeupMessage;

	public static final int DEFAULT_STATISTICS_REPORTING_INTERVAL = 100;

	private boolean collectStatistics = false;

	private int statisticsReportingInterval = DEFAULT_STATISTICS_REPORTING_INTERVAL;

	/**
	 * Counts takes since the last report; in batch mode a whole batch counts as one.
	 */
	private int messageCount = 0;

	public final String toString()
	{
		return this.name;
	}

	public MessageThread(final String n, final Trace error, final Trace tr)
	{
		super();

		this.name = n;
		super.setName(this.toString());
		this.errorTrace = error;
		this.trace = tr;
		this.queue = new BlockingQueue(this.trace);

		if (this.trace.isEnabled())
			this.trace.println(this + ": created");
	}

	public final void shutdown()
	{
		// Token.take succeeds only once, so repeated or concurrent shutdown calls return here
		// without a second join.
		if (this.shutdownToken.take() == false)
			return;

		if (this.trace.isEnabled())
			this.trace.println(this + ": shutting down");

		// Clearing running under the queue lock orders it against sendMessage: a sender either
		// queued before this block or sees running false and drops its message.
		synchronized (this.queue)
		{
			this.running = false;
			this.interrupt();
		}

		// A thread that joins itself waits forever, so when the message thread shuts itself down,
		// for example from messageReceived, it skips the join.
		if (this.equals(Thread.currentThread()) == false)
		{
			if (this.trace.isEnabled())
				this.trace.println(this + ": waiting for exit");

			try
			{
				this.join();
			}
			catch (final InterruptedException e)
			{
				if (this.trace.isEnabled())
					this.trace.println(this + ": waiting for exit: interrupted " + e);
			}

			this.shutdownComplete();
		}
		else
			this.shutdownCompletePending();

		if (this.trace.isEnabled())
			this.trace.println(this + ": finished shutting down");
	}

	/**
	 * An interrupted put is only traced, so the message is lost without any error reaching the
	 * caller.
	 */
	public final void sendMessage(final Object message)
	{
		synchronized (this.queue)
		{
			if (this.running == false)
			{
				if (this.trace.isEnabled())
					this.trace.println(this + ": skipping message " + message + " because thread is shutdown");
				return;
			}

			try
			{
				if (this.trace.isEnabled())
					this.trace.println(this + ": queuing " + message.getClass().getName());
				this.queue.put(message);
			}
			catch (final InterruptedException e)
			{
				if (this.trace.isEnabled())
					this.trace.println(this + ": interrupted before putting message " + message + e);
			}
		}
	}

	public final void setPeriodicWakeupEnabled(final boolean enabled)
	{
		this.periodicWakeupEnabled = enabled;
	}

	public final boolean getPeriodicWakeupEnabled()
	{
		return this.periodicWakeupEnabled;
	}

	public final void setPeriodicWakeupInterval(final long millis)
	{
		this.periodicWakeupInterval = millis;
		this.periodicWakeupMessage = this + ": no message within " + millis + "ms";
	}

	public final long getPeriodicWakeupInterval()
	{
		return this.periodicWakeupInterval;
	}

	public final void setBatchMessages(final boolean flag)
	{
		this.batchMessages = flag;
	}

	public final boolean getBatchMessages()
	{
		return this.batchMessages;
	}

	public final void setCatchExceptions(final boolean flag)
	{
		this.catchExceptions = flag;
	}

	public final boolean getCatchExceptions()
	{
		return this.catchExceptions;
	}

	public final void setCollectStatistics(final boolean flag)
	{
		this.collectStatistics = flag;
	}

	public final boolean getCollectStatistics()
	{
		return this.collectStatistics;
	}

	public final void setStatisticsReportingInterval(final int reportingInterval)
	{
		this.statisticsReportingInterval = reportingInterval;
	}

	public final int getStatisticsReportingInterval()
	{
		return this.statisticsReportingInterval;

	}

	public final boolean isRunning()
	{
		return this.running;
	}

	public final void run()
	{
		try
		{
			if (this.trace.isEnabled())
				this.trace.println(this + " starting up...");

			// If initialize returns false the thread ends at once, running neither the loop nor
			// uninitialize.
			if (this.initialize())
			{
				try
				{
					for (;;)
					{
						// an unexpected error while receiving falls through to processing the remaining messages
						receive:
						if (this.isRunning())
						{
							Object message;

							try
							{
								// Timed waits repeat until a message arrives or running goes
								// false; a null after the loop means shutdown began, and continue
								// goes back to the running check and on to the final drain.
								if (this.periodicWakeupEnabled)
								{
									do
									{
										if (this.batchMessages)
											message = this.queue.takeAll(this.periodicWakeupInterval);
										else
											message = this.queue.take(this.periodicWakeupInterval);
										if (message == null)
											this.trace.println(this.periodicWakeupMessage);
									}
									while (message == null && this.isRunning());

									if (message == null)
										continue;
								}
								else if (this.batchMessages)
									message = this.queue.takeAll();
								else
									message = this.queue.take();

								// Example with interval 100: the hundredth take reports the
								// queue's peak length, then the counter and queue statistics
								// restart. An interval of zero or less is never matched, so no
								// report is made.
								if (this.collectStatistics)
								{
									this.messageCount++;
									if (this.messageCount == this.statisticsReportingInterval)
									{
										this.statisticsGathered(this.queue.getMaxLength());
										this.messageCount = 0;
										this.queue.resetStatistics();
									}
								}
							}
							catch (final InterruptedException e)
							{
								// The interrupt from shutdown lands here; continue rechecks
								// running, which shutdown has already cleared.
								if (this.trace.isEnabled())
									this.trace.println(this + ": interrupted " + e);
								continue;
							}
							catch (final Throwable e)
							{
								// check rethrows the fatal error types, which leave run through
								// the finally blocks; any other failure ends receiving and goes to
								// the final drain.
								ThrowableHandler.check(this.toString(), e, this.errorTrace);
								this.errorTrace.println(this + ": caught " + e);
								break receive;
							}

							this.dispatchMessages(message);
							continue;
						}

						try
						{
							// peekAll yields an array and dispatchMessages casts to Object[] only
							// in batch mode, so the flag is forced on before draining.
							this.setBatchMessages(true);

							final Object[] message = this.queue.peekAll();

							if (message != null)
								this.dispatchMessages(message);
						}
						catch (final Throwable e)
						{
							ThrowableHandler.check(this.toString() + ": while processing final messages ", e, this.errorTrace);
							this.errorTrace.println(this + ": while processing final messages, caught " + e);
						}

						break;
					}
				}
				finally
				{
					this.uninitialize();
				}
			}
		}
		finally
		{
			// Set even when run ends by a throwable, so isRunning and sendMessage treat the thread
			// as stopped.
			this.running = false;
		}

		if (this.trace.isEnabled())
			this.trace.println(this + ": exiting");
	}

	private void dispatchMessages(final Object message)
	{
		// Each message is handled separately, so one failure is logged with its stack trace and
		// the rest of the batch still runs.
		if (this.batchMessages)
		{
			final Object[] messages = (Object[]) message;

			for (int i = 0; i < messages.length; i++)
			{
				final Throwable e = this.handleMessage(messages[i]);

				if (e != null)
				{
					final ByteArrayOutputStream out = new ByteArrayOutputStream();
					final PrintWriter pout = new PrintWriter(out);
					e.printStackTrace(pout);
					pout.close();
					this.errorTrace.println(this + ".run: caught: " + e + '\n' + new String(out.toByteArray()));
				}
			}
		}
		else
		{
			final Throwable e = this.handleMessage(message);

			if (e != null)
			{
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				final PrintWriter pout = new PrintWriter(out);
				e.printStackTrace(pout);
				pout.close();
				this.errorTrace.println(this + ".run: caught: " + e + '\n' + new String(out.toByteArray()));
			}
		}
	}

	private Throwable handleMessage(final Object message)
	{
		// With catchExceptions off, a throwable from messageReceived leaves run, ending the thread
		// and dropping the rest of the batch and queue.
		if (this.catchExceptions)
		{
			try
			{
				this.messageReceived(message);
			}
			catch (final Throwable e)
			{
				ThrowableHandler.check(this.toString(), e, this.errorTrace);
				return e;
			}
		}
		else
			this.messageReceived(message);

		return null;
	}

	protected boolean initialize()
	{
		return true;
	}

	protected abstract void messageReceived(Object message);

	protected final void uninitialize()
	{
		return;
	}

	protected final void shutdownComplete()
	{
		return;
	}

	protected final void shutdownCompletePending()
	{
		return;
	}

	/**
	 * Called on the message thread with the queue's peak length over the last reporting interval;
	 * the default does nothing.
	 */
	protected void statisticsGathered(final int maxQueueSize)
	{
		return;
	}
}
