package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp9;

/**
 * Confirm of the board FRO set attributes request: result U32, froId U32 (decoded by FroRsp9).
 */
public class OsaPiuSetAttributesCfm extends FroRsp9 {

    public OsaPiuSetAttributesCfm() {
        super(EquipmentSigNo.OSA_PIU_SET_ATTRIBUTES_CFM, 0);
    }
}
