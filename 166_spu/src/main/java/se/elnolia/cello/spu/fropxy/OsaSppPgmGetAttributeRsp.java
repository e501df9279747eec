package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * The SPP program FRO's attributes: a 16 bit result, the program's FRO id, then operational
 * state, start state, heap size and pool size as 32 bit fields.
 */
public class OsaSppPgmGetAttributeRsp extends UnlinkedSignal {
    // CONSTANTS
    public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_GET_ATTRIBUTES_RSP;

    // MEMBER VARIABLES
    private int result;
    private long pgmInstanceId;
    private int operState;
    private int startState;
    private long heapSize;
    private long poolSize;

    public int getSignalNumber() {
        return OsaSppPgmGetAttributeRsp.SIGNO;
    }

    public OsaSppPgmGetAttributeRsp() {
        super(OsaSppPgmGetAttributeRsp.SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getOperState() {
        return operState;
    }

    public int getStartState() {
        return startState;
    }

    public long getHeapSize() {
        return heapSize;
    }

    public long getPoolSize() {
        return poolSize;
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = in.readU16();
            pgmInstanceId = in.readU32();
            operState = (int) in.readU32();
            startState = (int) in.readU32();
            heapSize = in.readU32();
            poolSize = in.readU32();
        }
        catch (IOException e) {
            /* Should NEVER happen */
        }
    }

    public void initSend() {/* Not used */
    }
}
