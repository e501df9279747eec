/*
 * Wraps each board FRO operation in one method that builds a request signal and passes it, with
 * the class of the expected reply, to the inherited send, then casts the result to that reply
 * type. Requests made only of U32 words use the shared FroReqU32 classes, with txId first and, for
 * an existing FRO, froId second. Requests that carry text use OsaPiuStringsReq, which writes the
 * words and then the strings. All callers share one lazily built instance obtained through
 * instance().
 */
package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;

/**
 * Proxy of the board (PlugInUnit) FROs of the resource layer (service "Osa_PiuFroFact_proc"):
 * create, delete, settings, attributes, disk data, restart and the repair delivery note of a board
 * FRO.
 * Every request returns null when the service is not there.
 */
public class OsaPiuMgmntProxy extends FroServiceProxy {

    /**
     * These values are compared against the result word of the replies. A reply whose decoding
     * failed keeps result at 0, which equals PIU_RSP_NOK.
     */
    public static final int PIU_RSP_NOK = 0;
    public static final int PIU_RSP_OK = 1;

    private static final String CELLO_PIU_CLASS_NAME = "Osa_PiuFroFact_proc";

    /**
     * Built on the first call of instance(). The synchronized accessor keeps two threads from each
     * building a proxy.
     */
    private static OsaPiuMgmntProxy instance = null;

    public static synchronized OsaPiuMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaPiuMgmntProxy();
        }
        return instance;
    }

    private OsaPiuMgmntProxy() {
        // The names and values of the OK and NOK codes go to the base class in pairs. The last
        // argument is 0 here, where OsaSlotMgmntProxy passes its notify subscribe signal number.
        super(CELLO_PIU_CLASS_NAME, "PIU_RSP_OK", PIU_RSP_OK, "PIU_RSP_NOK", PIU_RSP_NOK, 0);
    }

    /**
     * Word order on the wire is txId, slotFroId, administrativeState, piuGroupNumber,
     * allowedSeqRestarts. The froId of the returned OsaPiuCreateCfm is the id the other requests
     * take.
     */
    public OsaPiuCreateCfm sendOsaPiuCreateReq(int txId, int slotFroId, int administrativeState,
            int piuGroupNumber, int allowedSeqRestarts) {
        return (OsaPiuCreateCfm) send(new FroReqU32U32U32U32U32(EquipmentSigNo.OSA_PIU_CREATE_REQ, txId, slotFroId,
                administrativeState, piuGroupNumber, allowedSeqRestarts), OsaPiuCreateCfm.class);
    }

    public OsaPiuDeleteCfm sendOsaPiuDeleteReq(int txId, int froId) {
        return (OsaPiuDeleteCfm) send(new FroReqU32U32(EquipmentSigNo.OSA_PIU_DELETE_REQ, txId, froId),
                OsaPiuDeleteCfm.class);
    }

    public OsaPiuSetAdmStateCfm sendOsaPiuSetAdmStateReq(int txId, int froId, int administrativeState) {
        return (OsaPiuSetAdmStateCfm) send(new FroReqU32U32U32(EquipmentSigNo.OSA_PIU_SET_ADM_STATE_REQ, txId, froId,
                administrativeState), OsaPiuSetAdmStateCfm.class);
    }

    public OsaPiuSetGroupNumberCfm sendOsaPiuSetGroupNumberReq(int txId, int froId, int piuGroupNumber) {
        return (OsaPiuSetGroupNumberCfm) send(new FroReqU32U32U32(EquipmentSigNo.OSA_PIU_SET_GROUP_NUMBER_REQ, txId,
                froId, piuGroupNumber), OsaPiuSetGroupNumberCfm.class);
    }

    public OsaPiuSetAllowedRestartsCfm sendOsaPiuSetAllowedRestartsReq(int txId, int froId, int allowedSeqRestarts) {
        return (OsaPiuSetAllowedRestartsCfm) send(new FroReqU32U32U32(EquipmentSigNo.OSA_PIU_SET_ALLOWED_RESTARTS_REQ,
                txId, froId, allowedSeqRestarts), OsaPiuSetAllowedRestartsCfm.class);
    }

    /**
     * Gives the board FRO the product data it loads for (its PiuType's, or the wildcard) and
     * whether it reads its hardware information again.
     */
    public OsaPiuSetAttributesCfm sendOsaPiuSetAttributesReq(int txId, int froId, boolean updateHardwareInfo,
            String productNumber, String productRevision) {
        // updateHardwareInfo travels as a U32, 1 for true and 0 for false. A null productNumber or
        // productRevision is written as an empty string.
        return (OsaPiuSetAttributesCfm) send(new OsaPiuStringsReq(EquipmentSigNo.OSA_PIU_SET_ATTRIBUTES_REQ, new int[] {
                txId, froId, updateHardwareInfo ? 1 : 0 }, new String[] { productNumber, productRevision }),
                OsaPiuSetAttributesCfm.class);
    }

    public OsaPiu3GetAttributesRsp sendOsaPiuGetAttributesReq(int txId, int froId) {
        return (OsaPiu3GetAttributesRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_PIU2_GET_ATTRIBUTES_REQ, txId, froId),
                OsaPiu3GetAttributesRsp.class);
    }

    public OsaPiu3RestartRsp sendOsaPiu3RestartReq(int txId, int froId, int force, int level, String reason) {
        // force and level follow txId and froId as U32 words, and the reason string comes last; a
        // null reason goes out as "".
        return (OsaPiu3RestartRsp) send(new OsaPiuStringsReq(EquipmentSigNo.OSA_PIU3_RESTART_REQ, new int[] { txId,
                froId, force, level }, new String[] { reason }), OsaPiu3RestartRsp.class);
    }

    public OsaPiuOperatorWriteRsp sendOsaPiuOperatorWriteReq(int txId, int froId, String[] note) {
        // The note array is written string by string after the two words. Its order must match the
        // fields OsaPiuOperatorReadRsp reads back: data, reconfirmFault, reconfirmInfo,
        // troubleReport, meansOfTransport, timeDate.
        return (OsaPiuOperatorWriteRsp) send(new OsaPiuStringsReq(EquipmentSigNo.OSA_PIU_OPERATOR_WRITE_REQ,
                new int[] { txId, froId }, note), OsaPiuOperatorWriteRsp.class);
    }

    public OsaPiuOperatorReadRsp sendOsaPiuOperatorReadReq(int txId, int froId) {
        return (OsaPiuOperatorReadRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_PIU_OPERATOR_READ_REQ, txId, froId),
                OsaPiuOperatorReadRsp.class);
    }

    public OsaPiuGetDiskDataRsp sendOsaPiuGetDiskDataReq(int txId, int froId) {
        return (OsaPiuGetDiskDataRsp) send(new FroReqU32U32(EquipmentSigNo.OSA_PIU_GET_DISK_DATA_REQ, txId, froId),
                OsaPiuGetDiskDataRsp.class);
    }

    public OsaPiuSetDiskLimitRsp sendOsaPiuSetDiskLimitReq(int txId, int froId, int minimumHdVolumeDFreespace) {
        return (OsaPiuSetDiskLimitRsp) send(new FroReqU32U32U32(EquipmentSigNo.OSA_PIU_SET_DISK_LIMIT_REQ, txId, froId,
                minimumHdVolumeDFreespace), OsaPiuSetDiskLimitRsp.class);
    }
}
