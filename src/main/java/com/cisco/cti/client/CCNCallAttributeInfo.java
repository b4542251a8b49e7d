/*
 * Holds thirteen values describing one call attribute in public writable fields set by the
 * constructor, and defines equals and hashCode so instances can serve as hash keys. Because the
 * fields stay writable, changing a compared field after storing an object in a HashSet or HashMap
 * can leave it unreachable there.
 */
package com.cisco.cti.client;

public final class CCNCallAttributeInfo
{
    public int        callAttributeType;
    public String       number;
    public String       partition;
    public String       deviceName;
    public int        callID;
    public boolean     existing;
    public int        transactionID;
    public int        toneDirection;
    public int        callRecordingType;
    //Call forking specific fields
    public int        forkingDeviceType;
    public String       forkingDeviceName;
    public String       protocolReferenceGUID;
    public String       forkingClusterID;

    /**
     * Copies each argument straight into its field with no null or range check; string arguments
     * may be null, which equals and hashCode treat as a valid value.
     */
    public CCNCallAttributeInfo (int in_callAttributeType, String in_number, String in_partition, String in_deviceName,
                                 int in_callID, boolean in_existing, int in_transactionID,
                                 int in_toneDirection, int in_callRecordingType, int in_forkingDeviceType,
                                 String in_forkingDeviceName, String in_protocolReferenceGUID, String in_forkingClusterID)
    {
        callAttributeType = in_callAttributeType;
        number = in_number;
        partition = in_partition;
        deviceName = in_deviceName;
        callID = in_callID;
        existing = in_existing;

        transactionID = in_transactionID;
        toneDirection = in_toneDirection;
        callRecordingType = in_callRecordingType;

        forkingDeviceType = in_forkingDeviceType;
        forkingDeviceName = in_forkingDeviceName;
        protocolReferenceGUID = in_protocolReferenceGUID;
        forkingClusterID = in_forkingClusterID;
    }

    /**
     * Two records are equal when their six strings match, with null equal only to null, and their
     * ints and boolean match; callRecordingType is not compared, so records differing only there
     * count as equal.
     */
    public final boolean equals(Object obj)
    {

        if ((obj == null) || !(obj instanceof CCNCallAttributeInfo))
            return false;
        else
        {
            CCNCallAttributeInfo callAttrInfo = (CCNCallAttributeInfo) obj;
            // When this side is null the other must be null too; otherwise String.equals decides,
            // so "A" against null gives false without a NullPointerException.
            boolean numberEquals = (number == null)?(callAttrInfo.number == null):number.equals(callAttrInfo.number);
            boolean partitionEquals = (partition == null)?(callAttrInfo.partition == null):partition.equals(callAttrInfo.partition);
            boolean deviceNameEquals = (deviceName == null)?(callAttrInfo.deviceName == null):deviceName.equals(callAttrInfo.deviceName);
            boolean forkingDeviceNameEquals = (forkingDeviceName == null)?(callAttrInfo.forkingDeviceName == null):forkingDeviceName.equals(callAttrInfo.forkingDeviceName);
            boolean protocolReferenceGUIDEquals = (protocolReferenceGUID == null)?(callAttrInfo.protocolReferenceGUID == null):protocolReferenceGUID.equals(callAttrInfo.protocolReferenceGUID);
            boolean forkingClusterIDEquals = (forkingClusterID == null)?(callAttrInfo.forkingClusterID == null):forkingClusterID.equals(callAttrInfo.forkingClusterID);
            return (
                        numberEquals &&
                        partitionEquals &&
                        deviceNameEquals &&
                        (callAttrInfo.callID == callID) &&
                        (callAttrInfo.callAttributeType == callAttributeType) &&
                        (callAttrInfo.existing == existing) &&
                        (callAttrInfo.transactionID == transactionID) &&
                        (callAttrInfo.toneDirection == toneDirection) &&
                        (callAttrInfo.forkingDeviceType == forkingDeviceType) &&
                        forkingDeviceNameEquals &&
                        protocolReferenceGUIDEquals &&
                        forkingClusterIDEquals
                    );
        }
    }

    /**
     * Builds the hash by repeating result = 37*result + part over eleven fields, starting from 17;
     * toneDirection and callRecordingType are left out, which stays consistent with equals because
     * equal records still agree on every hashed field.
     */
    public final int hashCode()
    {
        int result = 17;
        // For callAttributeType 1 the running value becomes 37*17+1 = 630; int arithmetic wraps
        // silently once the product overflows.
        result = 37*result + callAttributeType;
        result = 37*result + (number==null?0:number.hashCode());
        result = 37*result + (partition==null?0:partition.hashCode());
        result = 37*result + (deviceName==null?0:deviceName.hashCode());
        result = 37*result + callID;
        // true contributes 0 and false contributes 1.
        result = 37*result + (existing?0:1);
        result = 37*result + transactionID;
        result = 37*result + forkingDeviceType;
        result = 37*result + (forkingDeviceName==null?0:forkingDeviceName.hashCode());
        result = 37*result + (protocolReferenceGUID==null?0:protocolReferenceGUID.hashCode());
        result = 37*result + (forkingClusterID==null?0:forkingClusterID.hashCode());
        return result;
    }
}
