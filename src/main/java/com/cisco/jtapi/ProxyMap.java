/*
 * Wraps a MultiMap whose keys are ObserverProxy objects, each mapped to the objects it observes.
 * Apart from containsObserver, every method forwards directly to the MultiMap.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;

import javax.telephony.CallObserver;

/**
 * Holds a MultiMap of ObserverProxy's and the objects they observe.
 */
public class ProxyMap
{
    MultiMap observerProxies = new MultiMap();

    ProxyMap() 
    {
    }

    final public boolean isEmpty()
    {
        return observerProxies.isEmpty();
    }

    final public int size()
    {
        return observerProxies.size();
    }

    /**
     * Keys are <code>ObserverProxy</code>'s
     */
    final public Enumeration keys()
    {
        return observerProxies.keys();
    }

    final public boolean containsProxy(ObserverProxy p)
    {
        return observerProxies.containsKey(p);
    }

    /**
     * Scans every proxy while holding the MultiMap's lock and returns true at the first proxy
     * whose observer equals co. Proxies with a null observer are skipped, so a null co always
     * gives false.
     */
    final public boolean containsObserver(CallObserver co)
    {
        synchronized (observerProxies) {
            Enumeration e = observerProxies.keys();

            while (e.hasMoreElements()) {
                ObserverProxy p = (ObserverProxy)e.nextElement();
                if (p.getObserver() != null && p.getObserver().equals(co))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the result of MultiMap.map cast to ObserverProxy.
     */
    final public ObserverProxy mapProxyToObserved(ObserverProxy p,
                                                  Object observed)
    {
        return (ObserverProxy)observerProxies.map(p, observed);
    }

    final public VectorLight removeObserved(Object observed)
    {
        return observerProxies.removeElement(observed);
    }

    /**
     * Drops the proxy key together with all of its mappings.
     */
    final public void removeProxy(ObserverProxy p)
    {
        observerProxies.removeKey(p);
    }

}
