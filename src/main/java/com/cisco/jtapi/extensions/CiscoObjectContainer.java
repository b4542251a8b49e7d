package com.cisco.jtapi.extensions;

/**
 * Object container for associating an application's own Object.
 */

public interface CiscoObjectContainer {
    /** Sets the object container's object. */
    public Object setObject(Object o);

    /** Gets the object container's object. */
    public Object getObject();
}
