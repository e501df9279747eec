package se.elnolia.cello.swmanagement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the RPU FRO's create request (result, rpuInstanceId).
 */
public class OsaRpuCreateCfm extends FroRsp {

    public OsaRpuCreateCfm() {
        super(OsaRpuMgmntProxy.OSA_RPU_CREATE_CFM, OsaRpuMgmntProxy.RPU_RSP_NOK);
    }
}
