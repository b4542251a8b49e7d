/*
 * Provider event reporting how many days remain before the password expires; the count is stored
 * as given and returned unchanged.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoProvAuthenticationInfoEv;

public class CiscoProvAuthenticationInfoEvImpl
        extends ProvEvImpl
        implements CiscoProvAuthenticationInfoEv {
    int daysUntilExpiry;

    CiscoProvAuthenticationInfoEvImpl(ProviderImpl provider, int daysUntilExpiry) {
        super("CiscoProvAuthenticationInfoEv", provider);
        this.daysUntilExpiry = daysUntilExpiry;
    }

    public final int getID() {
        return 1073754134;
    }

    public final int getDaysUntilPasswordExpiry() {
        return this.daysUntilExpiry;
    }
}
