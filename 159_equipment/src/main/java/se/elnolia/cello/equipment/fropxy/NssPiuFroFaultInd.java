package se.elnolia.cello.equipment.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Fault indication of the NSS PIU FRO (froId, specific problem, one more word).
 */
public class NssPiuFroFaultInd extends FroFaultInd3 {
    public NssPiuFroFaultInd() {
        super(EquipmentSigNo.NSS_PIUFRO_FAULT_IND);
    }
}
