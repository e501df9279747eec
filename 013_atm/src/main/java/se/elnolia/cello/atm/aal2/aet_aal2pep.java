package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;

/**
 * The PM interface of the AAL2 path end point (AET_AAL2PEPMI) FRO: its counters go by the extended MO type, the MO
 * type and "Aal2Pep" (ExtendedMoTypeHandler).
 */
public final class aet_aal2pep {
    private aet_aal2pep() {
    }

    public static String getExtendedMoType(String moType) {
        return moType + GenericPmFroProxy.EXTENDED_MOTYPE_SEPARATOR + "Aal2Pep";
    }
}
