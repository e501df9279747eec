package se.elnolia.cello.upgradepackage.proxy.upgradelogic;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;

/**
 * Interface and implementation for this class shall only be used through proxies. Use the
 * ProxyManager whenever you need to create or get access to this class/interface.
 */
public interface UpgradeLogicProxyInterface {

	/**
	 * Used when a value is not defined (e.g. getCompatibilityIndex)
	 */
	public static final int NOT_DEFINED = -1;

	//--------------------------------------------------------------------------
	//Operations
	//--------------------------------------------------------------------------

	/**
	 * @return myUpgradeLogic residing DocumentObjectUpgradePackage
	 */
	public DocumentObjectUpgradePackage getDocumentObjectUpgradePackage();

	/**
	 * @return the compatibility index as an integer or 'NOT_DEFINED' if no compatibility index is defined
	 */
	public int getCompatibilityIndex();

	/**
	 * @return the load modules (as SuLmRef) as a collection
	 */
	public Collection getLoadModules();

	/**
	 * @return the upgradeLogicInterface
	 */
	public UpgradeLogicInterface getUpgradeLogic();

	/**
	 * @return the name of upgradeLogic
	 */
	public String getName();

	/**
	 * @param anUpgradeLogic
	 */
	public void setUpgradeLogic(UpgradeLogicInterface anUpgradeLogic);

	/**
	 * @param aLoadModuleReplacementContainers
	 */
	public void replaceSuLoadModuleRefs(Vector aLoadModuleReplacementContainers);
}
