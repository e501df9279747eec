package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * SU Container for identity of created new configuration version and AVC timestamp during executionr  
 * 
 *
 */
public abstract class CreatingA_ConfigurationVersion extends UpgradeProgressInformation implements EventInformationInterface,
		ProgressHeaderInformationInterface {

	
	
	/**
	 * The name of the CV that shall be created
	 */
	private String myCV_Name = null;
	
	/**
	 * The UP product number (corresponding to Piu:ProductNumber/@number).
	 */
	private String myUpgradePackageProductNumber = null;
	
	/**
	 * The UP product revision number (corresponding to Piu:ProductNumber/@revision).
	 */
	private String myUpgradePackageProductRevision = null;
	
	/**
	 * Set only through subclass constructors, for example "Final", "Rollback" or "SystemUpgrade".
	 */
	private String myCV_Type = null;

	private String myProgressSlogan = null;
	private int myProgressHeader = -1;
	
	
	/**
	 * Subclasses supply the slogan and CV type, and the AVC property value goes to the superclass.
	 * No argument is checked, so nulls are stored and print as "null".
	 */
	public CreatingA_ConfigurationVersion(final Object aSource, final String aProgressSlogan, final String aCV_Name,
			final String anUpgradePackageProductNumber, final String anUpgradePackageProductRevision,
			final String aCV_Type, final ValueAVC_Property aAVC_PropertyValue) {
		super(aSource, aAVC_PropertyValue);
		// The header is fixed here rather than passed in. The Final, Rollback and SystemUpgrade
		// variants therefore all report the same header.
		myProgressHeader = EnumUpgradeProgressInformation.SAVING_CV;
		myProgressSlogan = aProgressSlogan;
		myCV_Name = aCV_Name;
		myUpgradePackageProductNumber = anUpgradePackageProductNumber;
		myUpgradePackageProductRevision = anUpgradePackageProductRevision;
		myCV_Type = aCV_Type;		
	}

	/**
	 * @return Returns the myCV_Name.
	 */
	public String getCV_Name() {
		return myCV_Name;
	}
	/**
	 * @return Returns the myCV_Type.
	 */
	public String getCV_Type() {
		return myCV_Type;
	}

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface
	 * #getProgressHeader()
	 */
	public int getProgressHeader() {
		return myProgressHeader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.upgradepackage.util.datacontainer.ProgressHeaderInformationInterface
	 * #getProgressSlogan()
	 */
	public String getProgressSlogan() {
		return myProgressSlogan;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.upgradepackage.util.event
	 * .EventInformationInterface #getEventId()
	 */
	public int getEventId() {		
		// Every subclass shares this event id. The CV type and slogan are what tell the variants
		// apart.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_CREATING_A_CONFIGURATION_VERSION_50;
	}



	/**
	 * Product number and revision have no getters, so this text is the only place they are read.
	 */
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tmyProgressHeader: ")
		.append(myProgressHeader)
		.append("\n\tmyProgressSlogan: ")
		.append(myProgressSlogan)
		.append("\n\tmyCV_Name: ")
		.append(myCV_Name)
		.append("\n\tmyUpgradePackageProductNumber: ")
		.append(myUpgradePackageProductNumber)
		.append("\n\tmyUpgradePackageProductRevision: ")
		.append(myUpgradePackageProductRevision)
		.append("\n\tmyCV_Type: ")
		.append(myCV_Type)
		.append("\n\tid: ")
		.append(getEventId())
		.toString();
	}
	
}
