package com.cisco.services.CAPFClient;

/**
 * This interface is used to check the success, or failure of an attempted certificate installation,
 * when <code>installCertificate()</code> is invoked.
 * <p>
 * For more information about installing certificates, and the reasons why certificate
 * installation may fail please see <code>installCertificate()</code>
 * <p>
 * If certificate installation fails, <font color="red">do not</font> attempt to read an X.509
 * certificate from the key-store, or re-attempt to install the certificate.
 * <p>
 * @see com.cisco.services.CAPFClient.CAPFCertInstallStatus
 */
public interface CAPFCertInstallStatus {

    /**
     * The <code>isSuccess</code> method indicates if the certificate installation succeeded or failed.
     * @return true if the certificate installation succeeded, false otherwise.
     */
    public boolean isSuccess();

    /**
     * The <code>getReason</code> returns the error that required to cancel certificate installation.
     * @return the reason for failing the certificate generation, undefined if the installation was successful.
     */
    public int getReason();

}
