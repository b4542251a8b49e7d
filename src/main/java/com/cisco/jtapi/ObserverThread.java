/*
 * Gives each asynchronous ObserverProxy its own MessageThread: enqueue passes event sets to
 * sendMessage, and messageReceived casts each message back to an event set and hands it to the
 * proxy for delivery.
 */
package com.cisco.jtapi;

import com.cisco.cti.util.MessageThread;

final public class ObserverThread extends MessageThread {
  final ObserverProxy proxy;
  final ProviderImpl provider;

  private ObserverThread(ObserverProxy proxy, ProviderImpl provider) {
    super("ObserverThread(" + proxy.toString() + ")", provider.getJtapiImplDebugTrace(), provider.getMiscDebugTrace());
    Assert.check(proxy, proxy != null, "proxy != null", provider);
    this.proxy = proxy;
    this.provider = provider;
  }

  final void enqueue(JtapiEventSet eventSet) {
    Assert.check(this.proxy, eventSet != null, "eventSet != null", this.provider);
    this.sendMessage(eventSet);
  }

  /**
   * Construction and start happen together, and the constructor is private, so a proxy never holds
   * an unstarted thread.
   */
  final static ObserverThread create(ObserverProxy proxy, ProviderImpl provider) {
    ObserverThread thread = new ObserverThread(proxy, provider);
    thread.start();
    return thread;
  }

  public final void messageReceived(Object message) {
    JtapiEventSet eventSet = (JtapiEventSet)message;
    if(this.provider.jtapiImplDebugTraceEnabled()) {
      this.provider.jtapiImplDebugTrace((new StringBuffer()).append("ObserverThread(").append(this.proxy).append("): delivering ").append(eventSet).toString());
    }

    // Re-read for every message, so a change made through the manager takes effect from the next
    // event set.
    this.setCatchExceptions(this.proxy.getManager().isCatchExceptions());
    this.proxy.deliverEvents(eventSet);
  }
}
