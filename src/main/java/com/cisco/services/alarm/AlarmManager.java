/*
 * Creates alarms that share one facility and the current AlarmWriter, and lets that writer be
 * replaced at runtime. createAlarm hands the writer to each new DefaultAlarm, which keeps it. An
 * alarm made before a setAlarmWriter call therefore still holds the old writer after that writer
 * is closed. Each writer change is reported on the info trace, or on the error trace when the new
 * writer is null.
 */
package com.cisco.services.alarm;

import com.cisco.services.tracing.Trace;
import com.cisco.services.tracing.UnconditionalTrace;

public class AlarmManager
{

   public AlarmManager(String facility, AlarmWriter writer, Trace info, UnconditionalTrace error)
   {
      this.facility = facility;
      this.alarmWriter = writer;
      infoTrace = info;
      this.errorTrace = error;

      // Reports the initial writer, so a null writer given here shows up on the error trace.
      reportWriterState();

   }

   public final Alarm createAlarm(String subfacility, int severity)
   {
      return new DefaultAlarm(facility, subfacility, severity, alarmWriter);
   }

   public final AlarmWriter getAlarmWriter()
   {
      return alarmWriter;
   }

   public final void setAlarmWriter(AlarmWriter writer)
   {
      // A null current writer skips close, as when the manager was built with none.
      if (alarmWriter != null)
      {
         // close the previous writer before replacing it
         alarmWriter.close();
         alarmWriter = null;
      }

      alarmWriter = writer;
      reportWriterState();

   }

   private void reportWriterState()
   {
      if (alarmWriter != null)
      {
         printTrace(infoTrace, this + ": using AlarmWriter " + alarmWriter);
      }
      else
      {
         printTrace(errorTrace, this + ": AlarmWriter is " + alarmWriter);
      }

   }

   /**
    * Either trace may be null, and then the message is dropped.
    */
   private void printTrace(Trace t, String s)
   {
      if (t != null)
      {
         t.println(s);
      }

   }

   private AlarmWriter alarmWriter;
   private final String facility;
   private final Trace infoTrace;
   private final UnconditionalTrace errorTrace;
}
// end of AlarmManager
