package se.elnolia.cello.swmanagement.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32U32U32;
import se.elnolia.cello.common.fropxy.FroServiceProxy;

/**
 * Proxy of the RPU FROs of the resource layer (service "Osa_RpuFro_proc"): the reliable program
 * uniters, each known by its rpuInstanceId, the ReliableProgramUniter MO's rpuId. A FRO is created
 * with its slots (their FRO ids) and modes (OsaRpuCreateReq), set anew, read with its operational
 * mode, switched over between its active and passive slot, and deleted. Each response starts with
 * the result and the rpuInstanceId.
 */
public class OsaRpuMgmntProxy extends FroServiceProxy {

    public static final int RPU_RSP_NOK = 0;
    public static final int RPU_RSP_OK = 1;

    public static final int OSA_RPU_CREATE_CFM = 0x103D6;
    public static final int OSA_RPU_DELETE_REQ = 0x103D7;
    public static final int OSA_RPU_DELETE_CFM = 0x103D8;
    public static final int OSA_RPU_GET_ATTRIBUTES_REQ = 0x103D9;
    public static final int OSA_RPU_GET_ATTRIBUTES_RSP = 0x103DA;
    public static final int OSA_RPU_SET_REQ = 0x103DB;
    public static final int OSA_RPU_SET_CFM = 0x103DC;
    public static final int OSA_RPU_SWITCH_REQ = 0x103DD;
    public static final int OSA_RPU_SWITCH_CFM = 0x103DE;

    private static OsaRpuMgmntProxy instance = null;

    public static synchronized OsaRpuMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaRpuMgmntProxy();
        }
        return instance;
    }

    private OsaRpuMgmntProxy() {
        super("Osa_RpuFro_proc", "RPU_RSP_OK", RPU_RSP_OK, "RPU_RSP_NOK", RPU_RSP_NOK, 0);
    }

    /**
     * @param admPassiveInstanceId 0 when the RPU has no passive slot
     */
    public OsaRpuCreateCfm sendOsaRpuCreateReq(long rpuInstanceId, int txId, long admActiveInstanceId,
            long admPassiveInstanceId, int switchOverMode, int normalizationMode, int replicationMode) {
        return (OsaRpuCreateCfm) send(new OsaRpuCreateReq(rpuInstanceId, txId, admActiveInstanceId,
                admPassiveInstanceId, admActiveInstanceId, admPassiveInstanceId, switchOverMode, normalizationMode,
                replicationMode), OsaRpuCreateCfm.class);
    }

    /** Gives the FRO the slots and modes the RPU now has; it runs as configured again. */
    public OsaRpuSetCfm sendOsaRpuSetReq(long rpuInstanceId, int txId, long admActiveInstanceId,
            long admPassiveInstanceId, int switchOverMode, int normalizationMode, int replicationMode) {
        return (OsaRpuSetCfm) send(new FroReqU32U32U32U32U32U32U32(OSA_RPU_SET_REQ, txId, (int) rpuInstanceId,
                (int) admActiveInstanceId, (int) admPassiveInstanceId, switchOverMode, normalizationMode,
                replicationMode), OsaRpuSetCfm.class);
    }

    public OsaRpuGetAttributesRsp sendOsaRpuGetAttributesReq(long rpuInstanceId, int txId) {
        return (OsaRpuGetAttributesRsp) send(new FroReqU32U32(OSA_RPU_GET_ATTRIBUTES_REQ, txId, (int) rpuInstanceId),
                OsaRpuGetAttributesRsp.class);
    }

    public OsaRpuSwitchCfm sendOsaRpuSwitchReq(long rpuInstanceId, int txId) {
        return (OsaRpuSwitchCfm) send(new FroReqU32U32(OSA_RPU_SWITCH_REQ, txId, (int) rpuInstanceId),
                OsaRpuSwitchCfm.class);
    }

    public OsaRpuDeleteCfm sendOsaRpuDeleteReq(long rpuInstanceId, int txId) {
        return (OsaRpuDeleteCfm) send(new FroReqU32U32(OSA_RPU_DELETE_REQ, txId, (int) rpuInstanceId),
                OsaRpuDeleteCfm.class);
    }
}
