package se.elnolia.cello.upgradepackage.install.event;

import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * Class to hold the UPG_Data managed MO class creation related information.
 * 
 * 
 */
public class UP_InstallRequestEvent extends InstallRequestEvent {

	/**
	 * The activated type of the UP.
	 */
	public ActivatedTypeOfUP activatedTypeOfUP = null;

	/**
	 * The only constructor overwrites this and the other private defaults below. They show up only
	 * if a new constructor skips an assignment.
	 */
	private int mySU_LogicCompatibilityIndex = 1;

	/**
	 * The integer index of the executed step.
	 */
	private int myCurrentStepNumberInSequence = -1;

	/**
	 * The label defining which step in the upgrade sequence that will be
	 * executed.
	 */
	private String myExecutedStepLabel = null;

	/**
	 * The label defining which upgrade sequence that is in progress.
	 */
	private String myCurrentSequenceLabel = null;

	/**
	 * The state before the upgrade.
	 */
	private int myPreUpgradeState = -1;

	/**
	 * Whether forced pre upgrade conditions are overridden.
	 */
	private boolean myIsOverrideForcedPreUpgrade = false;

	/**
	 * Auto generated serial version UID. Used in serialization and
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param source
	 * @param productNumber
	 * @param productRevisionState
	 * @param creationTimeStamp
	 * @param description
	 * @param UPG_DataId
	 * @param SU_LabelAndSequence
	 * @param repertoireName
	 * @param UP_ProductNumber
	 * @param UP_Name
	 * @param UP_Revision
	 * @param UP_SuVersion
	 * @param UP_CreationTimeStamp
	 * @param aRequestedTypeOfUP
	 * @param HSI_Variant
	 * @param activatedTypeOfUP
	 * @param muNameAndVersion
	 * @param mySU_LogicCompatibilityIndex
	 * @param myCurrentStepNumberInSequence
	 * @param myExecutedStepLabel
	 * @param myCurrentSequenceLabel
	 * @param aConfirmationTimerExpirationTimeSec
	 * @param myPreUpgradeState
	 * @param isOverrideForcedPreUpgrade
	 */
	public UP_InstallRequestEvent(Object source,
			String productNumber, String productRevisionState,
			String creationTimeStamp, String description, String UPG_DataId,
			String SU_LabelAndSequence, String repertoireName,
			String UP_ProductNumber, String UP_Name, String UP_Revision,
			String UP_SuVersion, String UP_CreationTimeStamp,
			RequestedTypeOfUP aRequestedTypeOfUP, HSI_VariantEnum HSI_Variant,
			ActivatedTypeOfUP activatedTypeOfUP, String muNameAndVersion,
			int mySU_LogicCompatibilityIndex,
			int myCurrentStepNumberInSequence, String myExecutedStepLabel,
			String myCurrentSequenceLabel,
			int aConfirmationTimerExpirationTimeSec, int myPreUpgradeState,
			boolean isOverrideForcedPreUpgrade) {
		// The confirmation timer goes to InstallRequestEvent and is not kept here. The
		// compatibility index, step number, labels and pre-upgrade state are stored only in this
		// class.
		super(source, productNumber, productRevisionState, creationTimeStamp,
				description, UPG_DataId, SU_LabelAndSequence, repertoireName,
				UP_ProductNumber, UP_Name, UP_Revision, UP_SuVersion,
				UP_CreationTimeStamp, aRequestedTypeOfUP,
				HSI_Variant, muNameAndVersion,
				aConfirmationTimerExpirationTimeSec);

		this.activatedTypeOfUP = activatedTypeOfUP;

		// The parameters share the field names, so "this." is required. Without it each line
		// assigns the parameter to itself, and the field silently keeps its default.
		this.mySU_LogicCompatibilityIndex = mySU_LogicCompatibilityIndex;
		this.myCurrentStepNumberInSequence = myCurrentStepNumberInSequence;
		this.myExecutedStepLabel = myExecutedStepLabel;
		this.myCurrentSequenceLabel = myCurrentSequenceLabel;
		this.myPreUpgradeState = myPreUpgradeState;

		this.myIsOverrideForcedPreUpgrade = isOverrideForcedPreUpgrade;

		return;
	}

	/**
	 * @return int
	 */
	public int getSU_LogicCompatibilityIndex() {
		return this.mySU_LogicCompatibilityIndex;
	}

	public String getCurrentSequenceLabel() {
		return this.myCurrentSequenceLabel;
	}

	/**
	 * @return int
	 */
	public int getCurrentStepNumberInSequence() {
		return this.myCurrentStepNumberInSequence;
	}

	public boolean getOverrideForcedPreUpgrade() {
		return this.myIsOverrideForcedPreUpgrade;
	}

	/**
	 * @return int
	 */
	public int getPreUpgradeState() {
		return this.myPreUpgradeState;
	}

	/**
	 * This is the only setter, so the pre-upgrade state is the one value here that can change
	 * after construction. The other fields are fixed once the event is built.
	 */
	public void setPreUpgradeState(int aState) {
		this.myPreUpgradeState = aState;
		return;
	}

	public String getExecutedStepLabel() {
		return this.myExecutedStepLabel;
	}

	/**
	 * The superclass text comes first, then each field of this class on its own tab-indented line.
	 */
	public String toString() {
		StringBuffer libStr = new StringBuffer(super.toString());

		libStr.append("\n	activatedTypeOfUP: ");
		libStr.append(this.activatedTypeOfUP.toString2());

		libStr.append("\n	mySU_LogicCompatibilityIndex: ");
		libStr.append(this.mySU_LogicCompatibilityIndex);
		libStr.append("\n	myCurrentStepNumberInSequence: ");
		libStr.append(this.myCurrentStepNumberInSequence);
		libStr.append("\n	myExecutedStepLabel: ");
		libStr.append(this.myExecutedStepLabel);
		libStr.append("\n	myCurrentSequenceLabel: ");
		libStr.append(this.myCurrentSequenceLabel);
		libStr.append("\n	myPreUpgradeState: ");
		libStr.append(this.myPreUpgradeState);
		libStr.append("\n	myIsOverrideForcedPreUpgrade: ");
		libStr.append(this.myIsOverrideForcedPreUpgrade);

		return libStr.toString();
	}

}
