/*
 * Describes a device event with no fields of its own. Both constructors pass the constant 206 to
 * DeviceEvent, and the field list is cached per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceStateIdleEvent extends DeviceEvent {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceStateIdleEvent.class);

   public DeviceStateIdleEvent() {

      super(206);
   }

   public DeviceStateIdleEvent(int nsequence, int ndevice) {

      super(206, nsequence, ndevice);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
