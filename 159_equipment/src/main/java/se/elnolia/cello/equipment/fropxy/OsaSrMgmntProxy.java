package se.elnolia.cello.equipment.fropxy;

import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.equipment.SubrackProdTypeBuildIF;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy of the subrack FROs of the resource layer (service "Osa_SrFroFact_proc"): creates,
 * updates, reads and deletes a subrack FRO; the subrack's notifications go to the Subrack MOs
 * registered here.
 */
public class OsaSrMgmntProxy extends FroProxy {

    public static final int SR_RSP_NOK = 0;
    public static final int SR_RSP_OK = 1;

    private static final String CELLO_SR_CLASS_NAME = "Osa_SrFroFact_proc";

    private static OsaSrMgmntProxy instance = null;

    private final CmaSignalPort cmaSignalPort;

    private OseProcess op = null;

    public static synchronized OsaSrMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaSrMgmntProxy();
        }
        return instance;
    }

    private OsaSrMgmntProxy() {
        cmaSignalPort = CmaPortManager.instance();
        cmaSignalPort.addSignalObserver(this, OsaSrNotifyInd.class);
    }

    /**
     * Creates the subrack FRO with the product type's default number of slots.
     */
    public OsaSrCreateCfm sendOsaSr2CreateReq(int txId, int switchModuleNumber, SubrackProdTypeBuildIF prodType,
            int numberOfDenibDevices) throws MoAccessException {
        if (op == null && !init()) {
            return null;
        }
        return (OsaSrCreateCfm) SignalHelper.sendAndReceive(op, new OsaSr2CreateReq(txId, switchModuleNumber,
                prodType, prodType.getDefNumberOfSlots(null), numberOfDenibDevices), OsaSrCreateCfm.class);
    }

    /**
     * Gives the subrack FRO a new product type; without an actual number of slots the product
     * type's default is sent.
     */
    public OsaSrSetAttributesCfm sendOsaSr2SetAttributesReq(int txId, int froId, SubrackProdTypeBuildIF prodType,
            Integer actualNumberOfSlots, int numberOfDenibDevices) throws MoAccessException {
        if (op == null && !init()) {
            return null;
        }
        int numberOfSlots = actualNumberOfSlots != null ? actualNumberOfSlots.intValue()
                : prodType.getDefNumberOfSlots(null);
        return (OsaSrSetAttributesCfm) SignalHelper.sendAndReceive(op, new OsaSr2SetAttributesReq(txId, froId,
                prodType, numberOfSlots, numberOfDenibDevices), OsaSrSetAttributesCfm.class);
    }

    public OsaSr3GetAttributesRsp sendOsaSrGetAttributesReq(int txId, int froId) {
        if (op == null && !init()) {
            return null;
        }
        return (OsaSr3GetAttributesRsp) SignalHelper.sendAndReceive(op, new FroReqU32U32(
                EquipmentSigNo.OSA_SR_GET_ATTRIBUTES_REQ, txId, froId), OsaSr3GetAttributesRsp.class);
    }

    public OsaSrDeleteCfm sendOsaSrDeleteReq(int txId, int froId) {
        if (op == null && !init()) {
            return null;
        }
        return (OsaSrDeleteCfm) SignalHelper.sendAndReceive(op, new FroReqU32U32(
                EquipmentSigNo.OSA_SR_DELETE_REQ, txId, froId), OsaSrDeleteCfm.class);
    }

    public void subscribeService() {
        MessageLog.trace(5, getClass(), "subscribeService() ");
        OseNameServer.addSubscriptionObserver(CELLO_SR_CLASS_NAME, this);
    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + serviceTag);
        if (init()) {
            SignalHelper.sendWithSender(op, cmaSignalPort.getOseProcess(),
                    new FroEmptySignal(EquipmentSigNo.OSA_SR_SUBSCRIBE_NOTIFY_REQ));
        }
    }

    public void serviceRemoved(String serviceTag) {
        op = null;
        super.serviceRemoved(serviceTag);
    }

    public String getResultMsg(int resultCode) {
        switch (resultCode) {
        case SR_RSP_NOK:
            return "SR_RSP_NOK";
        case SR_RSP_OK:
            return "SR_RSP_OK";
        default:
            return "UNKNOWN RESULT CODE: " + resultCode;
        }
    }

    private boolean init() {
        op = OseNameServer.lookup(CELLO_SR_CLASS_NAME);
        return op != null;
    }
}
