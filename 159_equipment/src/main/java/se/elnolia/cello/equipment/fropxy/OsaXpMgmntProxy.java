package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy of the auxiliary processor (XP) FROs of the resource layer (service
 * "Osa_XpFroFact_proc"), the fans of a subrack: create, delete, states, attributes and restart of
 * an XP FRO. Every request returns null when the service is not there.
 */
public class OsaXpMgmntProxy extends FroServiceProxy {

    private static final String CELLO_XP_CLASS_NAME = "Osa_XpFroFact_proc";

    public static final int XP_RSP_NOK = 0;
    public static final int XP_RSP_OK = 1;

    private static OsaXpMgmntProxy instance = null;

    public static synchronized OsaXpMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaXpMgmntProxy();
        }
        return instance;
    }

    /**
     * The fans' alarm indications come to the node's signal port and go to the Fan MO registered
     * for the FRO id.
     */
    private OsaXpMgmntProxy() {
        super(CELLO_XP_CLASS_NAME, "XP_RSP_OK", XP_RSP_OK, "XP_RSP_NOK", XP_RSP_NOK, 0);
        CmaSignalPort cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this, OsaFanAlarmInd.class);
        cmaSignalPort.addSignalObserver(this, OsaFanAlarmCeasedInd.class);
    }

    public OsaXpCreateCfm sendOsaXpCreateReq(int txId, int subrackFroId, int hdlcAddress, int administrativeState) {
        return (OsaXpCreateCfm) send(new FroReqU32U32U32U32(EquipmentSigNo.OSA_XP_CREATE_REQ, txId, subrackFroId,
                hdlcAddress, administrativeState), OsaXpCreateCfm.class);
    }

    public OsaXpDeleteCfm sendOsaXpDeleteReq(int txId, int froId) {
        return (OsaXpDeleteCfm) send(new FroReqU32U32(EquipmentSigNo.OSA_XP_DELETE_REQ, txId, froId),
                OsaXpDeleteCfm.class);
    }

    public OsaXpSetAdmStateCfm sendOsaXpSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (OsaXpSetAdmStateCfm) send(new FroReqU32U32U32(EquipmentSigNo.OSA_XP_SET_ADM_STATE_REQ, txId, froId,
                administrativeState), OsaXpSetAdmStateCfm.class);
    }

    public OsaXpSetAttributesCfm sendOsaXpSetAttributesReq(int txId, int froId, int criticalAirTempAlarmLimit,
            int highAirTempAlarmLimit) {
        return (OsaXpSetAttributesCfm) send(new FroReqU32U32U32U32(EquipmentSigNo.OSA_XP_SET_ATTRIBUTES_REQ, txId,
                froId, criticalAirTempAlarmLimit, highAirTempAlarmLimit), OsaXpSetAttributesCfm.class);
    }

    public OsaXpGetAttributesRsp sendOsaXpGetAttributesReq(int txId, int froId) {
        return (OsaXpGetAttributesRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_XP_GET_ATTRIBUTES_REQ, txId, froId),
                OsaXpGetAttributesRsp.class);
    }

    /**
     * Restarts the XP; no response comes.
     */
    public boolean sendOsaXpRestartReq(int froId, int cause) {
        OseProcess op = OseNameServer.lookup(CELLO_XP_CLASS_NAME);
        if (op == null) {
            return false;
        }
        SignalHelper.send(op, new FroReqU32U32(EquipmentSigNo.OSA_XP_RESTART_REQ, froId, cause));
        return true;
    }
}
