package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the fan program FRO set start state request (result, FRO id).
 */
public class OsaFanPgmSetStartStateCfm extends FroRsp {

    public OsaFanPgmSetStartStateCfm() {
        super(EquipmentSigNo.OSA_FAN_PGM_SET_START_STATE_CFM, 0);
    }
}
