package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * The SPP program FRO's answer to OsaSppPgmCreateReq: a 16 bit result, then the program's FRO id.
 */
public class OsaSppPgmCreateCfm extends UnlinkedSignal {
    // CONSTANTS
    public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_CREATE_CFM;

    // MEMBER VARIABLES
    private int result;
    private long pgmInstanceId;

    public int getSignalNumber() {
        return OsaSppPgmCreateCfm.SIGNO;
    }

    public OsaSppPgmCreateCfm() {
        super(OsaSppPgmCreateCfm.SIGNO);
    }

    public int getResult() {
        return result;
    }

    public long getFroId() {
        return pgmInstanceId;
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = in.readU16();
            pgmInstanceId = in.readU32();
        }
        catch (IOException e) {
            /* Should NEVER happen */
        }
    }

    public void initSend() {/* Not used */
    }
}
