/*
 * Holds the numeric IDs of the information elements, 0x01 to 0x0F, and a table mapping each ID to
 * its element class. IE_CLASS_TABLE is indexed directly by ID, so it has 16 entries with slot 0
 * left null. CAPFMessage.deserialize looks classes up there and treats a null or out-of-range slot
 * as an unknown IE. Every class is loaded by name while CAPFIEID is initialized, and each is also
 * kept in its own static field.
 */
package com.cisco.services.CAPFClient.protocol;

public abstract class CAPFIEID {
	public static byte REASON_IE_ID                = 0x01;
	/**
	 * IE_ID_MIN and IE_ID_MAX copy the first and last IDs when the class is initialized; assigning
	 * those ID fields later does not change them.
	 */
	public static byte IE_ID_MIN                   = REASON_IE_ID;
    public static byte REASON_INFO_IE_ID           = 0x02;
    public static byte CERT_TYPE_IE_ID             = 0x03;
    public static byte CERT_IE_ID                  = 0x04;
    public static byte CERT_ID_IE_ID               = 0x05;
    public static byte DATA_BLOCK_IE_ID            = 0x06;
    public static byte VERSION_IE_ID               = 0x07;
    public static byte AUTH_TYPE_IE_ID             = 0x08;
    public static byte PUBLIC_KEY_IE_ID            = 0x09;
    public static byte KEY_SIZE_IE_ID              = 0x0A;
    public static byte AUTH_STRING_IE_ID           = 0x0B;
    public static byte DELAY_IE_ID                 = 0x0C;
    public static byte DEVICE_ID_IE_ID             = 0x0D;
    public static byte RANDOM_IE_ID                = 0x0E; 
    public static byte AUTH_SECRET_IE_ID           = 0x0F;
    public static byte IE_ID_MAX                   = AUTH_SECRET_IE_ID;
    /**
     * Entry order must match the IDs, because the class at index n handles ID n; for example
     * KEY_SIZE_IE_ID 0x0A is index 10, CAPFKeySizeIE. Each entry tests its cached field first, but
     * during initialization these are all still null, so every class is loaded here.
     */
    static final Class[] IE_CLASS_TABLE = new Class[] {
    		null,
    		CAPFIEID.reasonIEClass==null?CAPFIEID.reasonIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFReasonIE"):CAPFIEID.reasonIEClass,
    		CAPFIEID.reasonInfoIEClass==null?CAPFIEID.reasonInfoIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFReasonInfoIE"):CAPFIEID.reasonInfoIEClass,
    		CAPFIEID.certificateTypeIEClass==null?CAPFIEID.certificateTypeIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFCertificateTypeIE"):CAPFIEID.certificateTypeIEClass,
    		CAPFIEID.certificateIEClass==null?CAPFIEID.certificateIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFCertificateIE"):CAPFIEID.certificateIEClass,
    		CAPFIEID.certificateIDIEClass==null?CAPFIEID.certificateIDIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFCertificateIDIE"):CAPFIEID.certificateIDIEClass,
    		CAPFIEID.dataBlockIEClass==null?CAPFIEID.dataBlockIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFDataBlockIE"):CAPFIEID.dataBlockIEClass,
    		CAPFIEID.versionIEClass==null?CAPFIEID.versionIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFVersionIE"):CAPFIEID.versionIEClass,
    		CAPFIEID.authenticationTypeIEClass==null?CAPFIEID.authenticationTypeIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFAuthenticationTypeIE"):CAPFIEID.authenticationTypeIEClass,
    		CAPFIEID.publicKeyIEClass==null?CAPFIEID.publicKeyIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFPublicKeyIE"):CAPFIEID.publicKeyIEClass,
    		CAPFIEID.keySizeIEClass==null?CAPFIEID.keySizeIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFKeySizeIE"):CAPFIEID.keySizeIEClass,
    		CAPFIEID.authorizationStringIEClass==null?CAPFIEID.authorizationStringIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFAutherizationStringIE"):CAPFIEID.authorizationStringIEClass,
    		CAPFIEID.delayIEClass==null?CAPFIEID.delayIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFDelayIE"):CAPFIEID.delayIEClass,
    		CAPFIEID.deviceIDIEClass==null?CAPFIEID.deviceIDIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFDeviceIDIE"):CAPFIEID.deviceIDIEClass,
    		CAPFIEID.randomIEClass==null?CAPFIEID.randomIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFRandomIE"):CAPFIEID.randomIEClass,
    		CAPFIEID.authenticationSecretIEClass==null?CAPFIEID.authenticationSecretIEClass=loadClass("com.cisco.services.CAPFClient.protocol.CAPFAuthenticationSecretIE"):CAPFIEID.authenticationSecretIEClass,
    };
    /**
     * These fields have no initializers, so the Class objects stored into them while the table
     * above is built are kept, even though they are declared after it.
     */
    static Class reasonIEClass;
    static Class reasonInfoIEClass;
    static Class certificateTypeIEClass;
    static Class certificateIEClass;
    static Class certificateIDIEClass;
    static Class dataBlockIEClass;
    static Class versionIEClass;
    static Class authenticationTypeIEClass;
    static Class publicKeyIEClass;
    static Class keySizeIEClass;
    static Class authorizationStringIEClass;
    static Class delayIEClass;
    static Class deviceIDIEClass;
    static Class randomIEClass;
    static Class authenticationSecretIEClass;

    /**
     * Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
     */
    private static final Class loadClass(String clazz)  {
        try {
            // The one-argument Class.forName also initializes the named class.
            return Class.forName(clazz);
        } catch (ClassNotFoundException e) {
         // initCause returns Throwable, hence the cast, and the ClassNotFoundException stays as
         // the cause. Thrown during CAPFIEID's static initialization, this error leaves CAPFIEID
         // failing to initialize.
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

}
