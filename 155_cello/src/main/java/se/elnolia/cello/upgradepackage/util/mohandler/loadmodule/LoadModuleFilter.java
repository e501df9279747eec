/*
 * Filter for managed objects that accepts only LoadModule objects whose product number and
 * revision match the values given at construction. Matching ignores whitespace and case. A null
 * constructor argument leaves its field at "*".
 */
package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFilter;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

public class LoadModuleFilter implements MoFilter {

    /**
     * Kept as "*" when the constructor receives null for that argument.
     */
    private String prodNo = "*";
    private String prodRev = "*";

    public LoadModuleFilter(String prodNo, String prodRev) {
        if (prodNo != null) {
            this.prodNo = prodNo;
        }

        if (prodRev != null) {
            this.prodRev = prodRev;
        }
    }

    public boolean accept(ManagedObject mo) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "accept( ManagedObject mo )", "mo: " + mo);
        }

        if (mo == null) {
            return false;
        }

        // Checking the type string first keeps the cast below from reaching objects of other
        // types.
        if (!"LoadModule".equals(mo.getType())) {
            return false;
        }

        try {
            // Passes null to getProductData. Any exception from it, from the casts or from the
            // comparisons ends in the catch below and yields false.
            Struct productData = ((LoadModuleMoSU_Access) mo).getProductData(null);

            // Number is compared before revision, and only a match on both returns true.
            if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(prodNo,
                    (String) productData.getValue("productNumber"))) {
                if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(prodRev,
                        (String) productData.getValue("productRevision"))) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Throwable t) {
            Trace.error(getClass(), "accept( ManagedObject mo )", "Throwable caught: ", t);
            return false;
        }
    }
}
