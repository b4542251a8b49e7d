/*
 * Call event reporting a success flag with an error code and description.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAnnouncementEndedEv extends CiscoCallEv {
    int ID = 0x4000300B;
    boolean getSuccess();
    int getErrorCode();
    String getErrorDescription();
}
