/*
 * Carries a value-only system upgrade event whose event id is a fixed alarm-definition constant;
 * instances hold no state of their own beyond the source handed to the superclass.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

public class InstallExecutedInformation extends SystemUpgradeEvent implements UpgradePackageProperty, EventInformationInterface {

	public InstallExecutedInformation(Object aSource){
		// Passes OnlyValue as the value/AVC property, whereas IdleProgressInformation defaults to
		// ValueAndAVC.
		super(aSource, ValueAVC_Property.OnlyValue);
	}

	public int getEventId(){
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_INSTALLATION_EXECUTED_104;
	}

	/**
	 * Unlike the progress-information classes, this skips super.toString(), so the dump holds only
	 * the event id.
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n\tgetEventId: ");
		buff.append(getEventId());
		return buff.toString();
	}
}
