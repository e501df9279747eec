package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Fault indication of the SAI FRO (froId, specific problem, one more word).
 */
public class SpasSaiFroFaultInd extends FroFaultInd3 {

    public SpasSaiFroFaultInd() {
        super(EquipmentSigNo.SPAS_SAIFRO_FAULT_IND);
    }
}
