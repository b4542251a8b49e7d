/*
 * Call event that reports an announcement's success flag and error code. The id, meta code and
 * cause go to CallEvImpl.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoAnnouncementEndedEv;

import javax.telephony.Call;

public final class CiscoAnnouncementEndedEvImpl extends CallEvImpl implements CiscoAnnouncementEndedEv {
	boolean success;
	int errorCode;
	String errorDescription;
CiscoAnnouncementEndedEvImpl(Call c,boolean success,int errorCode,int id,int metaCode,int cause) {
	super("CiscoAnnouncementEndedEv",c,id,metaCode,cause);
	this.success = success;
	this.errorCode = errorCode;
}
public final int getID() {
	return 1073754123;
}
public final boolean getSuccess() {
	return success;
}
public final int getErrorCode() {
	return errorCode;
}
/**
 * Recomputes the text on every call and overwrites errorDescription each time. When success is
 * true, errorCode is ignored and the result is "No Error".
 */
public final String getErrorDescription() {
	if (success)
		errorDescription = "No Error";
	else
		errorDescription = (String) JTAPIDecoder.getErrorDescription(errorCode);
	return errorDescription;
}
}
