package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication of the SAI FRO.
 */
public class SpasSaiFroFaultCeasedInd extends FroFaultCeasedInd {

    public SpasSaiFroFaultCeasedInd() {
        super(EquipmentSigNo.SPAS_SAIFRO_FAULT_CEASED_IND);
    }
}
