/*
 * Describes a device event with no fields of its own. Both constructors pass the constant 208 to
 * DeviceEvent, and the field list is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceStateAlertingEvent extends DeviceEvent {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceStateAlertingEvent.class);

   public DeviceStateAlertingEvent() {

      super(208);
   }

   public DeviceStateAlertingEvent(int nsequence, int ndevice) {

      super(208, nsequence, ndevice);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
