/*
 * Carries an RPU create request as an OSE signal whose body is nine unsigned 32-bit values.
 * initSend writes the fields to the signal's output stream, and initReceive reads them back in the
 * same fixed order. The sender and the receiver must therefore agree on that order.
 */
package se.elnolia.cello.swmanagement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaRpuCreateReq extends UnlinkedSignal {
    /**
     * Signal number passed to the superclass by both constructors and returned by getSignalNumber.
     */
    public static final int SIGNO = 0x103d5;
    /**
     * Each field is a long so that an unsigned 32-bit value up to 4294967295 fits without turning
     * negative.
     */
    public long rpuInstanceId;
    public long txId;
    public long admActiveInstanceId;
    public long admPassiveInstanceId;
    public long newAdmActiveInstanceId;
    public long newAdmPassiveInstanceId;
    public long switchOverMode;
    public long normalizationMode;
    public long replicationMode;
    /**
     * Leaves every field zero until initReceive or the caller sets it.
     */
    public OsaRpuCreateReq() {
        super(SIGNO);
    }

    public OsaRpuCreateReq(long rpuInstanceId, long txId, long admActiveInstanceId, long admPassiveInstanceId,
            long newAdmActiveInstanceId, long newAdmPassiveInstanceId, long switchOverMode, long normalizationMode,
            long replicationMode) {
        super(SIGNO);
        this.rpuInstanceId = rpuInstanceId;
        this.txId = txId;
        this.admActiveInstanceId = admActiveInstanceId;
        this.admPassiveInstanceId = admPassiveInstanceId;
        this.newAdmActiveInstanceId = newAdmActiveInstanceId;
        this.newAdmPassiveInstanceId = newAdmPassiveInstanceId;
        this.switchOverMode = switchOverMode;
        this.normalizationMode = normalizationMode;
        this.replicationMode = replicationMode;
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * Reads the fields in exactly the order initSend writes them, so a reorder on either side
     * would shift every value after it.
     */
    public void initReceive() {
        SignalInputStream istream = getSignalInputStream();
        try {
            rpuInstanceId = istream.readU32();
            txId = istream.readU32();
            admActiveInstanceId = istream.readU32();
            admPassiveInstanceId = istream.readU32();
            newAdmActiveInstanceId = istream.readU32();
            newAdmPassiveInstanceId = istream.readU32();
            switchOverMode = istream.readU32();
            normalizationMode = istream.readU32();
            replicationMode = istream.readU32();
        } catch (IOException e) {
            // The error is only printed and not passed to the caller, and any field not yet read
            // keeps its earlier value.
            e.printStackTrace();
        }
    }

    /**
     * Each value goes out as unsigned 32 bits, so nine fields make a 36-byte body.
     */
    public void initSend() {
        SignalOutputStream ostream = getSignalOutputStream();
        try {
            ostream.writeU32(rpuInstanceId);
            ostream.writeU32(txId);
            ostream.writeU32(admActiveInstanceId);
            ostream.writeU32(admPassiveInstanceId);
            ostream.writeU32(newAdmActiveInstanceId);
            ostream.writeU32(newAdmPassiveInstanceId);
            ostream.writeU32(switchOverMode);
            ostream.writeU32(normalizationMode);
            ostream.writeU32(replicationMode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
