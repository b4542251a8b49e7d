/*
 * Int codes 1 to 3 for how a conference party changed.
 */
package com.cisco.cti.client;

public class CALLCONFERENCEMODIFYSTATUS
{
    public static final int    PARTYADDED                  =   1;
    public static final int    PARTYREMOVED                =   2;
    public static final int    PARTYUPDATED                =   3;
}
