/*
 * Applies one from/to value substitution, taken from a Value, to the PIU types of an upgrade
 * package. execute routes by element path to one of two targets. The first is the ProductData of
 * every PIU type, rewritten by the inherited base method. The second is the PiuTypeData of every
 * PIU type, where DefaultPiuRole or DefAllowedSeqRestarts is rewritten in this class. In both
 * cases a value changes only when it is non-null and equals the from value.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuType;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuTypeData;
import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuTypeDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class PiuTypeTransformer extends ProductDataTransformerBase {
    public static final String ProductDataPath = "UpgradePackage/PiuType/ProductData";
    public static final String PiuTypeDataPath = "UpgradePackage/PiuType/PiuTypeData";

    /**
     * Paths are compared with case-sensitive String.equals; an unmatched path is logged at info
     * level and leaves the package unchanged.
     */
    public void execute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)" + "aTransformValueElement: " + aTransformValueElement
                + "\n\taDOUP: " + aDOUP);
        }

        if (aTransformValueElement.getElementPath().equals(PiuTypeTransformer.ProductDataPath)) {
            transformProductDataAttribute(aTransformValueElement, aDOUP);
        } else if (aTransformValueElement.getElementPath().equals(PiuTypeTransformer.PiuTypeDataPath)) {
            transformPiuTypeDataAttribute(aTransformValueElement, aDOUP);
        } else {
            Trace.info(getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected element path has been specified which is ignored"
                + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: " + aTransformValueElement.getAttributeName() + "\n\tUCF From value: "
                + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
        }
    }

    /**
     * The attribute name is checked inside the loop, so an unknown name is logged once per
     * PiuTypeData entry, and not at all when the package has no PIU types.
     */
    private void transformPiuTypeDataAttribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformPiuTypeDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        Iterator lIterator = getPiuTypeDatas(aDOUP).iterator();

        PiuTypeData lPiuTypeData = null;
        while (lIterator.hasNext()) {
            lPiuTypeData = (PiuTypeData)lIterator.next();

            // Example: with the DefaultPiuRole value as the name, from A and to B, each
            // PiuTypeData whose default role is A becomes B; entries holding another value or null
            // keep it.
            if (aTransformValueElement.getAttributeName().equals(PiuTypeDataAttributeName.DefaultPiuRole.getValue())) {

                // The null test must precede equals because equals is called on the current value;
                // a null from value can therefore never match.
                if (lPiuTypeData.getDefaultPiuRole() != null && lPiuTypeData.getDefaultPiuRole().equals(aTransformValueElement.getFrom())) {
                    lPiuTypeData.setDefaultPiuRole(aTransformValueElement.getTo());
                }
            } else if (aTransformValueElement.getAttributeName().equals(PiuTypeDataAttributeName.DefAllowedSeqRestarts.getValue())) {

                if (lPiuTypeData.getDefAllowedSeqRestarts() != null && lPiuTypeData.getDefAllowedSeqRestarts().equals(aTransformValueElement.getFrom())) {
                    lPiuTypeData.setDefAllowedSeqRestarts(aTransformValueElement.getTo());
                }
            } else {
                Trace.info(getClass(), "transformPiuTypeDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected attribute (ignored)"
                    + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName() + "\n\tFrom value: "
                    + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
            }
        }

    }

    /**
     * Gathers getPiuTypeDataInterface() of every PIU type into a LinkedList in PIU type order,
     * keeping duplicates. The caller casts each entry to PiuTypeData, so every returned object has
     * to be of that type for the loop to run.
     */
    private Collection getPiuTypeDatas(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPiuTypeDatas(DocumentObjectUpgradePackage aDOUP)", "aDOUP: " + aDOUP);
        }

        Collection lPiuTypeDataInterfaces = new LinkedList();
        PiuType lPiuType = null;
        Iterator lPiuTypesIterator = aDOUP.getPiuTypes().iterator();

        while (lPiuTypesIterator.hasNext()) {
            lPiuType = (PiuType)lPiuTypesIterator.next();

            lPiuTypeDataInterfaces.add(lPiuType.getPiuTypeDataInterface());
        }

        return lPiuTypeDataInterfaces;
    }

    private void transformProductDataAttribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        // The second argument is a Collection, so this resolves to the inherited overload rather
        // than recursing into this method.
        transformProductDataAttribute(aTransformValueElement, getProductDatas(aDOUP));
    }

    /**
     * Unlike getPiuTypeDatas, this collects into a HashSet, so PIU types that share an equal
     * ProductData lead to a single rewrite of it. An empty PIU type list gives an empty set and no
     * change.
     */
    private Collection getProductDatas(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductDatas(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
        }

        //
        // Get all ProductData instances of the PIU types in UpgradePackage
        //
        Collection lProductDatas = new HashSet();
        Iterator lIterator = aDOUP.getPiuTypes().iterator();
        PiuType lPiuType = null;
        while (lIterator.hasNext()) {
            lPiuType = (PiuType)lIterator.next();

            lProductDatas.add(lPiuType.getProductData());
        }

        return lProductDatas;
    }

}
