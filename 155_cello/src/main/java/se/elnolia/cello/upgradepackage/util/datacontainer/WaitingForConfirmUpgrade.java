/*
 * Progress event raised while the upgrade waits for confirmation. The constructor fixes the header
 * to WAIT_FOR_CONF_UPGRADE and sets a constant slogan, and getEventId returns a fixed event id.
 * toString puts the superclass text before the header, slogan and id.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * Contains information about the current update progress
 * when the upgrade is waiting for confirm upgrade. 
 */
public class WaitingForConfirmUpgrade
		extends 
			UpgradeProgressInformation
		implements 
			EventInformationInterface,
			ProgressHeaderInformationInterface
{
	/**
	 * The -1 default is replaced in the constructor, so callers never see it.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;
	
	public WaitingForConfirmUpgrade(Object aSource)
	{
		super(aSource);
		
		myProgressHeader = EnumUpgradeProgressInformation.WAIT_FOR_CONF_UPGRADE;
		myProgressSlogan = "Waiting for confirm upgrade";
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
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_WAITING_FOR_CONFIRM_UPGRADE_70;
	}
	
	
	public String toString() {
		 return super.toString() +
			 "\n\tmyProgressHeader: " + myProgressHeader +
			 "\n\tmyProgressSlogan: " + myProgressSlogan +
			 "\n\tgetid: " + getEventId() ;
	 }
}
