/*
 * Warning event raised when handling of the final configuration version fails. The header is
 * always HANDLING_FINAL_CV_FAILED, and the slogan and event id are fixed. A reason is included
 * only when the two-argument constructor is used. Both constructors pass only the source to the
 * superclass.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

public class CreationOfFinalConfigurationVersionFailed extends UpgradeProgressInformation implements
		EventInformationInterface, ProgressHeaderInformationInterface {
	private int myProgressHeader = -1;

	/**
	 * Starts as an empty string, so after the one-argument constructor getReason returns "" rather
	 * than null.
	 */
	private String myReason = "";
	
	/**
	 * Never reassigned, so every instance reports this same slogan.
	 */
	private String myProgressSlogan = "Warning: Handling of the final Configuration Version failed"; 

	/**
	 * Passing a null reason replaces the empty-string default, so getReason then returns null.
	 */
	public CreationOfFinalConfigurationVersionFailed(final Object aSource, final String aReason) {
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.HANDLING_FINAL_CV_FAILED;
		myReason = aReason;
	}

	/**
	 * Leaves myReason at its "" default.
	 */
	public CreationOfFinalConfigurationVersionFailed(final Object aSource) {
		super(aSource);
		myProgressHeader = EnumUpgradeProgressInformation.HANDLING_FINAL_CV_FAILED;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.
	 * ProgressHeaderInformationInterface#getProgressHeader()
	 */
	public int getProgressHeader() {
		return myProgressHeader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.upgradepackage.util.datacontainer.
	 * ProgressHeaderInformationInterface#getProgressSlogan()
	 */
	public String getProgressSlogan() {
		return myProgressSlogan;
	}

	/**
	 * @return the myReason
	 */
	public String getReason() {
		return myReason;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.upgradepackage.util.event.EventInformationInterface
	 * #getEventId()
	 */
	public int getEventId() {
		// Fixed id for every instance, whichever constructor was used.
		return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_WARNING_HANDLING_OF_THE_FINAL_CONFIGURATION_VERSION_FAILED_71;
	}

	/**
	 * Adds the reason last, so an empty reason shows as a trailing empty label.
	 */
	public String toString() {
		return new StringBuffer().append(super.toString()).append("\n\tmyProgressHeader: ").append(myProgressHeader).append(
				"\n\tmyProgressSlogan: ").append(myProgressSlogan).append("\n\tgetEventId: ").append(getEventId())
				.append("\n\tmyReason: ").append(myReason).toString();
	}
}
