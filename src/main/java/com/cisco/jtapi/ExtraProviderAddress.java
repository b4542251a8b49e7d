package com.cisco.jtapi;

import com.cisco.cti.client.ICCNLine;
import com.cisco.jtapi.extensions.CiscoAddrEvFilter;
import com.cisco.jtapi.extensions.CiscoAddressCallInfo;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoPickupGroup;

import javax.telephony.AddressObserver;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.capabilities.AddressCapabilities;

/**
 * Address that lies outside this provider's domain. Call control, observers, forwarding and
 * feature queries are all refused, and its lifetime follows the number of calls that use it.
 */
final public class ExtraProviderAddress extends AddressImpl {

  /**
   * Number of calls that use this address. It never drops below zero, and when it reaches zero the
   * provider is asked to release the address.
   */
  int callCount = 0;

  // Constructor
  ExtraProviderAddress(String n, ProviderImpl p, int type) {
    super(n, p);
    // A name beginning with "Unknown" always gets type 3, whatever type the caller passes in.
    this.type = (n.startsWith("Unknown")) ? 3 : type;
  }

  // Constructor
  ExtraProviderAddress(String n, ProviderImpl p, int type, String partitionName) {
    super(n, partitionName, p);
    this.type = (n.startsWith("Unknown")) ? 3 : type;
  }

  /**
   * Type 3 is never set through this method, and once the type is 5 it stays 5. Any other change
   * is applied.
   */
  final void setHostType(int type) {
    if (type != 3
        && this.type != 5) {
      this.type = type;
    }
  }

  final public int getType() {
	return type;
  }

  final void fireAddressChanged() {
    // Releases this address from the provider by name, partition and type, which are the same
    // fields that equals and hashCode use.
    provider.removeExtraAddress(name, partition, getType());
  }

  final public CiscoAddressCallInfo getAddressCallInfo(Terminal t) {
    return null;
  }

  public final void incrementCallCount() {
    callCount++;
  }

  /**
   * Calling this at zero does not go negative, but it still fires the release, so a redundant
   * decrement also frees the address.
   */
  public final void decrementCallCount() {
    if (callCount > 0)
      callCount--;

    if (callCount == 0)
      fireAddressChanged();
  }

  final public Terminal getTerminal(ICCNLine thisLine) {
    return null;
  }

  final public Terminal[] getInServiceAddrTerminals() {
    return null;
  }

  final public Terminal[] getTerminals() {
    return null;
  }

  final public Terminal[] getRestrictedAddrTerminals() {
    return null;
  }

  final public boolean isRestricted(Terminal t) {
    return false;
  }

