/*
 * Holds one arbitrary object; setObject swaps in a new value and returns the one it replaced, null
 * at first.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoObjectContainer;

public class ObjectContainerImpl implements CiscoObjectContainer {

	Object object;

	public Object setObject(Object newObject) {
		Object previous = this.object;
		this.object = newObject;
		return previous;
	}

	public Object getObject() {
		return this.object;
	}

}
