package se.elnolia.cello.support.mgr.cellomom;

/**
 * The upgrade types an UpgradePackage MO supports (struct supportedUpgradeTypesStatus), before the
 * node has told.
 */
public class SupportedUpgradeTypesStatusData
{
	public final static Boolean REBOOTNODEUPGRADE_DEFAULT = Boolean.FALSE;
	public final static Boolean UPDATE_DEFAULT = Boolean.FALSE;
	public final static Boolean UPGRADE_DEFAULT = Boolean.FALSE;
}
