package se.elnolia.cello.upgradepackage.install.event;

import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * This event extends UP_InstallRequestEvent will be used during forced install
 * when just some of the Load Modules shall be forced install from the UCF onto
 * the node.
 * 
 * 
 */
public class SelectiveForcedInstallRequestEvent extends UP_InstallRequestEvent {

	/**
	 * Auto generated serial version UID. Used in serialization and
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;

	public SelectiveForcedInstallRequestEvent(Object source,
			String productNumber, String productRevisionState,
			String creationTimeStamp, String description, String UPG_DataId,
			String SU_LabelAndSequence, String repertoireName,
			String UP_ProductNumber, String UP_Name, String UP_Revision,
			String UP_SuVersion, String UP_CreationTimeStamp,
			RequestedTypeOfUP requestedTypeOfUP,
			HSI_VariantEnum HSI_Variant, ActivatedTypeOfUP activatedTypeOfUP,
			String muNameAndVersion, int SU_LogicCompatibilityIndex,
			int currentStepNumberInSequence, String executedStepLabel,
			String currentSequenceLabel,
			int aConfirmationTimerExpirationTimeSec, int preUpgradeState,
			boolean isOverrideForcedPreUpgrade) {
		super(source, productNumber, productRevisionState, creationTimeStamp,
				description, UPG_DataId, SU_LabelAndSequence, repertoireName,
				UP_ProductNumber, UP_Name, UP_Revision, UP_SuVersion,
				UP_CreationTimeStamp, requestedTypeOfUP,
				HSI_Variant, activatedTypeOfUP, muNameAndVersion,
				SU_LogicCompatibilityIndex, currentStepNumberInSequence,
				executedStepLabel, currentSequenceLabel,
				aConfirmationTimerExpirationTimeSec, preUpgradeState,
				isOverrideForcedPreUpgrade);
	}
}
