package se.elnolia.cello.swmanagement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the RPU FRO's delete request (result, rpuInstanceId).
 */
public class OsaRpuDeleteCfm extends FroRsp {

    public OsaRpuDeleteCfm() {
        super(OsaRpuMgmntProxy.OSA_RPU_DELETE_CFM, OsaRpuMgmntProxy.RPU_RSP_NOK);
    }
}
