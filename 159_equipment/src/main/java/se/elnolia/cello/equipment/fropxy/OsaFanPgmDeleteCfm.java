package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Confirm of the fan program FRO delete request (result, FRO id).
 */
public class OsaFanPgmDeleteCfm extends FroRsp {

    public OsaFanPgmDeleteCfm() {
        super(EquipmentSigNo.OSA_FAN_PGM_DELETE_CFM, 0);
    }
}
