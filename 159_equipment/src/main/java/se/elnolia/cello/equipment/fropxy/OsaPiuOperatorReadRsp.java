/*
 * Decodes the repair delivery note stored on a board FRO: two U32 words, then the same six strings
 * the write request carries. initReceive fills the fields once on reception, and the getters only
 * return them.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the board FRO request that reads the repair delivery note.
 * Layout: result U32, froId U32, data STRING, reconfirmFault STRING, reconfirmInfo STRING, troubleReport STRING, meansOfTransport STRING, timeDate STRING.
 */
public class OsaPiuOperatorReadRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_PIU_OPERATOR_READ_RSP;

    private int result;
    private int froId;
    /**
     * The strings start as "" so that a getter returns "" rather than null when decoding stops
     * before reaching that field.
     */
    private String data = "";
    private String reconfirmFault = "";
    private String reconfirmInfo = "";
    private String troubleReport = "";
    private String meansOfTransport = "";
    private String timeDate = "";

    public OsaPiuOperatorReadRsp() {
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

    public String getData() {
        return data;
    }

    public String getReconfirmFault() {
        return reconfirmFault;
    }

    public String getReconfirmInfo() {
        return reconfirmInfo;
    }

    public String getTroubleReport() {
        return troubleReport;
    }

    public String getMeansOfTransport() {
        return meansOfTransport;
    }

    public String getTimeDate() {
        return timeDate;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // Both words come first. Each string read starts where the previous one ended, so
            // moving any line shifts every later field.
            result = (int) in.readU32();
            froId = (int) in.readU32();
            data = in.readString();
            reconfirmFault = in.readString();
            reconfirmInfo = in.readString();
            troubleReport = in.readString();
            meansOfTransport = in.readString();
            timeDate = in.readString();
        } catch (IOException e) {
            // After a failure the fields read so far keep their values and the rest stay at 0 or
            // "". The error is traced, not thrown.
            MessageLog.traceError(getClass(), "Reading OsaPiuOperatorReadRsp failed", e);
        }
    }
}
