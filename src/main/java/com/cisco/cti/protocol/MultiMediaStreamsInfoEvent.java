/*
 * Device event carrying video stream information for one call leg. The no-arg constructor leaves
 * the fields at zero and null. The other constructor sets every field, and both pass the fixed
 * value 302 to DeviceEvent. serializableFields is computed once, during class initialization, from
 * the class object loaded by name and cached in classCache.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class MultiMediaStreamsInfoEvent extends DeviceEvent {


    /**
     * Creates an empty event, used when deserializing.
     */
    public MultiMediaStreamsInfoEvent()
    {
        // Message.read builds events through this public no-arg constructor via newInstance;
        // deserialize then fills the fields.
        super(302);
    }

    
    /**
     * Creates a fully initialized event.
     *
     * @param tsapiDeviceID
     * @param crossRefNumber
     * @param callCallManagerID
     * @param callLegID
     * @param videoStreamsInfo
     */
    public MultiMediaStreamsInfoEvent(  int tsapiDeviceID,
                                        int crossRefNumber,
                                        int callCallManagerID,
                                        int callLegID,
                                        VideoStreamInfo[] videoStreamsInfo)
    {
        // The fields are assigned after super returns; videoStreamsInfo stores the caller's array
        // reference, so later changes to that array show through.
        super(302, tsapiDeviceID,
              crossRefNumber);
              this.callCallManagerID = callCallManagerID;
              this.callLegID = callLegID;
              this.videoStreamsInfo = videoStreamsInfo;
    }



    public int callCallManagerID;


    public int callLegID;


		public VideoStreamInfo[] videoStreamsInfo;


    
    final Field[] getSerializableFields() {
        return serializableFields;
    }
    private static final Field[] serializableFields 
            = calculateSerializableFields(MultiMediaStreamsInfoEvent.classCache == null 
                        ? (MultiMediaStreamsInfoEvent.classCache = loadClass("com.cisco.cti.protocol.MultiMediaStreamsInfoEvent")) : MultiMediaStreamsInfoEvent.classCache);
    /**
     * Set inside the serializableFields initializer above, which runs first; it must keep no
     * initializer of its own, since one would run afterwards and reset the cached class to null.
     */
    static Class classCache;

    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError with the original as cause, so the
     * static field initializer needs no checked-exception handling.
     */
    static final Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError()
                    .initCause(ex);
        }
    }
}
