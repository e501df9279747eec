package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Asks an FRO to delete itself; answered by {@link MaoFroDeleteCfm}.
 */
public class MaoFroDeleteReq extends MaoFroGenericReq {

    public MaoFroDeleteReq(Coordinator coordinator, SignalDestination destination,
            TagNameDictionary dictionary, Collection parameters) {
        super(MaoFroSigNo.MAO_FRO_DELETE_REQ, coordinator, destination, dictionary, parameters);
    }
}
