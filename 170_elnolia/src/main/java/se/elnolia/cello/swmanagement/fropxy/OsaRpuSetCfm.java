package se.elnolia.cello.swmanagement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the RPU FRO's set request (result, rpuInstanceId).
 */
public class OsaRpuSetCfm extends FroRsp {

    public OsaRpuSetCfm() {
        super(OsaRpuMgmntProxy.OSA_RPU_SET_CFM, OsaRpuMgmntProxy.RPU_RSP_NOK);
    }
}
