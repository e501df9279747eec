package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 *  Class whose instances holds information about the
 *  progress when a normal node upgrade is requested
 *
 *  The following data is contained:
 *
 * 	ProgressID,
 * 	ProgressSlogan
 *
 *  A convenient method  (toString) is also supported.
 */
public class NodeUpgradeRequestInformation extends UpgradeProgressInformation implements EventInformationInterface, ProgressHeaderInformationInterface {

	/**
	 * These starting values are placeholders. The constructor always sets them to 28 and the fixed
	 * slogan before any getter can run.
	 */
	private int myProgressHeader = -1;
	private String myProgressSlogan = null;


	/**
	 *  Used to set the information.
	 */
	public NodeUpgradeRequestInformation(final Object theObjectToSendTo) {
		super(theObjectToSendTo);
		myProgressHeader = EnumUpgradeProgressInformation.NODE_UPGRADE_REQ;  // hard coded value
		myProgressSlogan = "Node upgrade requested"; // hard coded value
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
	 *  @return  The event id.
	 */
	public int getEventId () {
		// The event id is the same for every instance and does not depend on the progress header.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_NODE_UPGRADE_REQUESTED_63;
	}


	public String toString() {
		// Adds the header, slogan and event id below the superclass text, one tab-indented line
		// each.
		return (super.toString() + "\n" +
			"\tmyProgressHeader: " + myProgressHeader + "\n" +
			"\tmyProgressSlogan: " + myProgressSlogan + "\n" +
			"\teventId: " + getEventId()
		);
	}
}
