package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication of the NSS PIU FRO.
 */
public class NssPiuFroFaultCeasedInd extends FroFaultCeasedInd {
    public NssPiuFroFaultCeasedInd() {
        super(EquipmentSigNo.NSS_PIUFRO_FAULT_CEASED_IND);
    }
}
