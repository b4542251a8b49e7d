/*
 * Registry of BargeManager objects for one provider, kept in three maps: by manager ID, by target
 * call ID and by initiator call ID. getBargeManager creates a manager on its first request and
 * enters it into all three maps, and removeBargeManager takes it out of all three.
 * findBargeManager looks a call ID up in the target map before the initiator map.
 */
package com.cisco.jtapi;

import com.cisco.cti.client.CCNGlobalCallID;

import java.util.Hashtable;

public final class BargeFactory
{
    ProviderImpl		provider;
    Hashtable 			bargeManagersById;
    Hashtable 			bargeManagersByTarget;
    Hashtable 			bargeManagersByInitiator;

    BargeFactory(ProviderImpl providerimpl)
    {
        bargeManagersById = new Hashtable();
        bargeManagersByTarget = new Hashtable();
        bargeManagersByInitiator = new Hashtable();
        provider = providerimpl;
    }

    /**
     * On a hit the two call IDs passed in are ignored, and the existing manager keeps the IDs it
     * was created with. On a miss the new manager is stored in all three maps; Hashtable rejects
     * null keys, so both call IDs must then be non-null.
     */
    final BargeManager getBargeManager(int i, CCNGlobalCallID ccnglobalcallid, CCNGlobalCallID ccnglobalcallid1)
    {
        Object obj = null;
        Integer integer = new Integer(i);
        BargeManager bargemanager = (BargeManager)bargeManagersById.get(integer);
        if(bargemanager == null)
        {
            bargemanager = new BargeManager(provider, i, this, ccnglobalcallid, ccnglobalcallid1);
            bargeManagersById.put(integer, bargemanager);
            bargeManagersByTarget.put(ccnglobalcallid, bargemanager);
            bargeManagersByInitiator.put(ccnglobalcallid1, bargemanager);
            provider.jtapiImplDebugTrace(new StringBuffer().append("BargeFactory:getBargeManager Creating BargeManager BargeManagerID=").append(integer).append(" Target=").append(ccnglobalcallid).append(" Initiator=").append(ccnglobalcallid1).toString());
        }
        return bargemanager;
    }

    final void removeBargeManager(int i, CCNGlobalCallID ccnglobalcallid, CCNGlobalCallID ccnglobalcallid1)
    {
        bargeManagersById.remove(new Integer(i));
        bargeManagersByTarget.remove(ccnglobalcallid);
        bargeManagersByInitiator.remove(ccnglobalcallid1);
    }

    /**
     * Empties the three maps without telling the managers held in them.
     */
    final void clearAll()
    {
        bargeManagersById.clear();
        bargeManagersByTarget.clear();
        bargeManagersByInitiator.clear();
    }

    /**
     * When a call is the target of one barge, that manager is returned before any manager in which
     * the call is the initiator.
     */
    final BargeManager findBargeManager(CCNGlobalCallID ccnglobalcallid)
    {
        Object obj = null;
        BargeManager bargemanager = (BargeManager)bargeManagersByTarget.get(ccnglobalcallid);
        if(bargemanager == null)
            bargemanager = (BargeManager)bargeManagersByInitiator.get(ccnglobalcallid);
        return bargemanager;
    }

    final BargeManager findBargeManagerForCall(CCNGlobalCallID ccnglobalcallid)
    {
        return findBargeManager(ccnglobalcallid);
    }

    final BargeManager findBargeManager(int i)
    {
        BargeManager bargemanager = null;
        bargemanager = (BargeManager)bargeManagersById.get(new Integer(i));
        return bargemanager;
    }
}
