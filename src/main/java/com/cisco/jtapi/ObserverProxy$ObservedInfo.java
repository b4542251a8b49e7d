/*
 * Pairs an observed object with its forCall flag in a proxy's list; the proxy passes the observed
 * object as observer and forCall as synchronous. Equality compares both values, while the hash
 * uses only the object, which stays consistent with equals.
 */
package com.cisco.jtapi;

final class ObserverProxy$ObservedInfo {
  Object observer;
  boolean synchronous;
  private final ObserverProxy owner;

  ObserverProxy$ObservedInfo(ObserverProxy owner, Object observer, boolean synchronous) {
    this.owner = owner;
    this.observer = observer;
    this.synchronous = synchronous;
  }

  public final boolean equals(Object other) {
    if(other != null && other instanceof ObserverProxy$ObservedInfo) {
      ObserverProxy$ObservedInfo info = (ObserverProxy$ObservedInfo)other;
      return info.observer.equals(this.observer) && info.synchronous == this.synchronous;
    } else {
      return false;
    }
  }

  public final int hashCode() {
    return this.observer.hashCode();
  }
}
