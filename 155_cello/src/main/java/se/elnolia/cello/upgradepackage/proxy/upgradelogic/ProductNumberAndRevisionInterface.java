package se.elnolia.cello.upgradepackage.proxy.upgradelogic;

/**
 * Interface and implementation for this class shall only be used through proxies. Use the
 * ProxyManager whenever you need to create or get access to this class/interface.
 */

public interface ProductNumberAndRevisionInterface {

	//--------------------------------------------------------------------------
	//Operations
	//--------------------------------------------------------------------------

	/**
	 * @return Returns the productNumber.
	 */
	public String getProductNumber();

	/**
	 * @return Returns the revision.
	 */
	public String getRevision();
}
