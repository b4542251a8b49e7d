/*
 * Provider event that also carries an int feature identifier through getFeatureID.
 */
package com.cisco.jtapi.extensions;

public interface CiscoProvFeatureEv extends CiscoProvEv {

  public int getFeatureID();
}
