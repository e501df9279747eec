/*
 * Answer signal with a result and the size and free space of volume C in two forms: U32 values in
 * Mb and 64-bit values in bytes. initSend splits each 64-bit value into a high and a low U32 word,
 * and initReceive joins them back, so both must keep the same field and word order.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to OSA_ME_GET_DISK_DATA_REQ: size and free space of volume C, in Mb and in bytes.
 * 64-bit values travel as two U32, the high word first.
 */
public class OsaMeGetDiskDataRsp extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_DISK_DATA_RSP;

    private int result;
    /**
     * Mb value read through an (int) cast, so a wire value from 2^31 up reads negative; the
     * byte-valued Ext fields carry the wider range.
     */
    private int totalSizeC;
    private int freeSpaceC;
    private long totalSizeCExt;
    private long freeSpaceCExt;

    public OsaMeGetDiskDataRsp() {
        super(SIGNO);
    }

    public OsaMeGetDiskDataRsp(final int result, final int totalSizeC, final int freeSpaceC, final long totalSizeCExt, final long freeSpaceCExt) {
        super(SIGNO);
        this.result = result;
        this.totalSizeC = totalSizeC;
        this.freeSpaceC = freeSpaceC;
        this.totalSizeCExt = totalSizeCExt;
        this.freeSpaceCExt = freeSpaceCExt;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getTotalSizeC() {
        return totalSizeC;
    }

    public int getFreeSpaceC() {
        return freeSpaceC;
    }

    public long getTotalSizeCExt() {
        return totalSizeCExt;
    }

    public long getFreeSpaceCExt() {
        return freeSpaceCExt;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            result = (int) sis.readU32();
            totalSizeC = (int) sis.readU32();
            freeSpaceC = (int) sis.readU32();
            // Java evaluates the left operand of | first, so the high word is read before the low
            // one. Example: 5368709120 bytes arrives as 1 then 1073741824, and (1 << 32) |
            // 1073741824 gives 5368709120 back.
            totalSizeCExt = (sis.readU32() << 32) | sis.readU32();
            freeSpaceCExt = (sis.readU32() << 32) | sis.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(result);
            sos.writeU32(totalSizeC);
            sos.writeU32(freeSpaceC);
            // The >>> 32 shift fills in zeros, so the high word carries no copied sign bits, and
            // the mask on the next line keeps only the low 32 bits. For example, 5368709120 splits
            // into 1 and 1073741824.
            sos.writeU32(totalSizeCExt >>> 32);
            sos.writeU32(totalSizeCExt & 0xffffffffL);
            sos.writeU32(freeSpaceCExt >>> 32);
            sos.writeU32(freeSpaceCExt & 0xffffffffL);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
