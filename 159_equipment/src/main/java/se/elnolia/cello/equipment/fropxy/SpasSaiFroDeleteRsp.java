package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SAI FRO to the delete request (result, FRO id).
 */
public class SpasSaiFroDeleteRsp extends FroRsp {

    public SpasSaiFroDeleteRsp() {
        super(EquipmentSigNo.SPAS_SAIFRO_DELETE_RSP, 0);
    }
}
