package com.cisco.jtapi.extensions;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * This contains all the modifiable properties for this JTAPI implementation.
 *
 * The properties of a JtapiPeer can be read and modified via calls into these
 * methods.
 *
 * @see CiscoJtapiPeer
 */
public interface CiscoJtapiProperties {
    /**
     * Gets the String array of valid services for this JtapiPeer instance.
     */
    String[] getServices();
    /**
     * Sets the String array of the services to include for this JtapiPeer instance.
     */
    void setServices(String[] names);
    /**
     * Gets a String array of the trace properties for this JtapiPeer instance.
     */
    String[] getTraceNames();
    /**
     * Gets a specific trace property value for this JtapiPeer instance.
     */
    boolean getTraceValue(String name);
    /**
     * Sets a specific trace property value for this JtapiPeer instance.
     */
    void setTraceValue(String name, boolean value);
    /**
     * Gets a String array of the debug properties for this JtapiPeer instance.
     */
    String[] getDebuggingNames();
    /**
     * Gets a specific debug property value for this JtapiPeer instance.
     */
    boolean getDebuggingValue(String name);
    /**
     * Sets a specific debug property value for this JtapiPeer instance.
     */
    void setDebuggingValue(String name, boolean value);
    /**
     * Gets if drop any party is enabled for this JtapiPeer instance.
     */
    boolean getDropAnyPartyEnabled();
    /**
     * Sets if drop any party is enabled for this JtapiPeer instance.
     */
    void setDropAnyPartyEnabled(boolean enabled);
    /**
     * Gets the trace path for this JtapiPeer instance.
     */
    String getTracePath();
    /**
     * Sets the trace path for this JtapiPeer instance.
     */
    void setTracePath(String path);
    /**
     * Gets the trace directory name for this JtapiPeer instance.
     */
    String getTraceDirectory();
    /**
     * Sets the directory used for trace output for this JtapiPeer instance.
     *
     * This directory is used together with the trace path property
     * to set the trace destination for this JtapiPeer instance.
     */
    void setTraceDirectory(String fileName);
    /**
     * Gets the file name base for trace file logging.
     */
    String getFileNameBase();
    /**
     * Sets the file name base for trace file logging.
     */
    void setFileNameBase(String baseName);
    /**
     * Gets the file extension used for the generated trace files.
     */
    String getFileNameExtension();
    /**
     * Sets the file extension.
     * 
     * This method will set the file extension that will be used when the
     * trace files are generated.
     *
     * @see #setFileNameBase
     */
    void setFileNameExtension(String extension);
    /**
     * Gets the use same directory flag.
     */
    boolean getUseSameDir();
    /**
     * Sets the use same directory flag.
     */
    void setUseSameDir(boolean useSameDir);
    /**
     * Gets the trace file size.
     */
    int getTraceFileSize();
    /**
     * Sets the trace file size.
     */
    void setTraceFileSize(int size);
    /**
     * Gets the number of trace files.
     */
    int getNumTraceFiles();
    /**
     * Sets the number of trace files.
     */
    void setNumTraceFiles(int numFiles);
    /**
     * Gets the use file trace property for this JtapiPeer instance.
     */
    boolean getUseFileTrace();
    /**
     * Sets the use file trace property for this JtapiPeer instance.
     */
    void setUseFileTrace(boolean enabled);
    /**
     * Gets the use java console trace property for this JtapiPeer instance.
     */
    boolean getUseJavaConsoleTrace();
    /**
     * Sets the use java console trace property for this JtapiPeer instance.
     */
    void setUseJavaConsoleTrace(boolean enabled);
    /**
     * Gets the use SysLog property for this JtapiPeer instance.
     */
    boolean getUseSyslog();
    /**
     * Sets the use SysLog property for this JtapiPeer instance.
     */
    void setUseSyslog(boolean enabled);
    /**
     * Gets the SysLog collector for this JtapiPeer instance.
     */
    String getSyslogCollector();
    /**
     * Sets the Syslog collector for this JtapiPeer instance.
     */
    void setSyslogCollector(String name);
    /**
     * Gets the Syslog collector UDP port for this JtapiPeer instance.
     */
    int getSyslogCollectorUDPPort();
    /**
     * Sets the Syslog collector UDP port for this JtapiPeer instance.
     */
    void setSyslogCollectorUDPPort(int port);
    /**
     * Gets the use alarm service property for this JtapiPeer instance.
     */
    boolean getUseAlarmService();
    /**
     * Sets the use alarm service property for this JtapiPeer instance.
     */
    void setUseAlarmService(boolean enabled);
    /**
     * Gets the alarm service hostname.
     */
    String getAlarmServiceHostname();
    /**
     * Sets the alarm service hostname used for sending alarms.
     */
    void setAlarmServiceHostname(String host);
    /**
     * Gets the alarm service port.
     */
    int getAlarmServicePort();
    /**
     * Sets the alarm service port used for sending alarms.
     */
    void setAlarmServicePort(int port);
    /**
     * Gets the periodic wakeup enabled property value.
     */
    boolean getPeriodicWakeupEnabled();
    /**
     * Sets the periodic wakeup enabled property value.
     */
    void setPeriodicWakeupEnabled(boolean enabled);
    /**
     * Gets the periodic wakeup interval value.
     *
     * @see #setPeriodicWakeupInterval
     */
    int getPeriodicWakeupInterval();
    /**
     * Sets the periodic wakeup interval value.
     */
    void setPeriodicWakeupInterval(int interval);
    /**
     * Gets the queue stats enabled property value.
     */
    boolean getQueueStatsEnabled();
    /**
     * Sets the queue stats enabled property value.
     */
    void setQueueStatsEnabled(boolean enabled);
    /**
     * Gets the queue size threshold for queue size warnings.
     */
    int getQueueSizeThreshold();
    /**
     * Sets the queue size threshold for queue size warnings.
     */
    void setQueueSizeThreshold(int threshold);
    /**
     * Gets the CTI Request Timeout used for requests to the CTI subsystem.
     */
    int getCtiRequestTimeout();
    /** 
     * Sets the CTI Request Timeout used for requests to the CTI subsystem.
     */
    void setCtiRequestTimeout(int timeout);
    /**
     * Gets the CallRedirectResponse Timeout.
     */
    int getCallRedirectResponseTimeout();
    /** 
     * Sets the CallRedirectResponse Timeout.
     */
    void setCallRedirectResponseTimeout(int timeout);
    /**
     * Gets the ProviderOpen request Timeout.
     */
    int getProviderOpenRequestTimeout();
    /**
     * Sets the ProviderOpen request Timeout.
     */
    void setProviderOpenRequestTimeout(int timeout);
    /**
     * Gets the Provider Retry interval, the time to wait before retrying
     * to establish a connection with CallManager.
     */
    int getProviderRetryInterval();
    /**
     * Sets the Provider Retry interval, the time to wait before retrying
     * to establish a connection with CallManager.
     */
    void setProviderRetryInterval(int timeout);
    /**
     * Gets the desired server heartbeat interval.
     */
    int getDesiredServerHeartbeatInterval();
    /**
     * Sets the desired server heartbeat interval.
     */
    void setDesiredServerHeartbeatInterval(int interval);
    /** 
     * Gets the Route Select Timeout.
     */
    int getRouteSelectTimeout();
    /** 
     * Sets the Route Select Timeout.
     */
    void setRouteSelectTimeout(int timeout);
    /**
     * Gets the instance specific properties for Transport Layer Security
     * (TLS)/SSL
     *
     * @see #setSecurityPropertyForInstance
     */
    Hashtable getSecurityPropertyForInstance();
    /**
     * Gets the instance specific properties for Transport Layer Security
     * (TLS)/SSL
     *
     * @see #setSecurityPropertyForInstance
     */ 
    Hashtable getSecurityPropertyForInstance(String peerId, String instanceName);
    /**
     * Sets the instance specific properties for Transport Layer Security
     * (TLS)/SSL
     *
     * @see #getSecurityPropertyForInstance
     */
    void setSecurityPropertyForInstance(
            String peerId, 
            String instanceName, 
            String hostNameOrIp, 
            String port,
            String certificateType, 
            String v2PinOrV3Password, 
            String certificateSubjectOrAlias, 
            String certificateAuthorities, 
            boolean tlsEnableDisable);

