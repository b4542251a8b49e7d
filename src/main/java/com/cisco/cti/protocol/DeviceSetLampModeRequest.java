/*
 * Describes a device request with three int values, lamp, instance and mode. It exposes a field
 * list computed once for this class to the serialization code reached through DeviceRequest.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSetLampModeRequest extends DeviceRequest {

   public int lamp;

   public int instance;

   public int mode;

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSetLampModeRequest.class);

   public DeviceSetLampModeRequest() {

      // The no-argument form passes 0 where the other constructor passes nsequence, and the same
      // constant 28 in both.
      super(0, 28);
   }

   public DeviceSetLampModeRequest(int nsequence, int ndevice, int nclid, int nlamp, int ninstance, int nmode) {

      super(nsequence, 28, ndevice, nclid);
      this.lamp = nlamp;
      this.instance = ninstance;
      this.mode = nmode;
   }

   /**
    * Every call and every instance get the same shared array, so callers must not modify it.
    */
   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
