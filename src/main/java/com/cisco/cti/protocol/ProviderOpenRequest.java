/*
 * Builds a provider open request: the long constructor copies its arguments into the public fields
 * declared below it, and passes the caller's invoke ID and the fixed code 3 to Request. The field
 * array is computed once per class, and toString prints a labelled multi-line summary of a subset
 * of the fields.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderOpenRequest extends Request {
	
	/**
	 * Uses invoke ID 0 and leaves every field at its default, for callers that assign the fields
	 * afterwards.
	 */
	public ProviderOpenRequest() {
		super(0, 3);
	}
    
    public ProviderOpenRequest(int invokeID,
                        String provider,
                        String qbeClientVersion,
                        String login,
                        byte[] password,
                        ProviderEventFilter filter,
                        String applicationID,
                        int desiredServerHeartbeatTime,
                        int requestTimer,
						int cmAssignedApplicationID,
						String pluginName,
						int applicationPriority,
						String ssoticket,
						int autheticationType,
						boolean requestOldDeviceLineFetch,
						byte[] encryptedKeyData,
						byte[] encryptedSingleSignOnData) {
		super(invokeID, 3);
                    
		this.provider                   = provider;
		this.qbeClientVersion           = qbeClientVersion;
		// Only the login is converted, into a UnicodeString; the password and both encrypted byte
		// arrays are stored as the references passed in.
		this.login                		= new UnicodeString(login);
		this.password                   = password;
		this.filter                   	= filter;
		this.applicationID             	= applicationID;
		this.desiredServerHeartbeatTime = desiredServerHeartbeatTime;
		this.requestTimer               = requestTimer;
		this.cmAssignedApplicationID   	= cmAssignedApplicationID;
		this.pluginName					= pluginName;
		this.applicationPriority		= applicationPriority;
		this.ssoticket					= ssoticket;
		this.autheticationType			= autheticationType;
		this.requestOldDeviceLineFetch	= requestOldDeviceLineFetch;
		this.encryptedKeyData			= encryptedKeyData;
		this.encryptedSingleSignOnData	= encryptedSingleSignOnData;
    }
    
    
    public String               provider;
    public String               qbeClientVersion;
    public UnicodeString        login;
    public byte[]               password;
    public ProviderEventFilter  filter;
    public String               applicationID;
    public int                  desiredServerHeartbeatTime;
    public int                  requestTimer;
    public int                  cmAssignedApplicationID;
    public String               pluginName;
	public int 					applicationPriority;
    /**
     * No constructor sets this, so it stays false unless a caller assigns it directly.
     */
    public boolean lightWeightOpen = false;
    public String               ssoticket;
    public int                  autheticationType;
    public boolean              requestOldDeviceLineFetch; 
    public byte[]					encryptedKeyData;
    public byte[]					encryptedSingleSignOnData;

    
    private static final Field[] serializableFields = calculateSerializableFields(ProviderOpenRequest.class);
	final Field[] getSerializableFields() {return serializableFields;}
	
    
	/**
	 * Prints one field per line between braces; password, ssoticket, encryptedKeyData and
	 * encryptedSingleSignOnData are not included in the output.
	 */
	public final String toString() {
		// Holds the platform line separator rather than a fixed CR LF pair, so line endings in the
		// output follow the host system.
		final String CRLF = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		sb.append(this.getClass().getName());
		sb.append(" {" + CRLF);
		sb.append(" provider                   = " + provider + CRLF);
		sb.append(" qbeClientVersion           = " + qbeClientVersion + CRLF);
		sb.append(" login                      = " + login + CRLF);
		sb.append(" filter                     = " + filter + CRLF);
		sb.append(" applicationID              = " + applicationID + CRLF);
		sb.append(" desiredServerHeartbeatTime = " + desiredServerHeartbeatTime + CRLF);
		sb.append(" requestTimer               = " + requestTimer + CRLF);
		sb.append(" cmAssignedApplicationID    = " + cmAssignedApplicationID + CRLF);
		sb.append(" pluginName                 = " + pluginName + CRLF);
		sb.append(" applicationPriority        = " + applicationPriority + CRLF);
		sb.append(" lightWeightOpen            = " + lightWeightOpen + CRLF);
		// The printed label reads authenticationType while the field itself is named
		// autheticationType, so a text search for the field name will not find this line.
		sb.append(" authenticationType         = " + autheticationType + CRLF);
		sb.append(" requestOldDeviceLineFetch  = " + requestOldDeviceLineFetch + CRLF);
		sb.append("}");
		return sb.toString();
	}
}
