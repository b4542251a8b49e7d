/*
 * Sink for formatted alarm strings, with an on/off switch, a name and a description.
 */
package com.cisco.services.alarm;

public interface AlarmWriter
{

   void send(String alarm);

   void close();

   boolean getEnabled();

   void setEnabled(boolean enable);

   String getName();

   String getDescription();

}
// end of AlarmWriter
