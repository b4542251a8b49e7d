package com.cisco.jtapi;

import java.util.Hashtable;

/**
@description
  This class contains a simple implementation to obtain the right
  conference managers
*/
public final class ConferenceFactory
{
    ProviderImpl provider;

    /**
     * Maps a chain number, boxed as Integer, to its ConferenceManager, keeping at most one manager
     * per number.
     */
    Hashtable managers;

    ConferenceFactory(ProviderImpl provider)
    {
        this.managers = new Hashtable();
        this.provider = provider;
    }

    final ConferenceManager getConferenceManager(
        int newChain)
    {
        ConferenceManager retval = null;

        Integer chainKey = new Integer(newChain);

        // The first request for a number creates and stores a manager, and later requests return
        // that same instance.
        retval = (ConferenceManager)managers.get(chainKey);
        if (retval == null)
        {
            retval = new ConferenceManager(provider, newChain);
            managers.put(chainKey, retval);

            if (provider.jtapiDebugTraceEnabled())
            {
                provider.jtapiDebugTrace(
                  "ConferenceFactory: ConferenceManager created" + newChain);
            }
        }

        return retval;
    }

    /**
    @description
        Removes the conference from the managers map
    @return void
    **/


    final void removeConferenceManager(int oldChain)
    {
        managers.remove(new Integer(oldChain));

        if (provider.jtapiDebugTraceEnabled())
        {
          provider.jtapiDebugTrace(
            "ConferenceFactory: ConferenceManager deleted" + oldChain);
        }
    }

    /**
    @description
        removes all the conferences
    @return void
    **/
    final void clear()
    {
        managers.clear();
    }

    /**
    @description
     get the conference manager for the chainId
    @return designated ConferenceManager
    **/
    final ConferenceManager findConferenceManager(int chainId)
    {
        // Unlike getConferenceManager, this returns null when no manager exists instead of
        // creating one.
        return (ConferenceManager)managers.get(new Integer(chainId));
    }
}
