/*
 * Describes a device response with no fields of its own. Each constructor passes the constant 165
 * first to DeviceResponse, and the field list is cached once per class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSetRTPForCallResponse extends DeviceResponse {

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSetRTPForCallResponse.class);

   public DeviceSetRTPForCallResponse() {

      super(165);
   }

   public DeviceSetRTPForCallResponse(int nsequence, int ndevice, int nclid) {

      super(165, nsequence, ndevice, nclid);
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