    /**
     * Sets the instance specific properties for Transport Layer Security
     * (TLS)/SSL
     *
     * @see #getSecurityPropertyForInstance
     */
    void setSecurityPropertyForInstance(
            String peerId, 
            String instanceName, 
            String hostNameOrIp, 
            String port,
            String certificateType, 
            String v2PinOrV3Password, 
            String certificateSubjectOrAlias, 
            String certificateAuthorities, 
            boolean tlsEnableDisable,
            String localplateform);

    /**
     * Sets the instance specific properties for Transport Layer Security
     * (TLS)/SSL
     *
     * @see #getSecurityPropertyForInstance
     */
    void setSecurityPropertyForInstance(
            String peerId, 
            String instanceName, 
            String hostNameOrIp, 
            String port,
            String certificateType, 
            String v2PinOrV3Password, 
            String certificateSubjectOrAlias, 
            String certificateAuthorities, 
            boolean tlsEnableDisable,
            String localplateform,
            boolean enableInstancePropConfigHeartBeat);

    /**
     * Delete the Security properties related to the Jtapi Peer
     */
    void deleteSecurityPropertyForInstance(String peerId, String hostName,String certificateType,String certificateAuthorities);

    /**
     * Updates the certificate received from the server
     * 
     * @param peerId - Unique ID for the Peer 
     * @param instanceName - CTI server Name
     * @param hostName - CTI Address/Host Name
     * @param port - Port used for downloading the certificate
     * @param certificateType - certificate type
     * @param fullPathOfV2PinOrV3Password - file path name of the
     *            v2Pin/v3Password file.
     * @param aliasOrSubject - alias or subject of the certificate
     * @param certificateAuthorities - certificate authorities store used
     *            to import the downloaded certificate
     * @throws java.lang.Exception
     * @throws java.io.IOException
     * @throws java.net.UnknownHostException
     */
    void updateCertificate(
            String peerId, 
            String instanceName, 
            String hostName, 
            String port,
            String certificateType, 
            String fullPathOfV2PinOrV3Password, 
            String aliasOrSubject, 
            String certificateAuthorities)
            throws Exception, IOException,
            UnknownHostException;

