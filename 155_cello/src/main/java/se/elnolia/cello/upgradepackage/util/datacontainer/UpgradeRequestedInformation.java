/*
 * Progress event raised when an upgrade action is requested. The constructor fixes the header to
 * the UPGRADE_REQUESTED value and sets a constant slogan, and getEventId returns a fixed event id,
 * so instances differ only in their source. The one-argument superclass constructor gives it the
 * ValueAndAVC property.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * Contains information about the current update progress
 * when the upgrade action is requested. 
 */
public class UpgradeRequestedInformation
		extends
		UpgradeProgressInformation
		implements 
			ProgressHeaderInformationInterface,
			EventInformationInterface
{
	/**
	 * The -1 default is replaced in the constructor, so callers never see it.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;
	
	public UpgradeRequestedInformation(Object aSource)
	{
		super(aSource);
		
		myProgressHeader = EnumUpgradeProgressInformation.UPGRADE_REQUESTED;
		myProgressSlogan = "Variant of upgrade action initiated";
	}

	public int getProgressHeader()
	{
		return myProgressHeader;
	}
	
	public String getProgressSlogan()
	{
		return myProgressSlogan;
	}
	
	public int getEventId()
	{
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_UPGRADE_REQUESTED_69;
	}
	
	
	public String toString() {
		 return "\n\tmyProgressHeader: " + myProgressHeader +
			 "\n\tmyProgressSlogan: " + myProgressSlogan +
			 "\n\tgetEventId: " + getEventId() ;
	 }
}
