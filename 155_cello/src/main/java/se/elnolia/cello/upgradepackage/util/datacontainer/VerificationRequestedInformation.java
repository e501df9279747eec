/*
 * Event marking that verification was requested. It carries no progress header, only a fixed event
 * id, and passes OnlyValue to the base event. toString reports just that id and leaves out the
 * superclass text.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Contains information about verification requested time.
 */
public class VerificationRequestedInformation
				extends 
					SystemUpgradeEvent
				implements
					UpgradePackageProperty,
					EventInformationInterface
{
	public VerificationRequestedInformation(Object aSource)
	{
		super(aSource, ValueAVC_Property.OnlyValue);
	}

	public int getEventId() {
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_VERIFICATION_OF_UPGRADE_REQUESTED_108;
	}
	
	
	public String toString() {
		 return "\n\tgetEventId: " + getEventId() ;
	 }
}
