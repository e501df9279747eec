/*
 * Reads and writes the managed element of a parsed upgrade package document through product data
 * containers. A read wraps the held element's product data in a ProductDataProxy and returns the
 * container that proxy builds. A write copies the container's fields into new ProductData, wraps
 * that in a new ManagedElement, and installs it in both the document object and this proxy's own
 * field, so a later read sees it. Passing null to the setter clears both places.
 */
package se.elnolia.cello.upgradepackage.proxy.managedelement;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.managedelement.ManagedElement;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * Implements the interface ManagedElementProxyInterface.
 */
public class ManagedElementProxy implements ManagedElementProxyInterface {

    /** The DocumentObjectUpgradePackage that contains all data. */
    private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

    /** The ManagedElement that shall be accessed. */
    private ManagedElement myManagedElement = null;

    /**
     * Constructor.
     * 
     * @param aManagedElement
     *            ManagedElement
     * @param aDocumentObjectUpgradePackage
     *            DocumentObjectUpgradePackage
     */
    public ManagedElementProxy(final ManagedElement aManagedElement,
            final DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "ManagedElementProxy(ManagedElement aManagedElement, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)",
                    "aManagedElement: " + aManagedElement + "\n\t" + "aDocumentObjectUpgradePackage: "
                            + aDocumentObjectUpgradePackage);
        }

        // A null element is accepted; getManagedElement then returns null until setManagedElement
        // installs one.
        myManagedElement = aManagedElement;
        myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;

    }

    /**
     * Method getManagedElement.
     * 
     * @return ProductDataContainer
     */
    @Override
    public ProductDataContainer getManagedElement() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getManagedElement( )");
        }

        ProductDataContainer theProductDataContainer = null;

        if (myManagedElement != null) {
            final ProductData theProductData = myManagedElement.getProductData();

            // Every call builds a new ProductDataProxy, so each read returns a container made from
            // the element's current product data rather than a cached one.
            theProductDataContainer = new ProductDataProxy(theProductData).getProductData();
        }

        return theProductDataContainer;
    }

    /**
     * Method setManagedElement.
     * 
     * @param aProductDataContainer
     *            ProductDataContainer
     */
    @Override
    public void setManagedElement(final ProductDataContainer aProductDataContainer) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "setManagedElement(ProductDataContainer aProductDataContainer)",
                    "aProductDataContainer: " + aProductDataContainer);
        }

        if (aProductDataContainer != null) {
            // Copies the container's number, revision, name, date, type and information into a new
            // ProductData; this proxy does not store the container object itself.
            final ProductData theProductData = new ProductData(aProductDataContainer.getNumber(), aProductDataContainer
                    .getRevision(), aProductDataContainer.getName(), aProductDataContainer.getDate(),
                    aProductDataContainer.getType(), aProductDataContainer.getInformation());

            final ManagedElement newManagedElement = new ManagedElement(theProductData);

            // myManagedElement follows the new element, so getManagedElement reads the data just set.
            // The document object must be non-null for both branches.
            myDocumentObjectUpgradePackage.setManagedElement(newManagedElement);
            myManagedElement = newManagedElement;
        }
        else {
            // Clearing also goes through the document object, so the document and this proxy stay
            // in step about whether a managed element exists.
            myDocumentObjectUpgradePackage.setManagedElement(null);
            myManagedElement = null;
        }
    }

}
