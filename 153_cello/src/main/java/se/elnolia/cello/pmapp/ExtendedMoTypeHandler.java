package se.elnolia.cello.pmapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;

/**
 * An MO type may have its counters in several FROs. Each has a PM proxy under an extended MO
 * type, the MO type and a suffix after GenericPmFroProxy.EXTENDED_MOTYPE_SEPARATOR, for example
 * "Aal0TpVccTp:VcCep".
 */
public class ExtendedMoTypeHandler {

    /** Key: MO type, value: List of the (extended) MO types with a PM proxy. */
    private static final Map moTypeMap = new HashMap();

    private ExtendedMoTypeHandler() {
    }

    public static Map getMoTypeMap() {
        return moTypeMap;
    }

    static synchronized void addMoType(String extendedMoType) {
        String moType = extractMoTypefromMoTypeExtended(extendedMoType);
        List types = (List) moTypeMap.get(moType);
        if (types == null) {
            types = new ArrayList();
            moTypeMap.put(moType, types);
        }
        if (!types.contains(extendedMoType)) {
            types.add(extendedMoType);
        }
    }

    /**
     * "Aal0TpVccTp:VcCep" gives "Aal0TpVccTp"; a type without suffix is returned as it is.
     */
    public static String extractMoTypefromMoTypeExtended(String extendedMoType) {
        int separator = extendedMoType.indexOf(GenericPmFroProxy.EXTENDED_MOTYPE_SEPARATOR);
        return separator < 0 ? extendedMoType : extendedMoType.substring(0, separator);
    }

    /**
     * Puts moType in place of the type of the last RDN: "A=1,B:x=2" with "B" gives "A=1,B=2".
     */
    public static String replaceMoTypeinDistinguishedName(String moType, String distinguishedName) {
        int start = distinguishedName.lastIndexOf(',') + 1;
        int end = distinguishedName.lastIndexOf('=');
        return distinguishedName.substring(0, start) + moType + distinguishedName.substring(end);
    }

    /**
     * Joins the registers of the FROs of one MO into one, in order.
     */
    public static String[] mergeAttributes(List registers) {
        List merged = new ArrayList();
        for (int i = 0; i < registers.size(); i++) {
            String[] register = (String[]) registers.get(i);
            for (int j = 0; j < register.length; j++) {
                merged.add(register[j]);
            }
        }
        return (String[]) merged.toArray(new String[merged.size()]);
    }
}
