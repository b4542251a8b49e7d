/*
 * Formats an alarm as one XML element followed by a line separator and hands it to an AlarmWriter.
 * Each send overload builds the element from the name, the optional ParameterList, the instance's
 * facility, subfacility and severity, and a time stamp made by formatTime. It then passes the text
 * to the writer, or drops it when the writer is null. The month names and time-zone suffix are
 * computed once at class load and shared by every instance. The calendar field belongs to each
 * instance and is reused or replaced on every stamp.
 */
package com.cisco.services.alarm;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DefaultAlarm implements Alarm
{

   public DefaultAlarm(String facility, String subfacility, int severity, AlarmWriter writer)
   {
      this.facility = facility;
      this.subFacility = subfacility;
      this.writer = writer;
      this.severity = severity;
   }

   public final void send(String name)
   {
      sendMessage(validFacility(name), formatAlarm(name, null, formatTime()));
   }

   public final void send(String name, String parameterName, String parameterValue)
   {
      // Wraps the single pair in a new ParameterList, so the element carries exactly one Param.
      sendMessage(validFacility(name),
                  formatAlarm(name,
                              new ParameterList(parameterName, parameterValue),
                              formatTime()));
   }

   public final void send(String name, ParameterList parameterList)
   {
      sendMessage(validFacility(name), formatAlarm(name, parameterList, formatTime()));
   }

   private String validFacility(String alarm)
   {
      // Returns the given name, or UNKNOWN_MNEMONIC when it is null.
      if (alarm == null)
      {
         alarm = Alarm.UNKNOWN_MNEMONIC;
      }

      return alarm;
   }

   private void sendMessage(String alarm, String message)
   {
      // With a null writer the message is silently discarded.
      if (writer != null)
      {
         writer.send(message);
      }

   }

   public final String getFacility()
   {
      return facility;
   }

   public final String getSubFacility()
   {
      return subFacility;
   }

   public final int getSeverity()
   {
      return severity;
   }

   /**
    * Produces text such as <Avvid:Alarm xmlns:Avvid="Avvid" Name="X" Fac="F" Subfac="S" Sev="6"
    * Time="Jan 05 09:03:07.042 PST"><ParamList>...</ParamList></Avvid:Alarm>. A null facility or
    * subfacility is appended as the text null.
    */
   private String formatAlarm(String alarm, ParameterList list, String time)
   {
      StringBuffer message = new StringBuffer();

      message.append("<Avvid:Alarm xmlns:Avvid=\"Avvid\" Name=\"");
      message.append(alarm);
      message.append("\" Fac=\"");
      message.append(facility);
      message.append("\" Subfac=\"");
      message.append(subFacility);
      message.append("\" Sev=\"");
      // For NO_SEVERITY the attribute stays empty, giving Sev="".
      if (severity != Alarm.NO_SEVERITY)
      {
         message.append(severity);

      }
      message.append("\" Time=\"");
      message.append(time);
      message.append("\">");

      // With no list, no ParamList element is written. An empty list still gives
      // <ParamList></ParamList>.
      if (list != null)
      {
         message.append(list.toString());
      }

      message.append("</Avvid:Alarm>");
      message.append(lineSeparator);

      return message.toString();

   }

   /**
    * Date stamp in the format Mmm<sp>dd<sp>hh:mm:ss.sss TZ
    */
   private String formatTime()
   {
      final GregorianCalendar cal;
      final StringBuffer time = new StringBuffer();
      // Reuses the stored calendar only when its time equals the current millisecond. Otherwise a
      // new calendar for the current moment replaces it.
      if (System.currentTimeMillis() == calendar.getTime().getTime())
      {
         cal = calendar;
      }

      else
      {
         cal = new GregorianCalendar();
         calendar = cal;
      }

      // month
      time.append(shortMonths[cal.get(Calendar.MONTH)]);
      time.append(' ');

      // date
      int date = cal.get(Calendar.DAY_OF_MONTH);
      // Two-digit padding: day 5 becomes "05". Hours, minutes and seconds below are padded the
      // same way.
      if (date < 10)
      {
         time.append('0');
      }

      time.append(date);
      time.append(' ');

      int hour = cal.get(Calendar.HOUR_OF_DAY);
      // hour
      if (hour < 10)
      {
         time.append('0');
      }

      time.append(hour);
      time.append(':');

      // minutes
      int minute = cal.get(Calendar.MINUTE);
      if (minute < 10)
      {
         time.append('0');
      }

      time.append(minute);
      time.append(':');

      // seconds
      int second = cal.get(Calendar.SECOND);
      if (second < 10)
      {
         time.append('0');
      }

      time.append(second);
      time.append('.');

      // milliseconds
      long timeMs = cal.getTime().getTime();
      // Milliseconds are the epoch value mod 1000, padded to three digits: 7 gives "007" and 42
      // gives "042".
      int milli = (int) (timeMs % 1000);
      if (milli < 10)
      {
         time.append("00");
      }
      else if (milli < 100)
      {
         time.append('0');
      }

      time.append(milli);
      time.append(' ');
      // The suffix was fixed at class load, so it does not follow later daylight-saving changes or
      // changes to the default zone.
      time.append(timeZoneSuffix);

      return time.toString();

   }

   /**
    * Pre-calculated abbreviated month name symbols.
    */
   private final static DateFormatSymbols dateSymbols = new DateFormatSymbols();
   /**
    * Short month names for the default locale at class load, indexed by Calendar.MONTH, where 0 is
    * January.
    */
   private final static String[] shortMonths = dateSymbols.getShortMonths();

   /**
    * Time-zone suffix, calculated once when the class is loaded.
    */
   private static String timeZoneSuffix;

   /**
    * Looks up the default zone ID in the DateFormatSymbols zone table. Each row holds the ID at
    * index 0, the short standard name at index 2 and the short daylight name at index 4.
    */
   static
   {
      final String[][] zones = dateSymbols.getZoneStrings();
      final int millisPerHour = 60 * 60 * 1000;
      final int millisPerMinute = 60 * 1000;
      final String gmtPlus = "GMT+";
      final String gmtMinus = "GMT-";
      final String gmt = "GMT";

      GregorianCalendar cal = new GregorianCalendar();
      StringBuffer sb = new StringBuffer();
      int tzIdx = -1;
      String currentTimeZoneId = cal.getTimeZone().getID();

      for (int idx = 0; idx < zones.length; idx++)
      {

         if (currentTimeZoneId.equalsIgnoreCase(zones[idx][0]))
         {
            tzIdx = idx;
            break;
         }
      }

      if (tzIdx == -1)
      {
         // time zone not in the list, so build the offset manually
         int totalOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
         // Example: an offset of -5 hours 30 minutes is -19800000 ms. This gives hours 5, written
         // "05", and minutes 1800000 / 60000 = 30, so the result is GMT-0530.
         if (totalOffset < 0)
         {
            sb.append(gmtMinus);
            totalOffset = -totalOffset;
         }

         else
         {
            sb.append(gmtPlus);

         }
         int hours = totalOffset / millisPerHour;

         // two digits, e.g. 1 hour gives "01"
         if (hours < 10)
            sb.append('0');
         sb.append(hours);

         int minutes = (totalOffset % millisPerHour) / millisPerMinute;
         if (minutes < 10)
            sb.append('0');
         sb.append(minutes);
      }

      // there is a known TimeZone
      else
      {
         // check for daylight saving
         if (cal.get(Calendar.DST_OFFSET) != 0)
         {
            sb.append(zones[tzIdx][4]);
         }

         else
         {
            sb.append(zones[tzIdx][2]);

         }
      }

      timeZoneSuffix = sb.toString();
   }

   private final String facility;
   private final String subFacility;
   private final int severity;
   private final AlarmWriter writer;
   /**
    * Replaced by formatTime whenever its time no longer matches the current millisecond.
    */
   private GregorianCalendar calendar = new GregorianCalendar();
   private final static String lineSeparator = System.getProperty("line.separator");
}
// end of DefaultAlarm
