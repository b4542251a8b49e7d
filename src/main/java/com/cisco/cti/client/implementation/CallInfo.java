/*
 * Keeps a mutable snapshot of one call's party numbers, names, privacy flags, locales, SIP party
 * records, calling-party IP addresses and hunt and multimedia details, and exposes them through
 * read-only getters. One of three constructors fills it, from a call-info response, a new-call
 * event or an existing-call event. After that, the updateCallInfo overloads, updateCallInfo2 and
 * updateLineHuntStatus each overwrite their own subset of fields as later events arrive. Raw
 * protocol PartyDNInfo records are kept beside CCNPartyDnInfo copies built from them, and
 * parsePrefixCode derives a park number from the party names. No method synchronizes, so
 * concurrent writers and readers get no coordination from this class.
 */
package com.cisco.cti.client.implementation;

import com.cisco.cti.client.CCNMultiMediaCapabilityInfo;
import com.cisco.cti.client.CCNPartyDnInfo;
import com.cisco.cti.client.CCNSipUrl;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.client.ICCNCall;
import com.cisco.cti.client.ICCNCallInfo;
import com.cisco.cti.protocol.CallGetInfoResponse;
import com.cisco.cti.protocol.CallPartyInfoChangedEvent;
import com.cisco.cti.protocol.CallPresentEvent;
import com.cisco.cti.protocol.CallPrivacyChangedEvent;
import com.cisco.cti.protocol.CallSelectChangedEvent;
import com.cisco.cti.protocol.CallStateChangedEvent_V2;
import com.cisco.cti.protocol.ExistingCallEvent;
import com.cisco.cti.protocol.GlobalCallHandleChangedEvent;
import com.cisco.cti.protocol.LineHuntCallStatusEvent;
import com.cisco.cti.protocol.NewCallEvent;
import com.cisco.cti.protocol.PartyDNInfo;
import com.cisco.cti.protocol.PartyDNInfo_V2;
import com.cisco.cti.util.Endian;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Most fields are public, so code elsewhere can write them directly without going through the
 * update methods; only prefixCode and append are private and the trace-module field is
 * package-visible.
 */
