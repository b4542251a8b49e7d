/*
 * A protocol element holding two parallel groups of redirect details: one for the original called
 * party and one for the last redirecting party. Each group carries the same six kinds of value:
 * two ints and four strings. Its serializable fields are reflected once at class initialization
 * and shared by every instance.
 */
package com.cisco.cti.protocol;

public final class RedirectPartyInfo extends ProtocolElement {
	public int originalCause;
	public int originalCalledPartyRedirectReason;
	public String originalPartition;
	public String originalPattern;
	public String originalCalledParty;
	public String originalCalledPartyVoiceMailbox;
	public int lastRedirectingCause;
	public int lastRedirectingRedirectReason;
	public String lastRedirectingPartition;
	public String lastRedirectingPattern;
	public String lastRedirectingNumber;
	public String lastRedirectingNumberVoiceMailbox;

	/**
	 * Leaves every field at its default, which is zero for the ints and null for the strings, so
	 * they can be filled in later through the public fields.
	 */
	public RedirectPartyInfo() {
	}

	/**
	 * Arguments follow the field declaration order, with the original group first and the
	 * last-redirecting group second. There are four ints and eight strings in all, so swapping two
	 * arguments of the same type still compiles without complaint.
	 */
	public RedirectPartyInfo( int originalCause, int originalCalledPartyRedirectReason,
			String originalPartition, String originalPattern, String originalCalledParty, String originalCalledPartyVoiceMailbox,
			int lastRedirectingCause, int lastRedirectingRedirectReason,
			String lastRedirectingPartition, String lastRedirectingPattern, String lastRedirectingNumber, String lastRedirectingNumberVoiceMailbox)
	{
		this.originalCause = originalCause;
		this.originalCalledPartyRedirectReason = originalCalledPartyRedirectReason;
		this.originalPartition = originalPartition;
		this.originalPattern = originalPattern;
		this.originalCalledParty = originalCalledParty;
		this.originalCalledPartyVoiceMailbox = originalCalledPartyVoiceMailbox;
		this.lastRedirectingCause = lastRedirectingCause;
		this.lastRedirectingRedirectReason = lastRedirectingRedirectReason;
		this.lastRedirectingPartition = lastRedirectingPartition;
		this.lastRedirectingPattern = lastRedirectingPattern;
		this.lastRedirectingNumber = lastRedirectingNumber;
		this.lastRedirectingNumberVoiceMailbox = lastRedirectingNumberVoiceMailbox;
	}


	// Internals below

	final java.lang.reflect.Field[] getSerializableFields() {
		return serializableFields;
	}

	static Class cachedClass;

	private static final java.lang.reflect.Field[] serializableFields =
		calculateSerializableFields( cachedClass != null ? cachedClass : (cachedClass = loadClass( "com.cisco.cti.protocol.RedirectPartyInfo")));
	private static final Class loadClass( String clazz)
	{
		try {
			return Class.forName( clazz);
		} catch( ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( ex);
		}
	}
}
