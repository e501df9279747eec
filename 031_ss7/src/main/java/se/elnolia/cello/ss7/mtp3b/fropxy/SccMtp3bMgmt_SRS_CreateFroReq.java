/*
 * Builds an outgoing signal that carries six int settings and, when initSend runs, writes them to
 * the signal output stream in a fixed order with mixed widths. Only the full constructor fills the
 * fields; the no-argument one leaves every field zero. The constructor assigns the fields in a
 * different order from the one initSend writes them in, so initSend alone sets the wire layout.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SRS_CreateFroReq extends UnlinkedSignal {

    private final static int SIGNO = 525827;

    private int transactionId;

    private int mtp3bSpFroId;

    private int destPointCode;

    private int autoReroute;

    private int preferredBearer;

    private int useAsmInSgw;

    public SccMtp3bMgmt_SRS_CreateFroReq() {

        super(SIGNO);

    }

    public SccMtp3bMgmt_SRS_CreateFroReq(int transactionId, int mtp3bSpFroId, int destPointCode, int autoReroute,
            int preferredBearer, int useAsmInSgw) {

        super(SIGNO);

        this.transactionId = transactionId;

        this.destPointCode = destPointCode;

        this.mtp3bSpFroId = mtp3bSpFroId;

        this.autoReroute = autoReroute;

        this.preferredBearer = preferredBearer;

        this.useAsmInSgw = useAsmInSgw;

    } // Constructor

    @Override
    public int getSignalNumber() {

        return SIGNO;

    }

    @Override
    public void initReceive() {

        return;

    } // initReceive

    @Override
    public void initSend() {

        SignalOutputStream dO = getSignalOutputStream();

        try {

            dO.writeU32(transactionId);

            dO.writeU32(mtp3bSpFroId);

            dO.writeU32(destPointCode);

            // autoReroute and useAsmInSgw each take one byte and the other four fields take four
            // bytes each, so the body is 4*4+2 = 18 bytes.
            dO.writeU8(autoReroute);

            dO.writeU32(preferredBearer);

            dO.writeU8(useAsmInSgw);

            dO.flush();

        } catch (IOException e) {

            // The IOException is logged and not rethrown, so callers of initSend see no failure.
            MessageLog.traceError(this.getClass(), "Failed signal stream handling", e);

        } // try

    } // initSend

} // SccMtp3bMgmt_SRS_CreateFroReq