  /**
   * Reports the failure through the provider's exception handler instead of throwing it here, so
   * whether the caller sees an exception depends on that handler.
   */
  final public void setRingerStatus(int ringerStatus) throws MethodNotSupportedException, InvalidStateException, InvalidArgumentException {
    provider.getExHandler().handleException(this,
			    new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  /**
   * Refused as a privilege violation, not as a platform exception.
   */
  final public void clearCallConnections() throws PrivilegeViolationException {
    provider.getExHandler().handleException(this,
				  new PrivilegeViolationExceptionImpl(2,
				  "insufficient privileges - external address"));
  }

  /**
   * Observers cannot be attached to this address. getObservers returns null rather than an empty
   * array.
   */
  final public void addObserver(AddressObserver observer) throws ResourceUnavailableException, MethodNotSupportedException {
    provider.getExHandler().handleException(this, new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  final public AddressObserver[] getObservers() {
    return null;
  }

  final public void removeObserver(AddressObserver observer) {
    provider.getExHandler().handleException(this,
				 new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  final public void addCallObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException {
    provider.getExHandler().handleException(this,
				  new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  public final void setForwarding(CallControlForwarding[] forwarding)
      throws MethodNotSupportedException, InvalidStateException, InvalidArgumentException {
    provider.getExHandler().handleException(this,
				 new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  /**
   * Unlike setForwarding and cancelForwarding, this throws directly instead of going through the
   * exception handler.
   */
  public final CallControlForwarding[] getForwarding() throws MethodNotSupportedException {
	throw new PlatformExceptionImpl("Address is not in Provider's domain.");
  }

  public final void cancelForwarding() throws MethodNotSupportedException, InvalidStateException {
    provider.getExHandler().handleException(this,
                                  new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  public final boolean getDoNotDisturb() throws MethodNotSupportedException {
	throw new MethodNotSupportedExceptionImpl();
  }

  public final void setDoNotDisturb(boolean doNotDisturb) throws MethodNotSupportedException, InvalidStateException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final boolean getMessageWaiting() throws MethodNotSupportedException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final void setMessageWaiting(boolean mwon) throws MethodNotSupportedException, InvalidStateException {
    throw new MethodNotSupportedExceptionImpl();
  }

  /**
   * Message-waiting and message-summary updates that name a mailbox, or that carry a full summary,
   * are accepted and do nothing, while the plain setMessageWaiting throws.
   */
  public final void setMessageWaiting(String mailBox, boolean mwon) throws PrivilegeViolationException, InvalidStateException {
  }

  public final void setMessageSummary(String mailBox, boolean mwon, boolean urgentMwon, int numNewMsgs,
      int numNewUrgentMsgs, boolean replyMwon, int numReplyMsgs, int numReplyUrgentMsgs, boolean futureMwon,
      int numFutureMsgs, int numFutureUrgentMsgs, boolean faxMwon, int numFaxMsgs, int numFaxUrgentMsgs) throws PrivilegeViolationException, InvalidStateException {
  }

  public final void setMessageSummary(boolean mwon, boolean urgentMwon, int numNewMsgs, int numNewUrgentMsgs,
      boolean replyMwon, int numReplyMsgs, int numReplyUrgentMsgs, boolean futureMwon, int numFutureMsgs,
      int numFutureUrgentMsgs, boolean faxMwon, int numFaxMsgs, int numFaxUrgentMsgs) throws PrivilegeViolationException, InvalidStateException {
  }

  // All Unimplemented Cisco Extensions for the ExtraProviderAddress class
  public final void setAutoAcceptStatus(int status, Terminal terminal) throws PlatformException, InvalidStateException, MethodNotSupportedException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final int getAutoAcceptStatus(Terminal terminal) throws PlatformException, InvalidStateException,
      MethodNotSupportedException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final int getRecordingConfig(Terminal terminal) throws PlatformException, InvalidStateException,
      MethodNotSupportedException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final int getMaxCalls(Terminal terminal) throws InvalidStateException, MethodNotSupportedException,
      InvalidArgumentException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final int getBusyTrigger(Terminal terminal) throws InvalidStateException, MethodNotSupportedException,
      InvalidArgumentException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final int getButtonPosition(Terminal terminal) throws InvalidStateException, MethodNotSupportedException,
      InvalidArgumentException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final CiscoPickupGroup getPickupGroup() {
    return null;
  }

  public final String getVoiceMailPilot() throws InvalidStateException, MethodNotSupportedException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final String getAsciiLabel(Terminal terminal) throws InvalidStateException, MethodNotSupportedException,
      InvalidArgumentException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final String getUnicodeLabel(Terminal terminal) throws InvalidStateException, MethodNotSupportedException,
      InvalidArgumentException {
    throw new MethodNotSupportedExceptionImpl();
  }

  public final CallObserver[] getCallObservers() {
    return null;
  }

  public final void removeCallObserver(CallObserver observer) {
    provider.getExHandler().handleException(this,
				 new PlatformExceptionImpl("Address is not in Provider's domain."));
  }

  /**
   * A new capabilities object is returned on each call. Every capability in it reports false.
   */
  final public AddressCapabilities getCapabilities() {
    return new ExtraProviderAddress$AddrCaps();
  }

  final boolean isInUse() {
    return false;
  }

  public final int getAutoAnswerStatus(Terminal terminal) throws PlatformException, InvalidStateException,
      MethodNotSupportedException {
      throw new MethodNotSupportedExceptionImpl();
  }

  /**
   * The filter accessors throw an unchecked platform exception directly, even though the method
   * signatures declare nothing.
   */
  public final void setFilter(CiscoAddrEvFilter filter) {
    throw new PlatformExceptionImpl("Cannot set filter for this Address, Address is not in Provider's domain.");
  }

  public final CiscoAddrEvFilter getFilter() {
    throw new PlatformExceptionImpl("Cannot get filter value for this Address, Address is not in Provider's domain.");
  }

  /**
   * Equality uses name, partition and type. A null partition counts the same as an empty one.
   */
  public final boolean equals(Object obj) {
    if( false == (obj instanceof ExtraProviderAddress) ) 
        return false;
    
    ExtraProviderAddress ep = (ExtraProviderAddress)obj;
    
    // A null partition is treated as empty here, but hashCode appends it as is. As a result, an
    // address with a null partition and one with "" are equal yet may hash differently.
    String locPartition = (partition == null) ? "" : partition; 
    String objPartition = (ep.partition == null) ? "" : ep.partition ;
    
    return name.equals(ep.name) && locPartition.equals(objPartition) && type == ep.type;
}
    
    public final int hashCode() {
    
        // With no separator between partition and type, name "A", partition "B1", type 2 and name
        // "A", partition "B", type 12 both build "A|B12" and so hash the same. That is allowed,
        // since only unequal objects share the hash.
        StringBuffer strToHask = new StringBuffer();
        strToHask.append(name);
        strToHask.append("|");
        strToHask.append(partition);
        strToHask.append(type);
        
        return strToHask.toString().hashCode();      
}

  public final CiscoCall createPersistentCall(Terminal term, String patternString, String patternLblString)
      throws PlatformException, InvalidStateException, MethodNotSupportedException,
      ResourceUnavailableException {
    // The request is traced before it is refused, so unsupported calls still show up in the debug
    // trace.
    if (provider.jtapiDebugTraceEnabled()) {
      provider.jtapiDebugTrace("[" + toPrintString() + "]Request: " + "createPersistentCall" + " terminal=" + term
          + " callerIDNumber=" + patternString + " callerIDName=" + patternLblString);
    }
    throw new MethodNotSupportedExceptionImpl();
  }

  public final Connection getPersistentConnection(Terminal term) throws MethodNotSupportedExceptionImpl {
    if (provider.jtapiDebugTraceEnabled()) {
      provider
          .jtapiDebugTrace("[" + toPrintString() + "]Request: " + "getPersistentConnection" + " terminal=" + term);
    }
    throw new MethodNotSupportedExceptionImpl();
  }

  public final CiscoCall startAnnouncement(Terminal term, String ID) throws PlatformException,
      InvalidStateException, MethodNotSupportedException, ResourceUnavailableException {
    if (provider.jtapiDebugTraceEnabled()) {
      provider.jtapiDebugTrace("[" + toPrintString() + "]Request: " + "startAnnouncement" + " terminal="
          + term + " announcementID=" + ID);
    }
    throw new MethodNotSupportedExceptionImpl();
  }
}
