/*
 * Holds the SPAS answer to a physical link get attributes request. The fields stay 0 until the
 * signal is received. Then initReceive reads the five U32 words in layout order, and the getters
 * return them unchanged.
 */
package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the SPAS physical link FRO to its get attributes request: the link's traffic states.
 * Layout: result U32, froId U32, admStatePhysicalLink U32, opStatePhysicalLink U32, availStatePhysicalLink U32.
 */
public class SpasPhysicalLinkGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 231687;

    private int result;
    private int froId;
    private int admStatePhysicalLink;
    private int opStatePhysicalLink;
    private int availStatePhysicalLink;

    public SpasPhysicalLinkGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getAdmStatePhysicalLink() {
        return admStatePhysicalLink;
    }

    public int getOpStatePhysicalLink() {
        return opStatePhysicalLink;
    }

    public int getAvailStatePhysicalLink() {
        return availStatePhysicalLink;
    }

    /**
     * Each (int) cast keeps the low 32 bits, so a word of 0xFFFFFFFF reads as -1. On an
     * IOException the error is traced, and no exception reaches the caller. The fields not yet
     * read keep their previous values, which are 0 for a fresh signal.
     */
    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            admStatePhysicalLink = (int) in.readU32();
            opStatePhysicalLink = (int) in.readU32();
            availStatePhysicalLink = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading SpasPhysicalLinkGetAttrRsp failed", e);
        }
    }
}
