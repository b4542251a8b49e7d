/*
 * Holds a call event with code 106 that reports a sequence number and an int result. It can be
 * built empty or from invoke, call, device and line ids plus those two values. Its serializable
 * field list is worked out once, at class initialization, and shared by all instances.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public class CallPlayDTMFCompleteEvent extends CallEvent {
    public int              sequenceNumber;
    public int              result;
    
    public CallPlayDTMFCompleteEvent()
    {
        super(106);
    }
    
    public CallPlayDTMFCompleteEvent(int invokeId, int callId, int deviceId, int lineId, int sequenceNumber, int result)
    {
        // The code goes first, then the four ids in the order given, while sequenceNumber and
        // result are stored here.
        super(106, invokeId, callId, deviceId, lineId);
        this.sequenceNumber = sequenceNumber;
        this.result = result;
    }
    
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }
    
    static Class callPlayDTMFCompleteEventClass;
    private final static Field[] serializableFields = calculateSerializableFields(callPlayDTMFCompleteEventClass == null ? (callPlayDTMFCompleteEventClass = loadClass("com.cisco.cti.protocol.CallPlayDTMFCompleteEvent")) : callPlayDTMFCompleteEventClass);
    final static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
