/*
 * Creates telephony providers for applications and sets up the configuration and tracing those
 * providers use. Construction reads a process-wide JTAPIProperties to decide between two modes:
 * each peer either reuses the static properties and trace modules or builds its own set. It then
 * loads the implementation classes ahead of use and holds references to them. getProvider passes
 * the peer's properties and both trace modules into a new ProviderImpl, starts the class-wide
 * socket listener on success, and turns a CCNException into a PlatformExceptionImpl that carries a
 * readable message and the original result code.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNException;
import com.cisco.cti.client.CTITraceModule;
import com.cisco.cti.util.ThrowableHandler;
import com.cisco.jtapi.extensions.CiscoJtapiPeer;
import com.cisco.jtapi.extensions.CiscoJtapiProperties;
import com.cisco.services.tracing.TraceManager;
import com.cisco.services.tracing.TraceModule;

import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;

/**
 * CiscoJtapiPeerImpl -- the Peer class for the JTAPI implementation. Adds
 * Cisco-specific functionality over {@link javax.telephony.Peer Peer}.
 * 
 * @see javax.telephony.Peer
 */
public class CiscoJtapiPeerImpl extends ObjectContainerImpl implements CiscoJtapiPeer, TraceModule {

    /**
     * This field and the two below hold the properties and trace modules this peer passes into
     * every provider it creates. The constructor always sets all three, pointing them either at
     * the static shared objects or at objects made for this peer alone.
     */
    private TraceModuleImpl traceModule        = null;
    private CTITraceModule  ctiTraceModule     = null;
    /**
     * getServices reads this object and getJtapiProperties returns it; setJtapiProperties can
     * later point it at a different object.
     */
    private JTAPIProperties properties         = null;

    // Static trace objects
    private static TraceModuleImpl sharedTraceModule = null;

    /**
     * In shared mode this is built from the shared TraceModuleImpl's trace writer manager and
     * alarm manager, so it writes through the same trace outputs as sharedTraceModule.
     */
    private static CTITraceModule sharedCtiTraceModule = null;

    // Static JTAPI properties
    private static JTAPIProperties sharedProperties = null;

    /**
     * There is one listener for the whole class, not one per peer. It is built from the properties
     * and trace modules of the peer whose getProvider first reaches instantiateSocketListener. No
     * shown code sets it back to null, so later peers reuse that same listener.
     */
    private static CiscoJtapiPeerImpl$JtprefsSocketListener socketListener = null;

    // Start listening for connections from jtprefs
    public final synchronized void instantiateSocketListener() {
        // The null test makes every call after the first do nothing. The listener is started
        // straight after it is built, so it is already running when the getProvider call that
        // created it returns.
        if (socketListener == null) {
            socketListener = new CiscoJtapiPeerImpl$JtprefsSocketListener(properties, traceModule, ctiTraceModule);
            socketListener.start();
        }
    }

    /**
     * Each peer fills its three instance fields and then preloads classes. Nothing here contacts a
     * provider or starts the listener; that waits until getProvider has built a provider.
     */
    public CiscoJtapiPeerImpl() {
        // The first peer constructed in the process creates sharedProperties, and all later peers
        // keep using it. Per-peer mode still needs it, because its getUniqueJTAPIPropertiesPerPeer
        // flag is what picks the mode.
        if (sharedProperties == null) {
            sharedProperties = new JTAPIProperties();
        }
        // In shared mode, every peer built while the flag is false points at the same properties,
        // TraceModuleImpl and CTITraceModule. Whichever peer first needs each of these creates it.
        // For example, a second peer made in this mode creates none of the three and reuses the
        // objects made by the first.
        if (!sharedProperties.getUniqueJTAPIPropertiesPerPeer()) {
            properties = sharedProperties;
            if (sharedTraceModule == null) {
                sharedTraceModule = new TraceModuleImpl("JTAPI", properties);
            }
            traceModule = sharedTraceModule;
            if (sharedCtiTraceModule == null) {
                // The CTI trace module takes its trace writer manager and alarm manager from
                // traceModule. traceModule must therefore be assigned on the line above, or this
                // call would dereference null.
                sharedCtiTraceModule = new CTITraceModule("JTAPI", traceModule.getTraceWriterManager(), 
                                                  traceModule.getAlarmManager(), properties);
            }
            ctiTraceModule = sharedCtiTraceModule;
        } else {
            // In per-peer mode, this peer gets its own JTAPIProperties, TraceModuleImpl and
            // CTITraceModule. They are built in the same order as on the shared path, and none of
            // them is stored in the static fields.
            properties = new JTAPIProperties();
            traceModule = new TraceModuleImpl("JTAPI", properties);
            ctiTraceModule = new CTITraceModule("JTAPI", traceModule.getTraceWriterManager(), 
                                                traceModule.getAlarmManager(), properties);
        }

        // This call comes last because its failure handler traces through
        // traceModule.jtapiImplTrace, which is only reachable once traceModule has been assigned
        // above.
        preloadClasses();
    }

