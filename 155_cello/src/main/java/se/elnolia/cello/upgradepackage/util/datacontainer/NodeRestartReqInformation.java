package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 *  Class whose instances holds information about the
 *  progress header for indicating that an ordinary restart
 *  of the node is about to take place.
 *
 *  The following data is contained:
 *
 * 	ProgressID,
 * 	ProgressSlogan
 *
 *  A convenient method  (toString) is also supported.
 */
public abstract class NodeRestartReqInformation extends UpgradeProgressInformation implements
   	EventInformationInterface, ProgressHeaderInformationInterface {

	 	/**
	 	 * The -1 and null starting values are always replaced in the constructor, so the getters
	 	 * see only the fixed header and slogan.
	 	 */
	 	private int myProgressHeader = -1;
	 	private String myProgressSlogan = null;
	 	private String myRestartReason = "";


	/**
	 *  Used to set the information.
	 *
	 *  @param  theRestartReason The reason for the restart.
	 */
	public NodeRestartReqInformation(final Object theObjectToSendTo,
	   					String theRestartReason) {
		super(theObjectToSendTo);
		myProgressHeader = EnumUpgradeProgressInformation.NODE_RESTART_REQ;  // hard coded, never changed
		myProgressSlogan = "The node is to be restarted"; // hard coded, never changed
		// The reason is stored as given. A null argument replaces the empty-string default, so
		// getReason may return null.
		myRestartReason = theRestartReason;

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
	 *  Returns the reason for the restart.
	 *
	 *  @return The restart reason
	 */
	public String getReason () {
		return myRestartReason;
	}

	/**
	 *
	 *
	 *  @return  The event id.
	 */
	public int getEventId () {
		// The event id is the same for every instance and does not depend on the restart reason.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_NODE_RESTART_REQUESTED_62;
	}


	public String toString() {
		// Adds the header, slogan, restart reason and event id below the superclass text, one
		// tab-indented line each.
		return (super.toString() + "\n" +
			"\tmyProgressHeader: " + myProgressHeader + "\n" +
         	"\tmyProgressSlogan: " + myProgressSlogan + "\n" +
			"\tRestart reason: " + myRestartReason + "\n" +
			"\teventid: " + getEventId()
		);


	}
}
