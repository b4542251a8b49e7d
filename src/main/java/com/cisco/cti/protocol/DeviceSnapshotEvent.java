/*
 * Describes a device event that carries an array of DeviceSecurityInfo. Both constructors use the
 * constant 219, and the field list is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSnapshotEvent extends DeviceEvent {

   public DeviceSecurityInfo[] securityInfo;

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSnapshotEvent.class);

   public DeviceSnapshotEvent() {

      super(219);
   }

   public DeviceSnapshotEvent(int nsequence, int ndevice, DeviceSecurityInfo[] nsecurityInfo) {

      super(219, nsequence, ndevice);
      // Stores the caller's array reference, so later changes to that array show through this
      // event, and null is kept as null.
      this.securityInfo = nsecurityInfo;
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
