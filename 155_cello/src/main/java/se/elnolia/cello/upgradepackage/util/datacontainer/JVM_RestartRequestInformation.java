package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * The purpose of this class is to
 * support information for the 
 * Event JVM_RestartRequest
 */
public class JVM_RestartRequestInformation extends UpgradeProgressInformation implements EventInformationInterface, ProgressHeaderInformationInterface{

	/**
	 * The -1 is only seen before the constructor body runs, which always sets 23 and a fixed
	 * slogan.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;

	/**
	 * The purpose of this class is to
	 * support information for the 
	 * Event JVM_RestartRequest
	 * This constructor sets ProgressHeader to 23
	 * @param aSource identifies the sender of the event
	 */
	public JVM_RestartRequestInformation(Object aSource){
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.JVM_RESTART_REQ;
		myProgressSlogan = "Java Virtual Machine (JVM) restart requested";
	}

	public int getProgressHeader(){
		return myProgressHeader;
	}

	public String getProgressSlogan(){
		return myProgressSlogan;
	}

	/**
	 * The event id is fixed at 61 for every instance.
	 */
	public int getEventId(){
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_JAVA_VIRTUAL_MACHINE_JVM_RESTART_REQUESTED_61;
	}

	/**
	 * Prints the base class dump, then header, slogan and event id.
	 */
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append(super.toString());
		buff.append("\n\tmyProgressHeader: ");
		buff.append(myProgressHeader);
		buff.append("\n\tmyProgressSlogan: ");
		buff.append(myProgressSlogan);
		buff.append("\n\tgeteventid: ");
		buff.append(getEventId());
		return buff.toString();
	}
}
