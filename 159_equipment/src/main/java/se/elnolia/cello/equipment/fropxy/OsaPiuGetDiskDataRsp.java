package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the board FRO to the disk data request: size and free space of the board's volumes D and P, and the free space limit of D.
 * Layout: result U32, froId U32, hdVolumeDSize U32, hdVolumeDFreespace U32, hdVolumePSize U32, hdVolumePFreespace U32, minimumHdVolumeDFreespace U32.
 */
public class OsaPiuGetDiskDataRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_PIU_GET_DISK_DATA_RSP;

    private int result;
    private int froId;
    private int hdVolumeDSize;
    private int hdVolumeDFreespace;
    private int hdVolumePSize;
    private int hdVolumePFreespace;
    private int minimumHdVolumeDFreespace;

    public OsaPiuGetDiskDataRsp() {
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

    public int getHdVolumeDSize() {
        return hdVolumeDSize;
    }

    public int getHdVolumeDFreespace() {
        return hdVolumeDFreespace;
    }

    public int getHdVolumePSize() {
        return hdVolumePSize;
    }

    public int getHdVolumePFreespace() {
        return hdVolumePFreespace;
    }

    public int getMinimumHdVolumeDFreespace() {
        return minimumHdVolumeDFreespace;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            hdVolumeDSize = (int) in.readU32();
            hdVolumeDFreespace = (int) in.readU32();
            hdVolumePSize = (int) in.readU32();
            hdVolumePFreespace = (int) in.readU32();
            minimumHdVolumeDFreespace = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaPiuGetDiskDataRsp failed", e);
        }
    }
}
