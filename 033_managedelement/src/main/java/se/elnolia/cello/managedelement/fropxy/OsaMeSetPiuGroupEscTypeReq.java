/*
 * Outgoing signal that carries a transaction id and an escalation type; initSend serializes them
 * as a U32 followed by a U16, in that order, and then flushes the stream.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaMeSetPiuGroupEscTypeReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_SET_PIU_GROUP_ESC_TYPE_REQ;

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    private int transactionId;
    private int piuGroupEscType;

    public OsaMeSetPiuGroupEscTypeReq() {
        super(SIGNO);
    }

    public OsaMeSetPiuGroupEscTypeReq(final int transactionId, final int piuGroupEscType) {
        super(SIGNO);
        this.transactionId = transactionId;
        this.piuGroupEscType = piuGroupEscType;
    }

    /**
     * Nothing is decoded on receipt, so the fields of a received instance keep their default value
     * of zero.
     */
    @Override
    public void initReceive() {
        // intentionally left blank
    }

    @Override
    public void initSend() {
        SignalOutputStream signalOutputStream = getSignalOutputStream();

        try {
            signalOutputStream.writeU32(transactionId);
            signalOutputStream.writeU16(piuGroupEscType);
            signalOutputStream.flush();
        } catch (IOException e) {
            // A write failure is only logged and not rethrown, so callers of initSend see no
            // error.
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
