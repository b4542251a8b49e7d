/*
 * Message with code 6 holding reason, reason info and a data block. The nonceIE parameter is what
 * ends up in data.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientEncryptRes extends CAPFMessage
{
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	public CAPFDataBlockIE data;

	public CAPFClientEncryptRes(int  trid,
			CAPFReasonIE reasonIE,
			CAPFReasonInfoIE reasonInfoIE,
			CAPFDataBlockIE nonceIE) 
	{
		super((byte) 6, trid);
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
		data = nonceIE;
	}
	
	

}
