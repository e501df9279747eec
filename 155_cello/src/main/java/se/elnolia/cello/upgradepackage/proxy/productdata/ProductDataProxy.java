/*
 * Wraps one ProductData object and forwards every getter, setter and validate call to it, so
 * callers work through ProductDataProxyInterface rather than through the parsed object itself.
 * Each method first writes a level 20 debug trace when Trace allows it, then delegates.
 * getProductData bundles the six text fields into a new ProductDataContainer, and setProductData
 * writes all six back from one. The wrapped object is shared state: setters change it in place, so
 * anyone else holding the same ProductData sees the change.
 */
package se.elnolia.cello.upgradepackage.proxy.productdata;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * This class is a proxy for accessing product data.
 * 
 */
public class ProductDataProxy implements ProductDataProxyInterface {
    /**
     * The wrapped object. Only getProductData allows it to be null; every other method
     * dereferences it and so needs a non-null value.
     */
    private ProductData myProductData = null;

    /**
     * The constructor
     * 
     * @param aProductData
     */
    public ProductDataProxy(ProductData aProductData) {
        // The message string is built only inside the guard, so the concatenation costs nothing
        // when level 20 tracing is off; every method here follows this pattern.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                "ProductDataProxy(ProductData aProductData)", String.valueOf("aProductData: " + aProductData));
        }

        // Keeps the reference itself, not a copy, so the proxy and the caller's ProductData stay
        // one object.
        myProductData = aProductData;
    }

    /**
     * Getter for date
     * 
     * @return String
     */
    public String getDate() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getDate( )");
        }

        return myProductData.getDate();
    }

    /**
     * Getter for information
     * 
     * @return String
     */
    public String getInformation() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getInformation( )");
        }

        return myProductData.getInformation();
    }

    /**
     * Getter for locator
     * 
     * @return Locator
     */
    public Locator getLocatorData() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getLocatorData( )");
        }

        // Returns the org.xml.sax.Locator stored in the ProductData as is; the proxy adds no
        // position data of its own.
        return myProductData.getLocatorData();
    }

    /**
     * Get all product data
     * 
     * @return ProductDataContainer
     */
    public ProductDataContainer getProductData() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getProductData( )");
        }

        // A proxy built around null yields null here instead of throwing, so callers must handle a
        // null container.
        if (myProductData == null) {
            return null;
        }
        // Arguments follow the container constructor's order: number, revision, name, date, type,
        // information. The container receives the current String values, so later setters on this
        // proxy do not change a container already returned.
        return new ProductDataContainer(myProductData.getNumber(), myProductData.getRevision(),
            myProductData.getName(), myProductData.getDate(), myProductData.getType(), myProductData.getInformation());
    }

    /**
     * Getter for number
     * 
     * @return String
     */
    public String getNumber() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getNumber( )");
        }

        return myProductData.getNumber();
    }

    /**
     * Getter for name
     * 
     * @return String
     */
    public String getName() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getName( )");
        }

        return myProductData.getName();
    }

    /**
     * Getter for revision
     * 
     * @return String
     */
    public String getRevision() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getRevision( )");
        }

        return myProductData.getRevision();
    }

    /**
     * Getter for type
     * 
     * @return String
     */
    public String getType() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getType( )");
        }

        return myProductData.getType();
    }

    /**
     * Setter for date
     * 
     * @param aDate
     */
    public void setDate(String aDate) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setDate(String aDate)", String.valueOf("aDate: "
                + aDate));
        }

        // Forwards straight to the ProductData with no checks; the other single-field setters do
        // the same for their own field.
        myProductData.setDate(aDate);
    }

    /**
     * Setter for information
     * 
     * @param anInformation
     */
    public void setInformation(String anInformation) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                "setInformation(String anInformation)", String.valueOf("anInformation: " + anInformation));
        }

        myProductData.setInformation(anInformation);
    }

    /**
     * Setter for name
     * 
     * @param aName
     */
    public void setName(String aName) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setName(String aName)", String.valueOf("aName: "
                + aName));
        }

        myProductData.setName(aName);
    }

    /**
     * Setter for number
     * 
     * @param aNumber
     */
    public void setNumber(String aNumber) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setNumber(String aNumber)", String.valueOf("aNumber: "
                + aNumber));
        }

        myProductData.setNumber(aNumber);
    }

    /**
     * Set all product data
     * 
     * @param aProductDataContainer
     */
    public void setProductData(ProductDataContainer aProductDataContainer) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                "setProductData(ProductDataContainer aProductDataContainer)", String.valueOf("aProductDataContainer: "
                    + aProductDataContainer));
        }

        // The container must be non-null. Each of the six setters is called with the container's
        // value, so every field is passed on, not only those that differ.
        myProductData.setNumber(aProductDataContainer.getNumber());
        myProductData.setRevision(aProductDataContainer.getRevision());
        myProductData.setDate(aProductDataContainer.getDate());
        myProductData.setType(aProductDataContainer.getType());
        myProductData.setName(aProductDataContainer.getName());
        myProductData.setInformation(aProductDataContainer.getInformation());
    }

    /**
     * Setter for revision
     * 
     * @param aRevision
     */
    public void setRevision(String aRevision) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setRevision(String aRevision)", String.valueOf("aRevision: "
                + aRevision));
        }

        myProductData.setRevision(aRevision);
    }

    /**
     * Setter for type
     * 
     * @param aType
     */
    public void setType(String aType) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setType(String aType)", String.valueOf("aType: "
                + aType));
        }

        myProductData.setType(aType);
    }

    /**
     * Validate productData
     * 
     * @throws ValidateException
     */
    public void validate() throws ValidateException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "validate()");
        }

        // Validation is done entirely by the ProductData; any ValidateException it throws
        // propagates unchanged to the caller.
        myProductData.validate();
    }
}
