/*
 * Builds a request with code 13 carrying one int, deviceGroup. The no-argument constructor sends
 * request id 0 and deviceGroup 0. The full constructor passes the caller's id to Request and
 * stores the group. The serializable field list is cached at class initialization.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetDeviceInfoRequest
   extends Request
{

   /**
    * Stays 0 unless set by the two-argument constructor or by direct assignment.
    */
   public int deviceGroup;


   
   public ProviderGetDeviceInfoRequest()
   {
      super(0, 13);
   }

      /**
     * @param requestID
     * @param deviceGroup
     */
    public ProviderGetDeviceInfoRequest(int requestID, int deviceGroup)
   {
      // Request takes the request id first and the code 13 second.
      super(requestID, 13);
      this.deviceGroup = deviceGroup;
   }

   final Field[] getSerializableFields()
   {
      return serializableFields;
   }

   /**
    * A Field array caching the serializable fields for this class
    */
   private final static Field[] serializableFields = calculateSerializableFields(
         ProviderGetDeviceInfoRequest.ownClass == null ? (ProviderGetDeviceInfoRequest.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetDeviceInfoRequest")) : ProviderGetDeviceInfoRequest.ownClass);
   /**
    * Filled in by the serializableFields initializer; declaring it without a value keeps that
    * assignment intact.
    */
   static Class ownClass;

   static final Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(
               e);
      }
   }
}
