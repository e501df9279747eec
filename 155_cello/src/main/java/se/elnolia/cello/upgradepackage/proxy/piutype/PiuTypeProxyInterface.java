package se.elnolia.cello.upgradepackage.proxy.piutype;

import java.util.Collection;

import org.xml.sax.Locator;

/**
 * Public Proxy interface for accessing piu type data
 * 
 * 
 */
public interface PiuTypeProxyInterface {

	/**
	 * Gives access to board width, air flows, default role and restart attributes in one object.
	 */
	public PiuTypeDataInterface getPiuTypeDataInterface();

	/**
	 * Returns the program configuration interfaces
	 * 
	 * @return the program configuration interfaces
	 * @see ProgramConfigurationInterface
	 */
	public Collection getProgramConfigurationInterfaces();

	/**
	 * Returns the product date
	 * 
	 * @return the product date
	 * @see ProductDataInterface
	 */
	public String getProductDate();

	/**
	 * Returns the product information
	 * 
	 * @return the product information
	 * @see ProductDataInterface
	 */
	public String getProductInformation();

	/**
	 * Returns the product locator data
	 * 
	 * @return the product locator data
	 * @see ProductDataInterface
	 * @see Locator
	 */
	public Locator getProductLocatorData();

	/**
	 * Returns the product name
	 * 
	 * @return the product name
	 * @see ProductDataInterface
	 */
	public String getProductName();

	/**
	 * Returns the product number
	 * 
	 * @return the product number
	 * @see ProductDataInterface
	 */
	public String getProductNumber();

	/**
	 * Returns the product revision
	 * 
	 * @return the product revision
	 * @see ProductDataInterface
	 */
	public String getProductRevision();

	/**
	 * Returns the product type
	 * 
	 * @return the product type
	 * @see ProductDataInterface
	 */
	public String getProductType();

	/**
	 * Shortcut for the same attribute in PiuTypeDataInterface. It is returned as a string,
	 * unparsed.
	 */
	public String getDefAllowedSeqRestarts();

	/**
	 * Shortcut for the same attribute in PiuTypeDataInterface.
	 */
	public String getDefaultPiuRole();

	/**
	 * Returns the program configurations data
	 * 
	 * @return the program configurations data
	 */
	public ProgramConfigurationsData getProgramConfigurationsData();

	/**
	 * Returns the management object configuration interfaces
	 * 
	 * @return the management object configuration interfaces
	 * @see MoConfigurationInterface
	 */
	public Collection getMoConfigurationInterfaces();
}
