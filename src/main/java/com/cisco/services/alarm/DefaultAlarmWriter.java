/*
 * Queues alarm strings and writes them to a TCP socket from a minimum-priority background thread
 * started in the constructor. send puts each message on a bounded blocking queue and signals the
 * thread through a Condition. The thread then connects if needed, drains the whole queue with
 * takeAll and writes each message's bytes. A connect or write failure only clears the connected
 * flag, so the next wake-up tries connect again. close shuts the thread down before closing the
 * socket.
 */
package com.cisco.services.alarm;

import com.cisco.cti.util.Condition;
import com.cisco.cti.util.NonResizingBlockingQueue;
import com.cisco.cti.util.Token;
import com.cisco.services.tracing.ConditionalTrace;
import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.UnconditionalTrace;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class DefaultAlarmWriter implements AlarmWriter
{
   public DefaultAlarmWriter(final int remotePort,
                             final String remoteHost,
                             final int throttle) throws UnknownHostException
   {
      // Passes no traces, so connection, queue and shutdown messages are discarded.
      this(remotePort, remoteHost, throttle, null, null);
   }

   /**
    * Uses the default throttle (queue capacity) of 50.
    */
   public DefaultAlarmWriter(final int remotePort, final String remoteHost) throws UnknownHostException
   {

      this(remotePort, remoteHost, 50, null, null);
   }

   public DefaultAlarmWriter(final int remotePort,
                             final String remoteHost,
                             final int throttle,
                             final ConditionalTrace cTrace,
                             final UnconditionalTrace uTrace) throws UnknownHostException
   {

      unconditionalTrace = uTrace;
      conditionalTrace = cTrace;

      name = "DefaultAlarmWriter";
      description = "DefaultAlarmWriter";
      port = remotePort;

      if (remoteHost.equalsIgnoreCase(localHostName) || remoteHost.equalsIgnoreCase(loopbackAddress))
      {
         address = InetAddress.getByName(null);

      }
      else
      {
         // An unknown host throws here, before the queue is made or the thread is started.
         address = InetAddress.getByName(remoteHost);

      }
      // The throttle becomes the queue capacity; for example, main passes 25.
      queue = new NonResizingBlockingQueue(throttle);
      sendThread = new AlarmSendThread();
      sendThread.start();

   }

   private void connect()
   {

      // A null address leaves connected false. A failed attempt does the same, and the send thread
      // retries on its next wake-up.
      if (address != null)
      {
         try
         {
            socket = new Socket(address, port);
            outputStream = socket.getOutputStream();
            connected = true;
            writeTrace(conditionalTrace,
                       this + " established connection to alarm service");
         }
         catch (IOException ioe)
         {
            connected = false;
            writeTrace(unconditionalTrace,
                       this + " no connection to alarm service " + ioe);
         }

      }

   }

   public final void send(final String message)
   {

      // Synchronized so the full check, put and signal for one message do not interleave with
      // another sender's.
      synchronized (this)
      {
         try
         {
            if (getEnabled())
            {
               if (queue.isFull())
               {
                  writeTrace(unconditionalTrace,
                             this
                             + " alarmwriter queue is full some alarms will be dropped");

               }
               // If put is interrupted, the catch below leaves the message unqueued and writes no
               // trace.
               queue.put(message);
               // Only wakes the thread. Several puts made before it runs are drained together by
               // one takeAll.
               sendThread.trySend();

            }
            else
            {
               writeTrace(unconditionalTrace,
                          this + " alarm not sent, alarmwriter is disabled");

            }
         }
         catch (InterruptedException ie)
         {}

      }

   }

   /**
    * Stops the send thread first, then closes the socket. A repeated call finds both fields null
    * and does nothing.
    */
   public final void close()
   {
      if (sendThread != null)
      {
         sendThread.shutdown();
         sendThread = null;
      }
      if (socket != null)
      {
         try
         {
            socket.close();
         }
         catch (IOException ioe)
         {}

         socket = null;

      }

   }

   public final String getName()
   {
      return name;
   }

   public final String getDescription()
   {
      return description;
   }

   public final boolean getEnabled()
   {
      return enabled;
   }

   public final void setEnabled(boolean enable)
   {
      enabled = enable;
   }

   private void writeTrace(Trace t, String s)
   {

      if (t != null)
      {
         t.println(s);
      }

   }

   private final class AlarmSendThread extends Thread
   {
      /**
       * Runs at minimum priority.
       */
      AlarmSendThread()
      {
         // Gets the name AlarmSendThread from the overridden toString.
         setName(toString());
         setPriority(Thread.MIN_PRIORITY);
      }

      public final void run()
      {
         writeTrace(conditionalTrace,
                    this + ": starting up");
         try
         {
            while (running)
            {

               // Blocks until trySend or shutdown sets the current condition.
               condition.waitTrue();
               // A fresh condition, taken before draining, makes the next waitTrue block until
               // another trySend or shutdown.
               condition = new Condition();
               try
               {
                  String msg;
                  // A reconnect is only tried on a wake-up. After a failed connect, queued alarms
                  // wait for the next send or for shutdown.
                  if (!connected)
                  {
                     connect();

                  }

                  // While disabled or unconnected, the messages stay queued for a later pass.
                  if (enabled && connected)
                  {
                     Object[] messages = queue.takeAll();
                     for (int y = 0; y < messages.length; y++)
                     {

                        msg = (String) messages[y];

                        // getBytes encodes with the platform default charset.
                        outputStream.write(msg.getBytes());

                     }

                  }
               }
               catch (InterruptedException e)
               {}
               catch (IOException ioe)
               {

                  // Clearing the flag makes the next wake-up call connect, which opens a new
                  // socket and output stream.
                  connected = false;

                  // if the connection is terminated by the other side
                  writeTrace(unconditionalTrace,
                             this + ": lost connection when sending alarms to alarm service " + ioe);

               }

            }

         }
         finally
         {
            writeTrace(conditionalTrace,
                       this + ": exiting");
         }
      }

      public final void trySend()
      {
         condition.set();
      }

      public final String toString()
      {
         return "AlarmSendThread";
      }

      /**
       * Shuts down this thread. The token ensures that only the first caller performs the shutdown.
       */
      final void shutdown()
      {
         // Token.take lets only one caller in. Any later caller skips the whole block, including
         // the join.
         if (token.take())
         {
            if (running)
            {
               writeTrace(conditionalTrace,
                          this + ": shutting down");
               // run checks running only at the top of its loop, so a drain in progress finishes
               // before the thread exits.
               running = false;

               shuttingDown = true;
               // Set after running is cleared, so the woken thread makes one last pass and then
               // leaves the loop.
               condition.set();

               // put an empty entry on the queue to wake anything waiting on it
               try
               {
                  queue.put("");

               }
               catch (InterruptedException ie)
               {}
               if (!equals(Thread.currentThread()))
               {
                  // don't join when shutdown is called from this thread itself
                  writeTrace(conditionalTrace,
                             this + ": waiting for exit on " + Thread.currentThread().getName());

                  try
                  {
                     // Returns once run has left its loop and written its exiting trace.
                     join();
                  }
                  catch (InterruptedException ie)
                  {}

               }

            }
            writeTrace(conditionalTrace,
                       this + ": finished shutting down");
         }
      }

      final Token token = new Token();
      /**
       * Volatile because run replaces it while trySend and shutdown read it from other threads.
       */
      volatile Condition condition = new Condition();
      boolean running = true;
      boolean shuttingDown = false;
   }

   private boolean enabled = true;
   private boolean connected = false;
   private final UnconditionalTrace unconditionalTrace;
   private final ConditionalTrace conditionalTrace;
   private final int port;
   private InetAddress address;
   private Socket socket;
   private OutputStream outputStream;
   private final NonResizingBlockingQueue queue;
   private AlarmSendThread sendThread;
   private final String name;
   private final String description;

   // host names that map to the local loopback
   private static String localHostName = "localhost";
   private static String loopbackAddress = "127.0.0.1";

   // simple manual test: sends ten alarms to the given alarm service
   public static final void main(String[] args)
   {
      if (args.length > 0)
      {
         try
         {
            // Port 1444 and a throttle of 25 are fixed; only the host comes from the command line.
            DefaultAlarmWriter aw = new DefaultAlarmWriter(1444, args[0], 25);

            final Alarm test = new DefaultAlarm("TEST_SS", "TEST", Alarm.INFORMATIONAL, aw);
            ParameterList list = new ParameterList("Port", "20");
            list.addParameter("Acme", "is the best !!");
            // Sends the same parameter list ten times, one second apart, under the names startup 1
            // to startup 10.
            for (int x = 1; x <= 10; x++)
            {
               test.send("startup " + x, list);

               try
               {
                  Thread.sleep(1000);

               }
               catch (InterruptedException ie)
               {}

            }
            System.out.println("Done sending alarms");
            // Wakes the send thread for a final drain and waits for it before closing the socket.
            aw.close();
         }
         catch (UnknownHostException uhe)
         {
            System.out.println(uhe.getMessage());
         }

      }
      else
      {
         System.out.println("Specify name or IP of alarm service in cmd line");

      }
   }
}
// end of DefaultAlarmWriter
