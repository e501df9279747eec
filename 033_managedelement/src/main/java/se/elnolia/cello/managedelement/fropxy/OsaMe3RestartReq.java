/*
 * Restart order signal that packs the reboot type, the reset reason and the ordering program's
 * signature as U32, U32 and string, in that order on both send and receive. There are no getters,
 * so the fields are filled only through the full constructor or initReceive.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Restart order to the ME FRO: reboot type, reset reason and the signature of the program that orders it.
 */
public class OsaMe3RestartReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME3_RESTART_REQ;

    private int rebootType;
    private int resetReasonId;
    /**
     * Null after the no-arg constructor until initReceive reads it.
     */
    private String progSignature;

    public OsaMe3RestartReq() {
        super(SIGNO);
    }

    public OsaMe3RestartReq(final int rebootType, final int resetReasonId, final String progSignature) {
        super(SIGNO);
        this.rebootType = rebootType;
        this.resetReasonId = resetReasonId;
        this.progSignature = progSignature;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            rebootType = (int) sis.readU32();
            resetReasonId = (int) sis.readU32();
            // The string is read by position after the two U32 words, so any change in their count
            // or width shifts where readString starts.
            progSignature = sis.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(rebootType);
            sos.writeU32(resetReasonId);
            sos.writeString(progSignature);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
