/*
 * Fills a provider with terminals built from the devices its CCN provider reports, then applies EM
 * logins that were waiting for in-service, then sets the provider to IN_SERVICE and traces device
 * counts. The constructor's first argument is the provider being filled and queried; the second is
 * kept as owner for the postcondition check. Terminals must exist before the pending logins are
 * matched to them by name, and the state changes only after both steps. If device enumeration
 * fails, the thread returns early, leaving the terminals, the pending logins and the provider
 * state untouched.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.ICCNDevice;

import java.util.Enumeration;

import javax.telephony.Provider;
import javax.telephony.ProviderObserver;

class ProviderImpl$InitializationThread extends Thread
{
    /**
     * In this class, p is used only as the owner argument of Assert.checkPostcondition; p1 is the
     * provider that receives terminals, events and the state change.
     */
    ProviderImpl$InitializationThread(ProviderImpl p1, ProviderImpl p)
    {
        provider = p1;
        owner = p;
    }

    public final void run()
    {
        Enumeration e;
        //
        // Enumerate the devices in the CCNProvider and create
        // terminals to handle them.
        //
        try {
            // On CCNException the exception is traced and run returns, so no terminals are added,
            // the pending EM logins stay in the map and IN_SERVICE is not set.
            e = ProviderImpl.getCCNProviderOf(provider).EnumerateDevices();
        } catch (CCNException ex) {
            provider.jtapiDebugTrace("Caught exception enumerating devices"+ex);
            return;
        }
        while (e.hasMoreElements()) {
            ICCNDevice device = (ICCNDevice)e.nextElement();

            // Each enumerated device is checked to be non-null before its name is read.
            Assert.checkPostcondition(this, device != null,
                                      "device != null",
                                      owner);

            String name = device.getName();
            //
            // Don't bother if there's already a Terminal with the
            // same name
            //
            if (provider.getTerminalByName(name) == null) {
                // The device type chooses the terminal class: 72 gives MediaTerminalImpl, 73 gives
                // RouteTerminalImpl, 635 gives RemoteTerminalImpl, 503 gives RemoteTerminalImpl
                // for protocol 3 and TerminalImpl otherwise, and any other type gives
                // TerminalImpl. For example, type 503 with protocol 2 gets a TerminalImpl. Every
                // branch passes trackRegistration to both the terminal and addTerminal, with a
                // final 0.
                switch (device.getType()) {
                case 72:
                    provider.addTerminal
                        (name,
                         new MediaTerminalImpl(provider,
                                               name,
                                               true,
                                               trackRegistration),
                         trackRegistration,
                         0);
                    break;
                case 73:
                    provider.addTerminal
                        (name,
                         new RouteTerminalImpl(provider,
                                               name,
                                               true,
                                               trackRegistration),
                         trackRegistration,
                         0);
                    break;
                case 503:
                    //
                    // Protocol 3 devices get a remote terminal, all
                    // others a regular terminal
                    //
                    if (device.getProtocol()==3) {
                        provider.addTerminal
                            (name,
                             new RemoteTerminalImpl(provider,
                                                    name,
                                                    true,
                                                    trackRegistration),
                             trackRegistration,
                             0);
                        // Both branches of case 503 end in break, so control never falls through
                        // into case 635.
                        break;
                    } else {
                        provider.addTerminal
                            (
                                name
                                , new TerminalImpl(
                                    provider
                                    , name
                                    , true
                                    , trackRegistration
                                    , 0 ) 
                                , trackRegistration
                                , 0);
                        break;
                    }
                case 635:
                    provider.addTerminal
                        (name,
                         new RemoteTerminalImpl(provider,
                                                name,
                                                true,
                                                trackRegistration),
                         trackRegistration,
                         0);
                    break;

                default:
                    provider.addTerminal
                        (
                            name
                            , new TerminalImpl(
                                provider
                                , name
                                , true
                                , trackRegistration
                                , 0 ) 
                            , trackRegistration
                            , 0);
                    break;
                } // end of switch (device.getType())
            }
        }
        //
        // If there were any em logins that were pending the ctiserver coming
        // in-service, process them now.
        //
        for (Enumeration en=ProviderImpl.getPendingEmLogins(provider).keys();
             en.hasMoreElements(); ) {
            //
            // Find the terminal that has done EM login
            //
            String name = (String)en.nextElement();
            // Keys of the pending map are terminal names and values are EM login usernames.
            TerminalImpl t = provider.getTerminalByName(name);

            // A name with no terminal is skipped here, and its entry is still discarded when the
            // map is cleared after the loop.
            if (t != null) {
                t.setEMLoginUsername((String)ProviderImpl.getPendingEmLogins(provider).get(name));
                //
                // Deliver an event to the application that a terminal did
                // EM login.
                //
                if (ProviderImpl.isCheckEnabled(provider) && (!t.isRestricted())) {
                    // The check-enabled flag and an unrestricted terminal are both required. When
                    // they hold, each registered observer gets one
                    // CiscoProvTerminalRegisteredEvImpl built with 1235 and this terminal,
                    // delivered through that observer's proxy with false as the last argument.
                    ProviderObserver[] observers = provider.getObservers();

                    for (int i = 0; i<observers.length; i++) {
                        ObserverProxy p =
                            provider.getObserverProxy(observers[i]);

                        ProviderImpl.deliverEventFor(provider,
                                        new CiscoProvTerminalRegisteredEvImpl
                                        (provider, 1235, t), p, false);
                    }
                }
            }
        }
        // Don't need these anymore
        ProviderImpl.getPendingEmLogins(provider).clear();

        // Set only after all terminals are added and the pending logins are applied.
        ProviderImpl.setStateOf(provider,Provider.IN_SERVICE);

        if (provider.jtapiDebugTraceEnabled()) {
            // The total is the sum of the regular, media and remote table sizes, so tables of 10,
            // 2 and 1 report 13 devices.
            provider.jtapiDebugTrace(
                "Provider " + ProviderImpl.getServerNameOf(provider) +
                " initialized " +
                (ProviderImpl.getTerminalTable(provider).size() +
                 ProviderImpl.getMediaTerminalTable(provider).size() +
                 ProviderImpl.getRemoteTerminalTable(provider).size()) + " devices " +
                "(RegularTerminals:" + ProviderImpl.getTerminalTable(provider).size() +
                ", MediaTerminals:" + ProviderImpl.getMediaTerminalTable(provider).size() +
                ", RemoteTerminals:" +
                    ProviderImpl.getRemoteTerminalTable(provider).size() + ").");
        }

    }

    /**
     * Starts false and is passed to every terminal constructor and addTerminal call; it is
     * package-private, so it can be set before the thread starts.
     */
    boolean trackRegistration = false;
    ProviderImpl owner;
    private final ProviderImpl provider;
}
