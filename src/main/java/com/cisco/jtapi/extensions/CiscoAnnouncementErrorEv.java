/*
 * Call event exposing an int error code and a String error description.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAnnouncementErrorEv extends CiscoCallEv {
    int ID = 0x4000300C;
    int getErrorCode();
    String getErrorDescription();
}
