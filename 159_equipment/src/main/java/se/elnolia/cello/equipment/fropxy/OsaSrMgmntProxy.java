package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;
import se.elnolia.cello.equipment.SubrackProdTypeBuildIF;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * Proxy of the subrack FROs of the resource layer (service "Osa_SrFroFact_proc"): creates,
 * updates, reads and deletes a subrack FRO; the subrack's notifications go to the Subrack MOs
 * registered here.
 */
public class OsaSrMgmntProxy extends FroServiceProxy {

    public static final int SR_RSP_NOK = 0;
    public static final int SR_RSP_OK = 1;

    private static final String CELLO_SR_CLASS_NAME = "Osa_SrFroFact_proc";

    private static OsaSrMgmntProxy instance = null;

    public static synchronized OsaSrMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaSrMgmntProxy();
        }
        return instance;
    }

    private OsaSrMgmntProxy() {
        super(CELLO_SR_CLASS_NAME, "SR_RSP_OK", SR_RSP_OK, "SR_RSP_NOK", SR_RSP_NOK,
                EquipmentSigNo.OSA_SR_SUBSCRIBE_NOTIFY_REQ);
        CmaPortManager.instance().addSignalObserver(this, OsaSrNotifyInd.class);
    }

    /**
     * Creates the subrack FRO with the product type's default number of slots.
     */
    public OsaSrCreateCfm sendOsaSr2CreateReq(int txId, int switchModuleNumber, SubrackProdTypeBuildIF prodType,
            int numberOfDenibDevices) throws MoAccessException {
        return (OsaSrCreateCfm) send(new OsaSr2CreateReq(txId, switchModuleNumber, prodType,
                prodType.getDefNumberOfSlots(null), numberOfDenibDevices), OsaSrCreateCfm.class);
    }

    /**
     * Gives the subrack FRO a new product type; without an actual number of slots the product
     * type's default is sent.
     */
    public OsaSrSetAttributesCfm sendOsaSr2SetAttributesReq(int txId, int froId, SubrackProdTypeBuildIF prodType,
            Integer actualNumberOfSlots, int numberOfDenibDevices) throws MoAccessException {
        int numberOfSlots = actualNumberOfSlots != null ? actualNumberOfSlots.intValue()
                : prodType.getDefNumberOfSlots(null);
        return (OsaSrSetAttributesCfm) send(new OsaSr2SetAttributesReq(txId, froId, prodType, numberOfSlots,
                numberOfDenibDevices), OsaSrSetAttributesCfm.class);
    }

    public OsaSr3GetAttributesRsp sendOsaSrGetAttributesReq(int txId, int froId) {
        return (OsaSr3GetAttributesRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_SR_GET_ATTRIBUTES_REQ, txId, froId),
                OsaSr3GetAttributesRsp.class);
    }

    public OsaSrDeleteCfm sendOsaSrDeleteReq(int txId, int froId) {
        return (OsaSrDeleteCfm) send(new FroReqU32U32(EquipmentSigNo.OSA_SR_DELETE_REQ, txId, froId),
                OsaSrDeleteCfm.class);
    }
}
