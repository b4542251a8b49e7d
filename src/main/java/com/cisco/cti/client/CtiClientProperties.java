/*
 * Read and write access to the settings a CTI client runs with: tracing, request and retry
 * timeouts, heartbeat and wakeup intervals, alarm mnemonics, and per-instance security data such
 * as keystore and truststore paths and certificates. Many settings come as a getter paired with a
 * setter of the same type, while others are read only through this interface. Security entries and
 * certificates are addressed by an instanceName together with a blenderId.
 */
package com.cisco.cti.client;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;

// Contains CtiClient Properties Interface
public interface CtiClientProperties
{
  // Trace setting lookup by key
  public boolean getTraceValue(String _key);
  
  // Periodic wakeup configuration used by CtiClient
  public boolean getPeriodicWakeupEnabled();
  public int     getPeriodicWakeupInterval();

  // Platform only properties
  public boolean getQueueStatsEnabled();
  public int     getQueueSizeThreshold();

  // Request Timeout determines how long to wait for a response from CTIServer.
  public int getCtiRequestTimeout();
  /**
   * Has a setter, unlike getCtiRequestTimeout, so this timeout can be changed after the properties
   * are built.
   */
  public int getCallRedirectResponseTimeout();
  public void setCallRedirectResponseTimeout(int _value);
  
  // There is a request timeout time for OpenRequests
  public int getProviderOpenRequestTimeout();
  
  // There is a retry interval between OpenRequests
  public int getProviderRetryInterval();
  
  // The client will tell the server the heartbeat interval
  // it wishes for the server to perform
  public int getDesiredServerHeartbeatInterval();
  
  // Platform only properties
  public int     getCMAssignedApplicationID();
  public int     getApplicationPriority();
  public boolean getDisableDeviceAutoRecovery();
  
  // Platform only properties
  // Alarm Mnemonics
  public String getLinkUpAlarmMnemonic();
  public String getLinkDownAlarmMnemonic();
  public String getQueueSizeAlarmMnemonic();
  public String getAlarmParamName();
  /**
   * Returns a Properties object, so each mnemonic is looked up by a string key.
   */
  public Properties getMnemonicMap();
  
  // Cisco Security properties
  public Hashtable getSecurityPropertyForInstance();
  /**
   * Returns a raw Hashtable for one instanceName and blenderId pair, so callers must cast whatever
   * values they read.
   */
  public Hashtable getSecurityPropertyForInstance(String instanceName, String blenderId);
  public void      setSecurityPropertyForInstance(String instanceName, String blenderId, String httpsUsername, String httpsUserpassword, String keystorePath, 
		  String keystorePassword, String TrustStorePath, String TrustStorePassword, boolean CTIValidateCert);
  /**
   * Same as the overload above with a certificate alias added as the last argument.
   */
  public void      setSecurityPropertyForInstance(String instanceName, String blenderId, String httpsUsername, String httpsUserpassword, String keystorePath, 
		  String keystorePassword, String TrustStorePath, String TrustStorePassword, boolean CTIValidateCert, String certificateAlias);
  /**
   * Takes the keystore and truststore paths as well as the instance key.
   */
  public void 	   deleteSecurityPropertyForInstance(String instanceName, String blenderId, String keyStorePath, String truststorePath);
  
  public void updateCertificate(String instanceName, String blenderId, String keystorePath, String certificatePath, String certificateAlias, 
		  String truststorePath, String truststorePassword, String longIdToken) throws Exception, IOException, UnknownHostException;
  /**
   * Adds keystorePassword as the last argument to the overload above; both declare Exception, so
   * callers must catch or rethrow it.
   */
  public void updateCertificate(String instanceName, String blenderId, String keystorePath, String certificatePath, String certificateAlias, String truststorePath, 
		  String truststorePassword, String longIdToken, String keystorePassword) throws Exception, IOException, UnknownHostException;
  public void deleteCertificates(String instanceName, String blenderId, String keystorePath, String truststorePath);
  /**
   * Queried by the same instanceName and blenderId pair that updateCertificate takes.
   */
  public boolean IsCertificateUpdated(String instanceName, String blenderId);
  
  public void updateServerCertificate(String instanceName, String blenderId, String truststorePath,
 		  String truststorePassword, String longIdToken) throws Exception, IOException, UnknownHostException;
  
  /**
   * Parameter order differs from the overload above: longIdToken comes before truststorePassword
   * here, and since both are String the compiler will not catch a swapped pair.
   */
  public void updateServerCertificate(String instanceName, String blenderId, String truststorePath, String longIdToken, String truststorePassword, 
		  String certificatePath, String enableStrictCertificateCheck, String tempFileName) throws Exception, IOException, UnknownHostException;
  
  public boolean getCallSecurityStatusChangedEv();
  public void setCallSecurityStatusChangedEv(boolean value);
  
  public int     getProviderOpenRetryAttempts(); 
  public void    setProviderOpenRetryAttempts(int openRetryAttempts);
  public void    setJavaSocketConnectTimeout(int socketConnectTimeout);
  public int     getJavaSocketConnectTimeout();
  public void    setJtapiPostConditionTimeout(int postConditionTimeout);
  public int     getJtapiPostConditionTimeout();
  public void    setCMAssignedApplicationID(int applicationId);
  /**
   * Takes and returns a String, not a boolean, so the value's format is left to the
   * implementation.
   */
  public void    setUseProgressAsDisconnectedCauses(String useProgressDisconnectedCauses);
  public String  getUseProgressAsDisconnectedCauses();
  public void    setApplicationPriority(int priority);
  public void    setJTAPINotificationPort(int port);
  public int     getJTAPINotificationPort();
  public void    setIgnoreFwdDestination(boolean ignoreFwdDest);
  public boolean getIgnoreFwdDestination();
  public void    setSecurityTraceEnable(boolean securityTraceEnable);
  public boolean getSecurityTraceEnable();
  public void    setSecurityTracelevel(int securityTracelevel);
  public int     getSecurityTracelevel();
  public void    setLanguageTFTPServerIP(String languageTFTPServerIP);
  public String  getLanguageTFTPServerIP();
  public void    setHuntListEnabled(boolean setHuntListEnabled);
  public boolean getHuntListEnabled();
  
}
