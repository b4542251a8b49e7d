/*
 * Message with code 19 holding only reason and reason info IEs, stored unchanged with trid.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientStatusEnquiryRes extends CAPFMessage
{
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	
	public CAPFClientStatusEnquiryRes(int trid,
			CAPFReasonIE   reasonIE,
			CAPFReasonInfoIE   reasonInfoIE)
	{
		super((byte) 19, trid);
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
	}
}
