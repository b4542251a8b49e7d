package com.cisco.services.CAPFClient;

/**
 * <p>CAPFClient defines the API for registering the client with the certificate authority proxy function.</p>
 * <p>The client can manage the following additional operations.</p>
 *<P><UL>
  	<LI>Install the client certificate.<br>
  	<LI>Check success or failure of a set Certificate operation.
  	<LI>Set various parameters including the CA proxy function server address and the client instance ID.
 * </UL>
 * <p>The <code>CAPFClientFactory</code> provides the following way for an application to access the client.
 * <ul>
 * <li><code>CAPFClientFactory.getCAPFClientInstance()</code></li><br>
 * </ul>
 * The <code>CAPFClient</code> methods in this API include get methods and set methods. With the set methods,
 * an application can override the default values set for a parameter. With the get methods,
 * an application can retrieve the values for a given parameter.
 *
 * @see com.cisco.services.CAPFClient.CAPFClientFactory
 * @see com.cisco.services.CAPFClient.CAPFCertInstallStatus
 *
 *
 *<p><p><b>Note:</b><br>
 *<p>Restriction: In order to manage more than one client instance, an Application must define a class that implements CAPFServerEv for each client instance and then, register the instance it's own certificate information.
 */
public interface CAPFClient {

  /**
   * This method initiates certificate installation for the client identified by its userName (DN) & instanceID (addressName;instanceNumber).
   * An active IP phone must have an instanceID. Once begun, the installation process continues in the background until it terminates.
   * Once installCertificate is called, no further calls to installCertificate should be processed until the previous attempt has terminated.
   * If the first installCertificate fails, the application may use the failure reason available in the CAPFCertInstallStatus API to try another installCertificate.
   * A successful installCertificate installs a certificate in the client's key-store file that the application passes in as the last parameter.
   @param capfServer address of the CAPF Server
   @param capfPort port number of the CAPF server
   @param userName user name of the client.
   @param instanceID instance ID of the client.
   @param authString string that the application uses to authenticate itself with the CAPF server
   @param certificatePath path to store certificate for the client identified by this instanceID & userName.
   @exception <code>java.lang.Exception</code> if adverse conditions are detected.
   @see com.cisco.services.CAPFClient.CAPFCertInstallStatus
   @see com.cisco.services.CAPFClient.CAPFClientFactory
   */
	  public void installCertificate(String capfServer,String capfPort,String userName,String instanceID,String authString,String certificatePath) throws Exception;


	  /**
	   * This method initiates certificate installation for the client identified by its userName (DN) & instanceID (addressName;instanceNumber).
	   * An active IP phone must have an instanceID. Once begun, the installation process continues in the background until it terminates.
	   * Once installCertificate is called, no further calls to installCertificate should be processed until the previous attempt has terminated.
	   * If the first installCertificate fails, the application may use the failure reason available in the CAPFCertInstallStatus API to try another installCertificate.
	   @param capfServer address of the CAPF Server
	   @param capfPort port number of the CAPF server
	   @param userName user name of the client.
	   @param instanceID instance ID of the client.
	   @param authString string that the application uses to authenticate itself with the CAPF server
	   @param certificatePath path to store certificate for the client identified by this instanceID & userName.
	   @param storePassphrase password for server cert store
	   @exception <code>java.lang.Exception</code> if adverse conditions are detected.
	   @see com.cisco.services.CAPFClient.CAPFCertInstallStatus
	   @see com.cisco.services.CAPFClient.CAPFClientFactory
	   */
		  public void installCertificate(String capfServer,String capfPort,String userName,String instanceID,String authString,String certificatePath,String storePassphrase) throws Exception;


          /**
           * Initiates certificate installation with the parameters set on this client.
           @exception <code>java.lang.Exception</code> if adverse conditions are detected.
           */
          public void installCertificate() throws Exception;

 /**
   *<p>The <code>setCertificatePath</code> sets the absolute path at which to store the
   * client certificate on the local system.
   *
   @param path that the client must use to retrieve certificate.
   */

