package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Asks the FRO type to create an FRO; answered by {@link MaoFroCreateCfm}.
 */
public class MaoFroCreateReq extends MaoFroGenericReq {

    public MaoFroCreateReq(Coordinator coordinator, SignalDestination destination,
            TagNameDictionary dictionary, Collection parameters) {
        super(MaoFroSigNo.MAO_FRO_CREATE_REQ, coordinator, destination, dictionary, parameters);
    }
}
