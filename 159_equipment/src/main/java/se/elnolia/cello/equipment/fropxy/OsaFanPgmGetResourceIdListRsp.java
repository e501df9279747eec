package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the fan program FROs to the resource id list request: how many fan program FROs there are.
 * Layout: result U32, numberOfIds U32.
 */
public class OsaFanPgmGetResourceIdListRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_FAN_PGM_GET_RESOURCE_ID_LIST_RSP;

    private int result;
    private int numberOfIds;

    public OsaFanPgmGetResourceIdListRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getNumberOfIds() {
        return numberOfIds;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            numberOfIds = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaFanPgmGetResourceIdListRsp failed", e);
        }
    }
}
