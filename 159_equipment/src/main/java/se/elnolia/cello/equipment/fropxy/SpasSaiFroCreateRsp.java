package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the SAI FRO to the create request (result, FRO id).
 */
public class SpasSaiFroCreateRsp extends FroRsp {

    public SpasSaiFroCreateRsp() {
        super(EquipmentSigNo.SPAS_SAIFRO_CREATE_RSP, 0);
    }
}
