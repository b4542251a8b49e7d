/*
 * Call event that reports new global call manager and call IDs, a reason, and details for each
 * party. CallEvent receives 88. Every field is public and must be written directly, because only a
 * no-argument constructor exists.
 */
package com.cisco.cti.protocol;

import java.lang.reflect.Field;

public final class GlobalCallHandleChangedEvent extends CallEvent
{
	public int newGlobalCallManagerID;
	public int newGlobalCallID;
	public int reason;
	/**
	 * Each party group (calling, called, original or original called, last redirecting) repeats
	 * the same set of fields: a number string, a name, an unmodified form, a pair of Pi flags, a
	 * Unicode name with its locale, and a PartyDNInfo.
	 */
	public String callingParty;
	public String callingPartyName;
	public String calledParty;
	public String calledPartyName;
	public String originalParty;
	public String originalPartyName;
	public String lastRedirectingParty;
	public String lastRedirectingPartyName;
	public boolean bRemoteInUse;
	public boolean bPrivacy;
	public String unModifiedCallingParty;
	public String unModifiedCalledParty;
	public String unModifiedOriginalCalledParty;
	public String unModifiedLastRedirectingParty;
	public boolean callingPartyPi;
	public boolean callingPartyNamePi;
	public boolean calledPartyPi;
	public boolean calledPartyNamePi;
	public boolean originalCalledPartyPi;
	public boolean originalCalledPartyNamePi;
	public boolean lastRedirectingPartyPi;
	public boolean lastRedirectingPartyNamePi;
	/**
	 * Code that refers to these fields must use the spelling as declared, including
	 * unicodelastRedirectingPartyName with a lower-case l.
	 */
	public UnicodeString unicodeCallingPartyName;
	public UnicodeString unicodeCalledPartyName;
	public UnicodeString unicodeOriginalCalledPartyName;
	public UnicodeString unicodelastRedirectingPartyName;
	public int unicodeCallingPartyLocale;
	public int unicodeCalledPartyLocale;
	public int unicodeOriginalCalledPartyLocale;
	public int unicodeLastRedirectingPartyLocale;
	public PartyDNInfo callingPartyDNInfo;
	public PartyDNInfo calledPartyDNInfo;
	public PartyDNInfo originalCalledPartyDNInfo;
	public PartyDNInfo lastRedirectingPartyDNInfo;
	public String globalizedCallingParty;
	public String uniqueProtocolCallReference;

	/**
	 * Leaves all reference fields null, booleans false and ints 0 until they are assigned.
	 */
	public GlobalCallHandleChangedEvent()
	{
		super(88);
	}

	private static final Field[] serializableFields = calculateSerializableFields(GlobalCallHandleChangedEvent.class$com$cisco$cti$protocol$GlobalCallHandleChangedEvent == null ? (GlobalCallHandleChangedEvent.class$com$cisco$cti$protocol$GlobalCallHandleChangedEvent = class$("com.cisco.cti.protocol.GlobalCallHandleChangedEvent")) : GlobalCallHandleChangedEvent.class$com$cisco$cti$protocol$GlobalCallHandleChangedEvent);

	final Field[] getSerializableFields()
	{
		return serializableFields;
	}

	// Resolves a class by name for the lazily cached class reference
	final static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException _e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_e);
		}
	}

	static Class class$com$cisco$cti$protocol$GlobalCallHandleChangedEvent;
}
