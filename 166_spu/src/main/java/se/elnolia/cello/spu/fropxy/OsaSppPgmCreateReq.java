/*
 * Holds the twelve arguments of a program create request and writes them in initSend in a fixed
 * sequence. First come seven numbers: client ref, transaction id, PIU instance id, heap, pool,
 * restart timer and restart counter limit. Then come the product number and revision strings, two
 * numbers for load class and load module type, and finally the load path. The signal carries no
 * field tags, so the write order in initSend is the layout; reordering those calls changes the
 * message.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Asks the SPP program FRO to create a program on a PIU. Numbers go as 32 bit fields; each
 * string as its 32 bit length followed by its ISO-8859-1 bytes.
 */
public class OsaSppPgmCreateReq extends UnlinkedSignal {
    // CONSTANTS
    public static final int SIGNO = SpuSigNo.OSA_SPP_PGM_CREATE_REQ;

    // MEMBER VARIABLES
    private long clientRef;
    private long txId;
    private long piuInstanceId;
    private long heapSize;
    private long poolSize;
    private int restartTimer;
    private int restartCounterLimit;
    private String productNumber;
    private String productRevision;
    private int loadClass;
    private int loadModuleType;
    private String loadPath;

    public int getSignalNumber() {
        return OsaSppPgmCreateReq.SIGNO;
    }

    public OsaSppPgmCreateReq(long clientRef, long txId, long piuInstanceId, long heapSize, long poolSize,
            int restartTimer, int restartCounterLimit, String productNumber, String productRevision,
            int loadClass, int loadModuleType, String loadPath) {
        super(OsaSppPgmCreateReq.SIGNO);
        this.clientRef = clientRef;
        this.txId = txId;
        this.piuInstanceId = piuInstanceId;
        this.heapSize = heapSize;
        this.poolSize = poolSize;
        this.restartTimer = restartTimer;
        this.restartCounterLimit = restartCounterLimit;
        this.productNumber = productNumber;
        this.productRevision = productRevision;
        this.loadClass = loadClass;
        this.loadModuleType = loadModuleType;
        this.loadPath = loadPath;
    }

    public void initReceive() {/* Not used */
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(clientRef);
            out.writeU32(txId);
            out.writeU32(piuInstanceId);
            out.writeU32(heapSize);
            out.writeU32(poolSize);
            out.writeU32(restartTimer);
            out.writeU32(restartCounterLimit);
            writeString(out, productNumber);
            writeString(out, productRevision);
            out.writeU32(loadClass);
            out.writeU32(loadModuleType);
            writeString(out, loadPath);
            // The stream is flushed once, after the last field, so the signal body is complete
            // before it is sent.
            out.flush();
        }
        catch (IOException e) {
            /* Should NEVER happen */
        }
    }

    private static void writeString(SignalOutputStream out, String s) throws IOException {
        // A null string is sent exactly like an empty one: a length of 0 and no bytes. The length
        // counts bytes, which is one per character in ISO-8859-1, so "ab" goes as length 2
        // followed by 0x61 and 0x62.
        byte[] bytes = (s == null ? "" : s).getBytes("ISO-8859-1");
        out.writeU32(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns the signed Java byte into the range 0 to 255. For example, (byte)
            // 0xE9, which is -23 in Java, is written as 233.
            out.writeU8(bytes[i] & 0xff);
        }
    }
}
