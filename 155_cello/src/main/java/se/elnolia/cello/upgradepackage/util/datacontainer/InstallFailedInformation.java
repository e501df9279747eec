package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * The purpose of this class is to
 * support information for the 
 * Event FailedInstall
 */
public class InstallFailedInformation extends SystemUpgradeEvent implements UpgradePackageProperty, EventInformationInterface {

	/**
	 * The purpose of this class is to
	 * support information for the 
	 * Event FailedInstall
	 * @param aSource identifies source that created the event
	 */
	public InstallFailedInformation(Object aSource){
		// Marked OnlyValue, so it is passed on as a value and not as an AVC.
		super(aSource, ValueAVC_Property.OnlyValue);
	}

	/**
	 * The id is fixed at 106 for every instance, no matter which source created the event.
	 */
	public int getEventId(){
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_INSTALLATION_FAILED_106;
	}

	/**
	 * Only the event id is printed; nothing from the base class is included.
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n\tgetEventId: ");
		buff.append(getEventId());
		return buff.toString();
	}
}
