package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * SU Container for identity of created temporaru Upgrade new configuration version and AVC timestamp during executionr  
 * 
 *
 * 
 *
 */
public class CreatingA_SystemUpgradeConfigurationVersion extends CreatingA_ConfigurationVersion {

	
	/**
	 * @param aSource
	 * @param aCV_Name
	 * @param anUpgradePackageProductNumber
	 * @param anUpgradePackageProductRevision
	 * @param aAVC_PropertyValue
	 */
	public CreatingA_SystemUpgradeConfigurationVersion(final Object aSource, final String aCV_Name,
			final String anUpgradePackageProductNumber, final String anUpgradePackageProductRevision,
			final ValueAVC_Property aAVC_PropertyValue) {
		// Fixes the slogan and the CV type "SystemUpgrade". Header and event id come from the base
		// class, so they match the Final and Rollback variants.
		super(aSource, "Creating a System Upgrade (temporary) Configuration Version", aCV_Name, anUpgradePackageProductNumber, anUpgradePackageProductRevision,
				"SystemUpgrade", aAVC_PropertyValue);
	}

}
