/*
 * Sends alarms through DefaultAlarmWriter to a local listening socket that stands for the alarm
 * service, checks that each arrives as one XML line with name, facility, subfacility, severity,
 * time and parameters, and checks that after the service closes a connection a later alarm opens a
 * new one.
 */
package com.cisco.services.alarm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class AlarmTest
{
	private static ServerSocket alarmService() throws Exception
	{
		// Port 0 takes a free port on the loopback address; the 5-second accept timeout makes a
		// missing connection fail instead of hanging.
		ServerSocket s = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		s.setSoTimeout(5000);
		return s;
	}

	private static String readLine(Socket s) throws Exception
	{
		// A read timeout too, so a missing line fails instead of hanging.
		s.setSoTimeout(5000);
		return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
	}

	@Test
	public void alarmIsSentAsOneXmlLine() throws Exception
	{
		try (ServerSocket service = alarmService())
		{
			DefaultAlarmWriter writer = new DefaultAlarmWriter(service.getLocalPort(), "127.0.0.1", 10);
			try
			{
				Alarm alarm = new AlarmManager("FAC", writer, null, null).createAlarm("SUB", Alarm.ERROR);
				alarm.send("DiskFull", "Free", "0");
				try (Socket connection = service.accept())
				{
					String line = readLine(connection);
					// ERROR is written as Sev="3"; the time is a capitalised word, the day, and
					// the time of day with milliseconds, followed by more text.
					assertTrue(line, line.matches("<Avvid:Alarm xmlns:Avvid=\"Avvid\" Name=\"DiskFull\" Fac=\"FAC\" Subfac=\"SUB\" Sev=\"3\""
						+ " Time=\"[A-Z][a-z]+ [0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{3} .+\">"
						+ "<ParamList><Param Name=\"Free\" Value=\"0\"></Param></ParamList></Avvid:Alarm>"));
				}
			}
			finally
			{
				writer.close();
			}
		}
	}

	@Test
	public void writerReconnectsAfterTheServiceDropsTheConnection() throws Exception
	{
		try (ServerSocket service = alarmService())
		{
			DefaultAlarmWriter writer = new DefaultAlarmWriter(service.getLocalPort(), "localhost");
			try
			{
				Alarm alarm = new DefaultAlarm("FAC", "SUB", Alarm.NO_SEVERITY, writer);
				alarm.send("first");
				try (Socket connection = service.accept())
				{
					// NO_SEVERITY gives an empty Sev, and closing this connection drops the
					// writer's connection.
					assertTrue(readLine(connection).contains("Name=\"first\" Fac=\"FAC\" Subfac=\"SUB\" Sev=\"\""));
				}
				// alarms written into the dropped connection are lost; a later one reconnects
				service.setSoTimeout(200);
				Socket again = null;
				for (int i = 0; again == null && i < 50; i++)
				{
					alarm.send("again " + i);
					try
					{
						again = service.accept();
					}
					catch (SocketTimeoutException notYet)
					{
					}
				}
				assertNotNull("no new connection", again);
				try (Socket connection = again)
				{
					assertTrue(readLine(connection).matches("<Avvid:Alarm .*Name=\"again [0-9]+\".*</Avvid:Alarm>"));
				}
			}
			finally
			{
				writer.close();
			}
		}
	}
}
