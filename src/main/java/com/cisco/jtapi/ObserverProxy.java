/*
 * Wraps one application observer and routes JTAPI event sets to it, either through its own
 * ObserverThread or, for observers implementing CiscoSynchronousObserver, directly on the calling
 * thread. It tracks which objects the observer watches; removing one queues an observation-ended
 * event for that object when its type is recognised, and an emptied list marks the proxy empty.
 * Delivery filters each event set down to the event kinds the observer's interfaces accept. When a
 * delivered batch starts with an observation-ended event and the proxy is empty, the delivery
 * thread is shut down.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.VectorLight;
import com.cisco.jtapi.extensions.CiscoAddressObserver;
import com.cisco.jtapi.extensions.CiscoSynchronousObserver;
import com.cisco.jtapi.extensions.CiscoTerminalObserver;

import javax.telephony.AddressObserver;
import javax.telephony.CallObserver;
import javax.telephony.ProviderObserver;
import javax.telephony.TerminalObserver;
import javax.telephony.callcenter.CallCenterCallObserver;
import javax.telephony.callcontrol.CallControlAddressObserver;
import javax.telephony.callcontrol.CallControlCallObserver;
import javax.telephony.callcontrol.CallControlTerminalObserver;
import javax.telephony.events.AddrEv;
import javax.telephony.events.AddrObservationEndedEv;
import javax.telephony.events.CallEv;
import javax.telephony.events.CallObservationEndedEv;
import javax.telephony.events.ProvEv;
import javax.telephony.events.ProvObservationEndedEv;
import javax.telephony.events.TermEv;
import javax.telephony.events.TermObservationEndedEv;
import javax.telephony.media.MediaCallObserver;

public class ObserverProxy {
	private final Object observer;
	private final ObserverThread observerThread;
	/**
	 * Holds one ObserverProxy$ObservedInfo per distinct object and flag pair, and also serves as
	 * the lock for that list.
	 */
	private final VectorLight observedInfos;
	/**
	 * Cached at construction, so trace lines and the thread name keep the same text even if the
	 * observer's own toString changes later.
	 */
	private final String description;
	private final boolean asynchronous;
	private final ObserverManager manager;
	/**
	 * Rewritten by each removeObservedInfo; endObservation reads it to decide whether to stop the
	 * thread.
	 */
	private boolean empty;
	private ProviderImpl provider;

	ObserverProxy(ObserverManager manager, Object observer, Object observed, boolean forCall, ProviderImpl provider) {
		this.manager = manager;
		this.observer = observer;
		this.description = observer.toString();
		this.empty = false;
		this.provider = provider;
		this.observedInfos = new VectorLight();
		// The first object is registered before the mode is chosen, which works because
		// addObservedInfo queues nothing.
		this.addObservedInfo(observed, forCall);
		this.asynchronous = !(observer instanceof CiscoSynchronousObserver);
		if (this.asynchronous) {
			if (provider.jtapiImplDebugTraceEnabled()) {
				provider.jtapiImplDebugTrace(
						new StringBuffer().append("[").append(this).append("]ObserverProxy: creating asynchronous proxy").toString());
			}

			this.observerThread = ObserverThread.create(this, provider);
		} else {
			if (provider.jtapiImplDebugTraceEnabled()) {
				provider.jtapiImplDebugTrace(
						new StringBuffer().append("[").append(this).append("]ObserverProxy: creating synchronous proxy").toString());
			}

			// Synchronous proxies get no thread; queueEvents and shutdown test asynchronous before
			// they touch observerThread.
			this.observerThread = null;
		}

	}

	final ObserverManager getManager() {
		return this.manager;
	}

	final void addObserved(CallImpl call) {
		this.addObservedInfo(call, true);
	}

	final void addObservedInfo(Object observed, boolean forCall) {
		ObserverProxy$ObservedInfo info = new ObserverProxy$ObservedInfo(this, observed, forCall);
		synchronized (this.observedInfos) {
			// contains relies on ObservedInfo.equals, so the same object with the same flag is
			// kept once, while the same object with the other flag becomes a second entry.
			if (!this.observedInfos.contains(info)) {
				this.observedInfos.addElement(info);
			}

		}
	}

	final boolean removeObservedInfo(Object observed, boolean forCall) {
		synchronized (this.observedInfos) {
			this.observedInfos.removeElement(new ObserverProxy$ObservedInfo(this, observed, forCall));
			if (this.observedInfos.isEmpty()) {
				this.empty = true;
			} else {
				this.empty = false;
			}

			// The ended event is queued even when the pair was not in the list, and only after
			// empty is updated, so its delivery sees the new state. A synchronous observer
			// receives it right here, while the list lock is held.
			if (forCall) {
				this.notifyCallObservationEnded(observed);
			} else {
				this.notifyObservationEnded(observed);
			}

			return this.empty;
		}
	}

	/**
	 * Each pass removes the current first entry, so the list shrinks by one until it is empty. The
	 * nested lock in removeObservedInfo is allowed because Java monitors are reentrant.
	 */
	final void removeAllObserved() {
		synchronized (this.observedInfos) {
			while (!this.observedInfos.isEmpty()) {
				ObserverProxy$ObservedInfo info = (ObserverProxy$ObservedInfo) this.observedInfos.firstElement();
				this.removeObservedInfo(info.observer, info.synchronous);
			}

		}
	}

	/**
	 * Synchronized on the proxy, so queueing calls are serialised, and for a synchronous observer
	 * so are its deliveries.
	 */
	final synchronized void queueEvents(JtapiEventSet eventSet) {
		if (this.asynchronous) {
			if (this.provider.jtapiImplDebugTraceEnabled()) {
				this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this)
						.append("]ObserverProxy.queueEvents: queuing asynchronously").toString());
			}

			this.observerThread.enqueue(eventSet);
		} else {
			if (this.provider.jtapiImplDebugTraceEnabled()) {
				this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this)
						.append("]ObserverProxy.queueEvents: dispatching synchronously").toString());
			}

			this.deliverEvents(eventSet);
		}

	}

	final synchronized void shutdown() {
		if (this.asynchronous) {
			this.observerThread.shutdown();
		}

	}

	/**
	 * Runs on the ObserverThread for asynchronous proxies and on the queuing thread otherwise; the
	 * branch is chosen by the set's class, and a set of any other class delivers nothing.
	 */
	final void deliverEvents(JtapiEventSet eventSet) {
		if (this.provider.jtapiImplDebugTraceEnabled()) {
			this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this).append("]ObserverProxy.deliverEvents()").toString());
		}

		Object pending = null;
		if (eventSet instanceof JtapiCallEventSet) {
			CallObserver callObserver = (CallObserver) this.getObserver();
			JtapiCallEventSet callEventSet = (JtapiCallEventSet) eventSet;
			Object[] callEvents;
			// Tests go from the widest interface combination to the narrowest, because an observer
			// with all three would also pass every shorter test. For example, one implementing
			// only CallControlCallObserver and MediaCallObserver reaches getCallCtlMediaEvents,
			// and one with none of the three gets core events.
			if (callObserver instanceof CallControlCallObserver && callObserver instanceof CallCenterCallObserver && callObserver instanceof MediaCallObserver) {
				callEvents = callEventSet.getAllEvents(false);
			} else if (callObserver instanceof CallControlCallObserver && callObserver instanceof CallCenterCallObserver) {
				callEvents = callEventSet.getCallCtlCallCenterEvents(false);
			} else if (callObserver instanceof CallControlCallObserver && callObserver instanceof MediaCallObserver) {
				callEvents = callEventSet.getCallCtlMediaEvents();
			} else if (callObserver instanceof CallCenterCallObserver && callObserver instanceof MediaCallObserver) {
				callEvents = callEventSet.getCallCenterMediaEvents();
			} else if (callObserver instanceof CallControlCallObserver) {
				callEvents = callEventSet.getCallControlEvents(false);
			} else if (callObserver instanceof CallCenterCallObserver) {
				callEvents = callEventSet.getCallCenterEvents(false);
			} else if (callObserver instanceof MediaCallObserver) {
				callEvents = callEventSet.getMediaEvents();
			} else {
				callEvents = callEventSet.getCoreEvents(false);
			}

			// A null result means nothing in the set suits this observer, so no call is made and
			// observation is not checked.
			if (callEvents != null) {
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this).append("]delivering to callChangedEvent").toString());
				}

				callObserver.callChangedEvent((CallEv[]) ((CallEv[]) callEvents));
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(
							new StringBuffer().append("[").append(this).append("]ObserverProxy.deliverEvents() completed").toString());
				}

				// Only the first event is tested; notifyCallObservationEnded builds its set from
				// exactly one event, so that event is the first.
				if (callEvents[0] instanceof CallObservationEndedEv) {
					this.endObservation();
				}
			}
		} else if (eventSet instanceof JtapiTerminalEventSet) {
			TerminalObserver terminalObserver = (TerminalObserver) this.getObserver();
			// Tells the set's getters whether the observer implements the Cisco terminal
			// extension.
			boolean ciscoObserver = terminalObserver instanceof CiscoTerminalObserver;
			Object[] terminalEvents;
			// Call-control terminal observers receive all events; others receive only core events.
			if (terminalObserver instanceof CallControlTerminalObserver) {
				terminalEvents = eventSet.getAllEvents(ciscoObserver);
			} else {
				terminalEvents = eventSet.getCoreEvents(ciscoObserver);
			}

			if (terminalEvents != null) {
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this).append("]delivering to terminalChangedEvent").toString());
				}

				terminalObserver.terminalChangedEvent((TermEv[]) ((TermEv[]) terminalEvents));
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(
							new StringBuffer().append("[").append(this).append("]ObserverProxy.deliverEvents() completed").toString());
				}

				if (terminalEvents[0] instanceof TermObservationEndedEv) {
					this.endObservation();
				}
			}
		} else if (eventSet instanceof JtapiAddressEventSet) {
			AddressObserver addressObserver = (AddressObserver) this.getObserver();
			boolean ciscoObserver = addressObserver instanceof CiscoAddressObserver;
			Object[] addressEvents;
			if (addressObserver instanceof CallControlAddressObserver) {
				addressEvents = eventSet.getAllEvents(ciscoObserver);
			} else {
				addressEvents = eventSet.getCoreEvents(ciscoObserver);
			}

			if (addressEvents != null) {
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this).append("]delivering to addressChangedEvent").toString());
				}

				addressObserver.addressChangedEvent((AddrEv[]) ((AddrEv[]) addressEvents));
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(
							new StringBuffer().append("[").append(this).append("]ObserverProxy.deliverEvents() completed").toString());
				}

				if (addressEvents[0] instanceof AddrObservationEndedEv) {
					this.endObservation();
				}
			}
		} else if (eventSet instanceof JtapiProviderEventSet) {
			ProviderObserver providerObserver = (ProviderObserver) this.getObserver();
			// Provider observers always get all events, with the flag fixed at false.
			Object[] providerEvents = eventSet.getAllEvents(false);
			if (providerEvents != null) {
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(new StringBuffer().append("[").append(this).append("]delivering to providerChangedEvent").toString());
				}

				providerObserver.providerChangedEvent((ProvEv[]) ((ProvEv[]) providerEvents));
				if (this.provider.jtapiImplDebugTraceEnabled()) {
					this.provider.jtapiImplDebugTrace(
							new StringBuffer().append("[").append(this).append("]ObserverProxy.deliverEvents() completed").toString());
				}

				if (providerEvents[0] instanceof ProvObservationEndedEv) {
					this.endObservation();
				}
			}
		}

	}

	/**
	 * Builds a one-event set matching the observed object's type and sends it through queueEvents,
	 * so it takes the same synchronous or threaded path as ordinary events.
	 */
	private final void notifyObservationEnded(Object observed) {
		EventVector events = new EventVector();
		JtapiEventSet eventSet;
		if (observed instanceof TerminalImpl) {
			if (this.provider.jtapiDebugTraceEnabled()) {
				this.provider.jtapiDebugTrace(new StringBuffer().append("TermObservationEndedEv event to ").append(this).toString());
			}

			events.addElement(new TermObservationEndedEvImpl((TerminalImpl) observed, 100));
			eventSet = new JtapiTerminalEventSet(events.elements());
		} else if (observed instanceof IntraProviderAddress) {
			if (this.provider.jtapiDebugTraceEnabled()) {
				this.provider.jtapiDebugTrace(new StringBuffer().append("AddrObservationEndedEv event to ").append(this).toString());
			}

			events.addElement(new AddrObservationEndedEvImpl((IntraProviderAddress) observed, 100));
			eventSet = new JtapiAddressEventSet(events.elements());
		} else {
			// ProviderImpl is tested last; any other type is only traced and nothing is queued.
			if (!(observed instanceof ProviderImpl)) {
				this.provider.jtapiImplDebugTrace(
						new StringBuffer().append("ObserverProxy: couldn't send observationEnded for unknown observed object ").append(observed).toString());
				return;
			}

			if (this.provider.jtapiDebugTraceEnabled()) {
				this.provider.jtapiDebugTrace(new StringBuffer().append("ProvObservationEndedEv event to ").append(this).toString());
			}

			events.addElement(new ProvObservationEndedEvImpl((ProviderImpl) observed));
			eventSet = new JtapiProviderEventSet(events.elements());
		}

		((EvImpl) events.firstElement()).setNewMetaEvent();
		this.queueEvents(eventSet);
	}

	private final void notifyCallObservationEnded(Object observed) {
		EventVector events = new EventVector();
		if (this.provider.jtapiDebugTraceEnabled()) {
			this.provider.jtapiDebugTrace(new StringBuffer().append("CallObservationEndedEv event to ").append(this).toString());
		}

		// Unlike the non-call path, this casts without a type test, so observed must be a
		// CallObservable.
		events.addElement(new CallObservationEndedEvImpl((CallObservable) observed, 100, 0, 12));
		((EvImpl) events.firstElement()).setNewMetaEvent();
		this.queueEvents(new JtapiCallEventSet(events.elements()));
	}

	/**
	 * Called after an ended event is delivered; ending one of several observed objects leaves
	 * delivery running.
	 */
	final void endObservation() {
		if (this.empty) {
			this.shutdown();
		}

	}

	final Object getObserver() {
		return this.observer;
	}

	public final String toString() {
		return this.description;
	}
}
