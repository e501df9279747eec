package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Asks an FRO for all its parameters; answered by {@link MaoFroGetCfm}.
 */
public class MaoFroGetReq extends MaoFroGenericReq {

    public MaoFroGetReq(Coordinator coordinator, SignalDestination destination,
            TagNameDictionary dictionary, Collection parameters) {
        super(MaoFroSigNo.MAO_FRO_GET_REQ, coordinator, destination, dictionary, parameters);
    }
}
