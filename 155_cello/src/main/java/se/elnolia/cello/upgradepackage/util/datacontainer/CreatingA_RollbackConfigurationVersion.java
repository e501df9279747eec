package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * SU Container for identity of created RollBack new configuration version and AVC timestamp during executionr  
 * 
 *
 */
public class CreatingA_RollbackConfigurationVersion extends CreatingA_ConfigurationVersion {

	
	/**
	 * @param aSource
	 * @param aCV_Name
	 * @param anUpgradePackageProductNumber
	 * @param anUpgradePackageProductRevision
	 * @param aAVC_PropertyValue
	 */
	public CreatingA_RollbackConfigurationVersion(final Object aSource, final String aCV_Name,
			final String anUpgradePackageProductNumber, final String anUpgradePackageProductRevision,
			final ValueAVC_Property aAVC_PropertyValue) {
		// Fixes the slogan and the CV type "Rollback". Header and event id come from the base
		// class, so they match the Final and SystemUpgrade variants.
		super(aSource, "Creating a Rollback Configuration Version", aCV_Name, anUpgradePackageProductNumber, anUpgradePackageProductRevision,
				"Rollback", aAVC_PropertyValue);
	}

}
