package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 *  Class whose instances holds information about the
 *  progress header for indicating that a reboot PIU upgrade
 *  is requested (one or several PIUs are to be upgraded).
 *
 *  The following data is contained:
 *
 * 	ProgressID,
 * 	ProgressSlogan
 *
 *  A convenient method  (toString) is also supported.
 */
public class PIU_UpgradeRequestInformation extends UpgradeProgressInformation implements EventInformationInterface, ProgressHeaderInformationInterface {

    	/**
    	 * These defaults are overwritten in the constructor, so the getters always return 25 and
    	 * the fixed slogan.
    	 */
    	private int myProgressHeader = -1;
    	private String myProgressSlogan = null;


	/**
	 *  Used to set the information.
	 */
	public PIU_UpgradeRequestInformation(final Object theObjectToSendTo) {
		super(theObjectToSendTo);
		myProgressHeader = EnumUpgradeProgressInformation.PIU_UPGRADE_REQ;  // hard coded value
		myProgressSlogan = "Reboot PIU upgrade requested (one or several PIUs are to be upgraded)"; // hard coded value
	}


	/**
	 *  Returns the Progress ID
	 *
	 *  @return The Progress ID.
	 */
	public int getProgressHeader() {
		return myProgressHeader;
	}

	/**
	 *  Returns the Progress slogan.
	 *
	 *  @return The Progress slogan.
	 */
	public String getProgressSlogan() {
		return myProgressSlogan;
	}


	/**
	 *
	 *
	 *  @return  The event id.
	 */
	public int getEventId () {
		// The event id is the same for every instance, however many PIUs are upgraded.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_REBOOT_PIU_UPGRADE_REQUESTED_64;
	}


	public String toString() {
		return (super.toString() + "\n" +
			"\tmyProgressHeader: " + myProgressHeader + "\n" +
			"\tmyProgressSlogan: " + myProgressSlogan
		);

	}
}
