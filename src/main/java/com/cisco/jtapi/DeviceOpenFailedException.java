/*
 * Checked exception signalling that a device could not be opened.
 */
package com.cisco.jtapi;

public final class DeviceOpenFailedException extends Exception {
    
    DeviceOpenFailedException() {
	super();
    }
    
    DeviceOpenFailedException(String s) {
	super(s);
    }
    
}
