// A stand-in for the JTAPI 1.4 API (javax.telephony), which no registry serves.
package javax.telephony.callcontrol;

import javax.telephony.*;

public interface CallControlAddress extends Address {
    void setForwarding(CallControlForwarding[] forwarding) throws MethodNotSupportedException, InvalidStateException, InvalidArgumentException;
    CallControlForwarding[] getForwarding() throws MethodNotSupportedException;
    void cancelForwarding() throws MethodNotSupportedException, InvalidStateException;
    boolean getDoNotDisturb() throws MethodNotSupportedException;
    void setDoNotDisturb(boolean enable) throws MethodNotSupportedException, InvalidStateException;
    boolean getMessageWaiting() throws MethodNotSupportedException;
    void setMessageWaiting(boolean enable) throws MethodNotSupportedException, InvalidStateException;
}
