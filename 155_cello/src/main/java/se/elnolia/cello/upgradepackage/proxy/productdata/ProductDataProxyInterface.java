package se.elnolia.cello.upgradepackage.proxy.productdata;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * This interface is a proxy for accessing product data.
 * 
 */
public interface ProductDataProxyInterface {

    /**
     * Getter for date
     * 
     * @return String
     */
    String getDate();

    /**
     * Getter for information
     * 
     * @return String
     */
    String getInformation();

    /**
     * Getter for locator
     * 
     * @return Locator
     */
    Locator getLocatorData();

    /**
     * Get all product data
     * 
     * @return ProductDataContainer
     */
    ProductDataContainer getProductData();

    /**
     * Getter for number
     * 
     * @return String
     */
    String getNumber();

    /**
     * Getter for name
     * 
     * @return String
     */
    String getName();

    /**
     * Getter for revision
     * 
     * @return String
     */
    String getRevision();

    /**
     * Getter for type
     * 
     * @return String
     */
    String getType();

    /**
     * Setter for date
     * 
     * @param aDate
     */
    void setDate(String aDate);

    /**
     * Setter for information
     * 
     * @param anInformation
     */
    void setInformation(String anInformation);

    /**
     * Setter for name
     * 
     * @param aName
     */
    void setName(String aName);

    /**
     * Setter for number
     * 
     * @param aNumber
     */
    void setNumber(String aNumber);

    /**
     * Setter for product data
     * 
     * @param aProductDataContainer
     */
    void setProductData(ProductDataContainer aProductDataContainer);

    /**
     * Setter for revision
     * 
     * @param aRevision
     */
    void setRevision(String aRevision);

    /**
     * Setter for type
     * 
     * @param aType
     */
    void setType(String aType);

    /**
     * Validate productData
     * 
     * @throws ValidateException
     */
    void validate() throws ValidateException;
}
