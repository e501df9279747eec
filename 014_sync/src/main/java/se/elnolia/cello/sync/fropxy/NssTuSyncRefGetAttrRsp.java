/*
 * Decodes the TU sync reference get-attributes reply that NssTuSyncRefProxy.sendGetAttrReq
 * returns: initReceive reads five U32 words into the fields, and the getters hand them out
 * unchanged.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the TU sync reference FRO to its get attributes request: its states.
 * Layout: result U32, froId U32, operationalState U32, administrativeState U32, availabilityStatus U32.
 */
public class NssTuSyncRefGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 643845;

    private int result;
    private int froId;
    /**
     * The three state fields hold raw codes, and this class maps them to no enumeration.
     */
    private int operationalState;
    private int administrativeState;
    private int availabilityStatus;

    public NssTuSyncRefGetAttrRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public int getAdministrativeState() {
        return administrativeState;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // The words must be read in payload order: result, froId, then the three states. Since
            // all five are U32, swapping two reads would mix up the fields without any error.
            result = (int) in.readU32();
            froId = (int) in.readU32();
            operationalState = (int) in.readU32();
            administrativeState = (int) in.readU32();
            availabilityStatus = (int) in.readU32();
        } catch (IOException e) {
            // The failure is only logged, so fields after the failing read keep their prior
            // values, which are 0 on a new signal.
            MessageLog.traceError(getClass(), "Reading NssTuSyncRefGetAttrRsp failed", e);
        }
    }
}
