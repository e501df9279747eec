package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the timing unit FRO to its get attributes request: its states, its system clock and whether its GPS and HPTSI outputs are on.
 * Layout: result U32, froId U32, operationalState U32, availabilityStatus U32, tuSystemClock U32, gpsOutEnabled U8, hptsiOutEnabled U8.
 */
public class NssGetTuAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 644097;

    private int result;
    private int froId;
    private int operationalState;
    private int availabilityStatus;
    private int tuSystemClock;
    private int gpsOutEnabled;
    private int hptsiOutEnabled;

    public NssGetTuAttrRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public int getTuSystemClock() {
        return tuSystemClock;
    }

    public int getGpsOutEnabled() {
        return gpsOutEnabled;
    }

    public int getHptsiOutEnabled() {
        return hptsiOutEnabled;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            operationalState = (int) in.readU32();
            availabilityStatus = (int) in.readU32();
            tuSystemClock = (int) in.readU32();
            gpsOutEnabled = in.readU8();
            hptsiOutEnabled = in.readU8();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading NssGetTuAttrRsp failed", e);
        }
    }
}
