// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol;

import javax.telephony.*;

/**
 * Unlike JTAPI's CallControlCall, this stub lacks addParty, offHook, the one-argument consult, the
 * transfer enable methods and the transfer and conference controller methods.
 */
public interface CallControlCall extends Call {
    Address getCallingAddress();
    Terminal getCallingTerminal();
    Address getCalledAddress();
    Address getLastRedirectedAddress();
    void drop() throws PrivilegeViolationException, ResourceUnavailableException, MethodNotSupportedException, InvalidStateException;
    void transfer(Call otherCall) throws InvalidArgumentException, InvalidStateException, InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    Connection transfer(String address) throws InvalidArgumentException, InvalidStateException, InvalidPartyException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    void conference(Call otherCall) throws InvalidStateException, InvalidArgumentException, MethodNotSupportedException, PrivilegeViolationException, ResourceUnavailableException;
    void setConferenceEnable(boolean enable) throws InvalidStateException, InvalidArgumentException, PrivilegeViolationException, MethodNotSupportedException;
    boolean getConferenceEnable();
    Connection[] consult(TerminalConnection tc, String dialedDigits) throws InvalidStateException, InvalidArgumentException, MethodNotSupportedException, ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException;
}
