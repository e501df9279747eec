/*
 * Declares the operations on one named PiuType list: adding a PiuType, reading its refs as
 * product-number-and-revision objects or as a Vector, and setting its PiuTypes from a
 * ProductNumbersAndRevisions set.
 */
package se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface NodeTypeSpecificPiuTypeListInterface {

    void addPiuType(ProductNumberAndRevisionInterface aPiuType);

    Collection getProductNumberAndRevisionInterfacesForPiuTypes();

    Vector getPiuTypeRefs();

    String getName();

    void setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions);
}
