/*
 * Defines an alarm that has a facility, a subfacility and a numeric severity, and is sent by name
 * with optional name/value parameters. Severity runs from EMERGENCIES at 0 to DEBUGGING at 7.
 */
package com.cisco.services.alarm;

public interface Alarm
{
   /**
    * NO_SEVERITY lies outside LOWEST_LEVEL..HIGHEST_LEVEL, and DefaultAlarm writes it as an empty
    * Sev attribute.
    */
   public final static int NO_SEVERITY =- 1;
   public final static int DEBUGGING = 7;
   public final static int INFORMATIONAL = 6;
   public final static int NOTIFICATION = 5;
   public final static int WARNING = 4;
   public final static int ERROR = 3;
   public final static int CRITICAL = 2;
   public final static int ALERTS = 1;
   public final static int EMERGENCIES = 0;

   public final static int LOWEST_LEVEL = 0;
   public final static int HIGHEST_LEVEL = 7;

   /**
    * Default mnemonic used when an alarm has no name.
    */
   public final static String UNKNOWN_MNEMONIC = "UNK";

   String getFacility();

   String getSubFacility();

   int getSeverity();

   void send(String name);

   void send(String name, String parameterName, String parameterValue);

   void send(String name, ParameterList parameters);

}
// end of Alarm
