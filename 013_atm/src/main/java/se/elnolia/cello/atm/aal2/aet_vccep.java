package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;

/**
 * The PM interface of the VC connection end point (AET_VCCEPMI) FRO: its counters go by the extended MO type, the MO
 * type and "VcCep" (ExtendedMoTypeHandler).
 */
public final class aet_vccep {
    private aet_vccep() {
    }

    public static String getExtendedMoType(String moType) {
        return moType + GenericPmFroProxy.EXTENDED_MOTYPE_SEPARATOR + "VcCep";
    }
}
