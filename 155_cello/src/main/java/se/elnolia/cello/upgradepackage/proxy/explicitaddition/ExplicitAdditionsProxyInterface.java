package se.elnolia.cello.upgradepackage.proxy.explicitaddition;

import java.util.Vector;

/**
 * Gives access to the raw ExplicitAddition objects and, through the parent interface, to the load
 * list additions derived from them.
 */
public interface ExplicitAdditionsProxyInterface extends PiuTypeLoadListDataAdditionsProxyInterface
{
	/**
	 * This method will get all ExplicitAdditions from the ExplicitAdditionsProxy object.
	 * 
	 * @return The collected ExplicitAdditions.
	 */
	public Vector getExplicitAdditions();

	/**
	 * This method will get a PiuTypeLoadListDataAdditionsProxyInterface object.
	 * 
	 * @return A PiuTypeLoadListDataAdditionsProxyInterface object.
	 */
	public PiuTypeLoadListDataAdditionsProxyInterface getPiuTypeLoadListDataAdditionsProxyInterface();
}
