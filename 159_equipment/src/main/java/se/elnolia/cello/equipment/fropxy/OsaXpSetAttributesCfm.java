/*
 * Decodes the confirm of the XP FRO set attributes request, result then froId;
 * OsaXpMgmntProxy.sendOsaXpSetAttributesReq, which sends the two air temperature alarm limits,
 * returns it.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Confirm of the auxiliary processor (fan) FRO set attributes request (the air temperature alarm limits).
 * Layout: result U32, froId U32.
 */
public class OsaXpSetAttributesCfm extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_XP_SET_ATTRIBUTES_CFM;

    private int result;
    private int froId;

    public OsaXpSetAttributesCfm() {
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

    /**
     * Any IOException is logged and not rethrown, so unread fields remain 0; for result that
     * matches XP_RSP_NOK in OsaXpMgmntProxy.
     */
    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaXpSetAttributesCfm failed", e);
        }
    }
}
