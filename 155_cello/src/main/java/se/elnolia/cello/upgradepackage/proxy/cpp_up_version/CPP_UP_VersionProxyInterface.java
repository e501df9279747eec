package se.elnolia.cello.upgradepackage.proxy.cpp_up_version;

import se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version.CPP_UP_Version;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * This class is responsible for managing CPP_UP_Version information and handling setting and getting of the information.
 * 
 * 
 */
public interface CPP_UP_VersionProxyInterface {

	/**
	 * Method to retrieve CPP_UP_Version.
	 * 
	 * @return ProductDataContainer instance
	 */
	public ProductDataContainer getCPP_UP_Version();

	/**
	 * Method to retrieve CPP_UP_Version.
	 */
	public CPP_UP_Version getCPP_UP_VersionMerger();

	/**
	 * Method to set CPP_UP_Version.
	 * 
	 * @param aProductData
	 */
	public void setCPP_UP_Version(ProductDataContainer aProductData);

	/**
	 * Method to set CPP_UP_Version.
	 * 
	 * @param aCPP_UP_Version
	 */
	public void setCPP_UP_VersionMerger(CPP_UP_Version aCPP_UP_Version);

}
