/*
 * Message with code 10 holding reason and reason info IEs, stored unchanged with trid.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientStoreCertRes extends CAPFMessage
{
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	
	public CAPFClientStoreCertRes(int trid, 
			CAPFReasonIE reasonIE,	
			CAPFReasonInfoIE reasonInfoIE)
	{
		super((byte) 10, trid);
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
	}
}
