package se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Holds the name of a NodeTypeSpecificPiuTypeList together with the ProductNumbersAndRevisions of
 * its PiuTypeRefs. The field defaults are always overwritten by the only constructor, so a null
 * argument is stored as null.
 */
public class NodeTypeSpecificPiuTypeListContainer {
    private String myName = "";
    private ProductNumbersAndRevisions myProductNumbersAndRevisions = new ProductNumbersAndRevisions();

    /**
     * Constructor for a NodeTypeSpecificPiuTypeListContainer
     *
     * @param aName the name of the NodeTypeSpecificPiuTypeList the container is representing.
     * @param aProductNumbersAndRevisions ProductNumbersAndRevisions of the PiuTypeRefs in the NodeTypeSpecificPiuTypeList the container is representing.
     */
    public NodeTypeSpecificPiuTypeListContainer(String aName, ProductNumbersAndRevisions aProductNumbersAndRevisions) {
        // Both arguments are stored as given, so the getters return these same references.
        this.myName = aName;
        this.myProductNumbersAndRevisions = aProductNumbersAndRevisions;
    }

    /**
     * Get the name of the NodeTypespecificPiuTypeList the container is representing.
     *
     * @return String the name of the NodeTypespecificPiuTypeList the container is representing.
     */
    public String getName() {
        return myName;
    }

    /**
     * Get the ProductNumbersAndRevisions of the PiuTypeRefs in the NodeTypeSpecificPiuTypeList the container is representing.
     *
     * @return ProductNumbersAndRevisions the ProductNumbersAndRevisions of the PiuTypeRefs in the NodeTypeSpecificPiuTypeList the container is representing.
     */
    public ProductNumbersAndRevisions getProductNumbersAndRevisions() {
        return myProductNumbersAndRevisions;
    }
}
