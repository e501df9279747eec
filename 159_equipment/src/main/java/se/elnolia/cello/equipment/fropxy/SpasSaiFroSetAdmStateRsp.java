package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SAI FRO to the set administrative state request (result, FRO id).
 */
public class SpasSaiFroSetAdmStateRsp extends FroRsp {

    public SpasSaiFroSetAdmStateRsp() {
        super(EquipmentSigNo.SPAS_SAIFRO_SET_ADM_STATE_RSP, 0);
    }
}
