/*
 * Message with code 8 holding a data block, reason and reason info. The constructor stores the
 * given IE references unchanged alongside trid.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientDecryptRes extends CAPFMessage
{
	public CAPFDataBlockIE data;
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;

	public CAPFClientDecryptRes(int                 trid ,
			CAPFDataBlockIE      dataBlockIE,
			CAPFReasonIE reasonIE,
			CAPFReasonInfoIE reasonInfoIE)
	{
		super((byte) 8, trid);
		data = dataBlockIE;
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
	}

}
