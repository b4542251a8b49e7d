/*
 * Holds a provider init response tagged with code 311; the constructor sets no field, so each
 * field keeps its default until something fills it in.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class ProviderInitResponse extends Response {

    public String providerInfo;
    public String pluginVersion;
    public String pluginLocation;
	public int providerID;
	public String nonce;
    public byte[] certificate;

    public ProviderInitResponse() {
    	super(311);
    }

    
	private static final Field[] serializableFields = calculateSerializableFields(ProviderInitResponse.class);
	final Field[] getSerializableFields() {return serializableFields;}
	
}
