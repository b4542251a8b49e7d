package com.cisco.cti.protocol;

/**
 * Returns information about the specified call.
 * <p>The event-query-list means:
 * <dl>
 * <dt>CallGetInfoRequest
 * <dt>CallGetInfoResponse
 * <dd>To retrieve information about the specified call..
 * </dl>
 */
public final class CallGetInfoResponse
	extends com.cisco.cti.protocol.Response
{
	/**
	 * The device name.
	 */
	public String deviceName; 


	/**
	 * The line directory number.
	 */
	public String lineDir;

	/**
	 * The original called party.
	 */
	public String originalParty;

	/**
	 * The original called party's name.
	 */
	public String originalPartyName;

	/**
	 * The calling party.
	 */
	public String callingParty;

	/**
	 * The calling party's name.
	 */
	public String callingPartyName;

	/**
	 * The called party.
	 */
	public String calledParty;

	/**
	 * The called party's name.
	 */
	public String calledPartyName;

	/**
	 * The reason for the latest change.
	 */
	public int reason;

	/**
	 * The source of the call.
	 */
	public int origin;

	/**
	 * The tone to be played.
	 */
	public int activeTone;

	/**
	 * User data associated with this call.
	 */
	public byte[] userData;

	/**
	 *Last Redirecting Party.
	 */
	public String lastRedirectingParty;

	/**
	 *Last Redirecting Party name
	 */
	public String lastRedirectingPartyName;

	/**
	 * In use flag.  TRUE if the call is currently
	 * in use by more than one party. 
 	 */
 	public boolean bRemoteInUse;

	/**
	 * hidden call (privacy flag).  TRUE if the call is
	 * currently active but only visible to one party
	 * (the active party).
  	 */
	public boolean bPrivacy;
	
	/**
	 * Unmodified forms of the party numbers, held next to the possibly modified ones above.
	 */
	public String unModifiedCallingParty;
	public String unModifiedCalledParty;
	public String unModifiedOriginalCalledParty;
	public String unModifiedLastRedirectingParty;

	/**
	 * Presentation Indication of the calling party.  
	 */
	public boolean callingPartyPi;
	/**
	 * Presentation indication flags, one per party number and party name.
	 */
	public boolean callingPartyNamePi;
	public boolean calledPartyPi;
	public boolean calledPartyNamePi;
	public boolean originalCalledPartyPi;
	public boolean originalCalledPartyNamePi;
	public boolean lastRedirectingPartyPi;
	public boolean lastRedirectingPartyNamePi;

	/**
	 * The calling party name in Unicode.
	 */
	public UnicodeString unicodeCallingPartyName;

	/**
	 * The called party name in Unicode.
	 */
	public UnicodeString unicodeCalledPartyName;

	/**
	 * Original Called Party name in Unicode.
	 */
	public UnicodeString unicodeOriginalCalledPartyName;

	/**
	 * Last Redirecting Party name in Unicode.
	 */
	public UnicodeString unicodelastRedirectingPartyName;

	/**
	 * Character sets of the Unicode party names.
	 */
	public int unicodeCallingPartyLocale;
	/**
	 * Locale codes matching the four Unicode names, in the same order.
	 */
	public int unicodeCalledPartyLocale;
	public int unicodeOriginalCalledPartyLocale;	
	public int unicodeLastRedirectingPartyLocale;

	/**
	 * Call manager information of DNs 
	 */
	public PartyDNInfo callingPartyDNInfo;
	/**
	 * Per-party call manager information, one entry per party as with the names.
	 */
	public PartyDNInfo calledPartyDNInfo;
	public PartyDNInfo originalCalledPartyDNInfo;	
	public PartyDNInfo lastRedirectingPartyDNInfo;
	
	/**
	 * The calling party in globalized form.
	 */
	public String globalizedCallingParty;

	/**
	 * Field list computed once from this class; adding or reordering fields above changes what it
	 * holds.
	 */
	private final static java.lang.reflect.Field[] serializableFields = 
		calculateSerializableFields(CallGetInfoResponse._class != null ? CallGetInfoResponse._class : (CallGetInfoResponse._class = loadClass("com.cisco.cti.protocol.CallGetInfoResponse")));
	static Class _class;

	public CallGetInfoResponse()
	{
		// No-arg form for decoding; event ID 73 answers request 72.
		super(73);
	}

	/**
	 * Boolean parameter order differs from the field order: calledPartyNamePi comes before
	 * calledPartyPi, so positional callers must match this signature.
	 */
	public CallGetInfoResponse(int nInvokeID, String deviceName, String lineDir, String originalParty, String originalPartyName,
 			String callingParty, String callingPartyName, String calledParty, String calledPartyName, int reason,
 			int origin, int activeTone, byte[] userData, String lastRedirectingParty, String lastRedirectingPartyName,
 			boolean remoteInUse, boolean privacy,
			String unModifiedCallingParty, String unModifiedCalledParty, String unModifiedOriginalCalledParty, String unModifiedLastRedirectingParty,
			boolean callingPartyPi, boolean calledPartyNamePi, boolean calledPartyPi, boolean callingPartyNamePi, boolean originalCalledPartyPi, boolean originalCalledPartyNamePi,
			boolean lastRedirectingPartyPi, boolean lastRedirectingPartyNamePi,
			UnicodeString unicodeCallingPartyName, UnicodeString unicodeCalledPartyName, UnicodeString unicodeOriginalCalledPartyName, UnicodeString unicodelastRedirectingPartyName,
			int unicodeCallingPartyLocale, int unicodeCalledPartyLocale, int unicodeOriginalCalledPartyLocale, int unicodeLastRedirectingPartyLocale,
			PartyDNInfo callingPartyDNInfo, PartyDNInfo calledPartyDNInfo, PartyDNInfo originalCalledPartyDNInfo, PartyDNInfo lastRedirectingPartyDNInfo,			
			String globalizedCallingParty)
	{
		super(73, nInvokeID);
		this.deviceName = deviceName;
		this.lineDir = lineDir;
		this.originalParty = originalParty;
		this.originalPartyName = originalPartyName;
		this.callingParty = callingParty;
		this.callingPartyName = callingPartyName;
		this.calledParty = calledParty;
		this.calledPartyName = calledPartyName;
		this.reason = reason;
		this.origin = origin;
		this.activeTone = activeTone;
		this.userData = userData;
		this.lastRedirectingParty = lastRedirectingParty;
		this.lastRedirectingPartyName = lastRedirectingPartyName;
		this.bRemoteInUse = remoteInUse;
		this.bPrivacy = privacy;
		
		this.unModifiedCallingParty = unModifiedCallingParty;
		this.unModifiedCalledParty = unModifiedCalledParty;
		this.unModifiedOriginalCalledParty = unModifiedOriginalCalledParty;
		this.unModifiedLastRedirectingParty = unModifiedLastRedirectingParty;
		
		this.callingPartyPi = callingPartyPi;
		// Each presentation flag is set from its own parameter.
		this.calledPartyNamePi = calledPartyNamePi;
		this.calledPartyPi = calledPartyPi;
		this.callingPartyNamePi = callingPartyNamePi;
		this.originalCalledPartyPi = originalCalledPartyPi;
		this.originalCalledPartyNamePi = originalCalledPartyNamePi;
		this.lastRedirectingPartyPi = lastRedirectingPartyPi;
		this.lastRedirectingPartyNamePi = lastRedirectingPartyNamePi;
		
		this.unicodeCallingPartyName = unicodeCallingPartyName;
		this.unicodeCalledPartyName = unicodeCalledPartyName;
		this.unicodeOriginalCalledPartyName = unicodeOriginalCalledPartyName;
		this.unicodelastRedirectingPartyName = unicodelastRedirectingPartyName;
		// Locale fields are assigned called-before-calling; the order has no effect since each
		// goes to its own field.
		this.unicodeCalledPartyLocale = unicodeCalledPartyLocale;
		this.unicodeCallingPartyLocale = unicodeCallingPartyLocale;
		this.unicodeOriginalCalledPartyLocale = unicodeOriginalCalledPartyLocale;
		this.unicodeLastRedirectingPartyLocale = unicodeLastRedirectingPartyLocale;
		
		this.callingPartyDNInfo = callingPartyDNInfo;
		this.calledPartyDNInfo = calledPartyDNInfo;
		this.originalCalledPartyDNInfo = originalCalledPartyDNInfo;
		this.lastRedirectingPartyDNInfo = lastRedirectingPartyDNInfo;

		this.globalizedCallingParty = globalizedCallingParty;
	}

	final java.lang.reflect.Field[] getSerializableFields()
	{
		return serializableFields;
	}

	/**
	 * Lookup failure becomes NoClassDefFoundError with the cause attached.
	 */
	static final Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
	
}
