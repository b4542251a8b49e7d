package com.cisco.jtapi;
import com.cisco.cti.client.ICCNCall;
import java.util.Hashtable;

import javax.telephony.Address;

/**
 * Maps party numbers, names, partitions and presentation flags from a JTAPICallInfo onto
 * currentCall's calling, called and modified addresses and their party-info objects.
 */
public final class CallManager
{
  ProviderImpl CLEAR_SEMAPHORE;
  CallImpl currentCall;
  Hashtable connectionsByAddress = new Hashtable();
  /**
   * Resolves and stores the called address from paramString1 in partition paramString2. For a null
   * or empty number it returns null and leaves currentCall untouched. Pattern usage 4 goes
   * straight to findAddressOrHunt, with no hunt-list property check.
   */
  private final AddressImpl endpointType(String paramString1, int paramInt, String paramString2, JTAPICallInfo paramJTAPICallInfo)
  {
    AddressImpl localAddressImpl = null;
    if ((paramString1 != null) && (paramString1.length() > 0))
    {
      if (paramJTAPICallInfo.getCCNCallInfo().getCdpnPatternUsage() == 4) {
        localAddressImpl = findAddressOrHunt(paramString1, paramString2);
      } else {
        localAddressImpl = findAddressByName(paramString1, paramString2, paramInt, paramJTAPICallInfo.getCalledPartyName());
      }
      // Both presentation flags are passed as true.
      this.currentCall.setCalledAddress(localAddressImpl, true, true);
      // existing reads currentCall.getCalledAddress(), so it must follow the setter above.
      existing(paramJTAPICallInfo);
      if (this.CLEAR_SEMAPHORE.jtapiImplDebugTraceEnabled()) {
        this.CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + this.currentCall + "} CallManager.processCallStateChange: CalledAddress was null, setting it to " + this.currentCall.getCalledAddress());
      }
    }
    return localAddressImpl;
  }
  private final void equals(JTAPICallInfo paramJTAPICallInfo, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, AddressImpl paramAddressImpl, int paramInt1, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, boolean paramBoolean)
  {
    int i = paramJTAPICallInfo.getCCNCallInfo().getCall().getState();
    AddressImpl localAddressImpl = null;
    // paramBoolean picks the side that may reuse paramAddressImpl: the calling side when true, the
    // called side (line 78) when false. The address is reused only if its name equals the reported
    // number and getCallPtyInfoChg accepts the two partitions. Otherwise a fresh lookup runs
    // below.
    if ((paramBoolean) && (paramAddressImpl.getName().equals(paramString1)) && (getCallPtyInfoChg(paramAddressImpl.getPartition(), paramJTAPICallInfo.getCallingPartyPartition())))
    {
      localAddressImpl = paramAddressImpl;
      this.currentCall.setCallingAddress(localAddressImpl, paramJTAPICallInfo.getCallingPartyPi(), paramJTAPICallInfo.getCallingPartyNamePi());
    }
    if (localAddressImpl == null) {
      if ((paramString1 != null) && (paramString1.length() > 0))
      {
        if (paramJTAPICallInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
        {
          // Pattern usage 4 uses the hunt-aware lookup only when the hunt-list property is on.
          // When it is off, it falls back to the plain name lookup with the caller's destination
          // type.
          if (this.CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
            localAddressImpl = findAddressOrHunt(paramString1, paramJTAPICallInfo.getCallingPartyPartition());
          } else {
            localAddressImpl = findAddressByName(paramString1, paramJTAPICallInfo.getCallingPartyPartition(), paramInt1, paramString2);
          }
        }
        else if (paramJTAPICallInfo.getCCNCallInfo().getCgpnPatternUsage() == 3) {
          // Pattern usage 3 always looks up with destination type 1, whatever paramInt1 is.
          localAddressImpl = findAddressByName(paramString1, paramJTAPICallInfo.getCallingPartyPartition(), 1, paramString2);
        } else {
          localAddressImpl = findAddressByName(paramString1, paramJTAPICallInfo.getCallingPartyPartition(), paramInt1, paramString2);
        }
        this.currentCall.setCallingAddress(localAddressImpl, paramJTAPICallInfo.getCallingPartyPi(), paramJTAPICallInfo.getCallingPartyNamePi());
        localAddressImpl.setDisplayName(paramString2);
      }
      else
      {
        // A null or empty calling number gives getDefaultAddress(0) rather than leaving the
        // calling address unset.
        localAddressImpl = getDefaultAddress(0);
        this.currentCall.setCallingAddress(localAddressImpl, paramJTAPICallInfo.getCallingPartyPi(), paramJTAPICallInfo.getCallingPartyNamePi());
      }
    }
    this.currentCall.setCallingDisplayName(paramString2);
    this.currentCall.setCurrentCallingPartyUnicodeDisplayName(paramJTAPICallInfo.getCurrentCallingPartyUnicodeDisplayName());
    this.currentCall.setCurrentCallingPartyUnicodeDisplayNamelocale(paramJTAPICallInfo.getCurrentCallingPartyUnicodeDisplayNamelocale());
    CiscoUrlInfoImpl localCiscoUrlInfoImpl;
    if ((paramJTAPICallInfo.getCCNCallInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl != null)) {
      localCiscoUrlInfoImpl = new CiscoUrlInfoImpl(paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.host, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.user, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.port, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.transPortType, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.urlType);
    } else {
      localCiscoUrlInfoImpl = null;
    }
    // The party info is built from currentCall's getters, so it has to come after the address,
    // display-name and unicode setters above. Moving it earlier would store the previous values.
    // The URL info is null unless every link down to unModifiedsipUrl is present.
    this.currentCall.setCurrentCallingPartyInfo(new CiscoPartyInfoImpl(localCiscoUrlInfoImpl, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().getVoiceMailBox(), paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().getNumberType()));
    // Called-side fields change only when the call state is neither 5 nor 4, or when the reason is
    // 11. Line 129 uses the same test, so the called address and the modified called address are
    // always updated or skipped together.
    if (((i != 5) && (i != 4)) || (11 == paramJTAPICallInfo.getReason()))
    {
      localAddressImpl = null;
      if ((!paramBoolean) && (paramAddressImpl.getName().equals(paramString3)) && (getCallPtyInfoChg(paramAddressImpl.getPartition(), paramJTAPICallInfo.getCalledPartyPartition())))
      {
        localAddressImpl = paramAddressImpl;
        this.currentCall.setCalledParty(localAddressImpl, paramJTAPICallInfo.getCalledPartyPi(), paramJTAPICallInfo.getCalledPartyNamePi());
      }
      if (localAddressImpl == null) {
        if ((paramString3 != null) && (paramString3.length() > 0))
        {
          if (paramJTAPICallInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
          {
            if (this.CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
              localAddressImpl = findAddressOrHunt(paramString3, paramJTAPICallInfo.getCalledPartyPartition());
            } else {
              localAddressImpl = findAddressByName(paramString3, paramJTAPICallInfo.getCalledPartyPartition(), paramInt1, paramString4);
            }
          }
          else if (paramJTAPICallInfo.getCCNCallInfo().getCdpnPatternUsage() == 3) {
            localAddressImpl = findAddressByName(paramString3, paramJTAPICallInfo.getCalledPartyPartition(), 1, paramString4);
          } else {
            localAddressImpl = findAddressByName(paramString3, paramJTAPICallInfo.getCalledPartyPartition(), paramInt1, paramString4);
          }
          this.currentCall.setCalledParty(localAddressImpl, paramJTAPICallInfo.getCalledPartyPi(), paramJTAPICallInfo.getCalledPartyNamePi());
          localAddressImpl.setDisplayName(paramString4);
        }
        else
        {
          localAddressImpl = getDefaultAddress(0);
          this.currentCall.setCalledParty(localAddressImpl, paramJTAPICallInfo.getCalledPartyPi(), paramJTAPICallInfo.getCalledPartyNamePi());
        }
      }
      this.currentCall.setCalledDisplayName(paramString4);
      this.currentCall.setCurrentCalledPartyUnicodeDisplayName(paramJTAPICallInfo.getCurrentCalledPartyUnicodeDisplayName());
      this.currentCall.setCurrentCalledPartyUnicodeDisplayNamelocale(paramJTAPICallInfo.getCurrentCalledPartyUnicodeDisplayNamelocale());
      if ((paramJTAPICallInfo.getCCNCallInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl != null)) {
        localCiscoUrlInfoImpl = new CiscoUrlInfoImpl(paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.host, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.user, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.port, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.transPortType, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.urlType);
      } else {
        localCiscoUrlInfoImpl = null;
      }
      this.currentCall.setCurrentCalledPartyInfo(new CiscoPartyInfoImpl(localCiscoUrlInfoImpl, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().getVoiceMailBox(), paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().getNumberType()));
    }
    // The modified calling address is updated in every call state. An empty modified number resets
    // it to the default address.
    if ((paramString5 != null) && (paramString5.length() > 0))
    {
      // Destination types are swapped between the two modified lookups. With paramBoolean true and
      // paramInt1 = 2, the modified calling lookup uses 1 and the modified called lookup at line
      // 133 uses 2. With paramBoolean false, they use 2 and 1.
      AddressImpl localAddressImpl1 = findAddressByName(paramString5, paramString7, paramBoolean ? 1 : paramInt1, paramString2);
      if (!localAddressImpl1.equals(this.currentCall.getModifiedCallingAddress())) {}
      this.currentCall.setModifiedCallingAddress((Address)localAddressImpl1);
    }
    else
    {
      AddressImpl localAddressImpl1 = getDefaultAddress(0);
      this.currentCall.setModifiedCallingAddress((Address)localAddressImpl1);
    }
    if (((i != 5) && (i != 4)) || (11 == paramJTAPICallInfo.getReason()))
    {
      if ((paramString6 != null) && (paramString6.length() > 0))
      {
        AddressImpl localAddressImpl1 = findAddressByName(paramString6, paramString8, paramBoolean ? paramInt1 : 1, paramString4);
        if (!localAddressImpl1.equals(this.currentCall.getModifiedCalledAddress())) {
          this.CLEAR_SEMAPHORE.jtapiImplDebugTrace("{" + this.currentCall + "} CallManager.updateCurrentCallInfo:updating modifiedCalledParty to " + paramString6);
        }
        this.currentCall.setModifiedCalledAddress((Address)localAddressImpl1);
      }
      else
      {
        AddressImpl localAddressImpl1 = getDefaultAddress(0);
        this.currentCall.setModifiedCalledAddress((Address)localAddressImpl1);
      }
    }
    this.currentCall.setGlobalizedCallingParty(paramString11);
    // These run last so they see every field set above. They run whatever the call state.
    firstElement(paramJTAPICallInfo);
    getCalledPartyMultiMediaBitMask();
  }
  private final JTAPICallInfo errorTrace(ICCNCall paramICCNCall, JTAPICallInfo paramJTAPICallInfo, AddressImpl paramAddressImpl)
  {
    String str12 = paramJTAPICallInfo.getCallingParty();
    String str13 = paramJTAPICallInfo.getCallingPartyName();
    // bool1 and bool3 start as the calling presentation flags. They are changed only by the
    // fallback at line 248.
    boolean bool1 = paramJTAPICallInfo.getCallingPartyPi();
    boolean bool3 = paramJTAPICallInfo.getCallingPartyNamePi();
    String str14 = paramJTAPICallInfo.getCalledParty();
    String str15 = paramJTAPICallInfo.getCalledPartyName();
    paramJTAPICallInfo.getCalledPartyPi();
    paramJTAPICallInfo.getCalledPartyNamePi();
    // Terminals are taken from the current device names on the ICCNCall before any address work.
    // Line 269 only fills the calling terminal if this left it null.
    this.currentCall.callingTerminal = ctiDebugTraceEnabled(paramICCNCall.getCurrentCallingDeviceName());
    this.currentCall.calledTerminal = ctiDebugTraceEnabled(paramICCNCall.getCurrentCalledDeviceName());
    AddressImpl localAddressImpl3 = null;
    // bool5 plays the role of paramBoolean in equals. It decides which side may reuse
    // paramAddressImpl and how destination types are swapped at lines 275 and 289.
    boolean bool5 = matchesCallParties(paramAddressImpl, paramICCNCall, paramJTAPICallInfo);
    if ((bool5) && (paramAddressImpl.getName().equals(str12)) && (getCallPtyInfoChg(paramAddressImpl.getPartition(), paramJTAPICallInfo.getCallingPartyPartition())))
    {
      localAddressImpl3 = paramAddressImpl;
      this.currentCall.setCallingAddress(localAddressImpl3, paramJTAPICallInfo.getCallingPartyPi(), paramJTAPICallInfo.getCallingPartyNamePi());
    }
    if (localAddressImpl3 == null) {
      if ((str12 != null) && (str12.length() > 0))
      {
        if (paramJTAPICallInfo.getCCNCallInfo().getCgpnPatternUsage() == 4)
        {
          if (this.CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
            localAddressImpl3 = findAddressOrHunt(str12, paramJTAPICallInfo.getCallingPartyPartition());
          } else {
            localAddressImpl3 = findAddressByName(str12, paramJTAPICallInfo.getCallingPartyPartition(), paramICCNCall.getDestinationType(), str13);
          }
        }
        else if (paramJTAPICallInfo.getCCNCallInfo().getCgpnPatternUsage() == 3) {
          localAddressImpl3 = findAddressByName(str12, paramJTAPICallInfo.getCallingPartyPartition(), 1, str13);
        } else {
          localAddressImpl3 = findAddressByName(str12, paramJTAPICallInfo.getCallingPartyPartition(), paramICCNCall.getDestinationType(), str13);
        }
        this.currentCall.setCallingAddress(localAddressImpl3, paramJTAPICallInfo.getCallingPartyPi(), paramJTAPICallInfo.getCallingPartyNamePi());
        localAddressImpl3.setDisplayName(str13);
      }
      else
      {
        localAddressImpl3 = getDefaultAddress(0);
        this.currentCall.setCallingAddress(localAddressImpl3, paramJTAPICallInfo.getCallingPartyPi(), paramJTAPICallInfo.getCallingPartyNamePi());
      }
    }
    this.currentCall.setCallingDisplayName(str13);
    this.currentCall.setCurrentCallingPartyUnicodeDisplayName(paramJTAPICallInfo.getCurrentCallingPartyUnicodeDisplayName());
    this.currentCall.setCurrentCallingPartyUnicodeDisplayNamelocale(paramJTAPICallInfo.getCurrentCallingPartyUnicodeDisplayNamelocale());
    CiscoUrlInfoImpl localCiscoUrlInfoImpl;
    if ((paramJTAPICallInfo.getCCNCallInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl != null)) {
      localCiscoUrlInfoImpl = new CiscoUrlInfoImpl(paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.host, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.user, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.port, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.transPortType, paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().unModifiedsipUrl.urlType);
    } else {
      localCiscoUrlInfoImpl = null;
    }
    this.currentCall.setCurrentCallingPartyInfo(new CiscoPartyInfoImpl(localCiscoUrlInfoImpl, this.currentCall.getCurrentCallingAddress(), this.currentCall.getCurrentCallingPartyDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayName(), this.currentCall.getCurrentCallingPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCallingAddressPI(), this.currentCall.getCurrentCallingDisplayNamePI(), paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().getVoiceMailBox(), paramJTAPICallInfo.getCCNCallInfo().getCallingPartyDnInfo().getNumberType()));
    // Same state gate as line 284, but with no reason-11 exception. Calls in state 5 or 4 keep
    // their called side here whatever the reason.
    if ((paramICCNCall.getState() != 5) && (paramICCNCall.getState() != 4))
    {
      localAddressImpl3 = null;
      if ((!bool5) && (paramAddressImpl.getName().equals(str14)) && (getCallPtyInfoChg(paramAddressImpl.getPartition(), paramJTAPICallInfo.getCalledPartyPartition())))
      {
        localAddressImpl3 = paramAddressImpl;
        this.currentCall.setCalledParty(localAddressImpl3, paramJTAPICallInfo.getCalledPartyPi(), paramJTAPICallInfo.getCalledPartyNamePi());
      }
      if (localAddressImpl3 == null) {
        if ((str14 != null) && (str14.length() > 0))
        {
          if (paramJTAPICallInfo.getCCNCallInfo().getCdpnPatternUsage() == 4)
          {
            if (this.CLEAR_SEMAPHORE.getJTAPIProperties().getHuntListEnabled()) {
              localAddressImpl3 = findAddressOrHunt(str14, paramJTAPICallInfo.getCalledPartyPartition());
            } else {
              localAddressImpl3 = findAddressByName(str14, paramJTAPICallInfo.getCalledPartyPartition(), paramICCNCall.getDestinationType(), str15);
            }
          }
          else if (paramJTAPICallInfo.getCCNCallInfo().getCdpnPatternUsage() == 3) {
            localAddressImpl3 = findAddressByName(str14, paramJTAPICallInfo.getCalledPartyPartition(), 1, str15);
          } else {
            localAddressImpl3 = findAddressByName(str14, paramJTAPICallInfo.getCalledPartyPartition(), paramICCNCall.getDestinationType(), str15);
          }
          this.currentCall.setCalledParty(localAddressImpl3, paramJTAPICallInfo.getCalledPartyPi(), paramJTAPICallInfo.getCalledPartyNamePi());
          localAddressImpl3.setDisplayName(str15);
        }
        else
        {
          localAddressImpl3 = getDefaultAddress(0);
          this.currentCall.setCalledParty(localAddressImpl3, paramJTAPICallInfo.getCalledPartyPi(), paramJTAPICallInfo.getCalledPartyNamePi());
        }
      }
      this.currentCall.setCalledDisplayName(str15);
      this.currentCall.setCurrentCalledPartyUnicodeDisplayName(paramJTAPICallInfo.getCurrentCalledPartyUnicodeDisplayName());
      this.currentCall.setCurrentCalledPartyUnicodeDisplayNamelocale(paramJTAPICallInfo.getCurrentCalledPartyUnicodeDisplayNamelocale());
      if ((paramJTAPICallInfo.getCCNCallInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl != null)) {
        localCiscoUrlInfoImpl = new CiscoUrlInfoImpl(paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.host, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.user, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.port, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.transPortType, paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().unModifiedsipUrl.urlType);
      } else {
        localCiscoUrlInfoImpl = null;
      }
      this.currentCall.setCurrentCalledPartyInfo(new CiscoPartyInfoImpl(localCiscoUrlInfoImpl, this.currentCall.getCurrentCalledAddress(), this.currentCall.getCurrentCalledPartyDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayName(), this.currentCall.getCurrentCalledPartyUnicodeDisplayNamelocale(), this.currentCall.getCurrentCalledAddressPI(), this.currentCall.getCurrentCalledDisplayNamePI(), paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().getVoiceMailBox(), paramJTAPICallInfo.getCCNCallInfo().getCalledPartyDnInfo().getNumberType()));
    }
    String str8 = paramJTAPICallInfo.getCallingPartyDeviceName();
    String str7 = paramJTAPICallInfo.getCallingPartyName();
    // When no calling address was set, a conference call borrows the called address with both
    // flags forced true. Any other call takes the current calling address.
    if (this.currentCall.getCallingAddress() == null)
    {
      Address localObject;
      if (str7.equals("Conference"))
      {
        localObject = this.currentCall.getCalledAddress();
        bool1 = true;
        bool3 = true;
      }
      else
      {
        localObject = this.currentCall.getCurrentCallingAddress();
      }
      // A missing address, or a name starting with 'b', is replaced by the default address. The
      // flags are then taken back from the call info, undoing the forced true values.
      if ((localObject == null) || (localObject.getName().charAt(0) == 'b'))
      {
        localObject = getDefaultAddress(0);
        bool1 = paramJTAPICallInfo.getCallingPartyPi();
        bool3 = paramJTAPICallInfo.getCallingPartyNamePi();
      }
      this.currentCall.setCallingAddressWithPi(localObject, bool1, bool3);
    }
    // Device name "UNKNOWN-DEVICE" is never used as a calling terminal. An already set terminal is
    // never overwritten.
    if ((this.currentCall.getCallingTerminal() == null) && (str8 != null) && (str8.length() > 0) && (!str8.equals("UNKNOWN-DEVICE"))) {
      this.currentCall.setCallingTerminal(ctiDebugTraceEnabled(str8));
    }
    String str16 = paramJTAPICallInfo.getModifiedCallingParty();
    if ((str16 != null) && (str16.length() > 0))
    {
      AddressImpl localAddressImpl4 = findAddressByName(str16, paramJTAPICallInfo.getCallingPartyPartition(), bool5 ? 1 : paramICCNCall.getDestinationType(), paramJTAPICallInfo.getCallingPartyName());
      if (!localAddressImpl4.equals(this.currentCall.getModifiedCallingAddress())) {}
      this.currentCall.setModifiedCallingAddress((Address)localAddressImpl4);
    }
    else
    {
      AddressImpl localAddressImpl4 = getDefaultAddress(0);
      this.currentCall.setModifiedCallingAddress((Address)localAddressImpl4);
    }
    if ((paramICCNCall.getState() != 5) && (paramICCNCall.getState() != 4))
    {
      String str17 = paramJTAPICallInfo.getModifiedCalledParty();
      if ((str17 != null) && (str17.length() > 0))
      {
        AddressImpl localAddressImpl4 = findAddressByName(str17, paramJTAPICallInfo.getCalledPartyPartition(), bool5 ? paramICCNCall.getDestinationType() : 1, paramJTAPICallInfo.getCalledPartyName());
        if (!localAddressImpl4.equals(this.currentCall.getModifiedCalledAddress())) {}
        this.currentCall.setModifiedCalledAddress((Address)localAddressImpl4);
      }
      else
      {
        AddressImpl localAddressImpl4 = getDefaultAddress(0);
        this.currentCall.setModifiedCalledAddress((Address)localAddressImpl4);
      }
    }
    String str17 = paramJTAPICallInfo.getOriginalParty();
    boolean bool6 = paramJTAPICallInfo.getOriginalCalledPartyPi();
    boolean bool7 = paramJTAPICallInfo.getOriginalCalledPartyNamePi();
    String str18 = paramJTAPICallInfo.getOriginalCalledPartyPartition();
    // With no original party, the called party's number, flags and partition are used as a set, so
    // they never come from different parties.
    if ((str17 == null) || (str17.length() == 0))
    {
      str17 = paramJTAPICallInfo.getCalledParty();
      bool6 = paramJTAPICallInfo.getCalledPartyPi();
      bool7 = paramJTAPICallInfo.getCalledPartyNamePi();
      str18 = paramJTAPICallInfo.getCalledPartyPartition();
    }
    String str19 = paramJTAPICallInfo.getCalledPartyName();
    AddressImpl localAddressImpl5 = null;
    // The called address is rebuilt only when it is still null, or when the
    // update-with-original-called property is on.
    if ((this.currentCall.getCalledAddress() == null) || (this.CLEAR_SEMAPHORE.getJTAPIProperties().getUpdateJtapiCalledWithOriginalCalled()))
    {
      // A missing number, or one starting with 'b', is replaced by the called party name, but only
      // if that name is non-empty. Both flags are then forced true.
      if ((str17 == null) || (str17.length() == 0) || (str17.charAt(0) == 'b')) {
        if ((str19 != null) && (str19.length() != 0))
        {
          str17 = str19;
          bool6 = true;
          bool7 = true;
        }
      }
      if ((str17 != null) && (str17.length() != 0))
      {
        // CTI call type 1024 with the name "Call Manager" maps to the default address instead of a
        // name lookup.
        if ((paramJTAPICallInfo.getCCNCallInfo().getCall().getCtiCallType() == 1024) && (str17.equals("Call Manager"))) {
          localAddressImpl5 = getDefaultAddress(0);
        } else {
          // The lookup here uses destination type -1, unlike the other lookups.
          localAddressImpl5 = findAddressByName(str17, str18, -1, str19);
        }
      }
      // localAddressImpl5 is still null when no number or name was available, and it is passed on
      // as null.
      this.currentCall.setCalledAddress(localAddressImpl5, bool6, bool7);
      // Must follow setCalledAddress, because existing copies the called address just stored.
      existing(paramJTAPICallInfo);
    }
    this.currentCall.setGlobalizedCallingParty(paramJTAPICallInfo.getGlobalizedCallingParty());
    firstElement(paramJTAPICallInfo);
    getCalledPartyDnInfo();
    return paramJTAPICallInfo;
  }
  /**
   * Builds the called party info from the original-called fields of the CCN call info. The URL
   * info stays null without an unmodified SIP URL. Nothing is set when the info or its CCN call
   * info is null.
   */
  private final void existing(JTAPICallInfo paramJTAPICallInfo)
  {
    CiscoUrlInfoImpl localCiscoUrlInfoImpl = null;
    if ((paramJTAPICallInfo != null) && (paramJTAPICallInfo.getCCNCallInfo() != null))
    {
      if ((paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo() != null) && (paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl != null)) {
        localCiscoUrlInfoImpl = new CiscoUrlInfoImpl(paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.host, paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.user, paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.port, paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.transPortType, paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().unModifiedsipUrl.urlType);
      }
      if (paramJTAPICallInfo.getCCNCallInfo() != null) {
        this.currentCall.setCalledPartyInfo(new CiscoPartyInfoImpl(localCiscoUrlInfoImpl, this.currentCall.getCalledAddress(), paramJTAPICallInfo.getCCNCallInfo().getOriginalPartyName(), paramJTAPICallInfo.getCCNCallInfo().getUnicodeUnModifiedOriginalCalledPartyDisplayName(), paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyLocale(), paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyPi(), paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyNamePi(), paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().getVoiceMailBox(), paramJTAPICallInfo.getCCNCallInfo().getOriginalCalledPartyDnInfo().getNumberType()));
      }
    }
  }
}
