/*
 * Stand-in for the upgrade interface (UPI) service OSA_UPI_SERVICE_NAME of the node's C++
 * resource layer (see ResourceLayer), which 155's OsaUpiProxy talks to and through which software
 * upgrade reaches the C-AUEs (the C++ applications' upgrade entities). A program of the SPU program
 * stand-in is a C-AUE: when it starts it subscribes to the triggers, which this service indicates
 * (0x10E90, its load module's product number and revision) on the node's Java signal port. No
 * C-AUE waits on a trigger: an upgrade trigger (0x10E80) is answered at once (0x10E81) with
 * result 0 and no C-AUE not ready. The supervision timer (0x10E84), the error escalation (0x10E86)
 * and the plug-in units not to roll back (0x10E88 by slot, 0x10E8A by FRO id) are kept and
 * answered with OsaUpiRsp (0x10E8F) result 0; a rollback reset (0x10E82) clears the plug-in units
 * and has no answer.
 */
package resourcelayer;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class UpiService extends RawService {

    static final String NAME = "OSA_UPI_SERVICE_NAME";

    static final int TRIGGER_REQ = 0x10E80;
    static final int TRIGGER_RSP = 0x10E81;
    static final int RESET_ROLLBACK_REQ = 0x10E82;
    static final int SUPER_TIMER_REQ = 0x10E84;
    static final int ERROR_ESCALATION_REQ = 0x10E86;
    static final int PIU_NO_ROLLBACK_REQ = 0x10E88;
    static final int PIU2_NO_ROLLBACK_REQ = 0x10E8A;
    static final int RSP = 0x10E8F;
    static final int AUE_SUBSCRIBED_IND = 0x10E90;

    private final NameServer nameServer;

    private long superTimer;
    private long errorEscalation;
    private final Set<String> noRollbackPius = new HashSet<String>();

    UpiService(NameServer nameServer) {
        super(NAME);
        this.nameServer = nameServer;
    }

    /** A C-AUE of the given load module has subscribed to the upgrade triggers. */
    void subscribed(String productNumber, String productRevision) throws IOException {
        int pid = nameServer.pidOf("CelloJavaSignalPort");
        if (pid != 0) {
            SignalOutputStream out = new SignalOutputStream();
            write(out, productNumber, productRevision);
            OseProcess.getProcess(pid).post(new RawSignal(AUE_SUBSCRIBED_IND, out.toByteArray()), port);
        }
    }

    void handleRequest(InSignal sig, SignalInputStream in) throws IOException {
        SignalOutputStream out = new SignalOutputStream();
        switch (sig.getSigNo()) {
        case TRIGGER_REQ:
            in.readS8Array(SIZE);
            in.readU32();
            out.writeU32(0);
            out.writeU32(0);
            out.writeU32(0);
            out.write(new byte[SIZE]);
            sig.getSender().post(new RawSignal(TRIGGER_RSP, out.toByteArray()), port);
            return;
        case RESET_ROLLBACK_REQ:
            noRollbackPius.clear();
            return;
        case SUPER_TIMER_REQ:
            superTimer = in.readU32();
            break;
        case ERROR_ESCALATION_REQ:
            errorEscalation = in.readU32();
            break;
        case PIU_NO_ROLLBACK_REQ:
            for (long n = in.readU32(); n > 0; n--) {
                noRollbackPius.add("slot " + in.readU32() + "_" + in.readU32());
            }
            break;
        case PIU2_NO_ROLLBACK_REQ:
            for (long n = in.readU32(); n > 0; n--) {
                noRollbackPius.add("fro " + in.readU32());
            }
            break;
        default:
            return;
        }
        out.writeU32(0);
        sig.getSender().post(new RawSignal(RSP, out.toByteArray()), port);
    }
}
