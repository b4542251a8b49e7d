package com.cisco.jtapi;

import com.cisco.cti.util.VectorLight;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class implements a simple multimap using 2 Hashtables. We
 * cannot build on top of Hashtable because that would only allow multimapping of
 * {1,*} to {1,1}. In a multimap, we want {1,*} to {1,*}.
 * It contains the multimap operations:
 *    map this key to this object
 *    return list of keys for object
 *    return list of keys with one object each
 *    remove that object everywhere it occurs
 *    remove that key from everywhere it occurs
 * The forward hashtable maps each key to the list of objects with which
 * it is associated; the reverse hashtable maps each object to the list of
 * keys with which it is associated.
 */

public
class MultiMap
{
    /**
     * Each pair is recorded in both tables: the key's forward list holds the object, and the
     * object's reverse list holds the key. All public methods are synchronized on the map, so list
     * locks are always taken inside it.
     */
    Hashtable forward = new Hashtable();
    Hashtable reverse = new Hashtable();

MultiMap()
{
}

/**
 * Returns true if this map contains no key-value mappings.
 * 
 * @return
 */
public final
synchronized boolean isEmpty()
{
    return forward.isEmpty();
}

/**
 * Returns the number of key-value mappings in this map.
 * 
 * @return
 */
public final
synchronized int size()
{
    // Counts distinct keys, not pairs. For example, k mapped to {a, b} gives 1.
    return forward.size();
}

/**
 * Returns true if this map contains a mapping for the specified key.
 * 
 * @param key
 * @return
 */
public final
synchronized boolean containsKey(Object key)
{
    return forward.containsKey(key);
}


/**
 * Returns an enumeration of the keys in this hashtable.
 * 
 * @return
 */
public final
synchronized Enumeration keys()
{
    return forward.keys();
}


/**
 * This method maps the key to object. If the key did not exist earlier, 
 * the key is returned. If the key did exist, then null is returned;
 * 
 * @param key
 * @param object
 * @return
 */
public final
synchronized Object map(Object key, Object object)
{
    // The key is returned only when it was new. Adding another object to an existing key returns
    // null.
    Object retval = null;
    VectorLight list;

    if (forward.containsKey(key)) {
        list = (VectorLight)forward.get(key);
	synchronized(list) {
        // A duplicate pair leaves both tables unchanged.
        if (!list.contains(object)) {
            list.addElement(object);
	    if (reverse.containsKey(object)) {
		list = (VectorLight)reverse.get(object);
		synchronized(list) {
		    if (!list.contains(key))
		        list.addElement(key);
		}
	    }
	    else {
		list = new VectorLight();
		list.addElement(key);
		reverse.put(object, list);
	    }
	}
	}
    }
    else {
	list = new VectorLight();
	list.addElement(object);
	forward.put(key, list);
        retval = key;
	if (reverse.containsKey(object)) {
	    list = (VectorLight)reverse.get(object);
	    synchronized(list) {
	        if (!list.contains(key))
	            list.addElement(key);
	    }
	}
	else {
	    list = new VectorLight();
	    list.addElement(key);
	    reverse.put(object, list);
	}
    }

    return retval;
}


/**
 * Get an array of all the keys mapped to passed "object", null otherwise
 */
public final
synchronized Object[] getKeysForObject(Object object)
{
    // Returns null when the object is unknown or its key list is empty, never an empty array.
    Object retval[] = null;
    VectorLight list;
    if (reverse.containsKey(object)) {
	int numKeys;
	list = (VectorLight)reverse.get(object);
	synchronized(list) {
	    numKeys = list.size();
	    if (numKeys > 0) {
		retval = new Object[numKeys];
		list.copyInto(retval);
	    }
	}
    }
    return retval;
}


/**
 * Get a list of all the keys that have "object" as the only object for 
 * that key.
 */
public final
synchronized VectorLight getKeysWithSingleMap(Object object)
{
    // return vector of keys indexed by object alone - that is the object is
    // single mapped to the key
    VectorLight retval = new VectorLight();
    VectorLight list, l;
    if (reverse.containsKey(object)) {
	list = (VectorLight)reverse.get(object);
	synchronized(list) {
	Object key;
	for (Enumeration e = list.elements(); e.hasMoreElements();) {
	    key = e.nextElement();
	    l = (VectorLight)forward.get(key);
	    synchronized(l) {
		// A key qualifies only if this object is its sole mapping. With k1 mapped to {a} and k2 to
		// {a, b}, a yields [k1].
		if (l.size() == 1)
		    retval.addElement(key);
	    }
	}	    
        }		
    }
    return retval;
}

/**
 * remove the object everywhere it occurs, returns the list of keys that
 * no longer map to any object.
 */
public final
synchronized VectorLight removeElement(Object object)
{
		
    // Collects keys that lose their last object. The object's reverse entry is dropped afterwards.
    VectorLight retval = new VectorLight(); // keys left without objects
    VectorLight list, l;

    if (reverse.containsKey(object)) {
        list = (VectorLight)reverse.get(object);
	synchronized(list) {
	    if (!list.isEmpty()) {
	    Object key;
	    for (Enumeration e = list.elements(); e.hasMoreElements();) {
		key = e.nextElement();
		l = (VectorLight)forward.get(key);
		// Skips keys already gone from forward.
		if (l != null) {
		    synchronized(l) {
			l.removeElement(object);
			if (l.isEmpty()) {
			    forward.remove(key);
			    retval.addElement(key);
			}
		    }
		}
	    }
	    }
        }
        reverse.remove(object);
    }
    return retval;
}


/**
 * remove the mapping between key and object
 */
public final
synchronized void removeKey(Object key, Object object)
{
    VectorLight list;

    // Removes the pair in both directions. A list that becomes empty is dropped, so containsKey
    // means at least one mapping.
    if (forward.containsKey(key)) {
        list = (VectorLight)forward.get(key);
	synchronized(list) {
            if (!list.isEmpty()) {
                list.removeElement(object);
                if (list.isEmpty()) 
		    forward.remove(key);
            }
	}
    }
    if (reverse.containsKey(object)) {
	list = (VectorLight)reverse.get(object);
	synchronized(list) {
            if (!list.isEmpty()) {
	        list.removeElement(key);
	        if (list.isEmpty()) 
		    reverse.remove(object);
            }
	}
    }
}


/**
 * remove that key from everywhere it occurs
 */
public final
synchronized void removeKey(Object key)
{
    VectorLight list;

    // Scans every reverse list, so the cost grows with the number of objects. Reverse lists
    // emptied here stay in the table. getKeysForObject's size check still makes it return null for
    // them.
    if (forward.containsKey(key)) {
        forward.remove(key);
        for (Enumeration e = reverse.elements(); e.hasMoreElements();) {
	    list = (VectorLight)e.nextElement();
	    synchronized (list) {
	        if (list.contains(key))
	        list.removeElement(key);
	    }
	}
    }
}

} // com.cisco.jtapi.MultiMap
