/*
 * Common base for the provider's address objects, holding name, partition, display name and type.
 * It keeps the address's connections in two lists, split by whether each connection's call is
 * persistent. Connections enter through addConnection and leave through removeConnection, while
 * getConnections reports only the non-persistent list. Observers, terminals, forwarding,
 * capabilities and the reported type are left abstract for subclasses, and isInternal tells them
 * apart by whether the object is an IntraProviderAddress.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.ICCNLine;
import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoAddressCallInfo;

import javax.telephony.AddressObserver;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;
import javax.telephony.PlatformException;
import javax.telephony.PrivilegeViolationException;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;
import javax.telephony.callcontrol.CallControlAddress;
import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.capabilities.AddressCapabilities;

public abstract class AddressImpl
    extends ObjectContainerImpl
    implements CiscoAddress, 
        CallControlAddress
{

    ProviderImpl provider;	
    /**
     * Connections whose call is not persistent, and the only list that getConnections exposes;
     * guarded by synchronizing on the list itself.
     */
    VectorLight nonPersistentConnections;
    String name;
    String displayName;
    /**
     * Starts at 1 in both constructors and is overwritten by setMode; the public getType is
     * abstract, so subclasses decide what is reported.
     */
    int type;
    /**
     * Starts false and changes only through setAddElement.
     */
    boolean flagged;
    private String providerId;
    String partition;
    /**
     * Connections whose call reports isPersistentCall(); they are kept apart so they never appear
     * in getConnections.
     */
    VectorLight persistentConnections;
    
    /**
     * providerId is read from the provider here, so the provider must be non-null or construction
     * fails with a NullPointerException.
     */
    AddressImpl(String s, String s1, ProviderImpl providerimpl)
    {
        nonPersistentConnections = new VectorLight();
        type = 1;
        flagged = false;
        providerId = "";
        persistentConnections = new VectorLight();
        name = s;
        provider = providerimpl;
        providerId = providerimpl.getProviderID();
        partition = s1;
    }

    /**
     * Same as the partitioned constructor but leaves partition null, which getPartition returns
     * and toPrintString prints as "null".
     */
    AddressImpl(String s, ProviderImpl providerimpl)
    {
        nonPersistentConnections = new VectorLight();
        type = 1;
        flagged = false;
        providerId = "";
        persistentConnections = new VectorLight();
        name = s;
        provider = providerimpl;
        providerId = providerimpl.getProviderID();
        partition = null;
    }

    /**
     * Files a connection by its call's persistence, and anything that is not a ConnectionImpl is
     * ignored without error. Both list locks are held, non-persistent first, so other code taking
     * both locks must use the same order to avoid deadlock.
     */
    final void addConnection(Connection connection)
    {
        synchronized(nonPersistentConnections)
        {
            synchronized(persistentConnections)
            {
                if(connection instanceof ConnectionImpl)
                    if(((ConnectionImpl)connection).getCallImpl().isPersistentCall())
                        persistentConnections.addElement(connection);
                    else
                        nonPersistentConnections.addElement(connection);
            }
        }
    }

    /**
     * Removes from both lists without checking the call, so how the call's persistence looks at
     * removal time does not matter; the locks are taken one after the other, never both at once.
     */
    final void removeConnection(Connection connection)
    {
        synchronized(nonPersistentConnections)
        {
            nonPersistentConnections.removeElement(connection);
        }
        synchronized(persistentConnections)
        {
            persistentConnections.removeElement(connection);
        }
    }

    public final String toString()
    {
        return getName();
    }

    /**
     * Debug form name:partition:type, using getType() rather than the field. For example, name
     * "1000", partition "P1" and type 1 give "1000:P1:1".
     */
    public final String toPrintString()
    {
        return new StringBuffer().append(getName()).append(":").append(getPartition()).append(":").append(getType()).toString();
    }

    abstract boolean isInUse();

    final boolean isInternal() { return this instanceof IntraProviderAddress; }

    final void setAddElement(boolean flag)
    {
        flagged = flag;
    }

    abstract void setHostType(int i);

    /**
     * Sets the address type outright (e.g. 3 EXTERNAL_UNKNOWN or 4 UNKNOWN on a call's default
     * address); unlike setHostType no type is refused.
     */
    final void setMode(int mode)
    {
        type = mode;
    }

    public String getPartition()
    {
        return partition;
    }

    public final String getName()
    {
        return name;
    }

    public final String getDisplayName()
    {
        return displayName;
    }

    public final void setDisplayName(String s)
    {
        displayName = s;
    }

    public final Provider getProvider()
    {
        return provider;
    }

    /**
     * Returns a new array copied under the list's lock, or null rather than an empty array when no
     * non-persistent connection exists; persistent connections are never included.
     */
    public final Connection[] getConnections()
    {
        Connection aconnection[] = null;
        synchronized(nonPersistentConnections)
        {
            int i = nonPersistentConnections.size();
            if(i > 0)
            {
                aconnection = new Connection[i];
                nonPersistentConnections.copyInto(aconnection);
            }
        }
        return aconnection;
    }

    public abstract Terminal[] getInServiceAddrTerminals();

    public abstract Terminal[] getTerminals();

    public abstract Terminal getTerminal(ICCNLine ccnline);

    public abstract void addObserver(AddressObserver addressobserver)
        throws ResourceUnavailableException, MethodNotSupportedException;

    public abstract AddressObserver[] getObservers();

    public abstract void removeObserver(AddressObserver addressobserver);

    public abstract void addCallObserver(CallObserver callobserver)
        throws ResourceUnavailableException, MethodNotSupportedException;

    public abstract CallObserver[] getCallObservers();

    public abstract void removeCallObserver(CallObserver callobserver);

    public abstract AddressCapabilities getCapabilities();

    /**
     * The terminal is ignored, so the same capabilities come back for every terminal.
     */
    public final AddressCapabilities getAddressCapabilities(Terminal terminal)
        throws InvalidArgumentException, PlatformException
    {
        return getCapabilities();
    }

    public abstract int getType();

    /**
     * Delegates to getState, which returns 0 here unless a subclass overrides it.
     */
    public int getRegistrationState()
    {
        return getState();
    }

    public int getState()
    {
        return 0;
    }

    public abstract void setRingerStatus(int i)
        throws MethodNotSupportedException, InvalidStateException, 
            InvalidArgumentException;

    public abstract void clearCallConnections() throws PrivilegeViolationException;

    public abstract void setForwarding(CallControlForwarding acallcontrolforwarding[])
        throws MethodNotSupportedException, InvalidStateException, 
            InvalidArgumentException;

    public abstract CallControlForwarding[] getForwarding() throws MethodNotSupportedException;

    public abstract void cancelForwarding()
        throws MethodNotSupportedException, InvalidStateException;

    public abstract boolean getDoNotDisturb() throws MethodNotSupportedException;

    public abstract void setDoNotDisturb(boolean flag)
        throws MethodNotSupportedException, InvalidStateException;

    public abstract boolean getMessageWaiting() throws MethodNotSupportedException;

    public abstract void setMessageWaiting(boolean flag)
        throws MethodNotSupportedException, InvalidStateException;

    public abstract CiscoAddressCallInfo getAddressCallInfo(Terminal terminal);

    public abstract void setAutoAcceptStatus(int i, Terminal terminal)
        throws PlatformException, InvalidStateException, MethodNotSupportedException;

    public abstract int getAutoAcceptStatus(Terminal terminal)
        throws PlatformException, InvalidStateException, MethodNotSupportedException;

    public abstract int getRecordingConfig(Terminal terminal)
        throws PlatformException, InvalidStateException, MethodNotSupportedException;

    public abstract int getMaxCalls(Terminal terminal)
        throws InvalidStateException, MethodNotSupportedException, 
            InvalidArgumentException;

    public abstract int getBusyTrigger(Terminal terminal)
        throws InvalidStateException, MethodNotSupportedException, 
            InvalidArgumentException;

    public abstract int getButtonPosition(Terminal terminal)
        throws InvalidStateException, MethodNotSupportedException, 
            InvalidArgumentException;

    public abstract String getVoiceMailPilot()
        throws InvalidStateException, MethodNotSupportedException;

    public abstract String getAsciiLabel(Terminal terminal)
        throws InvalidStateException, MethodNotSupportedException, 
            InvalidArgumentException;

    public abstract String getUnicodeLabel(Terminal terminal)
        throws InvalidStateException, MethodNotSupportedException, 
            InvalidArgumentException;
}
