/*
 * Holds the description of one line: its names, identifiers, call limits, partition, auto-answer
 * and type codes, intercom target, labels, voicemail pilot and pickup group. It is a plain data
 * holder whose public fields are read and written directly. The list of serializable fields is
 * computed once for the class and returned to every instance.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

/**
 * Describes a line.
 */
public final class LineInfo extends ProtocolElement
{
    public String name;
    public String displayName;
    public int permanentLineID;
    public int maxNumberOfCalls;
    public int lineInstance;
    public int busyTrigger;
    public UnicodeString unicodeDisplayName;
    public String partition;
    public boolean isRestricted;
    public int autoAnswerStatus;
    public int dnType;
    public LineIntercomSpeedDialInfo defaultIntercomTargetInfo;
    public int recordType;
    public String asciiLabel;
    public UnicodeString unicodeLabel;
    public String vmPilotDN;
    public String pickupGroupNumber;
    public String pickupGroupPartition;

    
    /**
     * Leaves every field at its Java default until it is assigned: null for references, 0 for ints
     * and false for isRestricted.
     */
    public LineInfo()
    {
    }


    public LineInfo( String name, String displayName, int permanentLineID,
                     int maxNumberOfCalls, int lineInstance, int busyTrigger,
                     UnicodeString unicodeDisplayName, String partition,
                     boolean isRestricted, int autoAnswerStatus, int dnType,
                     LineIntercomSpeedDialInfo defaultIntercomTargetInfo,
                     int recordType, String asciiLabel, UnicodeString unicodeLabel, String vmPilotDN, String pickupGroupNumber, String pickupGroupPartition)    
    {
        // Each parameter is copied into the field of the same name. The pickup group and label
        // assignments run in a different order from the parameters, which has no effect because
        // each assignment is independent.
        this.name = name;
        this.displayName = displayName;
        this.permanentLineID = permanentLineID;
        this.maxNumberOfCalls = maxNumberOfCalls;
        this.lineInstance = lineInstance;
        this.busyTrigger = busyTrigger;
        this.unicodeDisplayName = unicodeDisplayName;
        this.partition = partition;
        this.isRestricted = isRestricted;
        this.autoAnswerStatus = autoAnswerStatus;
        this.dnType = dnType;
        this.defaultIntercomTargetInfo = defaultIntercomTargetInfo;
        this.recordType = recordType;
        this.pickupGroupNumber = pickupGroupNumber;
        this.pickupGroupPartition = pickupGroupPartition;
        this.asciiLabel = asciiLabel;
        this.unicodeLabel = unicodeLabel;
        this.vmPilotDN = vmPilotDN;
    }
    

    //
    // Implements ProtocolElement.getSerializableFields().
    //
    final Field[] getSerializableFields()
    {
        return serializableFields;
    }


    private static final Field[] serializableFields = calculateSerializableFields( LineInfo.class );
}
