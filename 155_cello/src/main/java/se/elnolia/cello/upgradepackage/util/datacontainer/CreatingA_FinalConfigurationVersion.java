package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * SU Container for identity of created Final new configuration version and AVC timestamp during executionr  
 * 
 *
 * 
 *
 */
public class CreatingA_FinalConfigurationVersion extends CreatingA_ConfigurationVersion {


	/**
	 * @param aSource
	 * @param aCV_Name
	 * @param anUpgradePackageProductNumber
	 * @param anUpgradePackageProductRevision
	 * @param aAVC_PropertyValue
	 */
	public CreatingA_FinalConfigurationVersion(final Object aSource, final String aCV_Name,
			final String anUpgradePackageProductNumber, final String anUpgradePackageProductRevision,
			final ValueAVC_Property aAVC_PropertyValue) {
		// Fixes the slogan and the CV type "Final". Header and event id come from the base class,
		// so they match the Rollback and SystemUpgrade variants.
		super(aSource, "Creating a Final Configuration Version", aCV_Name, anUpgradePackageProductNumber, anUpgradePackageProductRevision,
				"Final", aAVC_PropertyValue);		
	}
	
}
