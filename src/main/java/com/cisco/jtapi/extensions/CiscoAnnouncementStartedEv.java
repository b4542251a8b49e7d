/*
 * Call event carrying the announcement ID as a String, plus a constant ID.
 */
package com.cisco.jtapi.extensions;

@SuppressWarnings("unused")
public interface CiscoAnnouncementStartedEv extends CiscoCallEv {
    int ID = 0x4000300A;
    String getAnnouncementID();
}
