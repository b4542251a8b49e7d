/*
 * Keeps a one-to-one mapping in both directions with two Hashtables, one from keys to values and
 * one back. put, removeByKey and removeByValue lock keyToValue and then valueToKey, always in that
 * order. put clears any pair sharing the key or the value before storing, so each key has one
 * value and each value one key. main prints a put, lookups and removals as a self-check.
 */
package com.cisco.cti.util;

import java.util.Enumeration;
import java.util.Hashtable;

public class Map
{
    Hashtable keyToValue;
    Hashtable valueToKey;

    public Map()
    {
        keyToValue = new Hashtable();
        valueToKey = new Hashtable();
    }

    public Map(int capacity)
    {
        keyToValue = new Hashtable(capacity);
        valueToKey = new Hashtable(capacity);
    }

    public final boolean isEmpty()
    {
        return keyToValue.isEmpty();
    }

    public final Enumeration keys()
    {
        return keyToValue.keys();
    }

    public final Enumeration values()
    {
        return keyToValue.elements();
    }

    public final void put(Object key, Object value)
    {
        // Null keys or values are dropped silently.
        if(key == null || value == null)
        {
            return;
        }

        synchronized(keyToValue)
        {
            synchronized(valueToKey)
            {
                // remove any old entries having the same key or the same
                // value.  if we left such entries in place, we wouldn't have
                // a one-to-one set of mappings.
                removeByKey(key);
                // Example: with a→b stored, put(c, b) removes a→b here and leaves only c→b. The
                // monitors are reentrant, so these nested calls take both locks again without
                // blocking.
                removeByValue(value);

                keyToValue.put(key, value);
                valueToKey.put(value, key);
            }
        }
    }

    public final Object getByKey(Object key)
    {
        // Lookups take no Map-level lock and rely on Hashtable's own synchronized methods.
        return keyToValue.get(key);
    }

    public final Object getByValue(Object value)
    {
        return valueToKey.get(value);
    }

    public final Object removeByKey(Object key)
    {
        if(key == null)
        {
            return null;
        }

        synchronized(keyToValue)
        {
            synchronized(valueToKey)
            {
                // Returns the removed value, or null when the key was absent.
                if(keyToValue.containsKey(key))
                {
                    Object value = keyToValue.remove(key);
                    valueToKey.remove(value);
                    return value;
                }
            }
        }
        return null;
    }

    public final Object removeByValue(Object value)
    {
        if(value == null)
        {
            return null;
        }

        synchronized(keyToValue)
        {
            synchronized(valueToKey)
            {
                // Returns the removed key, or null when the value was absent.
                if(valueToKey.containsKey(value))
                {
                    Object key = valueToKey.remove(value);
                    keyToValue.remove(key);
                    return key;                
                }
            }
        }
        return null;            
    }

    public static final void main(String[] args)
    {
        Map map = new Map();
        System.out.println(map.getClass().getName()+" unit test");

        String key = "a";
        String value = "b";
        System.out.println("putting key \""+key+"\" / value \""+value+"\"");
        map.put(key, value);
        System.out.println("getByKey: "+map.getByKey(key));
        System.out.println("getByValue: "+map.getByValue(value));
        // After removal by key both lookups print null; the second round checks the same through
        // removeByValue.
        System.out.println("removing by key: "+map.removeByKey(key));
        System.out.println("getByKey: "+map.getByKey(key));
        System.out.println("getByValue: "+map.getByValue(value));

        System.out.println("putting key \""+key+"\" / value \""+value+"\"");
        map.put(key, value);
        System.out.println("getByKey: "+map.getByKey(key));
        System.out.println("getByValue: "+map.getByValue(value));
        System.out.println("removing by value: "+map.removeByValue(value));
        System.out.println("getByKey: "+map.getByKey(key));
        System.out.println("getByValue: "+map.getByValue(value));
    }
}
