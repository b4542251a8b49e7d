/*
 * Describes a device event with no fields of its own. Both constructors pass the constant 220 to
 * DeviceEvent, and the second also passes a sequence and a device.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSnapshotCompletedEvent extends DeviceEvent {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSnapshotCompletedEvent.class);

   public DeviceSnapshotCompletedEvent() {

      super(220);
   }

   public DeviceSnapshotCompletedEvent(int nsequence, int ndevice) {

      super(220, nsequence, ndevice);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
