/*
 * Answer signal whose single result travels as U16 rather than U32 as in the other answers shown
 * here, so its payload is two bytes.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to OSA_ME_SET_PIU_GROUP_ESC_TYPE_REQ.
 */
public class OsaMeSetPiuGroupEscTypeRsp extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_SET_PIU_GROUP_ESC_TYPE_RSP;

    /**
     * Held in an int but carried in 16 bits, so only what fits in a U16 survives the trip.
     */
    private int result;

    public OsaMeSetPiuGroupEscTypeRsp() {
        super(SIGNO);
    }

    public OsaMeSetPiuGroupEscTypeRsp(final int result) {
        super(SIGNO);
        this.result = result;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            // Both sides must read and write a U16 here; reading a U32 instead would take two
            // bytes beyond the result. The value goes into the int without a cast.
            result = sis.readU16();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU16(result);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
