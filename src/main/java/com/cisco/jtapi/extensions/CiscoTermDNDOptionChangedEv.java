/*
 * Terminal event that reports a changed DND option as an integer.
 */
package com.cisco.jtapi.extensions;

public interface CiscoTermDNDOptionChangedEv extends CiscoTermEv {
    int ID = 1073745942;
    int getDNDOption();
}