public class CallInfo
    implements ICCNCallInfo
{
   /**
    * The call this snapshot belongs to; the state-changed, global-handle-changed and
    * party-info-changed updates replace it, so it can change during the object's life.
    */
   public ICCNCall call;
   public String deviceName;
   public String originalParty;
   public String originalPartyName;
   public String callingParty;
   public String callingPartyName;
   public String calledParty;
   public String calledPartyName;
   public String lastRedirectingParty;
   public String lastRedirectingPartyName;
   public String callingPartyDeviceName;
   /**
    * reason and origin are copied unchanged and never interpreted here; reason is overwritten by
    * every event update except the call-present one and updateLineHuntStatus, while origin is set
    * only at construction.
    */
   public int reason;
   public int origin;
   /**
    * Only the CallGetInfoResponse constructor sets activeTone; objects built from events keep the
    * default 0.
    */
   public int activeTone;
   public boolean bPrivacy;
   public boolean bRemoteInUse;
   /**
    * Filled from the ICCNCall by the response and new-call constructors and the global-handle and
    * party-info updates, but from the event itself by the existing-call constructor and the
    * select-changed update.
    */
   public int callSelectStatus;
   public String unModifiedCallingParty;
   public String unModifiedCalledParty;
   public String unModifiedOriginalCalledParty;
   public String unModifiedLastRedirectingParty;
   /**
    * The eight Pi flags come in pairs, one for the number and one for the name of each party;
    * privacy and select updates refresh only the calling and called pairs, the other four change
    * only at construction or in the global-handle and party-info updates.
    */
   public boolean callingPartyPi;
   public boolean callingPartyNamePi;
   public boolean calledPartyPi;
   public boolean calledPartyNamePi;
   public boolean originalCalledPartyPi;
   public boolean originalCalledPartyNamePi;
   public boolean lastRedirectingPartyPi;
   public boolean lastRedirectingPartyNamePi;
   /**
    * Written only by parsePrefixCode and never cleared, so once a park number is found it survives
    * later updates whose names lack the marker; null until a complete marker is seen.
    */
   private String prefixCode;	
   /**
    * Marker that parsePrefixCode searches for; its 13 characters are skipped to reach the first
    * character of the number.
    */
   private final String append = "Park Number:(";
   /**
    * Each is read from the source's unicode name object through unicodedisplayName, so every
    * source must supply all four name objects or a NullPointerException ends the constructor or
    * update. Privacy and select updates leave these names alone even though they refresh the
    * calling and called locales.
    */
   public String unicodeUnModifiedCallingPartyName;
   public String unicodeUnModifiedCalledPartyName;
   public String unicodeUnModifiedOriginalCalledPartyName;
   public String unicodeUnModifiedlastRedirectingPartyName;
   public int unicodeCallingPartyLocale;
   public int unicodeCalledPartyLocale;
   public int unicodeOriginalCalledPartyLocale;
   public int unicodeLastRedirectingPartyLocale;
   /**
    * Raw protocol party records. No getter returns them; the getters return the CCNPartyDnInfo
    * copies below. Those copies are rebuilt from these records by the constructors, the
    * global-handle update and updateCallInfo2, but not by the privacy or select updates.
    */
   public PartyDNInfo callingPartyDNInfo;
   public PartyDNInfo calledPartyDNInfo;
   public PartyDNInfo originalCalledPartyDNInfo;
   public PartyDNInfo lastRedirectingPartyDNInfo;
   /**
    * Copies of the four party records, each holding two CCNSipUrl objects (from sipUrl and
    * unModifiedsipUrl) plus partition, voiceMailbox and numberType. Every constructor assigns all
    * four, so these null initializers are replaced before construction finishes.
    */
   public CCNPartyDnInfo ccnCallingPartyDnInfo = null;
   public CCNPartyDnInfo ccnCalledPartyDnInfo = null;
   public CCNPartyDnInfo ccnOriginalCalledPartyDnInfo = null;
   public CCNPartyDnInfo ccnLastRedirectingPartyDnInfo = null;
   /**
    * Only the state-changed update sets this record and its CCNPartyDnInfo copy, so both stay
    * null, and getfwdDestinationPartyDnInfo returns null, until such an event is applied.
    */
   public PartyDNInfo_V2 fwdDestinationPartyDNInfo;
   public CCNPartyDnInfo ccnfwdDestinationPartyDNInfo = null;
   /**
    * Set by the new-call and existing-call constructors only when the addressing mode is 0 or 2;
    * null otherwise, and always null for objects built from CallGetInfoResponse.
    */
   public InetAddress callingPartyIpAddr;
   public String farEndLineIdDN;
   public String farEndLineIdPartition;
   /**
    * Set from new and existing events at construction and later by the call-present update;
    * response-built objects hold false until then.
    */
   public boolean callPresentable;
   public int featurePriority;
   public String globalizedCallingParty; 
   /**
    * Set by the event constructors only when the addressing mode is 1 or 2; null otherwise.
    */
   public InetAddress callingPartyIpAddr_v6;
   public String uniqueID;
   /**
    * consultSetupbyRollover comes from ExistingCallEvent or a later state-changed event, while
    * isRolloverCall is set only from NewCallEvent and no update method changes it.
    */
   public boolean consultSetupbyRollover;
   public boolean isRolloverCall ;
   /**
    * The cgpn member fields are set by both event constructors and by the state-changed and
    * party-info updates. The cdpn member fields are not set by the NewCallEvent constructor, so
    * they stay null until an existing-call construction or one of those updates.
    */
   public String cgpnHuntMemberDN;
   public String cgpnHuntMemberPartition;
   public String cdpnHuntMemberDN;
   public String cdpnHuntMemberPartition;
   public int cgpnPatternUsage;
   public int cdpnPatternUsage;   
   /**
    * Null until updateLineHuntStatus receives a non-null event.
    */
   public String routedDn;
   public String routedPartition;
   /**
    * Only the state-changed update writes this flag; it is false before that.
    */
   public boolean bCallClearedByHuntList = false;
   /**
    * -1 means no LineHuntCallStatusEvent has been applied yet; updateLineHuntStatus replaces it
    * with the event's disposition value.
    */
   public int huntListCallDispositionType = -1;
   /**
    * Set from NewCallEvent and from the party-info event's farEndPointType; existing-call and
    * response constructors leave it 0. The call-manager ID, media device name and media resource
    * ID below come only from NewCallEvent, and none of these four has a getter, so callers read
    * the public fields.
    */
   public int farEndpointType;
   public int farEndpointCallManagerID;
   public String mediaDeviceName;
   public int mediaResourceId;
   /**
    * Written only by the state-changed update and read through the public fields, since no getter
    * exposes them.
    */
   public String fwdDestinationAddress;  
   public int overallCallSecurityStatus;
   /**
    * Written only by updateCallInfo2; null before that.
    */
   public String currentCallingPartyDeviceName;
   public String currentCalledPartyDeviceName;
   /**
    * Holds the trace module obtained from the Provider. The two event constructors set it before
    * the address conversion whose catch blocks log through it. It stays null for response-built
    * objects, which never reach that logging.
    */
   CTITraceModule bIsConsultSetupByRollover;
   /**
    * Masks whose low three bits choose which entries of the matching capability record
    * buildMultiMediaCapabilityInfo keeps; set by both event constructors and by updateCallInfo2.
    */
   public int callingPartyMultiMediaBitMask;
   public int calledPartyMultiMediaBitMask;
   /**
    * Null for response-built objects; otherwise rebuilt through buildMultiMediaCapabilityInfo at
    * construction and in updateCallInfo2.
    */
   public CCNMultiMediaCapabilityInfo callingPartyMultiMediaCapabilityInfo;
   public CCNMultiMediaCapabilityInfo calledPartyMultiMediaCapabilityInfo;

    /**
     * Builds a snapshot from a CallGetInfoResponse. Unlike the event constructors it sets
     * activeTone. It leaves callingPartyDeviceName, uniqueID, the IP addresses, the multimedia
     * fields, the trace module and the far-end and hunt fields at their defaults. It never calls
     * parsePrefixCode, so getPrefixCode stays null until a global-handle or party-info update
     * parses the names.
     */
    public CallInfo(CallGetInfoResponse callgetinforesponse, ICCNCall iccncall)
    {
        call = iccncall;
        deviceName = callgetinforesponse.deviceName;
        originalParty = callgetinforesponse.originalParty;
        originalPartyName = callgetinforesponse.originalPartyName;
        callingParty = callgetinforesponse.callingParty;
        callingPartyName = callgetinforesponse.callingPartyName;
        calledParty = callgetinforesponse.calledParty;
        calledPartyName = callgetinforesponse.calledPartyName;
        lastRedirectingParty = callgetinforesponse.lastRedirectingParty;
        lastRedirectingPartyName = callgetinforesponse.lastRedirectingPartyName;
        reason = callgetinforesponse.reason;
        origin = callgetinforesponse.origin;
        activeTone = callgetinforesponse.activeTone;
        bPrivacy = callgetinforesponse.bPrivacy;
        bRemoteInUse = callgetinforesponse.bRemoteInUse;
        // Read from the call object, not from the response.
        callSelectStatus = iccncall.getCallSelectStatus();
        unModifiedCallingParty = callgetinforesponse.unModifiedCallingParty;
        unModifiedCalledParty = callgetinforesponse.unModifiedCalledParty;
        unModifiedOriginalCalledParty = callgetinforesponse.unModifiedOriginalCalledParty;
        unModifiedLastRedirectingParty = callgetinforesponse.unModifiedLastRedirectingParty;
        callingPartyPi = callgetinforesponse.callingPartyPi;
        callingPartyNamePi = callgetinforesponse.callingPartyNamePi;
        calledPartyPi = callgetinforesponse.calledPartyPi;
        calledPartyNamePi = callgetinforesponse.calledPartyNamePi;
        originalCalledPartyPi = callgetinforesponse.originalCalledPartyPi;
        originalCalledPartyNamePi = callgetinforesponse.originalCalledPartyNamePi;
        lastRedirectingPartyPi = callgetinforesponse.lastRedirectingPartyPi;
        lastRedirectingPartyNamePi = callgetinforesponse.lastRedirectingPartyNamePi;
        // Each unicode name object must be non-null, or a NullPointerException aborts construction
        // before any party record is copied.
        unicodeUnModifiedCallingPartyName = callgetinforesponse.unicodeCallingPartyName.unicodedisplayName;
        unicodeUnModifiedCalledPartyName = callgetinforesponse.unicodeCalledPartyName.unicodedisplayName;
        unicodeUnModifiedlastRedirectingPartyName = callgetinforesponse.unicodelastRedirectingPartyName.unicodedisplayName;
        unicodeUnModifiedOriginalCalledPartyName = callgetinforesponse.unicodeOriginalCalledPartyName.unicodedisplayName;
        unicodeCalledPartyLocale = callgetinforesponse.unicodeCalledPartyLocale;
        unicodeCallingPartyLocale = callgetinforesponse.unicodeCallingPartyLocale;
        unicodeLastRedirectingPartyLocale = callgetinforesponse.unicodeLastRedirectingPartyLocale;
        unicodeOriginalCalledPartyLocale = callgetinforesponse.unicodeOriginalCalledPartyLocale;
        callingPartyDNInfo = callgetinforesponse.callingPartyDNInfo;
        calledPartyDNInfo = callgetinforesponse.calledPartyDNInfo;
        originalCalledPartyDNInfo = callgetinforesponse.originalCalledPartyDNInfo;
        lastRedirectingPartyDNInfo = callgetinforesponse.lastRedirectingPartyDNInfo;
        globalizedCallingParty = callgetinforesponse.globalizedCallingParty; 
        // Copies the calling party record into a CCNPartyDnInfo. The first CCNSipUrl is built
        // field by field from sipUrl and the second from unModifiedsipUrl, so both must be
        // non-null. The record is read from the field assigned above, so the raw records must be
        // stored before these copies are made.
        ccnCallingPartyDnInfo = new CCNPartyDnInfo
        									(new CCNSipUrl(callingPartyDNInfo.sipUrl.user, 
        													callingPartyDNInfo.sipUrl.host, 
        													callingPartyDNInfo.sipUrl.port, 
        													callingPartyDNInfo.sipUrl.transportTye, 		
        													callingPartyDNInfo.sipUrl.urlType), 
        									new CCNSipUrl(callingPartyDNInfo.unModifiedsipUrl.user, 
        													callingPartyDNInfo.unModifiedsipUrl.host, 
        													callingPartyDNInfo.unModifiedsipUrl.port, 
        													callingPartyDNInfo.unModifiedsipUrl.transportTye, 		
        													callingPartyDNInfo.unModifiedsipUrl.urlType), 
        									callingPartyDNInfo.partition, callingPartyDNInfo.voiceMailbox, callingPartyDNInfo.numberType);
        ccnCalledPartyDnInfo = new CCNPartyDnInfo
        								(new CCNSipUrl(calledPartyDNInfo.sipUrl.user, 
        													calledPartyDNInfo.sipUrl.host, 
        													calledPartyDNInfo.sipUrl.port,  
        													calledPartyDNInfo.sipUrl.transportTye, 
        													calledPartyDNInfo.sipUrl.urlType),
        								 new CCNSipUrl(calledPartyDNInfo.unModifiedsipUrl.user, 
        													calledPartyDNInfo.unModifiedsipUrl.host, 
        													calledPartyDNInfo.unModifiedsipUrl.port,  
        													calledPartyDNInfo.unModifiedsipUrl.transportTye, 
        													calledPartyDNInfo.unModifiedsipUrl.urlType),
        								 calledPartyDNInfo.partition, calledPartyDNInfo.voiceMailbox, calledPartyDNInfo.numberType);
        ccnLastRedirectingPartyDnInfo = new CCNPartyDnInfo
											(new CCNSipUrl(lastRedirectingPartyDNInfo.sipUrl.user, 
															lastRedirectingPartyDNInfo.sipUrl.host, 
															lastRedirectingPartyDNInfo.sipUrl.port,  
															lastRedirectingPartyDNInfo.sipUrl.transportTye, 
															lastRedirectingPartyDNInfo.sipUrl.urlType),
											 new CCNSipUrl(lastRedirectingPartyDNInfo.unModifiedsipUrl.user, 
															lastRedirectingPartyDNInfo.unModifiedsipUrl.host, 
															lastRedirectingPartyDNInfo.unModifiedsipUrl.port,  
															lastRedirectingPartyDNInfo.unModifiedsipUrl.transportTye, 
															lastRedirectingPartyDNInfo.unModifiedsipUrl.urlType),
											 lastRedirectingPartyDNInfo.partition, lastRedirectingPartyDNInfo.voiceMailbox, 
											 lastRedirectingPartyDNInfo.numberType);
        // The original-called copy comes last here and third in the event constructors; the order
        // carries no dependency because each copy reads only its own record.
        ccnOriginalCalledPartyDnInfo = new CCNPartyDnInfo
											(new CCNSipUrl(originalCalledPartyDNInfo.sipUrl.user, 
															originalCalledPartyDNInfo.sipUrl.host, 
															originalCalledPartyDNInfo.sipUrl.port,  
															originalCalledPartyDNInfo.sipUrl.transportTye, 
															originalCalledPartyDNInfo.sipUrl.urlType),
											 new CCNSipUrl(originalCalledPartyDNInfo.unModifiedsipUrl.user, 
															originalCalledPartyDNInfo.unModifiedsipUrl.host, 
															originalCalledPartyDNInfo.unModifiedsipUrl.port,  
															originalCalledPartyDNInfo.unModifiedsipUrl.transportTye, 
															originalCalledPartyDNInfo.unModifiedsipUrl.urlType),
											 originalCalledPartyDNInfo.partition, originalCalledPartyDNInfo.voiceMailbox, originalCalledPartyDNInfo.numberType);        											
    }

    /**
     * Builds a snapshot from a NewCallEvent; package-private. The Provider is used only to fetch
     * the trace module for logging address-conversion failures. Besides the party data shared with
     * the other constructors, it captures the rollover flag, far-end endpoint details and media
     * device fields that only this event supplies, then derives the park number from the stored
     * names.
     */
    CallInfo(NewCallEvent newcallevent, ICCNCall iccncall, Provider provider)
    {
        call = iccncall;
        deviceName = newcallevent.deviceName;
        // The original party number comes from the event's originalCalledParty, while its name
        // comes from originalPartyName.
        originalParty = newcallevent.originalCalledParty;
        originalPartyName = newcallevent.originalPartyName;
        callingParty = newcallevent.callingParty;
        callingPartyName = newcallevent.callingPartyName;
        calledParty = newcallevent.calledParty;
        calledPartyName = newcallevent.calledPartyName;
        lastRedirectingParty = newcallevent.lastRedirectingParty;
        lastRedirectingPartyName = newcallevent.lastRedirectingPartyName;
        callingPartyDeviceName = newcallevent.callingPartyDeviceName;
        reason = newcallevent.reason;
        origin = newcallevent.origin;
        bPrivacy = newcallevent.bPrivacy;
        bRemoteInUse = newcallevent.bRemoteInUse;     
        // Taken from the call object, like the response constructor.
        callSelectStatus = iccncall.getCallSelectStatus();
        unModifiedCallingParty = newcallevent.unModifiedCallingParty;
        unModifiedCalledParty = newcallevent.unModifiedCalledParty;
        unModifiedOriginalCalledParty = newcallevent.unModifiedOriginalCalledParty;
        unModifiedLastRedirectingParty = newcallevent.unModifiedLastRedirectingParty;
        callingPartyPi = newcallevent.callingPartyPi;
        callingPartyNamePi = newcallevent.callingPartyNamePi;
        calledPartyPi = newcallevent.calledPartyPi;
        calledPartyNamePi = newcallevent.calledPartyNamePi;
        originalCalledPartyPi = newcallevent.originalCalledPartyPi;
        originalCalledPartyNamePi = newcallevent.originalCalledPartyNamePi;
        lastRedirectingPartyPi = newcallevent.lastRedirectingPartyPi;
        lastRedirectingPartyNamePi = newcallevent.lastRedirectingPartyNamePi;
        unicodeUnModifiedCallingPartyName = newcallevent.unicodeCallingPartyName.unicodedisplayName;
        unicodeUnModifiedCalledPartyName = newcallevent.unicodeCalledPartyName.unicodedisplayName;
        unicodeUnModifiedlastRedirectingPartyName = newcallevent.unicodelastRedirectingPartyName.unicodedisplayName;
        unicodeUnModifiedOriginalCalledPartyName = newcallevent.unicodeOriginalCalledPartyName.unicodedisplayName;
        unicodeCalledPartyLocale = newcallevent.unicodeCalledPartyLocale;
        unicodeCallingPartyLocale = newcallevent.unicodeCallingPartyLocale;
        unicodeLastRedirectingPartyLocale = newcallevent.unicodeLastRedirectingPartyLocale;
        unicodeOriginalCalledPartyLocale = newcallevent.unicodeOriginalCalledPartyLocale;
        callingPartyDNInfo = newcallevent.callingPartyDNInfo;
        calledPartyDNInfo = newcallevent.calledPartyDNInfo;
        originalCalledPartyDNInfo = newcallevent.originalCalledPartyDNInfo;
        lastRedirectingPartyDNInfo = newcallevent.lastRedirectingPartyDNInfo;
        globalizedCallingParty = newcallevent.globalizedCallingParty; 
        // The event's uniqueProtocolCallReference becomes the value returned by getUniqueID; the
        // global-handle update may replace it later.
        uniqueID = newcallevent.uniqueProtocolCallReference;
        // Must run before the address conversion below, whose catch blocks call into this trace
        // module; assigning it later would turn a conversion failure into a NullPointerException.
        this.bIsConsultSetupByRollover = provider.getTraceModule();
        // The raw masks are stored as received; the capability records built next keep an entry
        // only when its mask bit is set.
        callingPartyMultiMediaBitMask = newcallevent.callingPartyMultiMediaCapBitMask;
        calledPartyMultiMediaBitMask = newcallevent.calledPartyMultiMediaCapBitMask;
        // Both capability records on the event must be non-null, because their fields are read
        // even when the mask is 0 and every entry will be replaced by -1.
        callingPartyMultiMediaCapabilityInfo = buildMultiMediaCapabilityInfo(newcallevent.callingPartyMultiMediaCapBitMask,
        																     newcallevent.callingPartyMultiMediaCapabilityInfo.videoCapability,
        																	 newcallevent.callingPartyMultiMediaCapabilityInfo.telepresenceInfo,
        																	 newcallevent.callingPartyMultiMediaCapabilityInfo.screenCount);
        calledPartyMultiMediaCapabilityInfo = buildMultiMediaCapabilityInfo(newcallevent.calledPartyMultiMediaCapBitMask,
        																	newcallevent.calledPartyMultiMediaCapabilityInfo.videoCapability,
							   																newcallevent.calledPartyMultiMediaCapabilityInfo.telepresenceInfo,
							   																newcallevent.calledPartyMultiMediaCapabilityInfo.screenCount);
      
        // Mode 0 or 2 fills the IPv4 field and mode 1 or 2 fills the IPv6 field, so mode 2 fills
        // both and any other mode value leaves both null.
        if(newcallevent.callingPartyIpAddressingMode == 0 || newcallevent.callingPartyIpAddressingMode == 2){
         // The int address is spread into four bytes by Endian.toSwappedArray before conversion;
         // getByAddress does no lookup for a raw address and throws UnknownHostException only for
         // an array whose length is neither 4 nor 16.
         byte abyte0[] = new byte[4];
         Endian.toSwappedArray(newcallevent.callingPartyIpAddr, abyte0, 0);
         try{
         callingPartyIpAddr = InetAddress.getByAddress(abyte0);
         }catch(UnknownHostException e)
         {
        	 // A failure is traced only when misc debug tracing is enabled; otherwise it is
        	 // dropped silently, the field stays null and construction continues.
        	 if(this.bIsConsultSetupByRollover.miscDebugTraceEnabled())
         		bIsConsultSetupByRollover.miscDebugTrace((new StringBuffer(256)).append(this).append(" UnknownHostException:").append(abyte0).append(" ").append(e).toString());
         }
        }     
        // The event's array is passed unchanged, so its length decides the result: 16 bytes
        // usually give an Inet6Address, 4 bytes an Inet4Address, and any other length goes to the
        // catch below.
        if(newcallevent.callingPartyIpAddressingMode == 1 || newcallevent.callingPartyIpAddressingMode == 2)
        	try{
        		callingPartyIpAddr_v6 = InetAddress.getByAddress(newcallevent.callingPartyIpAddr_v6);
        	}catch(UnknownHostException e)
        	{
        		 if(this.bIsConsultSetupByRollover.miscDebugTraceEnabled())
        			 bIsConsultSetupByRollover.miscDebugTrace((new StringBuffer(256)).append(this).append(" UnknownHostException_v6:").append(newcallevent.callingPartyIpAddr_v6).append(" ").append(e).toString());
        	}
        // Same calling-party copy as in the response constructor, reading the raw record stored
        // near the top of this constructor.
        ccnCallingPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(callingPartyDNInfo.sipUrl.user, 
													callingPartyDNInfo.sipUrl.host, 
													callingPartyDNInfo.sipUrl.port, 
													callingPartyDNInfo.sipUrl.transportTye, 		
													callingPartyDNInfo.sipUrl.urlType), 
													new CCNSipUrl(callingPartyDNInfo.unModifiedsipUrl.user, 
																    callingPartyDNInfo.unModifiedsipUrl.host, 
																    callingPartyDNInfo.unModifiedsipUrl.port, 
																    callingPartyDNInfo.unModifiedsipUrl.transportTye, 		
																    callingPartyDNInfo.unModifiedsipUrl.urlType), 
																    callingPartyDNInfo.partition,
																    callingPartyDNInfo.voiceMailbox, callingPartyDNInfo.numberType);
        ccnCalledPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(calledPartyDNInfo.sipUrl.user, 
													calledPartyDNInfo.sipUrl.host, 
													calledPartyDNInfo.sipUrl.port,  
													calledPartyDNInfo.sipUrl.transportTye, 
													calledPartyDNInfo.sipUrl.urlType),
													new CCNSipUrl(calledPartyDNInfo.unModifiedsipUrl.user, 
																    calledPartyDNInfo.unModifiedsipUrl.host, 
																    calledPartyDNInfo.unModifiedsipUrl.port,  
																    calledPartyDNInfo.unModifiedsipUrl.transportTye, 
																    calledPartyDNInfo.unModifiedsipUrl.urlType),
																    calledPartyDNInfo.partition,
																    calledPartyDNInfo.voiceMailbox, calledPartyDNInfo.numberType);
        ccnLastRedirectingPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(lastRedirectingPartyDNInfo.sipUrl.user, 
														lastRedirectingPartyDNInfo.sipUrl.host, 
														lastRedirectingPartyDNInfo.sipUrl.port,  
														lastRedirectingPartyDNInfo.sipUrl.transportTye, 
														lastRedirectingPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(lastRedirectingPartyDNInfo.unModifiedsipUrl.user, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.host, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.port,  
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.transportTye, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.urlType),
																	lastRedirectingPartyDNInfo.partition,
																	lastRedirectingPartyDNInfo.voiceMailbox, 
																	lastRedirectingPartyDNInfo.numberType);
        ccnOriginalCalledPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(originalCalledPartyDNInfo.sipUrl.user, 
														originalCalledPartyDNInfo.sipUrl.host, 
														originalCalledPartyDNInfo.sipUrl.port,  
														originalCalledPartyDNInfo.sipUrl.transportTye, 
														originalCalledPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(originalCalledPartyDNInfo.unModifiedsipUrl.user, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.host, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.port,  
																	originalCalledPartyDNInfo.unModifiedsipUrl.transportTye, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.urlType),
																	originalCalledPartyDNInfo.partition,
																	originalCalledPartyDNInfo.voiceMailbox, 
																	originalCalledPartyDNInfo.numberType);   
        // Runs after the names are stored because it scans calledPartyName and then
        // callingPartyName; on a new object, names without the marker leave prefixCode null.
        parsePrefixCode();
        // These far-end line fields arrive only with new, existing and party-info events.
        farEndLineIdDN = newcallevent.farEndLineIdDN;
        farEndLineIdPartition = newcallevent.farEndLineIdPartition;
        callPresentable = newcallevent.callPresentable;
        featurePriority = newcallevent.featurePriority;       
        // The only place isRolloverCall is set.
        isRolloverCall = newcallevent.bIsRolloverCall;
        cgpnHuntMemberDN = newcallevent.cgpnHuntMemberDN;
        cgpnHuntMemberPartition = newcallevent.cgpnHuntMemberPartition;
        cgpnPatternUsage = newcallevent.cgpnPatternUsage;
        cdpnPatternUsage = newcallevent.cdpnPatternUsage;
        // The far-end call-manager ID, media device name and media resource ID are set nowhere
        // else in the class.
        farEndpointType = newcallevent.farEndpointType;
        farEndpointCallManagerID = newcallevent.farEndpointCallManagerID;
        mediaDeviceName = newcallevent.mediaDeviceName;
        mediaResourceId = newcallevent.mediaResourceId;
    }

    /**
     * Builds a snapshot from an ExistingCallEvent, step for step like the new-call constructor,
     * with these differences: callSelectStatus comes from the event, and consultSetupbyRollover
     * and the cdpn member fields are captured. isRolloverCall, the far-end endpoint fields and the
     * media device fields are left unset.
     */
    CallInfo(ExistingCallEvent existingcallevent, ICCNCall iccncall, Provider provider)
    {
        call = iccncall;
        deviceName = existingcallevent.deviceName;
        originalParty = existingcallevent.originalCalledParty;
        // Here the original party name comes from originalCalledPartyName, where the new-call
        // event uses originalPartyName.
        originalPartyName = existingcallevent.originalCalledPartyName;
        callingParty = existingcallevent.callingParty;
        callingPartyName = existingcallevent.callingPartyName;
        calledParty = existingcallevent.calledParty;
        calledPartyName = existingcallevent.calledPartyName;
        lastRedirectingParty = existingcallevent.lastRedirectingParty;
        lastRedirectingPartyName = existingcallevent.lastRedirectingPartyName;
        callingPartyDeviceName = existingcallevent.callingPartyDeviceName;
        reason = existingcallevent.reason;
        origin = existingcallevent.origin;
        bPrivacy = existingcallevent.bPrivacy;
        bRemoteInUse = existingcallevent.bRemoteInUse;
        // Taken from the event, while the other two constructors ask the call object.
        callSelectStatus = existingcallevent.callSelectStatus;
        unModifiedCallingParty = existingcallevent.unModifiedCallingParty;
        unModifiedCalledParty = existingcallevent.unModifiedCalledParty;
        unModifiedOriginalCalledParty = existingcallevent.unModifiedOriginalCalledParty;
        unModifiedLastRedirectingParty = existingcallevent.unModifiedLastRedirectingParty;
        callingPartyPi = existingcallevent.callingPartyPi;
        callingPartyNamePi = existingcallevent.callingPartyNamePi;
        calledPartyPi = existingcallevent.calledPartyPi;
        calledPartyNamePi = existingcallevent.calledPartyNamePi;
        originalCalledPartyPi = existingcallevent.originalCalledPartyPi;
        originalCalledPartyNamePi = existingcallevent.originalCalledPartyNamePi;
        lastRedirectingPartyPi = existingcallevent.lastRedirectingPartyPi;
        lastRedirectingPartyNamePi = existingcallevent.lastRedirectingPartyNamePi;
        unicodeUnModifiedCallingPartyName = existingcallevent.unicodeCallingPartyName.unicodedisplayName;
        unicodeUnModifiedCalledPartyName = existingcallevent.unicodeCalledPartyName.unicodedisplayName;
        unicodeUnModifiedlastRedirectingPartyName = existingcallevent.unicodelastRedirectingPartyName.unicodedisplayName;
        unicodeUnModifiedOriginalCalledPartyName = existingcallevent.unicodeOriginalCalledPartyName.unicodedisplayName;
        unicodeCalledPartyLocale = existingcallevent.unicodeCalledPartyLocale;
        unicodeCallingPartyLocale = existingcallevent.unicodeCallingPartyLocale;
        unicodeLastRedirectingPartyLocale = existingcallevent.unicodeLastRedirectingPartyLocale;
        unicodeOriginalCalledPartyLocale = existingcallevent.unicodeOriginalCalledPartyLocale;
        callingPartyDNInfo = existingcallevent.callingPartyDNInfo;
        calledPartyDNInfo = existingcallevent.calledPartyDNInfo;
        originalCalledPartyDNInfo = existingcallevent.originalCalledPartyDNInfo;
        lastRedirectingPartyDNInfo = existingcallevent.lastRedirectingPartyDNInfo;
        globalizedCallingParty = existingcallevent.globalizedCallingParty;
        uniqueID = existingcallevent.uniqueProtocolCallReference;
        // As in the new-call constructor, this must be set before the address conversion whose
        // failure path logs through it.
        this.bIsConsultSetupByRollover = provider.getTraceModule();
        callingPartyMultiMediaBitMask = existingcallevent.callingPartyMultiMediaCapBitMask;
        calledPartyMultiMediaBitMask = existingcallevent.calledPartyMultiMediaCapBitMask;
        callingPartyMultiMediaCapabilityInfo = buildMultiMediaCapabilityInfo(existingcallevent.callingPartyMultiMediaCapBitMask,
 				     															 existingcallevent.callingPartyMultiMediaCapabilityInfo.videoCapability,
   																				 existingcallevent.callingPartyMultiMediaCapabilityInfo.telepresenceInfo,
   																				 existingcallevent.callingPartyMultiMediaCapabilityInfo.screenCount);
        calledPartyMultiMediaCapabilityInfo = buildMultiMediaCapabilityInfo(existingcallevent.calledPartyMultiMediaCapBitMask,
 				     															existingcallevent.calledPartyMultiMediaCapabilityInfo.videoCapability,
				   																existingcallevent.calledPartyMultiMediaCapabilityInfo.telepresenceInfo,
				   																existingcallevent.calledPartyMultiMediaCapabilityInfo.screenCount);
       
        // Same mode handling as for new calls: 0 or 2 fills the IPv4 field, 1 or 2 the IPv6 field.
        if(existingcallevent.callingPartyIpAddressingMode == 0 || existingcallevent.callingPartyIpAddressingMode == 2){
         byte abyte0[] = new byte[4];
         Endian.toSwappedArray(existingcallevent.callingPartyIpAddr, abyte0, 0);
         try{
         callingPartyIpAddr = InetAddress.getByAddress(abyte0);
         }catch(UnknownHostException e)
         {
        	 if(this.bIsConsultSetupByRollover.miscDebugTraceEnabled())
         		bIsConsultSetupByRollover.miscDebugTrace((new StringBuffer(256)).append(this).append(" UnknownHostException:").append(abyte0).append(" ").append(e).toString());
         }
        }     
        if(existingcallevent.callingPartyIpAddressingMode == 1 || existingcallevent.callingPartyIpAddressingMode == 2)
        	try{
        		callingPartyIpAddr_v6 = InetAddress.getByAddress(existingcallevent.callingPartyIpAddr_v6);
        	}catch(UnknownHostException e)
        	{
        		 if(this.bIsConsultSetupByRollover.miscDebugTraceEnabled())
        			 bIsConsultSetupByRollover.miscDebugTrace((new StringBuffer(256)).append(this).append(" UnknownHostException_v6:").append(existingcallevent.callingPartyIpAddr_v6).append(" ").append(e).toString());
        	}
        ccnCallingPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(callingPartyDNInfo.sipUrl.user, 
													callingPartyDNInfo.sipUrl.host, 
													callingPartyDNInfo.sipUrl.port, 
													callingPartyDNInfo.sipUrl.transportTye, 		
													callingPartyDNInfo.sipUrl.urlType), 
													new CCNSipUrl(callingPartyDNInfo.unModifiedsipUrl.user, 
																    callingPartyDNInfo.unModifiedsipUrl.host, 
																    callingPartyDNInfo.unModifiedsipUrl.port, 
																    callingPartyDNInfo.unModifiedsipUrl.transportTye, 		
																    callingPartyDNInfo.unModifiedsipUrl.urlType), 
																    callingPartyDNInfo.partition,
																    callingPartyDNInfo.voiceMailbox, callingPartyDNInfo.numberType);
        ccnCalledPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(calledPartyDNInfo.sipUrl.user, 
													calledPartyDNInfo.sipUrl.host, 
													calledPartyDNInfo.sipUrl.port,  
													calledPartyDNInfo.sipUrl.transportTye, 
													calledPartyDNInfo.sipUrl.urlType),
													new CCNSipUrl(calledPartyDNInfo.unModifiedsipUrl.user, 
																    calledPartyDNInfo.unModifiedsipUrl.host, 
																    calledPartyDNInfo.unModifiedsipUrl.port,  
																    calledPartyDNInfo.unModifiedsipUrl.transportTye, 
																    calledPartyDNInfo.unModifiedsipUrl.urlType),
																    calledPartyDNInfo.partition,
																    calledPartyDNInfo.voiceMailbox, calledPartyDNInfo.numberType);
        ccnLastRedirectingPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(lastRedirectingPartyDNInfo.sipUrl.user, 
														lastRedirectingPartyDNInfo.sipUrl.host, 
														lastRedirectingPartyDNInfo.sipUrl.port,  
														lastRedirectingPartyDNInfo.sipUrl.transportTye, 
														lastRedirectingPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(lastRedirectingPartyDNInfo.unModifiedsipUrl.user, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.host, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.port,  
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.transportTye, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.urlType),
																	lastRedirectingPartyDNInfo.partition,
																	lastRedirectingPartyDNInfo.voiceMailbox, 
																	lastRedirectingPartyDNInfo.numberType);
        ccnOriginalCalledPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(originalCalledPartyDNInfo.sipUrl.user, 
														originalCalledPartyDNInfo.sipUrl.host, 
														originalCalledPartyDNInfo.sipUrl.port,  
														originalCalledPartyDNInfo.sipUrl.transportTye, 
														originalCalledPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(originalCalledPartyDNInfo.unModifiedsipUrl.user, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.host, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.port,  
																	originalCalledPartyDNInfo.unModifiedsipUrl.transportTye, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.urlType),
																	originalCalledPartyDNInfo.partition,
																	originalCalledPartyDNInfo.voiceMailbox, 
																	originalCalledPartyDNInfo.numberType);   
        // Runs after every name field is assigned, so the park number reflects this event's names.
        parsePrefixCode();
        farEndLineIdDN = existingcallevent.farEndLineIdDN;
        farEndLineIdPartition = existingcallevent.farEndLineIdPartition;
        callPresentable = existingcallevent.callPresentable;
        featurePriority = existingcallevent.featurePriority;
        // Only this constructor and the state-changed update write consultSetupbyRollover.
        consultSetupbyRollover = existingcallevent.consultSetupbyRollover;
        cgpnHuntMemberDN = existingcallevent.cgpnHuntMemberDN;
        cgpnHuntMemberPartition = existingcallevent.cgpnHuntMemberPartition;
        cdpnHuntMemberDN = existingcallevent.cdpnHuntMemberDN;
        cdpnHuntMemberPartition = existingcallevent.cdpnHuntMemberPartition;
        cgpnPatternUsage = existingcallevent.cgpnPatternUsage;
        cdpnPatternUsage = existingcallevent.cdpnPatternUsage;        	
    }

    /**
     * Returns the currently attached call, which three update methods can replace.
     */
    public final ICCNCall getCall()
    {
        return call;
    }

    public final String getDeviceName()
    {
        return deviceName;
    }

    public final String getOriginalParty()
    {
        return originalParty;
    }

    public final String getOriginalPartyName()
    {
        return originalPartyName;
    }

    public final String getCallingParty()
    {
        return callingParty;
    }

    public final String getCallingPartyName()
    {
        return callingPartyName;
    }

    public final String getCalledParty()
    {
        return calledParty;
    }

    public final String getCalledPartyName()
    {
        return calledPartyName;
    }

    public final int getReason()
    {
        return reason;
    }

    public final int getOrigin()
    {
        return origin;
    }

    /**
     * Nonzero only for objects built from CallGetInfoResponse.
     */
    public final int getActiveTone()
    {
        return activeTone;
    }

    /**
     * Backed by lastRedirectingParty; the getter says Redirected where the field says Redirecting.
     */
    public final String getLastRedirectedParty()
    {
        return lastRedirectingParty;
    }

    public final String getLastRedirectedPartyName()
    {
        return lastRedirectingPartyName;
    }

    /**
     * Null for response-built objects; only the two event constructors set it.
     */
    public final String getCallingPartyDeviceName()
    {
        return callingPartyDeviceName;
    }

    public final boolean isRemoteInUse()
    {
        return bRemoteInUse;
    }

    public final boolean isPrivacyOn()
    {
        return bPrivacy;
    }

    /**
     * Its source depends on the last writer: the call object or the existing-call and
     * select-changed events.
     */
    public final int getCallSelectStatus()
    {
        return callSelectStatus;
    }

    public final String getUnModifiedCallingParty()
    {
        return unModifiedCallingParty;
    }

    public final String getUnModifiedCalledParty()
    {
        return unModifiedCalledParty;
    }

    public final String getUnModifiedOriginalCalledParty()
    {
        return unModifiedOriginalCalledParty;
    }

    public final String getUnModifiedLastRedirectedParty()
    {
        return unModifiedLastRedirectingParty;
    }

    public final boolean getCallingPartyPi()
    {
        return callingPartyPi;
    }

    public final boolean getCallingPartyNamePi()
    {
        return callingPartyNamePi;
    }

    public final boolean getCalledPartyPi()
    {
        return calledPartyPi;
    }

    public final boolean getCalledPartyNamePi()
    {
        return calledPartyNamePi;
    }

    public final boolean getOriginalCalledPartyPi()
    {
        return originalCalledPartyPi;
    }

    public final boolean getOriginalCalledPartyNamePi()
    {
        return originalCalledPartyNamePi;
    }

    public final boolean getLastRedirectingPartyPi()
    {
        return lastRedirectingPartyPi;
    }

    public final boolean getLastRedirectingPartyNamePi()
    {
        return lastRedirectingPartyNamePi;
    }

    public final String getUnicodeUnModifiedCallingPartyDisplayName()
    {
        return unicodeUnModifiedCallingPartyName;
    }

    public final String getUnicodeUnModifiedCalledPartyDisplayName()
    {
        return unicodeUnModifiedCalledPartyName;
    }

    public final String getUnicodeUnModifiedOriginalCalledPartyDisplayName()
    {
        return unicodeUnModifiedOriginalCalledPartyName;
    }

    public final String getUnicodeUnModifiedLastRedirectedPartyDisplayName()
    {
        return unicodeUnModifiedlastRedirectingPartyName;
    }

    public final int getCallingPartyLocale()
    {
        return unicodeCallingPartyLocale;
    }

    public final int getCalledPartyLocale()
    {
        return unicodeCalledPartyLocale;
    }

    public final int getOriginalCalledPartyLocale()
    {
        return unicodeOriginalCalledPartyLocale;
    }

    public final int getLastRedirectingPartyLocale()
    {
        return unicodeLastRedirectingPartyLocale;
    }

    /**
     * Returns the CCNPartyDnInfo copy, not the raw record; after a privacy or select update it can
     * differ from callingPartyDNInfo, because those updates replace the raw record without
     * rebuilding this copy.
     */
    public final CCNPartyDnInfo getCallingPartyDnInfo()
    {
        return ccnCallingPartyDnInfo;
    }

    public final CCNPartyDnInfo getCalledPartyDnInfo()
    {
        return ccnCalledPartyDnInfo;
    }

    public final CCNPartyDnInfo getOriginalCalledPartyDnInfo()
    {
        return ccnOriginalCalledPartyDnInfo;
    }

    /**
     * Like the calling-party getter, returns the copy rebuilt only at construction and in the
     * global-handle and party-info updates.
     */
    public final CCNPartyDnInfo getlastRedirectingPartyDnInfo()
    {
        return ccnLastRedirectingPartyDnInfo;
    }

    public final String getGlobalizedCallingParty()
    {
        return globalizedCallingParty;
    }
    
    /**
     * Null until a state-changed update has run; rebuilt by each such update.
     */
    public final CCNPartyDnInfo getfwdDestinationPartyDnInfo()
    {
        return ccnfwdDestinationPartyDNInfo;
    }

    /**
     * Null unless an event constructor saw addressing mode 0 or 2 and the conversion succeeded.
     */
    public final InetAddress getCallingPartyIpAddr()
    {
        return callingPartyIpAddr;
    }

    // Extracts the park number that follows "Park Number:(" in the called or calling party name.
    private void parsePrefixCode()
    {
        // The called name wins, and the calling name is tried only when the called name lacks the
        // marker. Example: calledPartyName "Park Number:(1234)" gives indexOf 0, so start is 0 +
        // 13 = 13. The ")" is found at 17, and substring(13, 17) yields "1234".
        if(calledPartyName != null && calledPartyName.indexOf(append) >= 0)
        {
            int start = calledPartyName.indexOf(append) + append.length();
            int end = calledPartyName.indexOf(")", start);
            // Without a closing parenthesis prefixCode keeps its previous value, and the calling
            // name is not tried, because the else branch is skipped once the called name contains
            // the marker.
            if(end >= 0)
                prefixCode = calledPartyName.substring(start, end);
        }
        else
        	if(callingPartyName != null && callingPartyName.indexOf(append) >= 0)
        	{
        		// Same extraction on the calling name; "Park Number:()" gives start 13 and end 13,
        		// so prefixCode becomes an empty string rather than null.
        		int start = callingPartyName.indexOf(append) + append.length();
        		int end = callingPartyName.indexOf(")", start);
        		if(end >= 0)
        			prefixCode = callingPartyName.substring(start, end);
        	}
    }

    /**
     * Response-built objects return null here until a global-handle or party-info update parses
     * the names.
     */
    public final String getPrefixCode()
    {
        return prefixCode;
    }

    public final String getFarEndLineIdDN()
    {
        return farEndLineIdDN;
    }

    public final String getFarEndLineIdPartition()
    {
        return farEndLineIdPartition;
    }

    public final boolean getCallPresentable()
    {
        return callPresentable;
    }

    public final int getFeaturePriority()
    {
        return featurePriority;
    }

    /**
     * Null unless an event constructor saw addressing mode 1 or 2 and the conversion succeeded.
     */
    public final InetAddress getCallingPartyIpAddr_v6()
    {
        return callingPartyIpAddr_v6;
    }

	/**
	 * Null for response-built objects until a global-handle update supplies a reference.
	 */
	public final String getUniqueID() {
		return uniqueID;
	}
	
    /**
     * Always false for objects not built from NewCallEvent.
     */
    public final boolean isRolloverCall()
    {
        return isRolloverCall;
    }
    
	/**
	 * Reflects the existing-call event or the latest state-changed event; false otherwise.
	 */
	public final boolean consultSetupbyRollover() {
		return consultSetupbyRollover;
	}
	
    public final String getCgpnHuntMemberDN()
    {
        return cgpnHuntMemberDN;
    }
    
    public final String getCgpnHuntMemberPartition()
    {
        return cgpnHuntMemberPartition;
    }
    
    public final int getCgpnPatternUsage()
    {
        return cgpnPatternUsage;
    }
    
    /**
     * Stays null for new-call objects until a state-changed or party-info update writes it.
     */
    public final String getCdpnHuntMemberDN()
    {
        return cdpnHuntMemberDN;
    }
    
    public final String getCdpnHuntMemberPartition()
    {
        return cdpnHuntMemberPartition;
    }
    
    public final int getCdpnPatternUsage()
    {
        return cdpnPatternUsage;
    }
    
    /**
     * Keeps each capability value only when its mask bit is set and uses -1 otherwise: bit 0x1
     * guards videoCap, 0x2 teleInfo and 0x4 screen. Example: mask 5 (binary 101) returns
     * (videoCap, -1, screen), and mask 0 returns (-1, -1, -1). Bits above 0x4 are ignored.
     */
    private CCNMultiMediaCapabilityInfo buildMultiMediaCapabilityInfo(int multiMediaBitMask, int videoCap, int teleInfo, int screen)
    {
    	int  videoCapability = -1;
    	int teleCapability = -1;
    	int screenCnt = -1;
    	// Each test compares the masked value with the bit itself, so it is true exactly when that
    	// single bit is set, whatever the other bits hold.
    	if((multiMediaBitMask & 1) == 1)
    		videoCapability = videoCap;
    	if((multiMediaBitMask & 0x2) == 2)
    		teleCapability = teleInfo;
    	if((multiMediaBitMask & 0x4) == 4)
    		screenCnt = screen;
         	return new CCNMultiMediaCapabilityInfo(videoCapability, teleCapability, screenCnt);
    }


    /**
     * Applies a CallPrivacyChangedEvent: the privacy and remote-in-use flags, calling and called
     * numbers, names and Pi flags, reason, the two locales, the two raw party records and the
     * globalized calling number. Original-called and last-redirecting data, unicode names and the
     * CCNPartyDnInfo copies keep their values. parsePrefixCode is not rerun, so a park number in
     * the new names is not picked up here.
     */
    public final void updateCallInfo(CallPrivacyChangedEvent callprivacychangedevent)
    {
        bPrivacy = callprivacychangedevent.bPrivacy;
        bRemoteInUse = callprivacychangedevent.bRemoteInUse;
        callingParty = callprivacychangedevent.callingParty;
        callingPartyName = callprivacychangedevent.callingPartyName;
        calledParty = callprivacychangedevent.calledParty;
        calledPartyName = callprivacychangedevent.calledPartyName;
        unModifiedCallingParty = callprivacychangedevent.unModifiedCallingParty;
        unModifiedCalledParty = callprivacychangedevent.unModifiedCalledParty;
        reason = callprivacychangedevent.reason;
        callingPartyPi = callprivacychangedevent.callingPartyPi;
        callingPartyNamePi = callprivacychangedevent.callingPartyNamePi;
        calledPartyPi = callprivacychangedevent.calledPartyPi;
        calledPartyNamePi = callprivacychangedevent.calledPartyNamePi;
        unicodeCallingPartyLocale = callprivacychangedevent.unicodeCallingPartyLocale;
        unicodeCalledPartyLocale = callprivacychangedevent.unicodeCalledPartyLocale;
        callingPartyDNInfo = callprivacychangedevent.callingPartyDNInfo;
        calledPartyDNInfo = callprivacychangedevent.calledPartyDNInfo;
        globalizedCallingParty = callprivacychangedevent.globalizedCallingParty;
    }

    /**
     * Replaces the same fields as the privacy update plus callSelectStatus, which here comes from
     * the event, not from the call object; the CCNPartyDnInfo copies and prefixCode are likewise
     * left alone.
     */
    public final void updateCallInfo(CallSelectChangedEvent callselectchangedevent)
    {
        bPrivacy = callselectchangedevent.bPrivacy;
        bRemoteInUse = callselectchangedevent.bRemoteInUse;
        callSelectStatus = callselectchangedevent.callSelectStatus;
        callingParty = callselectchangedevent.callingParty;
        callingPartyName = callselectchangedevent.callingPartyName;
        calledParty = callselectchangedevent.calledParty;
        calledPartyName = callselectchangedevent.calledPartyName;
        unModifiedCallingParty = callselectchangedevent.unModifiedCallingParty;
        unModifiedCalledParty = callselectchangedevent.unModifiedCalledParty;
        reason = callselectchangedevent.reason;
        callingPartyPi = callselectchangedevent.callingPartyPi;
        callingPartyNamePi = callselectchangedevent.callingPartyNamePi;
        calledPartyPi = callselectchangedevent.calledPartyPi;
        calledPartyNamePi = callselectchangedevent.calledPartyNamePi;
        unicodeCallingPartyLocale = callselectchangedevent.unicodeCallingPartyLocale;
        unicodeCalledPartyLocale = callselectchangedevent.unicodeCalledPartyLocale;
        callingPartyDNInfo = callselectchangedevent.callingPartyDNInfo;
        calledPartyDNInfo = callselectchangedevent.calledPartyDNInfo;
        globalizedCallingParty = callselectchangedevent.globalizedCallingParty;
    }

    /**
     * Applies a CallStateChangedEvent_V2 and re-points the object at the given call. It is the
     * only method that writes the forwarding destination, overall security status and hunt-list
     * cleared flag, and it leaves party names and numbers untouched.
     */
    public final void updateCallInfo(CallStateChangedEvent_V2 callstatechangedevent_v2, ICCNCall iccncall)
    {
        call = iccncall;
        fwdDestinationAddress = callstatechangedevent_v2.fwdDestinationAddress;
        // This record and its sipUrl must be non-null, since the copy below reads both.
        fwdDestinationPartyDNInfo = callstatechangedevent_v2.fwdDestinationPartyDNInfo;
        reason = callstatechangedevent_v2.reason;
        bRemoteInUse = callstatechangedevent_v2.bRemoteInUse;
        // Rebuilt on every state change, so the forwarding copy always reflects the latest such
        // event.
        ccnfwdDestinationPartyDNInfo = new CCNPartyDnInfo
									(new CCNSipUrl(fwdDestinationPartyDNInfo.sipUrl.user, 
													fwdDestinationPartyDNInfo.sipUrl.host, 
													fwdDestinationPartyDNInfo.sipUrl.port, 
													fwdDestinationPartyDNInfo.sipUrl.transportTye, 		
													fwdDestinationPartyDNInfo.sipUrl.urlType), 
													new CCNSipUrl(fwdDestinationPartyDNInfo.sipUrl.user,
																    fwdDestinationPartyDNInfo.sipUrl.host, 
																    fwdDestinationPartyDNInfo.sipUrl.port, 
																    fwdDestinationPartyDNInfo.sipUrl.transportTye, 		
																    fwdDestinationPartyDNInfo.sipUrl.urlType), 
																    fwdDestinationPartyDNInfo.partition,
																    fwdDestinationPartyDNInfo.voiceMailbox,
																    fwdDestinationPartyDNInfo.numberType);
        overallCallSecurityStatus = callstatechangedevent_v2.overallCallSecurityStatus;
        // Takes the event's bIsConsultSetupByRollover flag; the trace-module field of the same
        // name in this class is unrelated.
        consultSetupbyRollover = callstatechangedevent_v2.bIsConsultSetupByRollover;
        bCallClearedByHuntList = callstatechangedevent_v2.bCallClearedByHuntList;
        // These hunt member fields are overwritten unconditionally, so an event carrying null
        // clears values set earlier.
        cgpnHuntMemberDN = callstatechangedevent_v2.cgpnHuntMemberDN;
        cgpnHuntMemberPartition = callstatechangedevent_v2.cgpnHuntMemberPartition;
        cdpnHuntMemberDN = callstatechangedevent_v2.cdpnHuntMemberDN;
        cdpnHuntMemberPartition = callstatechangedevent_v2.cdpnHuntMemberPartition;
    }

    /**
     * Only the presentable flag changes; nothing else in the snapshot is touched.
     */
    public final void updateCallInfo(CallPresentEvent callpresentevent)
    {
        callPresentable = callpresentevent.bPresentable;
    }

    /**
     * Applies a GlobalCallHandleChangedEvent. It re-points the call, refreshes the select status,
     * and replaces every party's numbers, names, Pi flags, unicode names, locales and raw records
     * plus uniqueID. It then rebuilds the four CCNPartyDnInfo copies and reparses the prefix code.
     * Device name, IP addresses, hunt and multimedia fields are kept.
     */
    public final void updateCallInfo(GlobalCallHandleChangedEvent globalcallhandlechangedevent, ICCNCall iccncall)
    {
        call = iccncall;
        originalParty = globalcallhandlechangedevent.originalParty;
        originalPartyName = globalcallhandlechangedevent.originalPartyName;
        callingParty = globalcallhandlechangedevent.callingParty;
        callingPartyName = globalcallhandlechangedevent.callingPartyName;
        calledParty = globalcallhandlechangedevent.calledParty;
        calledPartyName = globalcallhandlechangedevent.calledPartyName;
        lastRedirectingParty = globalcallhandlechangedevent.lastRedirectingParty;
        lastRedirectingPartyName = globalcallhandlechangedevent.lastRedirectingPartyName;
        reason = globalcallhandlechangedevent.reason;
        bPrivacy = globalcallhandlechangedevent.bPrivacy;
        bRemoteInUse = globalcallhandlechangedevent.bRemoteInUse;
        // Uses the iccncall argument, the same object just stored in call, so the status matches
        // the new call.
        callSelectStatus = iccncall.getCallSelectStatus();
        unModifiedCallingParty = globalcallhandlechangedevent.unModifiedCallingParty;
        unModifiedCalledParty = globalcallhandlechangedevent.unModifiedCalledParty;
        unModifiedOriginalCalledParty = globalcallhandlechangedevent.unModifiedOriginalCalledParty;
        unModifiedLastRedirectingParty = globalcallhandlechangedevent.unModifiedLastRedirectingParty;
        callingPartyPi = globalcallhandlechangedevent.callingPartyPi;
        callingPartyNamePi = globalcallhandlechangedevent.callingPartyNamePi;
        calledPartyPi = globalcallhandlechangedevent.calledPartyPi;
        calledPartyNamePi = globalcallhandlechangedevent.calledPartyNamePi;
        originalCalledPartyPi = globalcallhandlechangedevent.originalCalledPartyPi;
        originalCalledPartyNamePi = globalcallhandlechangedevent.originalCalledPartyNamePi;
        lastRedirectingPartyPi = globalcallhandlechangedevent.lastRedirectingPartyPi;
        lastRedirectingPartyNamePi = globalcallhandlechangedevent.lastRedirectingPartyNamePi;
        globalizedCallingParty = globalcallhandlechangedevent.globalizedCallingParty;
        unicodeUnModifiedCallingPartyName = globalcallhandlechangedevent.unicodeCallingPartyName.unicodedisplayName;
        unicodeUnModifiedCalledPartyName = globalcallhandlechangedevent.unicodeCalledPartyName.unicodedisplayName;
        unicodeUnModifiedlastRedirectingPartyName = globalcallhandlechangedevent.unicodelastRedirectingPartyName.unicodedisplayName;
        unicodeUnModifiedOriginalCalledPartyName = globalcallhandlechangedevent.unicodeOriginalCalledPartyName.unicodedisplayName;
        unicodeCalledPartyLocale = globalcallhandlechangedevent.unicodeCalledPartyLocale;
        unicodeCallingPartyLocale = globalcallhandlechangedevent.unicodeCallingPartyLocale;
        unicodeLastRedirectingPartyLocale = globalcallhandlechangedevent.unicodeLastRedirectingPartyLocale;
        unicodeOriginalCalledPartyLocale = globalcallhandlechangedevent.unicodeOriginalCalledPartyLocale;
        callingPartyDNInfo = globalcallhandlechangedevent.callingPartyDNInfo;
        calledPartyDNInfo = globalcallhandlechangedevent.calledPartyDNInfo;
        originalCalledPartyDNInfo = globalcallhandlechangedevent.originalCalledPartyDNInfo;
        lastRedirectingPartyDNInfo = globalcallhandlechangedevent.lastRedirectingPartyDNInfo;
        uniqueID = globalcallhandlechangedevent.uniqueProtocolCallReference;
        // The copies are rebuilt from the raw fields assigned just above, so the raw assignments
        // must come first.
        ccnCallingPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(callingPartyDNInfo.sipUrl.user, 
													callingPartyDNInfo.sipUrl.host, 
													callingPartyDNInfo.sipUrl.port, 
													callingPartyDNInfo.sipUrl.transportTye, 		
													callingPartyDNInfo.sipUrl.urlType), 
													new CCNSipUrl(callingPartyDNInfo.unModifiedsipUrl.user, 
																    callingPartyDNInfo.unModifiedsipUrl.host, 
																    callingPartyDNInfo.unModifiedsipUrl.port, 
																    callingPartyDNInfo.unModifiedsipUrl.transportTye, 		
																    callingPartyDNInfo.unModifiedsipUrl.urlType), 
																    callingPartyDNInfo.partition,
																    callingPartyDNInfo.voiceMailbox, callingPartyDNInfo.numberType);
        ccnCalledPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(calledPartyDNInfo.sipUrl.user, 
													calledPartyDNInfo.sipUrl.host, 
													calledPartyDNInfo.sipUrl.port,  
													calledPartyDNInfo.sipUrl.transportTye, 
													calledPartyDNInfo.sipUrl.urlType),
													new CCNSipUrl(calledPartyDNInfo.unModifiedsipUrl.user, 
																    calledPartyDNInfo.unModifiedsipUrl.host, 
																    calledPartyDNInfo.unModifiedsipUrl.port,  
																    calledPartyDNInfo.unModifiedsipUrl.transportTye, 
																    calledPartyDNInfo.unModifiedsipUrl.urlType),
																    calledPartyDNInfo.partition,
																    calledPartyDNInfo.voiceMailbox, calledPartyDNInfo.numberType);
        ccnLastRedirectingPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(lastRedirectingPartyDNInfo.sipUrl.user, 
														lastRedirectingPartyDNInfo.sipUrl.host, 
														lastRedirectingPartyDNInfo.sipUrl.port,  
														lastRedirectingPartyDNInfo.sipUrl.transportTye, 
														lastRedirectingPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(lastRedirectingPartyDNInfo.unModifiedsipUrl.user, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.host, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.port,  
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.transportTye, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.urlType),
																	lastRedirectingPartyDNInfo.partition,
																	lastRedirectingPartyDNInfo.voiceMailbox,
																	lastRedirectingPartyDNInfo.numberType);
        ccnOriginalCalledPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(originalCalledPartyDNInfo.sipUrl.user, 
														originalCalledPartyDNInfo.sipUrl.host, 
														originalCalledPartyDNInfo.sipUrl.port,  
														originalCalledPartyDNInfo.sipUrl.transportTye, 
														originalCalledPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(originalCalledPartyDNInfo.unModifiedsipUrl.user, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.host, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.port,  
																	originalCalledPartyDNInfo.unModifiedsipUrl.transportTye, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.urlType),
																	originalCalledPartyDNInfo.partition,
																	originalCalledPartyDNInfo.voiceMailbox,
																	originalCalledPartyDNInfo.numberType);
        // Reruns the park-number search over the new names; the previous value survives if neither
        // name carries a complete marker.
        parsePrefixCode();
    }

	/**
	 * Applies a CallPartyInfoChangedEvent; package-private, unlike the updateCallInfo overloads.
	 * It covers everything the global-handle update does except uniqueID. It also covers far-end
	 * line fields, hunt member and pattern usage fields, far-end endpoint type, current device
	 * names, and both multimedia masks and capability records.
	 */
	final void updateCallInfo2(CallPartyInfoChangedEvent callpartyinfochangedevent, ICCNCall iccncall)
    {
        call = iccncall;
        // Like the event constructors, takes the original party from originalCalledParty and
        // originalCalledPartyName.
        originalParty = callpartyinfochangedevent.originalCalledParty;
        originalPartyName = callpartyinfochangedevent.originalCalledPartyName;
        callingParty = callpartyinfochangedevent.callingParty;
        callingPartyName = callpartyinfochangedevent.callingPartyName;
        calledParty = callpartyinfochangedevent.calledParty;
        calledPartyName = callpartyinfochangedevent.calledPartyName;
        lastRedirectingParty = callpartyinfochangedevent.lastRedirectingParty;
        lastRedirectingPartyName = callpartyinfochangedevent.lastRedirectingPartyName;
        reason = callpartyinfochangedevent.reason;
        bPrivacy = callpartyinfochangedevent.bPrivacy;
        bRemoteInUse = callpartyinfochangedevent.bRemoteInUse;
        callSelectStatus = iccncall.getCallSelectStatus();
        unModifiedCallingParty = callpartyinfochangedevent.unModifiedCallingParty;
        unModifiedCalledParty = callpartyinfochangedevent.unModifiedCalledParty;
        unModifiedOriginalCalledParty = callpartyinfochangedevent.unModifiedOriginalCalledParty;
        unModifiedLastRedirectingParty = callpartyinfochangedevent.unModifiedLastRedirectingParty;
        callingPartyPi = callpartyinfochangedevent.callingPartyPi;
        callingPartyNamePi = callpartyinfochangedevent.callingPartyNamePi;
        calledPartyPi = callpartyinfochangedevent.calledPartyPi;
        calledPartyNamePi = callpartyinfochangedevent.calledPartyNamePi;
        originalCalledPartyPi = callpartyinfochangedevent.originalCalledPartyPi;
        originalCalledPartyNamePi = callpartyinfochangedevent.originalCalledPartyNamePi;
        lastRedirectingPartyPi = callpartyinfochangedevent.lastRedirectingPartyPi;
        lastRedirectingPartyNamePi = callpartyinfochangedevent.lastRedirectingPartyNamePi;
        unicodeUnModifiedCallingPartyName = callpartyinfochangedevent.unicodeCallingPartyName.unicodedisplayName;
        unicodeUnModifiedCalledPartyName = callpartyinfochangedevent.unicodeCalledPartyName.unicodedisplayName;
        unicodeUnModifiedlastRedirectingPartyName = callpartyinfochangedevent.unicodelastRedirectingPartyName.unicodedisplayName;
        unicodeUnModifiedOriginalCalledPartyName = callpartyinfochangedevent.unicodeOriginalCalledPartyName.unicodedisplayName;
        unicodeCalledPartyLocale = callpartyinfochangedevent.unicodeCalledPartyLocale;
        unicodeCallingPartyLocale = callpartyinfochangedevent.unicodeCallingPartyLocale;
        unicodeLastRedirectingPartyLocale = callpartyinfochangedevent.unicodeLastRedirectingPartyLocale;
        unicodeOriginalCalledPartyLocale = callpartyinfochangedevent.unicodeOriginalCalledPartyLocale;
        callingPartyDNInfo = callpartyinfochangedevent.callingPartyDNInfo;
        calledPartyDNInfo = callpartyinfochangedevent.calledPartyDNInfo;
        originalCalledPartyDNInfo = callpartyinfochangedevent.originalCalledPartyDNInfo;
        lastRedirectingPartyDNInfo = callpartyinfochangedevent.lastRedirectingPartyDNInfo;
        callingPartyDNInfo = callpartyinfochangedevent.callingPartyDNInfo;
        calledPartyDNInfo = callpartyinfochangedevent.calledPartyDNInfo;
        originalCalledPartyDNInfo = callpartyinfochangedevent.originalCalledPartyDNInfo;
        lastRedirectingPartyDNInfo = callpartyinfochangedevent.lastRedirectingPartyDNInfo;
        globalizedCallingParty = callpartyinfochangedevent.globalizedCallingParty;
        ccnCallingPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(callingPartyDNInfo.sipUrl.user, 
													callingPartyDNInfo.sipUrl.host, 
													callingPartyDNInfo.sipUrl.port, 
													callingPartyDNInfo.sipUrl.transportTye, 		
													callingPartyDNInfo.sipUrl.urlType), 
													new CCNSipUrl(callingPartyDNInfo.unModifiedsipUrl.user, 
																    callingPartyDNInfo.unModifiedsipUrl.host, 
																    callingPartyDNInfo.unModifiedsipUrl.port, 
																    callingPartyDNInfo.unModifiedsipUrl.transportTye, 		
																    callingPartyDNInfo.unModifiedsipUrl.urlType), 
																    callingPartyDNInfo.partition,
																    callingPartyDNInfo.voiceMailbox, callingPartyDNInfo.numberType);
        ccnCalledPartyDnInfo = new CCNPartyDnInfo
									(new CCNSipUrl(calledPartyDNInfo.sipUrl.user, 
													calledPartyDNInfo.sipUrl.host, 
													calledPartyDNInfo.sipUrl.port,  
													calledPartyDNInfo.sipUrl.transportTye, 
													calledPartyDNInfo.sipUrl.urlType),
													new CCNSipUrl(calledPartyDNInfo.unModifiedsipUrl.user, 
																    calledPartyDNInfo.unModifiedsipUrl.host, 
																    calledPartyDNInfo.unModifiedsipUrl.port,  
																    calledPartyDNInfo.unModifiedsipUrl.transportTye, 
																    calledPartyDNInfo.unModifiedsipUrl.urlType),
																    calledPartyDNInfo.partition,
																    calledPartyDNInfo.voiceMailbox, calledPartyDNInfo.numberType);
        ccnLastRedirectingPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(lastRedirectingPartyDNInfo.sipUrl.user, 
														lastRedirectingPartyDNInfo.sipUrl.host, 
														lastRedirectingPartyDNInfo.sipUrl.port,  
														lastRedirectingPartyDNInfo.sipUrl.transportTye, 
														lastRedirectingPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(lastRedirectingPartyDNInfo.unModifiedsipUrl.user, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.host, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.port,  
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.transportTye, 
																	lastRedirectingPartyDNInfo.unModifiedsipUrl.urlType),
																	lastRedirectingPartyDNInfo.partition,
																	lastRedirectingPartyDNInfo.voiceMailbox, 
																	lastRedirectingPartyDNInfo.numberType);
        ccnOriginalCalledPartyDnInfo = new CCNPartyDnInfo
										(new CCNSipUrl(originalCalledPartyDNInfo.sipUrl.user, 
														originalCalledPartyDNInfo.sipUrl.host, 
														originalCalledPartyDNInfo.sipUrl.port,  
														originalCalledPartyDNInfo.sipUrl.transportTye, 
														originalCalledPartyDNInfo.sipUrl.urlType),
														new CCNSipUrl(originalCalledPartyDNInfo.unModifiedsipUrl.user, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.host, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.port,  
																	originalCalledPartyDNInfo.unModifiedsipUrl.transportTye, 
																	originalCalledPartyDNInfo.unModifiedsipUrl.urlType),
																	originalCalledPartyDNInfo.partition,
																	originalCalledPartyDNInfo.voiceMailbox, 
																	originalCalledPartyDNInfo.numberType);
        // Runs after the names above are replaced, so the park number follows this event's names.
        parsePrefixCode();
        farEndLineIdDN = callpartyinfochangedevent.farEndLineIdDN;
        farEndLineIdPartition = callpartyinfochangedevent.farEndLineIdPartition;
	    cgpnHuntMemberDN = callpartyinfochangedevent.cgpnHuntMemberDN;
        cgpnHuntMemberPartition = callpartyinfochangedevent.cgpnHuntMemberPartition;
        cdpnHuntMemberDN = callpartyinfochangedevent.cdpnHuntMemberDN;
        cdpnHuntMemberPartition = callpartyinfochangedevent.cdpnHuntMemberPartition;
        cdpnPatternUsage = callpartyinfochangedevent.cdpnPatternUsage;
        cgpnPatternUsage = callpartyinfochangedevent.cgpnPatternUsage;
        // The event spells this field farEndPointType.
        farEndpointType = callpartyinfochangedevent.farEndPointType;
        // The current calling and called device names are written nowhere else.
        currentCallingPartyDeviceName = callpartyinfochangedevent.currentCallingPartyDeviceName;
        currentCalledPartyDeviceName = callpartyinfochangedevent.currentCalledPartyDeviceName;
        callingPartyMultiMediaBitMask = callpartyinfochangedevent.callingPartyMultiMediaCapBitMask;
        calledPartyMultiMediaBitMask = callpartyinfochangedevent.calledPartyMultiMediaCapBitMask;
        // Both capability records on the event must be non-null, as in the constructors, since
        // their fields are read whatever the mask.
        callingPartyMultiMediaCapabilityInfo = buildMultiMediaCapabilityInfo(callpartyinfochangedevent.callingPartyMultiMediaCapBitMask,
				     																 callpartyinfochangedevent.callingPartyMultiMediaCapabilityInfo.videoCapability,
				     																 callpartyinfochangedevent.callingPartyMultiMediaCapabilityInfo.telepresenceInfo,
				     																 callpartyinfochangedevent.callingPartyMultiMediaCapabilityInfo.screenCount);
        calledPartyMultiMediaCapabilityInfo = buildMultiMediaCapabilityInfo(callpartyinfochangedevent.calledPartyMultiMediaCapBitMask,
				 																callpartyinfochangedevent.calledPartyMultiMediaCapabilityInfo.videoCapability,
				 																callpartyinfochangedevent.calledPartyMultiMediaCapabilityInfo.telepresenceInfo,
				 																callpartyinfochangedevent.calledPartyMultiMediaCapabilityInfo.screenCount);
    }

	/**
	 * A null event is ignored and all three fields keep their values. Otherwise all three are
	 * overwritten with whatever the event carries, even null or -1.
	 */
	final void updateLineHuntStatus(LineHuntCallStatusEvent huntCallStatusEvent)
	{
		if (huntCallStatusEvent != null)
		{
			routedDn = huntCallStatusEvent.reRouteDn;
			routedPartition =  huntCallStatusEvent.reRoutePartition;
			huntListCallDispositionType = huntCallStatusEvent.huntCallDisposition; 
		}
	}

	/**
	 * Null until updateLineHuntStatus has applied a non-null event.
	 */
	public final String getRoutedDn() {
		return routedDn;
	}

	public final String getRoutedPartiton() {
		return routedPartition;
	}

	/**
	 * -1 until updateLineHuntStatus has applied a non-null event.
	 */
	public final int getHuntListCallDispositionType() {
		return huntListCallDispositionType;
	}
	 
	/**
	 * Only the state-changed update sets this flag.
	 */
	public final boolean isCallClearedByHuntList()
	{
		return bCallClearedByHuntList;
	}
	
	/**
	 * Zero for response-built objects; otherwise the raw mask from the last event constructor or
	 * party-info update.
	 */
	public final int getCallingPartyMultiMediaBitMask()
	{
		return callingPartyMultiMediaBitMask;
	}
	
	public final int getCalledPartyMultiMediaBitMask()
	{
		return calledPartyMultiMediaBitMask;
	}
	
	/**
	 * Null for response-built objects; otherwise entries whose mask bit was clear hold -1.
	 */
	public final CCNMultiMediaCapabilityInfo getCallingPartyMultiMediaCapabilityInfo()
	{
		return callingPartyMultiMediaCapabilityInfo;
	}
	
	public final CCNMultiMediaCapabilityInfo getCalledPartyMultiMediaCapabilityInfo()
	{
		return calledPartyMultiMediaCapabilityInfo;
	}
}
