/*
 * Answer signal with a U32 result followed by the C volume free space limit as a U32, in the same
 * order on send and receive.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to OSA_ME_GET_DISK_LIMIT_REQ: the lowest allowed free space on volume C, in Mb.
 */
public class OsaMeGetDiskLimitRsp extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_DISK_LIMIT_RSP;

    private int result;
    /**
     * In Mb, as in OsaMeSetDiskLimitReq. The (int) cast on receive turns a wire value from 2^31 up
     * negative.
     */
    private int cVolFreeSpace;

    public OsaMeGetDiskLimitRsp() {
        super(SIGNO);
    }

    public OsaMeGetDiskLimitRsp(final int result, final int cVolFreeSpace) {
        super(SIGNO);
        this.result = result;
        this.cVolFreeSpace = cVolFreeSpace;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getCVolFreeSpace() {
        return cVolFreeSpace;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            result = (int) sis.readU32();
            cVolFreeSpace = (int) sis.readU32();
        } catch (IOException e) {
            // A failure is only logged. If result was read but the limit was not, a fresh signal
            // keeps cVolFreeSpace at its default 0, which a caller cannot tell apart from a real
            // limit of 0.
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(result);
            sos.writeU32(cVolFreeSpace);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
