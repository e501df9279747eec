package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the NSS switch extension unit FRO to its get attributes request: its synchronization states.
 * Layout: result U32, froId U32, opStateSxu U32, availStateSxu U32.
 */
public class NssSxuGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 647429;

    private int result;
    private int froId;
    private int opStateSxu;
    private int availStateSxu;

    public NssSxuGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getOpStateSxu() {
        return opStateSxu;
    }

    public int getAvailStateSxu() {
        return availStateSxu;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            opStateSxu = (int) in.readU32();
            availStateSxu = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading NssSxuGetAttrRsp failed", e);
        }
    }
}
