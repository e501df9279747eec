/*
 * Immutable progress event for an AUE step, built by one constructor from a source object and six
 * values: progress header, slogan, event id, additional info lines, participator name and
 * TypeOfAUE. The source goes to UpgradeProgressInformation, and the other values are stored in
 * fields. They are read back through the ProgressHeaderInformationInterface and
 * EventInformationInterface getters plus three plain getters. No setter exists, so each getter
 * returns exactly what the caller passed in.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * 
 * Container for Info about AUE
 * 
 */
public class AueInfo extends UpgradeProgressInformation implements
                EventInformationInterface,
                ProgressHeaderInformationInterface {
	/**
	 * The -1 and null defaults below never show, because the only constructor overwrites every
	 * field.
	 */
	private int myProgressHeader = -1;

	private String myProgressSlogan = null;

	private String[] myAdditionalInfo = null;

	private String myParticipatorName = null;

	private TypeOfAUE myTypeOfAUE = null;

	private int myEventId = -1;

	/**
	 * The event id comes before the additional info in the parameter list, unlike the field order,
	 * so callers must pass them in this order.
	 */
	public AueInfo(final Object aSource,
		final int aProgressHeader,
		final String aProgressSlogan,
		final int aEventId,
		final String[] aAdditionalInfo,
		final String aParticipatorName,
		final TypeOfAUE aTypeOfAUE) {
		super(aSource);
		myProgressHeader = aProgressHeader;
		myProgressSlogan = aProgressSlogan;
		myAdditionalInfo = aAdditionalInfo;
		myParticipatorName = aParticipatorName;
		myTypeOfAUE = aTypeOfAUE;
		myEventId = aEventId;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.cello.upgradepackage.util.event.EventInformationInterface
	 * #getEventId()
	 */
	public int getEventId() {
		return myEventId;
	}

	/**
	 * Returns the array stored by the constructor, not a copy, so a change to an element is seen
	 * by every holder of this object.
	 */
	public String[] getAdditionalInfo() {
		return myAdditionalInfo;
	}

	/**
	 * @return Returns the myTypeOfAUE.
	 */
	public TypeOfAUE getTypeOfAUE() {
		return myTypeOfAUE;
	}

	/**
	 * @return Returns the myParticipatorName.
	 */
	public String getParticipatorName() {
		return myParticipatorName;
	}

	public String toString() {
		// The array is formatted through SuLib.toString rather than appended directly, which would
		// print only the array's identity.
		return new StringBuffer().append(super.toString()).append("\n\tmyProgressHeader: ")
			.append(myProgressHeader)
			.append("\n\tmyProgressSlogan: ")
			.append(myProgressSlogan)
			.append("\n\tgetEventId: ")
			.append(getEventId())
			.append("\n\tmyParticipatorName: ")
			.append(myParticipatorName)
			.append("\n\tmyAdditionalInfo. ")
			.append(SuLib.toString(myAdditionalInfo))
			.append("\n\tmyTypeOfAUE: ")
			.append(myTypeOfAUE)
			.toString();
	}
}
