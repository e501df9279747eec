/*
 * Response signal whose initReceive reads four U32 words, in order, into the result, FRO id,
 * operational state and availability state of the link, which the getters expose.
 */
package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the NSS physical link FRO to its get attributes request: the link's synchronization states.
 * Layout: result U32, froId U32, opStatePhysicalLink U32, availStatePhysicalLink U32.
 */
public class NssPhysicalLinkGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 647685;

    /**
     * Stay 0 until initReceive runs; if a read fails, the fields after it keep 0.
     */
    private int result;
    private int froId;
    private int opStatePhysicalLink;
    private int availStatePhysicalLink;

    public NssPhysicalLinkGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getOpStatePhysicalLink() {
        return opStatePhysicalLink;
    }

    public int getAvailStatePhysicalLink() {
        return availStatePhysicalLink;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // readU32 yields an unsigned value and the int cast keeps its low 32 bits, so
            // 4294967295 reads as -1.
            result = (int) in.readU32();
            froId = (int) in.readU32();
            opStatePhysicalLink = (int) in.readU32();
            availStatePhysicalLink = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading NssPhysicalLinkGetAttrRsp failed", e);
        }
    }
}
