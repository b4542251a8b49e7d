/*
 * Keeps one ObserverProxy per observer object for a provider, keyed in a Hashtable by the observer
 * itself. Adding an observer for another observed object reuses that observer's proxy, and
 * removing the last observed object drops the proxy from the table. Every table access locks the
 * table. The catch-exceptions flag is read by each ObserverThread before it delivers an event set.
 */
package com.cisco.jtapi;

import java.util.Enumeration;
import java.util.Hashtable;

final public class ObserverManager {
	final Hashtable proxies = new Hashtable();
	boolean catchExceptions = true;
	ProviderImpl provider = null;

	public ObserverManager(ProviderImpl provider) {
		this.provider = provider;
	}

	/**
	 * Tears down every proxy; each removal queues observation-ended events for all the objects
	 * that proxy still watched.
	 */
	final void removeAllProxies() {
		synchronized (this.proxies) {
			Enumeration keys = this.proxies.keys();

			while (keys.hasMoreElements()) {
				this.removeProxy(keys.nextElement());
			}
		}

	}

	final void setCatchExceptions(boolean catchExceptions) {
		this.catchExceptions = catchExceptions;
	}

	final boolean isCatchExceptions() {
		return this.catchExceptions;
	}

	/**
	 * An observer always maps to a single proxy, so all its observed objects share one delivery
	 * path; a repeat of the same observed object and flag is ignored by the proxy.
	 */
	final ObserverProxy addObserver(Object observer, Object observed, boolean forCall) {
		Object previous = null;
		synchronized (this.proxies) {
			ObserverProxy proxy;
			if (this.proxies.containsKey(observer)) {
				proxy = (ObserverProxy) this.proxies.get(observer);
				proxy.addObservedInfo(observed, forCall);
			} else {
				proxy = new ObserverProxy(this, observer, observed, forCall, this.provider);
				this.proxies.put(observer, proxy);
			}

			return proxy;
		}
	}

	final ObserverProxy getProxy(Object observer) {
		synchronized (this.proxies) {
			return (ObserverProxy) this.proxies.get(observer);
		}
	}

	final void removeObserver(Object observer, Object observed, boolean forCall) {
		synchronized (this.proxies) {
			ObserverProxy proxy = (ObserverProxy) this.proxies.get(observer);
			if (proxy != null) {
				// True only when the proxy's list is now empty, in which case the observer is
				// forgotten here.
				if (proxy.removeObservedInfo(observed, forCall)) {
					this.proxies.remove(observer);
				}
			} else {
				this.provider.jtapiImplDebugTrace(new StringBuffer()
						.append("ObserverManager.removeObserverProxy(): unknown observer ").append(observer).toString());
			}

		}
	}

	private final void removeProxy(Object observer) {
		synchronized (this.proxies) {
			ObserverProxy proxy = (ObserverProxy) this.proxies.get(observer);
			if (proxy != null) {
				proxy.removeAllObserved();
				this.proxies.remove(observer);
			} else {
				this.provider.jtapiImplDebugTrace(new StringBuffer()
						.append("ObserverManager.removeObserverProxy(): unknown observer ").append(observer).toString());
			}

		}
	}
}