    /**
     * This overload adds enrolPassword to the eight parameters of the one above; the other
     * parameters keep the same meaning and order, so callers switching between overloads must keep
     * the argument positions aligned. Every updateCertificate form declares Exception, so callers
     * must catch or rethrow Exception itself, not only IOException or UnknownHostException.
     */
    void updateCertificate(
            String peerId, 
            String instanceName, 
            String hostName, 
            String port,
            String certificateType, 
            String fullPathOfV2PinOrV3Password, 
            String aliasOrSubject, 
            String certificateAuthorities,
            String enrolPassword)
            throws Exception, IOException,
            UnknownHostException;

    /**
     * This overload passes the credential as V2PinOrV3Credentials and adds CAEnrol and
     * OverWriteV3Cred, matching the overwrite flag offered by the last updateServerCertificate
     * form. The argument order up to certificateAuthorities is the same as the other overloads, so
     * a wrong position among the many String parameters will still compile.
     */
    void updateCertificate(
            String peerId, 
            String instanceName, 
            String hostName, 
            String port,
            String certificateType, 
            String V2PinOrV3Credentials, 
            String aliasOrSubject, 
            String certificateAuthorities,
            String CAEnrol, 
            boolean OverWriteV3Cred)
            throws Exception, IOException,
            UnknownHostException;
    
    /**
     * Delete the certificate corresponding to aliasOrSubject    
     */
    void deleteCertificates(
            String peerId, 
            String instanceName, 
            String certificateType,
            String aliasOrSubject);
         
     /**
      * check whether the certificate has been updated or not
      */
    boolean IsCertificateUpdated(String peerId, String instancename);
    /**
    * Updates the server certificate received from the server
    *
    * @param peerId - Unique ID for the Peer
    * @param hostNameCIPC - server hostname
    * @param port - Port used for downloading the certificate
    * @param v2PinOrV3Credentials - file path name of
    *            the v2Pin/v3Password file
    * @param aliasSubjectCID - alias or subject name under which the cert will
    *            be saved.
    * @throws java.lang.Exception
    * @throws java.io.IOException
    * @throws java.net.UnknownHostException
    */
   void updateServerCertificate(
           String peerId, 
           String hostNameCIPC, 
           String port,
           String v2PinOrV3Credentials, 
           String aliasSubjectCID)
           throws Exception, IOException,
           UnknownHostException;
   /**
    * Updates the server certificate received from the server
    *
    * @param peerId - Unique ID for the Peer
    * @param hostNameCIPC - server hostname
    * @param port - Port used for downloading the certificate
    * @param v2PinOrV3Credentials - file path name of
    * the v2Pin/v3Password file
    * @param aliasSubjectCID - alias or subject name under which the cert will
    * be saved.
    * @param V3KeystorePassword  - password of the keystore
    * @param certificateAuthoritiesName - client store name to import the
    * certificate
    * @param certificateAuthoritiesPasswd - client store password to import the
    * certificate
    * @throws java.lang.Exception
    * @throws java.io.IOException
    * @throws java.net.UnknownHostException
    */
   void updateServerCertificate(
           String peerId, 
           String hostNameCIPC, 
           String port,
           String v2PinOrV3Credentials, 
           String aliasSubjectCID,
           String V3KeystorePassword, 
           String certificateAuthoritiesName, 
           String certificateAuthoritiesPasswd)
           throws Exception, IOException,
           UnknownHostException;
   /**
    * Updates the server certificate received from the server
    *
    * @param peerId - Unique ID for the Peer
    * @param hostNameCIPC - server hostname
    * @param port - Port used for downloading the certificate
    * @param v2PinOrV3Credentials - file path name of
    * the v2Pin/v3Password file
    * @param aliasSubjectCID - alias or subject name under which the cert will
    * be saved.
    * @param V3KeystorePassword  - password of the keystore
    * @param certificateAuthoritiesName - client store name to import the
    * certificate
    * @param certificateAuthoritiesPasswd - client store password to import the
    * certificate
    * @param OverWriteV3Cred - whether to overwrite the old V3 credential
    * @throws java.lang.Exception
    * @throws java.io.IOException
    * @throws java.net.UnknownHostException
    */
   void updateServerCertificate(
           String peerId, 
           String hostNameCIPC, 
           String port,
           String v2PinOrV3Credentials, 
           String aliasSubjectCID,
           String V3KeystorePassword, 
           String certificateAuthoritiesName, 
           String certificateAuthoritiesPasswd, boolean OverWriteV3Cred)
           throws Exception, IOException,
           UnknownHostException;
    /**
     * Gets the "Disconnect connection before creating in CPIC" property.
     */
    boolean getDiscConnBeforeCreatingInCPIC();

