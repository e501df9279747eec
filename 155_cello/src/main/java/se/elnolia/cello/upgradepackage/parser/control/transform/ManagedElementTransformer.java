/*
 * Applies a from/to replacement of a ProductData attribute to the single managed element of an
 * upgrade package. execute accepts only the ManagedElement ProductData path. getProductData wraps
 * that element's ProductData in a set, and the inherited base method does the rewrite in place.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashSet;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.managedelement.ManagedElement;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ManagedElementTransformer extends ProductDataTransformerBase {
    public static final String ProductDataPath = "UpgradePackage/ManagedElement/ProductData";

    /**
     * The path is compared with case-sensitive String.equals; any other path is only logged at
     * info level and leaves the package unchanged.
     */
    public void execute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)" + "aTransformValueElement: " + aTransformValueElement
                + "\n\taDOUP: " + aDOUP);
        }

        if (aTransformValueElement.getElementPath().equals(ManagedElementTransformer.ProductDataPath)) {
            transformProductDataAttribute(aTransformValueElement, aDOUP);
        } else {
            Trace.info(getClass(), "transformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected element path has been specified which is ignored"
                + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: " + aTransformValueElement.getAttributeName() + "\n\tUCF From value: "
                + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
        }
    }

    /**
     * Returns an empty set when the package has no managed element, so the later rewrite loop runs
     * zero times instead of touching a missing object. Otherwise the set holds exactly one entry.
     */
    private Collection getProductData(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductData(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
        }

        Collection lProductData = new HashSet();
        ManagedElement lManagedElement = aDOUP.getManagedElement();

        if (lManagedElement != null) {
            lProductData.add(lManagedElement.getProductData());
        }

        return lProductData;
    }

    private void transformProductDataAttribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        // Passing a Collection makes this resolve to the inherited (Value, Collection) overload
        // rather than calling itself.
        transformProductDataAttribute(aTransformValueElement, getProductData(aDOUP));
    }
}
