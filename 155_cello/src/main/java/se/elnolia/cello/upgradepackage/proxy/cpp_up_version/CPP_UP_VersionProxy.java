package se.elnolia.cello.upgradepackage.proxy.cpp_up_version;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version.CPP_UP_Version;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * This class is responsible for managing CPP_UP_Version information and handling setting and getting of the information.
 * 
 * 
 */
public class CPP_UP_VersionProxy implements CPP_UP_VersionProxyInterface {

	/** Holds CPP_UP_Version */
	private CPP_UP_Version myCPP_UP_Version = null;

	/** Handle to the documentObjectUpgradePackage element */
	private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

	/**
	 * Constructor
	 * 
	 * @param aCPP_UP_Version
	 * @param aDocumentObjectUpgradePackage
	 */
	public CPP_UP_VersionProxy(CPP_UP_Version aCPP_UP_Version,
			DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"CPP_UP_VersionProxy(CPP_UP_Version aCPP_UP_Version, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)",
					new StringBuffer().append("aCPP_UP_Version: ").append(aCPP_UP_Version).append(
							"\n\taDocumentObjectUpgradePackage: ").append(aDocumentObjectUpgradePackage).toString());
		}

		myCPP_UP_Version = aCPP_UP_Version;
		myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;
	}

	/**
	 * Method to retrieve CPP_UP_Version.
	 * 
	 * @return ProductDataContainer instance
	 */
	public ProductDataContainer getCPP_UP_Version() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getCPP_UP_Version( )");
		}
		// The result is null when the proxy was built without a version or a setter
		// was given null.
		if (myCPP_UP_Version != null) {
			ProductData theProductData = null;
			theProductData = myCPP_UP_Version.getProductData();
			// A new container is built from the stored product data on every call.
			ProductDataProxy theNewProductDataProxy = new ProductDataProxy(theProductData);
			return theNewProductDataProxy.getProductData();
		}
		return null;
	}

	/**
	 * Method to retrieve CPP_UP_Version.
	 */
	public CPP_UP_Version getCPP_UP_VersionMerger() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getCPP_UP_VersionMerger( )");
		}
		return myCPP_UP_Version;
	}

	/**
	 * Method to set CPP_UP_Version.
	 * 
	 * @param aProductData
	 */
	public void setCPP_UP_Version(ProductDataContainer aProductData) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setCPP_UP_Version(ProductDataContainer aProductDataContainer)",
					new StringBuffer().append("aProductDataContainer: ").append(aProductData).toString());
		}
		if (aProductData != null) {
			// The six container fields are copied into a new ProductData, so the document does not
			// hold the caller's container.
			ProductData theProductData = new ProductData(aProductData.getNumber(), aProductData.getRevision(),
					aProductData.getName(), aProductData.getDate(), aProductData.getType(), aProductData
							.getInformation());
			CPP_UP_Version theCPP_UP_Version = new CPP_UP_Version(theProductData);
			// Both the field and the document are updated, so the getters return the new version.
			myCPP_UP_Version = theCPP_UP_Version;
			myDocumentObjectUpgradePackage.setCPP_UP_Version(theCPP_UP_Version);
		} else {
			// Null input removes the version from the document and clears the field.
			myCPP_UP_Version = null;
			myDocumentObjectUpgradePackage.setCPP_UP_Version(null);
		}
	}

	/**
	 * Method to set CPP_UP_Version.
	 * 
	 * @param aCPP_UP_Version
	 */
	public void setCPP_UP_VersionMerger(CPP_UP_Version aCPP_UP_Version) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setCPP_UP_VersionMerger(CPP_UP_Version aCPP_UP_Version)",
					new StringBuffer().append("aCPP_UP_Version: ").append(aCPP_UP_Version).toString());
		}
		// Like setCPP_UP_Version, this updates both the field and the document, so the getters
		// see the new value. With null, getCPP_UP_Version then returns null.
		myCPP_UP_Version = aCPP_UP_Version;
		myDocumentObjectUpgradePackage.setCPP_UP_Version(aCPP_UP_Version);
	}

}
