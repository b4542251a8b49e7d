/*
 * Describes a device event with no fields of its own. Both constructors pass the constant 230 to
 * DeviceEvent, and the field list is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceStateWhisperEvent extends DeviceEvent {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceStateWhisperEvent.class);

   public DeviceStateWhisperEvent() {

      super(230);
   }

   public DeviceStateWhisperEvent(int nsequence, int ndevice) {

      super(230, nsequence, ndevice);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
