/*
 * Holds the shared ProductData rewrite that each subclass calls after collecting its own
 * ProductData objects from the package. Only the Type attribute is handled. It is replaced by the
 * to value when it is non-null and equals the from value.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public abstract class ProductDataTransformerBase {
    /**
     * Works on any caller-supplied collection whose entries are ProductData. An empty collection
     * does nothing and logs nothing, and an unknown attribute name is logged once per entry.
     * Example: from T1 to T2 turns a Type of T1 into T2 and leaves T3 or null untouched.
     */
    public void transformProductDataAttribute(final Value aTransformValueElement, final Collection aProductDatas) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformProductDataAttribute(Value aTransformValueElement, Collection aProductDatas)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taProductDatas: " + aProductDatas);
        }

        //
        // Transform attribute on all given ProductData instances
        //
        ProductData lProductData = null;
        Iterator lIterator = aProductDatas.iterator();

        while (lIterator.hasNext()) {
            lProductData = (ProductData)lIterator.next();

            if (aTransformValueElement.getAttributeName().equals(ProductDataAttributeName.Type.getValue())) {
                if (lProductData.getType() != null && lProductData.getType().equals(aTransformValueElement.getFrom())) {
                    lProductData.setType(aTransformValueElement.getTo());
                }
            } else {
                Trace.info(getClass(), "transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected attribute (ignored)"
                    + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName() + "\n\tFrom value: "
                    + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
            }
        }
    }
}
