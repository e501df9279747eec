/*
 * Applies a from/to replacement to the upgrade package's own top-level ProductData. execute
 * accepts only the literal path UpgradePackage/ProductData. getProductData wraps
 * aDOUP.getProductData() in a one-element set, and the inherited base method performs the rewrite
 * in place.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashSet;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ProductDataTransformer
    extends
        ProductDataTransformerBase {
    /**
     * Unlike the other transformers shown, this writes no debug trace on entry. The path is
     * matched case-sensitively, and any other path is only logged at info level.
     */
    public void execute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (aTransformValueElement.getElementPath().equals("UpgradePackage/ProductData")) {
            transformUpgradePackageProductDataAttribute(aTransformValueElement, aDOUP);
        } else {
            Trace.info(getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected element path has been specified which is ignored"
                + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: " + aTransformValueElement.getAttributeName() + "\n\tUCF From value: "
                + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
        }
    }

    private void transformUpgradePackageProductDataAttribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformUpgradePackageProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        transformProductDataAttribute(aTransformValueElement, getProductData(aDOUP));
    }

    /**
     * Adds the package ProductData without checking it, so the set always holds exactly one entry,
     * whatever getProductData returned.
     */
    private Collection getProductData(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductData(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
        }

        //
        // Get UpgradePackage ProductData instance
        //
        ProductData lProductData = aDOUP.getProductData();
        Collection lProductDatas = new HashSet();
        lProductDatas.add(lProductData);

        return lProductDatas;
    }

}
