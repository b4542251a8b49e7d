/*
 * Extends the JTAPI AddressObserver without adding any members of its own.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.AddressObserver;

@SuppressWarnings("unused")
public interface CiscoAddressObserver extends AddressObserver {
}
