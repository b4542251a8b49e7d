/*
 * Holds alarm parameters as name/value strings in a Hashtable and renders them, through toString,
 * as a ParamList element with one Param element per entry. DefaultAlarm embeds that text in its
 * alarm XML. Adding a name that is already present replaces its value. Both element order and
 * getParameterNames order follow the Hashtable's enumeration, not insertion order.
 */
package com.cisco.services.alarm;

import java.util.Enumeration;
import java.util.Hashtable;

public class ParameterList
{
   public ParameterList()
   {
   }

   public ParameterList(String attributeName, String attributeValue)
   {
      this();
      // A Hashtable rejects null keys and values, so a null name or value throws
      // NullPointerException here and in addParameter.
      parameters.put(attributeName, attributeValue);
   }

   public final void addParameter(String name, String value)
   {
      parameters.put(name, value);
   }

   public final void removeParameter(String name)
   {
      parameters.remove(name);
   }

   public final void removeAllParameters()
   {
      parameters.clear();
   }

   public final String[] getParameterNames()
   {
      // The array is sized to the current count and filled in enumeration order, so two parameters
      // give two names in no fixed order.
      String[] attributes = new String[parameters.size()];

      int i = 0;
      for (Enumeration e = parameters.keys(); e.hasMoreElements();)
      {
         String a = (String) e.nextElement();
         attributes[i++] = a;
      }

      return attributes;
   }

   /**
    * Returns null for a name that is not present.
    */
   public final String getParameterValue(String name)
   {
      return (String) parameters.get(name);
   }

   private void appendXml(final StringBuffer buffer)
   {
      String attribute, value;
      buffer.append("<ParamList>");
      // An empty list renders as <ParamList></ParamList>, with no Param elements inside.
      if (parameters.isEmpty())
      {
         buffer.append("</ParamList>");

      }
      else
      {
         for (Enumeration e = parameters.keys(); e.hasMoreElements();)
         {
            attribute = (String) e.nextElement();
            value = (String) parameters.get(attribute);
            buffer.append("<Param Name=\"");
            buffer.append(attribute);
            buffer.append("\" Value=\"");
            buffer.append(value);
            buffer.append("\"></Param>");
         }
         buffer.append("</ParamList>");
      }

   }

   public final String toString()
   {
      StringBuffer message = new StringBuffer();
      appendXml(message);
      return message.toString();
   }

   private final Hashtable parameters = new Hashtable();
}
// end of ParameterList
