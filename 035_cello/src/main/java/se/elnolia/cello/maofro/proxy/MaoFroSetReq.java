package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Asks an FRO to set parameters; answered by {@link MaoFroSetCfm}.
 */
public class MaoFroSetReq extends MaoFroGenericReq {

    public MaoFroSetReq(Coordinator coordinator, SignalDestination destination,
            TagNameDictionary dictionary, Collection parameters) {
        super(MaoFroSigNo.MAO_FRO_SET_REQ, coordinator, destination, dictionary, parameters);
    }
}
