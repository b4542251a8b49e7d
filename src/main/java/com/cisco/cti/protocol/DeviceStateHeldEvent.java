/*
 * Describes a device event with no fields of its own. Both constructors pass the constant 207 to
 * DeviceEvent, and the field list is cached per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceStateHeldEvent extends DeviceEvent {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceStateHeldEvent.class);

   public DeviceStateHeldEvent() {

      super(207);
   }

   public DeviceStateHeldEvent(int nsequence, int ndevice) {

      super(207, nsequence, ndevice);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
