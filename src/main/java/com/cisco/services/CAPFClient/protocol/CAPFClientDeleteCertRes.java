/*
 * Message with code 14 holding a certificate ID, reason and reason info. The constructor stores
 * the given references unchanged with trid.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientDeleteCertRes extends CAPFMessage
{
	public CAPFCertificateIDIE certId;
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;

	public CAPFClientDeleteCertRes(
			int trid, 
			CAPFCertificateIDIE certIdIE, 
			CAPFReasonIE reasonIE, 
			CAPFReasonInfoIE reasonInfoIE )
	{
		super((byte) 14,trid);
		certId     = certIdIE;
		reason     = reasonIE;
		reasonInfo = reasonInfoIE;
	}
}