 public void setCertificatePath(String path);

 /**
  *<p>The <code>getCertificatePath</code> gets the absolute path at which to store the
  * client certificate on the local system.
  *
  @return the path at which the client certificate is stored.
  */
 public String getCertificatePath();


 /**
  *<p>The <code>setCertStorePassPhrase</code> sets a password to be used to protect
  * the client keystore.
  @param passphrase set by application.
 *<p>Restrictions:Don't use the default value.
 */

public void setCertStorePassphrase(String passphrase);


/**
 * Sets the address of the Cisco Unified CallManager service running certificate authority proxy function.
 * @param capfServer hostName or IP address of the server that provides CAPF service.
 */
public void setCAPFServer(String capfServer);

 /**
  * Gets the address of the Cisco Unified CallManager service running certificate authority proxy function.
  * @return the hostName or IP address of the server that provides CAPF service.
  */
public String getCAPFServer();

/**
 *<p>The <code>setInstanceID</code> method is used by the application to set the client Instance ID.
 * This instanceID is used throughout the CAPFClientAPI, to identify client specific operations.
 * This method should be called before installCertificate is called if the instance to use differs from the client default instanceID.
 @param instanceID instance ID of the client.
 *<p> Restrictions:Don't store default values.
 */
public void setInstanceID(String instanceID);

/**
 * <p>The <code>getInstanceID</code> gets the instance ID of this <code>CAPFClient</code> object.
 * @return the instance ID of the client.
 */
public String getInstanceID();

/**
 *<p>The <code>setUserName</code> method is used by the application to set the client userName.
 * This userName is used throughout the CAPFClientAPI, to identify client specific operations.
 *<P>After registering one client, this method should be called with a new value again and again to register more clients.
 *<p>
 @param userName user name of the client.
 * <p><b>Note:</b>
 * <br>This method should be called before installCertificate is called if the client to use differs from the client default userName.
 *<p> Restrictions:Don't store default values.
*/
public void setUserName(String userName) ;


/**
 * <p>The <code>getUserName</code> returns the user name of this client.
 @return the user name of the client
 */
public String getUserName();

/**
 *<p>The <code>setAutherizationString</code> method is used by the application to set
 * the autherization string for this client.
 * This autherization string is a key exchanged between the CUCM CAPF server, and
 * the client, which both use to insure successful CAPF operations take place.
 * The autherization string can be arbitrary, and must match
 * on both the CAPF client, and CAPF server.
 *<p>
 @param autherizationString that the client must use to authenticate itself with the CAPF server.
<p> Restrictions:Don't store default values.
*/
public void setAutherizationString(String autherizationString);


/**
 * <p>The <code>getAutherizationString</code> returns the autherization string
 * used to authenticate the client, with the CAPF server.
 * The authetication string is one shared in common between the
 * CAPF server, and CAPF client, and must agree in order for them to authenticate
 * each other.
 @return the autherization string of the client.
 */

public String getAutherizationString();


/**
 * <p>Aborts the certificate installation in progress.
 */
public void abortInstallCertificate();

/**
* <p>The {@link CAPFClient#delayInstallCertificate(long)} method
* allows to postpone certificate installation by the specified delay.
 */
public void delayInstallCertificate(long secondsToDelay);

/**
 * <p>This method sets a certificate storage.
 * SetServerCertStoreName method informs the JTAPI framework about a storage that may be used to share a certificate between
 * the client and CAPF server.
 @param ksName the name of the server cert store.
 @param passphrase for server cert store.
 */
public void setServerCertStoreName(String ksName,String passphrase);


 /**
  * This method retrieves the status of the certificate installation.
  * @return the certificate installation status.
  */
 public CAPFCertInstallStatus getCertInstallStatus();

 /**
  * This method sets the CAPF port number.
  * @param capfPort port number provided by administrator or default value
  */
 public void setCAPFPort(String capfPort);

 /**
  * This method gets the CAPF port number.
  * @return port number
  */
 public int getCAPFPort();


}
