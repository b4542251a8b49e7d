/*
 * Message with code 4 holding reason, reason info and a public key. Two constructors differ only
 * in the public key IE type, and both store it in one field.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientKeyGenerationRes extends CAPFMessage
{
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	/**
	 * Typed as CAPFIE so it can hold either a CAPFPublicKeyIE or a CAPFPublicKeyIEFIPS. Readers
	 * must check which one it is.
	 */
	public CAPFIE publicKey;
	
	public CAPFClientKeyGenerationRes(
			int trid,	
			CAPFReasonIE reasonIE,
			CAPFReasonInfoIE reasonInfoIE,
			CAPFPublicKeyIE publicKeyIE)
	{
		super((byte) 4, trid);
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
		publicKey = publicKeyIE;
	}
	
	public CAPFClientKeyGenerationRes(
			int trid,	
			CAPFReasonIE reasonIE,
			CAPFReasonInfoIE reasonInfoIE,
			CAPFPublicKeyIEFIPS publicKeyIE)
	{
		super((byte) 4, trid);
		reason = reasonIE;
		reasonInfo = reasonInfoIE;
		publicKey = publicKeyIE;
	}

}
