/*
 * Media capability fixed by passing 89 and 30 to CiscoMediaCapability's constructor.
 */
package com.cisco.jtapi.extensions;

public class CiscoIsacMediaCapability extends CiscoMediaCapability {
    public CiscoIsacMediaCapability() {
        super(89, 30);
    }
}