    // Loads the implementation classes up front and keeps references to them
    private final void preloadClasses() {
        // Each array entry reads the static field for one class and calls loadClass only while
        // that field is still null, so a class found by an earlier peer is reused rather than
        // looked up again. The one-argument Class.forName inside loadClass also initializes each
        // class, so static initializers run here, during construction, rather than at first use.
        try {
            // If any lookup fails, this assignment never completes and preloadedClasses stays
            // null. Static fields filled by entries earlier in the list keep their values, so the
            // next construction looks up only the entries that are still null.
            preloadedClasses = new Class[] {
                (addressCallObserverClass == null) ? (addressCallObserverClass = loadClass("com.cisco.jtapi.AddressCallObserver")) : addressCallObserverClass,
                (addressImplClass == null) ? (addressImplClass = loadClass("com.cisco.jtapi.AddressImpl")) : addressImplClass, 
                (addrEvImplClass == null) ? (addrEvImplClass = loadClass("com.cisco.jtapi.AddrEvImpl")) : addrEvImplClass, 
                (addrObservationEndedEvImplClass == null) ? (addrObservationEndedEvImplClass = loadClass("com.cisco.jtapi.AddrObservationEndedEvImpl")) : addrObservationEndedEvImplClass, 
                (assertClass == null) ? (assertClass = loadClass("com.cisco.jtapi.Assert")) : assertClass, 
                (callActiveEvImplClass == null) ? (callActiveEvImplClass = loadClass("com.cisco.jtapi.CallActiveEvImpl")) : callActiveEvImplClass, 
                (callCapabilitiesImplClass == null) ? (callCapabilitiesImplClass = loadClass("com.cisco.jtapi.CallCapabilitiesImpl")) : callCapabilitiesImplClass, 
                (callCtlConnAlertingEvImplClass == null) ? (callCtlConnAlertingEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnAlertingEvImpl")) : callCtlConnAlertingEvImplClass, 
                (callCtlConnDialingEvImplClass == null) ? (callCtlConnDialingEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnDialingEvImpl")) : callCtlConnDialingEvImplClass, 
                (callCtlConnDisconnectedEvImplClass == null) ? (callCtlConnDisconnectedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnDisconnectedEvImpl")) : callCtlConnDisconnectedEvImplClass, 
                (callCtlConnEstablishedEvImplClass == null) ? (callCtlConnEstablishedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnEstablishedEvImpl")) : callCtlConnEstablishedEvImplClass, 
                (callCtlConnEvImplClass == null) ? (callCtlConnEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnEvImpl")) : callCtlConnEvImplClass, 
                (callCtlConnFailedEvImplClass == null) ? (callCtlConnFailedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnFailedEvImpl")) : callCtlConnFailedEvImplClass, 
                (callCtlConnInitiatedEvImplClass == null) ? (callCtlConnInitiatedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnInitiatedEvImpl")) : callCtlConnInitiatedEvImplClass, 
                (callCtlConnNetworkAlertingEvImplClass == null) ? (callCtlConnNetworkAlertingEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnNetworkAlertingEvImpl")) : callCtlConnNetworkAlertingEvImplClass, 
                (callCtlConnNetworkReachedEvImplClass == null) ? (callCtlConnNetworkReachedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnNetworkReachedEvImpl")) : callCtlConnNetworkReachedEvImplClass, 
                (callCtlConnOfferedEvImplClass == null) ? (callCtlConnOfferedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnOfferedEvImpl")) : callCtlConnOfferedEvImplClass, 
                (callCtlConnQueuedEvImplClass == null) ? (callCtlConnQueuedEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnQueuedEvImpl")) : callCtlConnQueuedEvImplClass, 
                (callCtlConnUnknownEvImplClass == null) ? (callCtlConnUnknownEvImplClass = loadClass("com.cisco.jtapi.CallCtlConnUnknownEvImpl")) : callCtlConnUnknownEvImplClass, 
                (callCtlTermConnBridgedEvImplClass == null) ? (callCtlTermConnBridgedEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnBridgedEvImpl")) : callCtlTermConnBridgedEvImplClass, 
                (callCtlTermConnDroppedEvImplClass == null) ? (callCtlTermConnDroppedEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnDroppedEvImpl")) : callCtlTermConnDroppedEvImplClass, 
                (callCtlTermConnEvImplClass == null) ? (callCtlTermConnEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnEvImpl")) : callCtlTermConnEvImplClass, 
                (callCtlTermConnHeldEvImplClass == null) ? (callCtlTermConnHeldEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnHeldEvImpl")) : callCtlTermConnHeldEvImplClass, 
                (callCtlTermConnInUseEvImplClass == null) ? (callCtlTermConnInUseEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnInUseEvImpl")) : callCtlTermConnInUseEvImplClass, 
                (callCtlTermConnRingingEvImplClass == null) ? (callCtlTermConnRingingEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnRingingEvImpl")) : callCtlTermConnRingingEvImplClass, 
                (callCtlTermConnTalkingEvImplClass == null) ? (callCtlTermConnTalkingEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnTalkingEvImpl")) : callCtlTermConnTalkingEvImplClass, 
                (callCtlTermConnUnknownEvImplClass == null) ? (callCtlTermConnUnknownEvImplClass = loadClass("com.cisco.jtapi.CallCtlTermConnUnknownEvImpl")) : callCtlTermConnUnknownEvImplClass, 
                (callEvImplClass == null) ? (callEvImplClass = loadClass("com.cisco.jtapi.CallEvImpl")) : callEvImplClass, 
                (callFactoryClass == null) ? (callFactoryClass = loadClass("com.cisco.jtapi.CallFactory")) : callFactoryClass, 
                (callIDImplClass == null) ? (callIDImplClass = loadClass("com.cisco.jtapi.CallIDImpl")) : callIDImplClass, 
                (callImplClass == null) ? (callImplClass = loadClass("com.cisco.jtapi.CallImpl")) : callImplClass, 
                (callInvalidEvImplClass == null) ? (callInvalidEvImplClass = loadClass("com.cisco.jtapi.CallInvalidEvImpl")) : callInvalidEvImplClass, 
                (callManagerClass == null) ? (callManagerClass = loadClass("com.cisco.jtapi.CallManager")) : callManagerClass, 
                (callManagerObserverClass == null) ? (callManagerObserverClass = loadClass("com.cisco.jtapi.CallManagerObserver")) : callManagerObserverClass, 
                (callObservableClass == null) ? (callObservableClass = loadClass("com.cisco.jtapi.CallObservable")) : callObservableClass, 
                (callObservationEndedEvImplClass == null) ? (callObservationEndedEvImplClass = loadClass("com.cisco.jtapi.CallObservationEndedEvImpl")) : callObservationEndedEvImplClass, 
                (callObserverFilterClass == null) ? (callObserverFilterClass = loadClass("com.cisco.jtapi.CallObserverFilter")) : callObserverFilterClass, 
                (capabilitiesClass == null) ? (capabilitiesClass = loadClass("com.cisco.jtapi.Capabilities")) : capabilitiesClass, 
                (ciscoAddrCreatedEvImplClass == null) ? (ciscoAddrCreatedEvImplClass = loadClass("com.cisco.jtapi.CiscoAddrCreatedEvImpl")) : ciscoAddrCreatedEvImplClass, 
                (ciscoAddrInServiceEvImplClass == null) ? (ciscoAddrInServiceEvImplClass = loadClass("com.cisco.jtapi.CiscoAddrInServiceEvImpl")) : ciscoAddrInServiceEvImplClass, 
                (ciscoAddrOutOfServiceEvImplClass == null) ? (ciscoAddrOutOfServiceEvImplClass = loadClass("com.cisco.jtapi.CiscoAddrOutOfServiceEvImpl")) : ciscoAddrOutOfServiceEvImplClass, 
                (ciscoConferenceEndEvImplClass == null) ? (ciscoConferenceEndEvImplClass = loadClass("com.cisco.jtapi.CiscoConferenceEndEvImpl")) : ciscoConferenceEndEvImplClass, 
                (ciscoConferenceEvImplClass == null) ? (ciscoConferenceEvImplClass = loadClass("com.cisco.jtapi.CiscoConferenceEvImpl")) : ciscoConferenceEvImplClass, 
                (ciscoConferenceStartEvImplClass == null) ? (ciscoConferenceStartEvImplClass = loadClass("com.cisco.jtapi.CiscoConferenceStartEvImpl")) : ciscoConferenceStartEvImplClass, 
                (ciscoConsultCallActiveEvImplClass == null) ? (ciscoConsultCallActiveEvImplClass = loadClass("com.cisco.jtapi.CiscoConsultCallActiveEvImpl")) : ciscoConsultCallActiveEvImplClass, 
                (ciscoJtapiPeerImplClass == null) ? (ciscoJtapiPeerImplClass = loadClass("com.cisco.jtapi.CiscoJtapiPeerImpl")) : ciscoJtapiPeerImplClass, 
                (ciscoRTPInputStartedEvImplClass == null) ? (ciscoRTPInputStartedEvImplClass = loadClass("com.cisco.jtapi.CiscoRTPInputStartedEvImpl")) : ciscoRTPInputStartedEvImplClass, 
                (ciscoRTPInputStoppedEvImplClass == null) ? (ciscoRTPInputStoppedEvImplClass = loadClass("com.cisco.jtapi.CiscoRTPInputStoppedEvImpl")) : ciscoRTPInputStoppedEvImplClass, 
                (ciscoRTPOutputStartedEvImplClass == null) ? (ciscoRTPOutputStartedEvImplClass = loadClass("com.cisco.jtapi.CiscoRTPOutputStartedEvImpl")) : ciscoRTPOutputStartedEvImplClass, 
                (ciscoRTPOutputStoppedEvImplClass == null) ? (ciscoRTPOutputStoppedEvImplClass = loadClass("com.cisco.jtapi.CiscoRTPOutputStoppedEvImpl")) : ciscoRTPOutputStoppedEvImplClass, 
                (ciscoTermCreatedEvImplClass == null) ? (ciscoTermCreatedEvImplClass = loadClass("com.cisco.jtapi.CiscoTermCreatedEvImpl")) : ciscoTermCreatedEvImplClass, 
                (ciscoTermInServiceEvImplClass == null) ? (ciscoTermInServiceEvImplClass = loadClass("com.cisco.jtapi.CiscoTermInServiceEvImpl")) : ciscoTermInServiceEvImplClass, 
                (ciscoTermOutOfServiceEvImplClass == null) ? (ciscoTermOutOfServiceEvImplClass = loadClass("com.cisco.jtapi.CiscoTermOutOfServiceEvImpl")) : ciscoTermOutOfServiceEvImplClass, 
                (ciscoTransferEndEvImplClass == null) ? (ciscoTransferEndEvImplClass = loadClass("com.cisco.jtapi.CiscoTransferEndEvImpl")) : ciscoTransferEndEvImplClass, 
                (ciscoTransferEvImplClass == null) ? (ciscoTransferEvImplClass = loadClass("com.cisco.jtapi.CiscoTransferEvImpl")) : ciscoTransferEvImplClass, 
                (ciscoTransferStartEvImplClass == null) ? (ciscoTransferStartEvImplClass = loadClass("com.cisco.jtapi.CiscoTransferStartEvImpl")) : ciscoTransferStartEvImplClass, 
                (conferenceManagerClass == null) ? (conferenceManagerClass = loadClass("com.cisco.jtapi.ConferenceManager")) : conferenceManagerClass, 
                (connAlertingEvImplClass == null) ? (connAlertingEvImplClass = loadClass("com.cisco.jtapi.ConnAlertingEvImpl")) : connAlertingEvImplClass, 
                (connConnectedEvImplClass == null) ? (connConnectedEvImplClass = loadClass("com.cisco.jtapi.ConnConnectedEvImpl")) : connConnectedEvImplClass, 
                (connCreatedEvImplClass == null) ? (connCreatedEvImplClass = loadClass("com.cisco.jtapi.ConnCreatedEvImpl")) : connCreatedEvImplClass, 
                (connDisconnectedEvImplClass == null) ? (connDisconnectedEvImplClass = loadClass("com.cisco.jtapi.ConnDisconnectedEvImpl")) : connDisconnectedEvImplClass, 
                (connectionCapabilitiesImplClass == null) ? (connectionCapabilitiesImplClass = loadClass("com.cisco.jtapi.ConnectionCapabilitiesImpl")) : connectionCapabilitiesImplClass, 
                (connectionIDImplClass == null) ? (connectionIDImplClass = loadClass("com.cisco.jtapi.ConnectionIDImpl")) : connectionIDImplClass, 
                (connectionImplClass == null) ? (connectionImplClass = loadClass("com.cisco.jtapi.ConnectionImpl")) : connectionImplClass, 
                (connEvImplClass == null) ? (connEvImplClass = loadClass("com.cisco.jtapi.ConnEvImpl")) : connEvImplClass, 
                (connFailedEvImplClass == null) ? (connFailedEvImplClass = loadClass("com.cisco.jtapi.ConnFailedEvImpl")) : connFailedEvImplClass, 
                (connInProgressEvImplClass == null) ? (connInProgressEvImplClass = loadClass("com.cisco.jtapi.ConnInProgressEvImpl")) : connInProgressEvImplClass, 
                (connUnknownEvImplClass == null) ? (connUnknownEvImplClass = loadClass("com.cisco.jtapi.ConnUnknownEvImpl")) : connUnknownEvImplClass, 
                (deviceOpenFailedExceptionClass == null) ? (deviceOpenFailedExceptionClass = loadClass("com.cisco.jtapi.DeviceOpenFailedException")) : deviceOpenFailedExceptionClass, 
                (eventClass == null) ? (eventClass = loadClass("com.cisco.jtapi.Event")) : eventClass, 
                (eventDelivererClass == null) ? (eventDelivererClass = loadClass("com.cisco.jtapi.EventDeliverer")) : eventDelivererClass, 
                (eventListClass == null) ? (eventListClass = loadClass("com.cisco.jtapi.EventList")) : eventListClass, 
                (eventVectorClass == null) ? (eventVectorClass = loadClass("com.cisco.jtapi.EventVector")) : eventVectorClass, 
                (evImplClass == null) ? (evImplClass = loadClass("com.cisco.jtapi.EvImpl")) : evImplClass, 
                (exHandlerClass == null) ? (exHandlerClass = loadClass("com.cisco.jtapi.ExHandler")) : exHandlerClass, 
                (externalConnIDClass == null) ? (externalConnIDClass = loadClass("com.cisco.jtapi.ExternalConnID")) : externalConnIDClass, 
                (extraProviderAddressClass == null) ? (extraProviderAddressClass = loadClass("com.cisco.jtapi.ExtraProviderAddress")) : extraProviderAddressClass, 
                (intraProviderAddressClass == null) ? (intraProviderAddressClass = loadClass("com.cisco.jtapi.IntraProviderAddress")) : intraProviderAddressClass, 
                (jtapiAddressEventSetClass == null) ? (jtapiAddressEventSetClass = loadClass("com.cisco.jtapi.JtapiAddressEventSet")) : jtapiAddressEventSetClass, 
                (jtapiCallEventSetClass == null) ? (jtapiCallEventSetClass = loadClass("com.cisco.jtapi.JtapiCallEventSet")) : jtapiCallEventSetClass, 
                (jtapiDecoderClass == null) ? (jtapiDecoderClass = loadClass("com.cisco.jtapi.JTAPIDecoder")) : jtapiDecoderClass, 
                (jtapiEventSetClass == null) ? (jtapiEventSetClass = loadClass("com.cisco.jtapi.JtapiEventSet")) : jtapiEventSetClass, 
                (jtapiProviderEventSetClass == null) ? (jtapiProviderEventSetClass = loadClass("com.cisco.jtapi.JtapiProviderEventSet")) : jtapiProviderEventSetClass, 
                (jtapiTerminalEventSetClass == null) ? (jtapiTerminalEventSetClass = loadClass("com.cisco.jtapi.JtapiTerminalEventSet")) : jtapiTerminalEventSetClass, 
                (lineObserverImplClass == null) ? (lineObserverImplClass = loadClass("com.cisco.jtapi.LineObserverImpl")) : lineObserverImplClass, 
                (lineOpenFailedExceptionClass == null) ? (lineOpenFailedExceptionClass = loadClass("com.cisco.jtapi.LineOpenFailedException")) : lineOpenFailedExceptionClass, 
                (mediaTermConnDtmfEvImplClass == null) ? (mediaTermConnDtmfEvImplClass = loadClass("com.cisco.jtapi.MediaTermConnDtmfEvImpl")) : mediaTermConnDtmfEvImplClass, 
                (mediaTermConnEvImplClass == null) ? (mediaTermConnEvImplClass = loadClass("com.cisco.jtapi.MediaTermConnEvImpl")) : mediaTermConnEvImplClass, 
                (mediaTerminalImplClass == null) ? (mediaTerminalImplClass = loadClass("com.cisco.jtapi.MediaTerminalImpl")) : mediaTerminalImplClass, 
                (multiMapClass == null) ? (multiMapClass = loadClass("com.cisco.jtapi.MultiMap")) : multiMapClass, 
                (objectContainerImplClass == null) ? (objectContainerImplClass = loadClass("com.cisco.jtapi.ObjectContainerImpl")) : objectContainerImplClass, 
                (observerManagerClass == null) ? (observerManagerClass = loadClass("com.cisco.jtapi.ObserverManager")) : observerManagerClass, 
                (observerProxyClass == null) ? (observerProxyClass = loadClass("com.cisco.jtapi.ObserverProxy")) : observerProxyClass, 
                (observerThreadClass == null) ? (observerThreadClass = loadClass("com.cisco.jtapi.ObserverThread")) : observerThreadClass, 
                (provEvImplClass == null) ? (provEvImplClass = loadClass("com.cisco.jtapi.ProvEvImpl")) : provEvImplClass, 
                (providerCapabilitiesImplClass == null) ? (providerCapabilitiesImplClass = loadClass("com.cisco.jtapi.ProviderCapabilitiesImpl")) : providerCapabilitiesImplClass, 
                (providerImplClass == null) ? (providerImplClass = loadClass("com.cisco.jtapi.ProviderImpl")) : providerImplClass, 
                (provInServiceEvImplClass == null) ? (provInServiceEvImplClass = loadClass("com.cisco.jtapi.ProvInServiceEvImpl")) : provInServiceEvImplClass, 
                (provObservationEndedEvImplClass == null) ? (provObservationEndedEvImplClass = loadClass("com.cisco.jtapi.ProvObservationEndedEvImpl")) : provObservationEndedEvImplClass, 
                (provOutOfServiceEvImplClass == null) ? (provOutOfServiceEvImplClass = loadClass("com.cisco.jtapi.ProvOutOfServiceEvImpl")) : provOutOfServiceEvImplClass, 
                (provShutdownEvImplClass == null) ? (provShutdownEvImplClass = loadClass("com.cisco.jtapi.ProvShutdownEvImpl")) : provShutdownEvImplClass, 
                (proxyMapClass == null) ? (proxyMapClass = loadClass("com.cisco.jtapi.ProxyMap")) : proxyMapClass, 
                (reRouteEventImplClass == null) ? (reRouteEventImplClass = loadClass("com.cisco.jtapi.ReRouteEventImpl")) : reRouteEventImplClass, 
                (routeAddressCallObserverClass == null) ? (routeAddressCallObserverClass = loadClass("com.cisco.jtapi.RouteAddressCallObserver")) : routeAddressCallObserverClass, 
                (routeAddressImplClass == null) ? (routeAddressImplClass = loadClass("com.cisco.jtapi.RouteAddressImpl")) : routeAddressImplClass, 
                (routeCallbackEndedEventImplClass == null) ? (routeCallbackEndedEventImplClass = loadClass("com.cisco.jtapi.RouteCallbackEndedEventImpl")) : routeCallbackEndedEventImplClass, 
                (routeEndEventImplClass == null) ? (routeEndEventImplClass = loadClass("com.cisco.jtapi.RouteEndEventImpl")) : routeEndEventImplClass, 
                (routeEventImplClass == null) ? (routeEventImplClass = loadClass("com.cisco.jtapi.RouteEventImpl")) : routeEventImplClass, 
                (routeSessionEventImplClass == null) ? (routeSessionEventImplClass = loadClass("com.cisco.jtapi.RouteSessionEventImpl")) : routeSessionEventImplClass, 
                (routeSessionImplClass == null) ? (routeSessionImplClass = loadClass("com.cisco.jtapi.RouteSessionImpl")) : routeSessionImplClass, 
                (routeUsedEventImplClass == null) ? (routeUsedEventImplClass = loadClass("com.cisco.jtapi.RouteUsedEventImpl")) : routeUsedEventImplClass, 
                (rtpInputPropertiesClass == null) ? (rtpInputPropertiesClass = loadClass("com.cisco.jtapi.RTPInputProperties")) : rtpInputPropertiesClass, 
                (rtpOutputPropertiesClass == null) ? (rtpOutputPropertiesClass = loadClass("com.cisco.jtapi.RTPOutputProperties")) : rtpOutputPropertiesClass, 
                (termConnActiveEvImplClass == null) ? (termConnActiveEvImplClass = loadClass("com.cisco.jtapi.TermConnActiveEvImpl")) : termConnActiveEvImplClass, 
                (termConnCapabilitiesImplClass == null) ? (termConnCapabilitiesImplClass = loadClass("com.cisco.jtapi.TermConnCapabilitiesImpl")) : termConnCapabilitiesImplClass, 
                (termConnCreatedEvImplClass == null) ? (termConnCreatedEvImplClass = loadClass("com.cisco.jtapi.TermConnCreatedEvImpl")) : termConnCreatedEvImplClass, 
                (termConnDroppedEvImplClass == null) ? (termConnDroppedEvImplClass = loadClass("com.cisco.jtapi.TermConnDroppedEvImpl")) : termConnDroppedEvImplClass, 
                (termConnEvImplClass == null) ? (termConnEvImplClass = loadClass("com.cisco.jtapi.TermConnEvImpl")) : termConnEvImplClass, 
                (termConnPassiveEvImplClass == null) ? (termConnPassiveEvImplClass = loadClass("com.cisco.jtapi.TermConnPassiveEvImpl")) : termConnPassiveEvImplClass, 
                (termConnRingingEvImplClass == null) ? (termConnRingingEvImplClass = loadClass("com.cisco.jtapi.TermConnRingingEvImpl")) : termConnRingingEvImplClass, 
                (termConnUnknownEvImplClass == null) ? (termConnUnknownEvImplClass = loadClass("com.cisco.jtapi.TermConnUnknownEvImpl")) : termConnUnknownEvImplClass, 
                (termEvImplClass == null) ? (termEvImplClass = loadClass("com.cisco.jtapi.TermEvImpl")) : termEvImplClass, 
                (terminalCapabilitiesImplClass == null) ? (terminalCapabilitiesImplClass = loadClass("com.cisco.jtapi.TerminalCapabilitiesImpl")) : terminalCapabilitiesImplClass, 
                (terminalConnectionImplClass == null) ? (terminalConnectionImplClass = loadClass("com.cisco.jtapi.TerminalConnectionImpl")) : terminalConnectionImplClass, 
                (terminalImplClass == null) ? (terminalImplClass = loadClass("com.cisco.jtapi.TerminalImpl")) : terminalImplClass, 
                (termObservationEndedEvImplClass == null) ? (termObservationEndedEvImplClass = loadClass("com.cisco.jtapi.TermObservationEndedEvImpl")) : termObservationEndedEvImplClass, 
                (traceModuleImplClass == null) ? (traceModuleImplClass = loadClass("com.cisco.jtapi.TraceModuleImpl")) : traceModuleImplClass, 
                (transferManagerClass == null) ? (transferManagerClass = loadClass("com.cisco.jtapi.TransferManager")) : transferManagerClass, 
                (uniqueIDClass == null) ? (uniqueIDClass = loadClass("com.cisco.jtapi.UniqueID")) : uniqueIDClass, 
            };
        } 
        catch (Throwable ex) {
            // Any Throwable, including the NoClassDefFoundError that loadClass raises for a
            // missing class, is passed to ThrowableHandler.check together with the implementation
            // trace of this peer's trace module, instead of leaving this method directly.
            ThrowableHandler.check("CiscoJtapiPeerImpl: preloadClasses", ex, traceModule.jtapiImplTrace);
        }
    }

    public final String getName() {
        // The name comes from the runtime class, so an instance of a subclass reports the
        // subclass's name. toString returns the same text.
        return this.getClass().getName();
    }

    public final String[] getServices() {
        String[] returnable = properties.getServices();
        // An empty services array from the properties is reported as null rather than as a
        // zero-length array. A non-empty array is returned as it came from the properties.
        if (returnable.length == 0) {
            return null;
        }
        return returnable;
    }

    /**
     * Each call builds a new ProviderImpl for the given string with this peer's properties and
     * both trace modules, so two calls give two separate providers. Only CCNException is caught
     * here; any other exception thrown in the try block propagates to the caller unchanged.
     */
    public final Provider getProvider(String str) throws ProviderUnavailableException {
        int hResult;
        String message;
        ProviderImpl providerImpl = null;
        try {
            providerImpl = new ProviderImpl(str, properties, traceModule, ctiTraceModule);
            // The listener starts only after a provider has been built. If no listener existed
            // yet, a failed provider creation leaves none running.
            instantiateSocketListener();
            return providerImpl;
        } catch (CCNException ex) {
            // The result code of the CCNException picks the message text, and the same code goes
            // into the thrown PlatformExceptionImpl so callers can still tell the cases apart. For
            // example, a code of -1932787616 produces the message "Unable to create provider --
            // bad login or password." together with hResult -1932787616.
            hResult = ex.getHResult();
            switch(hResult) {
            case -1932787618:
                message = "Unable to create provider -- directory tempararily not available";
                break;
                
            case -1932787616:
                message = "Unable to create provider -- bad login or password.";
                break;
                
            case -1932787617:
                message = "Unable to create provider -- user is not authorized, please check CM administration.";
                break;
                
            case -1932787595:
                message = "Unable to create provider -- directory login timeout";
                break;
                
            case -1932787641:
                message = "Unable to create provider -- maximum provider limit reached";
                break;
                
            // These eight codes take their text from JTAPIDecoder.getErrorDescription rather than
            // from a fixed string. Their message therefore lacks the "Unable to create provider"
            // prefix unless the decoder's text includes it.
            case -1932787532:
            case -1932787432:
            case -1932787431:
            case -1932787403:
            case -1932787400:
            case -1932787390:
            case -1932787389:
            case -1932787388:
                message = JTAPIDecoder.getErrorDescription(hResult);    
                break;
                
            default:
                // Any other code falls back to the common prefix followed by the exception's own
                // message. providerImpl is non-null here only if the ProviderImpl constructor
                // returned and the CCNException was raised later in the try block. Only in that
                // case are the exception's stack frames written one per line through that
                // provider's debug trace, each indented by two spaces.
                message = "Unable to create provider -- " + ex.getMessage();
                if (providerImpl != null) {
                    providerImpl.jtapiDebugTrace("Stack trace:");
                    StackTraceElement stElements[] = ex.getStackTrace();
                    for (int i = 0; i < stElements.length; i++) {
                        providerImpl.jtapiDebugTrace("  " + stElements[i]);
                    }
                }
                break;
            }
        }
        // Execution reaches this line only through the catch, because the try block either returns
        // or exits by an exception. Every switch branch assigns message, so both message and
        // hResult are set here.
        throw new PlatformExceptionImpl(message, hResult);
    }
    
    public final String toString() {
        return this.getName();
    }
    
    // TraceModule methods
    
    public final TraceManager getTraceManager() {
        // This method and getTraceModuleName delegate to this peer's traceModule. In shared mode
        // that is the static sharedTraceModule, used by every peer built in that mode.
        return traceModule.getTraceManager();
    }
    
    public final String getTraceModuleName() {
        return traceModule.getTraceModuleName();
    }
    
    // CiscoJtapiPeer methods
    
    public final CiscoJtapiProperties getJtapiProperties() {
        // Returns the object this peer currently holds, not a copy, so the caller and later
        // getProvider calls on this peer share that one object.
        return properties;
    }

    /**
     * The argument must really be a JTAPIProperties: any other implementation of
     * CiscoJtapiProperties fails the cast with a ClassCastException. A null argument passes the
     * cast but fails at save() with a NullPointerException. Only this peer's field is replaced;
     * the static sharedProperties and the properties handed to the trace modules in the
     * constructor are not reassigned.
     */
    public final void setJtapiProperties(CiscoJtapiProperties properties) {
        this.properties = (JTAPIProperties)properties;
        // Saving happens before the listener reloads the trace settings, so the reload reads the
        // new settings.
        this.properties.save();
        if (socketListener != null) {
            // The reload goes to the single class-wide listener, which was built with the
            // properties of the peer that created it. It is skipped while no getProvider call has
            // yet started the listener.
            CiscoJtapiPeerImpl$JtprefsSocketListener.reloadTraceSettings(socketListener);
        }
    }
    
    /**
     * preloadClasses fills this instance array, and holding it keeps the loaded classes reachable
     * for as long as this peer is. It stays null if any lookup in preloadClasses failed.
     */
    private Class[] preloadedClasses;
    /**
     * Each static field from here down caches one class returned by loadClass. It is set on the
     * first preloadClasses run whose lookup of that entry succeeds, and every later peer reuses
     * it.
     */
    static Class addressCallObserverClass;
    static Class addressImplClass;
    static Class addrEvImplClass;
    static Class addrObservationEndedEvImplClass;
    static Class assertClass;
    static Class callActiveEvImplClass;
    static Class callCapabilitiesImplClass;
    static Class callCtlConnAlertingEvImplClass;
    static Class callCtlConnDialingEvImplClass;
    static Class callCtlConnDisconnectedEvImplClass;
    static Class callCtlConnEstablishedEvImplClass;
    static Class callCtlConnEvImplClass;
    static Class callCtlConnFailedEvImplClass;
    static Class callCtlConnInitiatedEvImplClass;
    static Class callCtlConnNetworkAlertingEvImplClass;
    static Class callCtlConnNetworkReachedEvImplClass;
    static Class callCtlConnOfferedEvImplClass;
    static Class callCtlConnQueuedEvImplClass;
    static Class callCtlConnUnknownEvImplClass;
    static Class callCtlTermConnBridgedEvImplClass;
    static Class callCtlTermConnDroppedEvImplClass;
    static Class callCtlTermConnEvImplClass;
    static Class callCtlTermConnHeldEvImplClass;
    static Class callCtlTermConnInUseEvImplClass;
    static Class callCtlTermConnRingingEvImplClass;
    static Class callCtlTermConnTalkingEvImplClass;
    static Class callCtlTermConnUnknownEvImplClass;
    static Class callEvImplClass;
    static Class callFactoryClass;
    static Class callIDImplClass;
    static Class callImplClass;
    static Class callInvalidEvImplClass;
    static Class callManagerClass;
    static Class callManagerObserverClass;
    static Class callObservableClass;
    static Class callObservationEndedEvImplClass;
    static Class callObserverFilterClass;
    static Class capabilitiesClass;
    static Class ciscoAddrCreatedEvImplClass;
    static Class ciscoAddrInServiceEvImplClass;
    static Class ciscoAddrOutOfServiceEvImplClass;
    static Class ciscoConferenceEndEvImplClass;
    static Class ciscoConferenceEvImplClass;
    static Class ciscoConferenceStartEvImplClass;
    static Class ciscoConsultCallActiveEvImplClass;
    static Class ciscoJtapiPeerImplClass;
    static Class ciscoRTPInputStartedEvImplClass;
    static Class ciscoRTPInputStoppedEvImplClass;
    static Class ciscoRTPOutputStartedEvImplClass;
    static Class ciscoRTPOutputStoppedEvImplClass;
    static Class ciscoTermCreatedEvImplClass;
    static Class ciscoTermInServiceEvImplClass;
    static Class ciscoTermOutOfServiceEvImplClass;
    static Class ciscoTransferEndEvImplClass;
    static Class ciscoTransferEvImplClass;
    static Class ciscoTransferStartEvImplClass;
    static Class conferenceManagerClass;
    static Class connAlertingEvImplClass;
    static Class connConnectedEvImplClass;
    static Class connCreatedEvImplClass;
    static Class connDisconnectedEvImplClass;
    static Class connectionCapabilitiesImplClass;
    static Class connectionIDImplClass;
    static Class connectionImplClass;
    static Class connEvImplClass;
    static Class connFailedEvImplClass;
    static Class connInProgressEvImplClass;
    static Class connUnknownEvImplClass;
    static Class deviceOpenFailedExceptionClass;
    static Class eventClass;
    static Class eventDelivererClass;
    static Class eventListClass;
    static Class eventVectorClass;
    static Class evImplClass;
    static Class exHandlerClass;
    static Class externalConnIDClass;
    static Class extraProviderAddressClass;
    static Class intraProviderAddressClass;
    static Class jtapiAddressEventSetClass;
    static Class jtapiCallEventSetClass;
    static Class jtapiDecoderClass;
    static Class jtapiEventSetClass;
    static Class jtapiProviderEventSetClass;
    static Class jtapiTerminalEventSetClass;
    static Class lineObserverImplClass;
    static Class lineOpenFailedExceptionClass;
    static Class mediaTermConnDtmfEvImplClass;
    static Class mediaTermConnEvImplClass;
    static Class mediaTerminalImplClass;
    static Class multiMapClass;
    static Class objectContainerImplClass;
    static Class observerManagerClass;
    static Class observerProxyClass;
    static Class observerThreadClass;
    static Class provEvImplClass;
    static Class providerCapabilitiesImplClass;
    static Class providerImplClass;
    static Class provInServiceEvImplClass;
    static Class provObservationEndedEvImplClass;
    static Class provOutOfServiceEvImplClass;
    static Class provShutdownEvImplClass;
    static Class proxyMapClass;
    static Class reRouteEventImplClass;
    static Class routeAddressCallObserverClass;
    static Class routeAddressImplClass;
    static Class routeCallbackEndedEventImplClass;
    static Class routeEndEventImplClass;
    static Class routeEventImplClass;
    static Class routeSessionEventImplClass;
    static Class routeSessionImplClass;
    static Class routeUsedEventImplClass;
    static Class rtpInputPropertiesClass;
    static Class rtpOutputPropertiesClass;
    static Class termConnActiveEvImplClass;
    static Class termConnCapabilitiesImplClass;
    static Class termConnCreatedEvImplClass;
    static Class termConnDroppedEvImplClass;
    static Class termConnEvImplClass;
    static Class termConnPassiveEvImplClass;
    static Class termConnRingingEvImplClass;
    static Class termConnUnknownEvImplClass;
    static Class termEvImplClass;
    static Class terminalCapabilitiesImplClass;
    static Class terminalConnectionImplClass;
    static Class terminalImplClass;
    static Class termObservationEndedEvImplClass;
    static Class traceModuleImplClass;
    static Class transferManagerClass;
    static Class uniqueIDClass;

    /**
     * The one-argument Class.forName searches with the defining class loader of this class and
     * initializes the class it finds. A ClassNotFoundException is rethrown as a
     * NoClassDefFoundError whose cause is the original exception. The error is therefore unchecked
     * and can be raised from the conditional expressions of the array initializer, while the
     * missing class name stays available through getCause.
     */
    private static final Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
        }
    }
}
