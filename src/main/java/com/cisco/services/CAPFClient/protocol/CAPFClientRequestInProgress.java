/*
 * Message with code 17 holding reason, reason info and delay IEs. The parameter reasonInfo fills
 * reason, reasonInfoInfo fills reasonInfo, and ptno goes to the base constructor.
 */
package com.cisco.services.CAPFClient.protocol;

public class CAPFClientRequestInProgress extends CAPFMessage
{
	public CAPFReasonIE reason;
	public CAPFReasonInfoIE reasonInfo;
	public CAPFDelayIE delay;

	public CAPFClientRequestInProgress(int ptno, 
			CAPFReasonIE reasonInfo,
			CAPFReasonInfoIE reasonInfoInfo,
			CAPFDelayIE     delayIE
			) 
	{
		super((byte) 17, ptno);
		this.reason = reasonInfo;
	    this.reasonInfo = reasonInfoInfo;
        delay = delayIE;
	}

}
