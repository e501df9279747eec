/*
 * Request signal that asks the NSS physical link service to create a FRO for one link. The
 * constructor captures the transaction id, the administrative state and, for each end, the switch
 * module, ASCI port and SILI port numbers. initSend then serializes them as eight U32 words in the
 * documented order when the signal goes out.
 */
package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Create request of the NSS FRO of a switch internal link between two ports.
 * Layout: tx U32, administrativeState U32, switchModuleNumber1 U32, asciPortNumber1 U32, siliport1 U32, switchModuleNumber2 U32, asciPortNumber2 U32, siliport2 U32.
 */
public class NssPhysicalLinkFroCreateReq extends UnlinkedSignal {

    /**
     * Signal number handed to the superclass.
     */
    public static final int SIGNO = 647680;

    /**
     * All final and set once in the constructor, so a request's content cannot change after it is
     * built.
     */
    private final int txId;
    private final int administrativeState;
    private final int switchModuleNumber1;
    private final int asciPortNumber1;
    private final int siliport1;
    private final int switchModuleNumber2;
    private final int asciPortNumber2;
    private final int siliport2;

    public NssPhysicalLinkFroCreateReq(int txId, int administrativeState, int switchModuleNumber1, int asciPortNumber1, int siliport1, int switchModuleNumber2, int asciPortNumber2, int siliport2) {
        super(SIGNO);
        this.txId = txId;
        this.administrativeState = administrativeState;
        this.switchModuleNumber1 = switchModuleNumber1;
        this.asciPortNumber1 = asciPortNumber1;
        this.siliport1 = siliport1;
        this.switchModuleNumber2 = switchModuleNumber2;
        this.asciPortNumber2 = asciPortNumber2;
        this.siliport2 = siliport2;
    }

    /**
     * The write order must match the layout. The receiver reads the words by position, so swapping
     * two writes silently swaps their meaning. An IOException is traced to the message log and not
     * rethrown.
     */
    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(txId);
            out.writeU32(administrativeState);
            out.writeU32(switchModuleNumber1);
            out.writeU32(asciPortNumber1);
            out.writeU32(siliport1);
            out.writeU32(switchModuleNumber2);
            out.writeU32(asciPortNumber2);
            out.writeU32(siliport2);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing NssPhysicalLinkFroCreateReq failed", e);
        }
    }
}
