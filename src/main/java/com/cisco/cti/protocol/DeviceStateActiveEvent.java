/*
 * Describes a device event with no fields of its own. Both constructors pass the constant 209 to
 * DeviceEvent, and the field list is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceStateActiveEvent extends DeviceEvent {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceStateActiveEvent.class);

   public DeviceStateActiveEvent() {

      super(209);
   }

   public DeviceStateActiveEvent(int nsequence, int ndevice) {

      super(209, nsequence, ndevice);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
