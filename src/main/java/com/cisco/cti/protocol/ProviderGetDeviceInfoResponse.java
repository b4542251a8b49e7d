/*
 * Carries an int enumerationHandle back as a response with code 14. It is either built empty or
 * with a request id and handle. The serializable field list is cached once when the class
 * initializes.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderGetDeviceInfoResponse
   extends Response
{

   /**
    * 0 when the no-argument constructor is used and nothing assigns it later.
    */
   public int enumerationHandle;

   
   public ProviderGetDeviceInfoResponse()
   {
      super(14);
   }

   /* * Constructor with parameters * @param requestID * @param enumerationHandle */
   public ProviderGetDeviceInfoResponse(int requestID, int enumerationHandle)
   {
      // Order is code then request id: for id 7 and handle 3 this passes (14, 7) to Response and
      // stores 3.
      super(14, requestID);
      this.enumerationHandle = enumerationHandle;
   }

   final Field[] getSerializableFields()
   {
      return serializableFields;
   }

   /**
    * A Field array caching the serializable fields for this class
    */
   private static final Field[] serializableFields = calculateSerializableFields(
         ProviderGetDeviceInfoResponse.ownClass == null ? (ProviderGetDeviceInfoResponse.ownClass = loadClass("com.cisco.cti.protocol.ProviderGetDeviceInfoResponse")) : ProviderGetDeviceInfoResponse.ownClass);
   /**
    * Null until the serializableFields initializer assigns it through loadClass during class
    * initialization.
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