    /**
     * Sets the "Disconnect connection before creating in CPIC" property.
     */
    void setDiscConnBeforeCreatingInCPIC(boolean doit);

    /**
     * Gets the "Process Offering After Newcallevent" property.
     */
    boolean getProcessOfferingAfterNewcallevent();

    /**
     * Sets the "Process Offering After Newcallevent" property.
     */
    void setProcessOfferingAfterNewcallevent(boolean doit);

    /**
     * Gets the "CallSecurityStatusChanged Event" property.
     */
    boolean getCallSecurityStatusChangedEv();

    /**
     * Sets the "CallSecurityStatusChanged Event" property.
     */
    void setCallSecurityStatusChangedEv(boolean doit);

    /**
     * Sets the maximum number of retries while trying to open the provider.
     */
    void setProviderOpenRetryAttempts(int maxattempts);

    /**
     * Gets the maximum number of retries while trying to open the provider.
     */
    int getProviderOpenRetryAttempts();

    /**
     * Sets the jtapi called with original called.
     *
     * This sets preference to update JTAPICalled address field
     * with Original Called address field or Called Address field.
     */
    void setUpdateJtapiCalledWithOriginalCalled(boolean doit);


    /**
     * Gets jtapi called value.
     *
     * Get the preference as to update JTAPICalled address
     * field with Original Called address field or Called
     * Address field.
     */
    boolean getUpdateJtapiCalledWithOriginalCalled();


    /**
     * Sets the Java Socket Connect timeout.
     */
    void setJavaSocketConnectTimeout(int milliseconds);

    /**
     * Gets the Java Socket Connect timeout.
     */
    int getJavaSocketConnectTimeout();

    /**
     * Sets timeout to be used to check DTMF post conditions.
     */
    void setJtapiPostConditionTimeout(int timeout);

    /**
     * Gets timeout to be used to check DTMF post conditions.
     */
    int getJtapiPostConditionTimeout();

    /**
     * Sets CM AssignedAppID.
     */
    void setCMAssignedApplicationID(int appID);

    /**
     * Gets CM AssignedAppID.
     */
    int getCMAssignedApplicationID();

    /**
     * Sets the progress states to be used as disconnected causes.
     */
    void setUseProgressAsDisconnectedCauses(String state);

    /**
     * Gets the progress states to be used as disconnected causes.
     */
    String getUseProgressAsDisconnectedCauses();

    /**
     * Sets priority of the application.
     */
    void setApplicationPriority(int priority);

    /**
     * Gets priority of the application
     */
    int getApplicationPriority();


    /**
     * Sets the TCP port on which JTAPI listens for notifications.
     */
    void setJTAPINotificationPort(int port);

    /**
     * Gets the TCP port on which JTAPI listens for notifications.
     */
    int getJTAPINotificationPort();

    /**
     * Sets whether the forwarding destination is ignored.
     */
    void setIgnoreFwdDestination(boolean ignore);

    /**
     * Gets whether the forwarding destination is ignored.
     */
    boolean getIgnoreFwdDestination();


    /**
     * Used to set the security debug ability
     */
    public void setSecurityTraceEnable(boolean enable);

    /**
     * Used to get the Security Debug
     */
    public boolean getSecurityTraceEnable();

    /**
     * Used to set the security trace level
     */
    public void setSecurityTracelevel(int level);

    /**
     * Used to get the security trace level
     */
    public int getSecurityTracelevel();


    /**
     * Used to set the Language TFTP Server IP
     */
    public void setLanguageTFTPServerIP(String hostNameOrIp);

    /**
     * Used get the Language Tftp Server IP
     */
    public String getLanguageTFTPServerIP();

    /**
     * Sets whether hunt list support is enabled.
     */
    public void setHuntListEnabled(boolean enable);

    /**
     * Used to check if hunt list is enabled. 
     */
    public boolean getHuntListEnabled();

    /**
     * Returns whether JTAPI properties are unique per peer.
     */
    public boolean getUniqueJTAPIPropertiesPerPeer();

    
}
