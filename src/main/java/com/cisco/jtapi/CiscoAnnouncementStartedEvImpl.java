/*
 * Call event that keeps the announcement ID string given at construction. It passes the call, id,
 * meta code and cause to CallEvImpl unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAnnouncementStartedEv;

import javax.telephony.Call;

public class CiscoAnnouncementStartedEvImpl extends CallEvImpl
							implements	CiscoAnnouncementStartedEv
{
	String announcementID;
	CiscoAnnouncementStartedEvImpl(Call c, String annID, int id, int metaCode, int cause) {
		super("CiscoAnnouncementStartedEv", c, id, metaCode, cause);
		announcementID = annID;
	}
	public final int getID() {
		return 1073754122;
	}
	public final String getAnnouncementID() {
		return announcementID;
	}
}
