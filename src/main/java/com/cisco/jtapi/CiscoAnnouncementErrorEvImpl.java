/*
 * Call event carrying an announcement error code. getErrorDescription turns the code into text
 * through JTAPIDecoder.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAnnouncementErrorEv;

import javax.telephony.Call;

public final class CiscoAnnouncementErrorEvImpl extends CallEvImpl implements CiscoAnnouncementErrorEv {
	int errorCode;
	String errorDescription;
CiscoAnnouncementErrorEvImpl(Call c,int errorCode,int id,int metaCode, int cause) {
	super("CiscoAnnouncementErrorEv",c,id,metaCode,cause);
	this.errorCode = errorCode;
}
public final int getID() {
	return 1073754124;
}
public final int getErrorCode() {
	return errorCode;
}
/**
 * Looks up the text again on every call and stores it in errorDescription before returning it. The
 * field stays null until the first call.
 */
public final String getErrorDescription() {
	errorDescription = (String) JTAPIDecoder.getErrorDescription(errorCode);
	return errorDescription;
}
}
