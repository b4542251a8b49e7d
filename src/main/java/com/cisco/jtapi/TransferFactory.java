package com.cisco.jtapi;

import java.util.Hashtable;

/**
 *
 * @see TransferManager
 */
public final class TransferFactory {
    // the Provider created with
    ProviderImpl provider;
    // a collection of transferIds and their corresponding Call transfer managers
    Hashtable transferManagers = new Hashtable();

    TransferFactory(ProviderImpl provider) {
        this.provider = provider;
    }

    /**
     * Returns the TransferManager for the given transferId
     * If the TransferId is not there then a new TransferManager is created, entered into the collection and
     * returned
     */
    final TransferManager getTransferManager(int transferId) {
        TransferManager txManager = null;
        Integer txKey = new Integer(transferId);

        txManager = (TransferManager)transferManagers.get(txKey);

        if (txManager == null) {
            txManager = new TransferManager(provider, transferId, this);
            transferManagers.put(txKey, txManager);
            if(provider.jtapiDebugTraceEnabled())
                provider.jtapiDebugTrace("TranferFactory: TransferManager created"+transferId);
        }

        return txManager;
    }

    /**
     * removes the TransferManager from the collection
     */
    final void removeTransferManager(int transferId) {
        // Removing an id that is absent does nothing except trace.
        transferManagers.remove(new Integer(transferId));
        if(provider.jtapiDebugTraceEnabled())
            provider.jtapiDebugTrace("TranferFactory: TransferManager deleted"+transferId);
    }

    /**
     * Clears all the TransferManagers from the collection
     */
    final void clearTransferManagers() {
        // Only empties the table. No manager is told about it.
        transferManagers.clear();
    }

    /**
     * tries to find the TransferManager with given transferId is in the collection.
     */
    final TransferManager findTransferManager(int transferId) {
        return (TransferManager)transferManagers.get(new Integer(transferId));
    }
}
