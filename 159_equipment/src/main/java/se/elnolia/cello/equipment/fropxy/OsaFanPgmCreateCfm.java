package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the fan program FRO create request (result, FRO id).
 */
public class OsaFanPgmCreateCfm extends FroRsp {

    public OsaFanPgmCreateCfm() {
        super(EquipmentSigNo.OSA_FAN_PGM_CREATE_CFM, 0);
    }
}
