package se.elnolia.lte.rbs.omf.common;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class DeprecatedMoTypeHelper {

    private static final String DEPRECATED = "Deprecated";

    /**
     * Static method for getting the non-deprecated instances of an MO type in a format that makes them easier to handle
     *
     * @param moType
     *            the type for which instances are wanted
     * @param context
     *            the relevant context that has a generated mo repository (or subclass of it)
     * @return an ArrayList containing the MOs
     */
    public static List getNotDeprecatedMos(String moType, GenericMaoContext context) {
        List mos = new ArrayList();
        MoIterator it = context.getMoRepositoryWrapper().lookupType(moType);
        // A null iterator from lookupType gives an empty list.
        while (it != null && it.hasMoreElements()) {
            ManagedObject mo = (ManagedObject) it.nextElement();
            // An instance counts as deprecated only when its class name contains "Deprecated",
            // case-sensitively. Class.toString includes the package, so a matching package name
            // also counts.
            if (mo.getClass().toString().indexOf(DEPRECATED) == -1) {
                mos.add(mo);
            }
        }
        return mos;
    }

    /**
     * Static method for getting the deprecated instances of an MO type in a format that makes them easier to handle
     *
     * @param moType
     *            the type for which instances are wanted
     * @param context
     *            the relevant context that has a generated mo repository (or subclass of it)
     * @return an ArrayList containing the MOs
     */
    public static List getDeprecatedMos(String moType, GenericMaoContext context) {
        List mos = new ArrayList();
        MoIterator it = context.getMoRepositoryWrapper().lookupType(moType);
        while (it != null && it.hasMoreElements()) {
            ManagedObject mo = (ManagedObject) it.nextElement();
            // This is the exact complement of getNotDeprecatedMos, so the two lists together hold
            // every instance once.
            if (mo.getClass().toString().indexOf(DEPRECATED) > -1) {
                mos.add(mo);
            }
        }
        return mos;
    }
}
