/*
 * Bundles what is handed over for installing an UP's Load Modules: the UP product data, the FTP
 * server information, the collection of Load Modules to install and the UCF path. The constructor
 * stores each reference as given, and toString lists the four fields on tab-indented lines for
 * tracing.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Collection;

import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * Holds the information needed to install the Load Modules of an UP.
 */
public class UP_LM_InstallInformation {
	public ProductDataContainer upProductData = null;

	public Collection lmsToBeInstalled = null;

	public FTP_ServerInformation ftpServerInformation = null;

	public File ucfPath = null;

	/**
	 * Every field starts as null, and any null argument leaves its field null.
	 */
	public UP_LM_InstallInformation(ProductDataContainer anUP_ProductData, FTP_ServerInformation aFTP_ServerInformation,
			Collection aLmsToBeInstalledCollection, File anUCF_Path) {
		this.upProductData = anUP_ProductData;
		this.ftpServerInformation = aFTP_ServerInformation;
		this.lmsToBeInstalled = aLmsToBeInstalledCollection;
		this.ucfPath = anUCF_Path;
		return;
	}

	/**
	 * A null field is appended as the text "null" rather than failing.
	 */
	public String toString() {
		StringBuffer libStr = new StringBuffer();

		libStr.append("\n	upProductData: ");
		libStr.append(this.upProductData);
		libStr.append("\n	ftpServerInformation: ");
		libStr.append(this.ftpServerInformation);
		libStr.append("\n	lmsToBeInstalled: ");
		libStr.append(this.lmsToBeInstalled);
		libStr.append("\n	ucfPath: ");
		libStr.append(this.ucfPath);

		return libStr.toString();
	}
}
