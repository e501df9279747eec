/*
 * Declares the operations offered on upgradeable plug-in units. They collect operational and
 * non-operational units, and supported and non-supported ones for a given upgrade program name,
 * product number and version. They also lock and unlock units, find a unit's active SwAllocation
 * and origin revision, list configured units and their types, and update units with product data.
 * The three boolean methods declare no checked exception, and every other method throws
 * UpgradeablePIU_HandlerException.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.upgradeable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.util.datacontainer.LockPIUsInformation;

public abstract interface UpgradeablePIU_HandlerInterface {

	public abstract Vector collectNonOperationalPIUs()
			throws UpgradeablePIU_HandlerException;

	public abstract Vector collectNonSupportedPIUs(String upgradePgmName,
			String installProdNum, String installProdVersion)
			throws UpgradeablePIU_HandlerException;

	public abstract Vector collectOperationalPIUs()
			throws UpgradeablePIU_HandlerException;

	public abstract Vector collectSupportedPIUs(String upgradePgmName,
			String installProdNum, String installProdVersion)
			throws UpgradeablePIU_HandlerException;

	public abstract SwAllocationMoSU_Access getActiveSwAllocationMo(
			GenericUpgradeablePlugInUnit upiu, Coordinator coor)
			throws UpgradeablePIU_HandlerException;

	public abstract String getOriginRevision(
			GenericUpgradeablePlugInUnit upiu)
			throws UpgradeablePIU_HandlerException;

	public abstract LockPIUsInformation getPIUsLockInformation(Vector upius)
			throws UpgradeablePIU_HandlerException;

	public abstract Collection getPiuTypesForAllExistingConfiguredUpgradeablePIUs()
			throws UpgradeablePIU_HandlerException;

	public abstract HashMap getSWA_MOsConnectedToUpgradeablePIUsMap()
			throws UpgradeablePIU_HandlerException;

	public abstract Collection getUpgradeablePlugInUnits()
			throws UpgradeablePIU_HandlerException;

	/**
	 * lockPIUs and getPIUsLockInformation both return LockPIUsInformation for a Vector of units,
	 * while unlockPIUs takes a Vector and returns nothing.
	 */
	public abstract LockPIUsInformation lockPIUs(Vector pius)
			throws UpgradeablePIU_HandlerException;

	public abstract void unlockPIUs(Vector pius)
			throws UpgradeablePIU_HandlerException;

	/**
	 * Reports its outcome only as a boolean and declares no checked exception, so failures here
	 * never reach callers as UpgradeablePIU_HandlerException.
	 */
	public abstract boolean updateUpgradeablePIUSWithProductData();

	public abstract void updateUpgradeablePIUsWhereProductNumberIsWildcard()
			throws UpgradeablePIU_HandlerException;

	public abstract boolean checkIfPgm(ManagedObject theMO);

	public abstract boolean checkForPgmUnderUpgradeablePIU(
			GenericUpgradeablePlugInUnit mo);

	public abstract GenericUpgradeablePlugInUnit[] getAllConfiguredCelloPius()
			throws UpgradeablePIU_HandlerException;

	public abstract Collection getAllConfiguredUpgradeablePIUs()
			throws UpgradeablePIU_HandlerException;
}
