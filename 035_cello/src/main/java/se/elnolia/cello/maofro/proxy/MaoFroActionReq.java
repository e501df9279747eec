package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;
import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Asks an FRO to run an action. The header carries the action id after the common fields. Sent as
 * MAO_FRO_ACTION_REQ it is answered by {@link MaoFroActionCfm}; as MAO_FRO_ACTION it is not
 * answered.
 */
public class MaoFroActionReq extends MaoFroGenericReq {

    private int actionId;

    public MaoFroActionReq(boolean withCfm, Coordinator coordinator, SignalDestination destination,
            TagNameDictionary dictionary, int actionId, Collection parameters) {
        super(withCfm ? MaoFroSigNo.MAO_FRO_ACTION_REQ : MaoFroSigNo.MAO_FRO_ACTION, coordinator,
                destination, dictionary, parameters);
        this.actionId = actionId;
    }

    public void writeHeader(SignalOutputStream outputStream) throws IOException {
        super.writeHeader(outputStream);
        outputStream.writeU32(actionId);
    }
}
