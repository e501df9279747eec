package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the NSS switch core unit FRO to its get attributes request: its synchronization states.
 * Layout: result U32, froId U32, opStateScu U32, availStateScu U32.
 */
public class NssScuGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 647173;

    private int result;
    private int froId;
    private int opStateScu;
    private int availStateScu;

    public NssScuGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getOpStateScu() {
        return opStateScu;
    }

    public int getAvailStateScu() {
        return availStateScu;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            opStateScu = (int) in.readU32();
            availStateScu = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading NssScuGetAttrRsp failed", e);
        }
    }
}
