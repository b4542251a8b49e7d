package com.cisco.services.CAPFClient.client.implementation;

import com.cisco.services.CAPFClient.CAPFCertInstallStatus;

/**
 * Holds the outcome of a certificate install as a success flag and an int reason code.
 */
public class CAPFCertInstallStatusImpl
        implements CAPFCertInstallStatus
{
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean success;

    /**
     * Defaults to 0, which matches no code in CAPFReason, so it can tell that no reason has been
     * set.
     */
    private int reason;

    /**
     * <code>CAPFCertInstallStatusImpl</code> constructor.
     * This is the default constructor.
     */
    public CAPFCertInstallStatusImpl() { }

    /**
     * <code>CAPFCertInstallStatusImpl</code> constructor.
     *
     * @param success indicates status
     * @param reason indicates failure reason, if any
     */
    public CAPFCertInstallStatusImpl(boolean success, int reason)
    {
        this.success = success;
        this.reason = reason;
    }

    /**
     * Indicates if the cert. installation was successful.
     *
     * @return boolean
     */
    public final boolean isSuccess()
    {
        return success;
    }

    /**
     * The <code>int</code> value that describes the reason, if any, for the failure.
     *
     * @return int
     */
    public final int getReason()
    {
        return reason;
    }

    /**
     * Sets the reason code.
     *
     * @param reason <code>int</code> reason code
     */
    public final void setReason(int reason)
    {
        this.reason = reason;
    }

    /**
     * Sets the status.
     *
     * @param success <code>boolean</code> true if success
     */
    public final void setSuccess(boolean success)
    {
        this.success = success;
    }
}
