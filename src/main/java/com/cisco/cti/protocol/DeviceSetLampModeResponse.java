/*
 * Describes a device response with no fields of its own. Both constructors pass the constant 29
 * first to DeviceResponse, and the field list is computed once for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSetLampModeResponse extends DeviceResponse {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSetLampModeResponse.class);

   public DeviceSetLampModeResponse() {

      super(29);
   }

   public DeviceSetLampModeResponse(int nsequence, int ndevice, int nclid) {

      super(29, nsequence, ndevice, nclid);
   }

   /**
    * Returns the one array shared by all instances, built when the class is initialized.
    */
   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
