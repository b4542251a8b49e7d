/*
 * Describes a device request that names a call by its call manager ID and leg ID and carries an
 * int IP address, a port number and an RTPDestinationV6 object. The field list is computed once
 * for the class.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class DeviceSetRTPForCallRequest extends DeviceRequest {

   public int callCallManagerID;

   public int callLegID;

   public int ipAddress;

   public int rtpPortNumber;

   /**
    * Held as given, without copying; it is null after the no-argument constructor.
    */
   public RTPDestinationV6 rtpDest_v6;

   private static final Field[] serializableFieldList = calculateSerializableFields(DeviceSetRTPForCallRequest.class);

   public DeviceSetRTPForCallRequest() {

      super(0, 164);
   }

   public DeviceSetRTPForCallRequest(int nsequence, int ndevice, int nclid, int ncallCallManagerID, int ncallLegID,
         int nipAddress, int nrtpPortNumber, RTPDestinationV6 nrtpDest_v6) {

      // The constant 164 comes second here, after nsequence, whereas the response and event
      // classes put their constant first.
      super(nsequence, 164, ndevice, nclid);
      this.callCallManagerID = ncallCallManagerID;
      this.callLegID = ncallLegID;
      this.ipAddress = nipAddress;
      this.rtpPortNumber = nrtpPortNumber;
      this.rtpDest_v6 = nrtpDest_v6;
   }

   final Field[] getSerializableFields() {

      return serializableFieldList;
   }
}
