/*
 * Holds the properties of one device in public writable fields, filled either by the full
 * constructor or left at defaults by the empty one.
 */
package com.cisco.cti.client;

public final class CCNDeviceInfo
{
    public String    name;
    public int       type;
    public boolean   allowsRegistration;
    public int       deviceID;
    public int       locale;
    public int       protocol;
    public String    altScript;
    public String    devTypeName;
    public int       dndOption;
    public int roleOverMode;
    public boolean   isBIBEnabled;
    public int ipAddressingMode;
    public boolean isVisitingDevice;

    public CCNDeviceInfo (String in_name, int in_type, boolean in_allowsRegistration,
                          int in_deviceID, int in_locale, int in_protocol,
                          String in_altScript, String in_devTypeName, int in_dndOption,
                          int in_roleOverMode, boolean in_isBIBEnabled, int ipAddressingMode, boolean in_isVisitingDevice )

    {
        name = in_name;
        type = in_type;
        allowsRegistration = in_allowsRegistration;
        deviceID = in_deviceID;
        locale = in_locale;
        protocol = in_protocol;
        altScript = in_altScript;
        devTypeName = in_devTypeName;
        dndOption  = in_dndOption;
        roleOverMode = in_roleOverMode;
        isBIBEnabled = in_isBIBEnabled;
        // The parameter shares the field's name, so this. is needed; without it the parameter
        // would be assigned to itself.
        this.ipAddressingMode = ipAddressingMode;
        isVisitingDevice = in_isVisitingDevice;
    }

    /**
     * Leaves strings null, ints 0 and booleans false, for callers that set fields one by one.
     */
    public CCNDeviceInfo() { }
}
