package se.elnolia.cello.swmanagement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the RPU FRO's switch request (result, rpuInstanceId).
 */
public class OsaRpuSwitchCfm extends FroRsp {

    public OsaRpuSwitchCfm() {
        super(OsaRpuMgmntProxy.OSA_RPU_SWITCH_CFM, OsaRpuMgmntProxy.RPU_RSP_NOK);
    }
}
