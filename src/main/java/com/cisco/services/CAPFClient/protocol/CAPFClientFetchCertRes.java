/*
 * Message with code 12 holding reason, reason info, certificate type and certificate IEs. The
 * constructor stores each given reference unchanged alongside trid.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientFetchCertRes extends CAPFMessage
{
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	public CAPFCertificateTypeIE certType;
	public CAPFCertificateIE cert;
	
	public CAPFClientFetchCertRes(
			int trid, 
			CAPFReasonIE reasonIE, 
			CAPFReasonInfoIE reasonInfoIE, 
			CAPFCertificateTypeIE typeIE, 
			CAPFCertificateIE certIE )
	{
		super((byte) 12, trid);
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
		certType = typeIE;
		cert = certIE;
	}

}
