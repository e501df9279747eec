/*
 * Fills an UpdateRequestEvent in a single constructor call: each of the 33 parameters after the
 * source goes into the inherited public field of the same name, in the order the fields are
 * declared. It adds no state or behaviour of its own, so readers such as
 * VerifyUpdateSequenceHandler see only those inherited fields.
 */
package se.elnolia.cello.upgradepackage.update.event;

import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * The update request sent by the UpgradePackage MO (the source), with all the data it is made from.
 */
public class UpdateRequest2_Event extends UpdateRequestEvent
{
    /**
     * Arguments are positional and many neighbours share a type (several Strings, ints and
     * booleans). Swapping two of them compiles but quietly fills the wrong fields, so check the
     * call against this list when adding a parameter.
     */
    public UpdateRequest2_Event(Object aSource, String aBaseUP_UCF_Path,
				boolean anIsAutoConfigForPlugAndPlayOn,
				boolean anIsAutoCV_On,
				boolean anIsContinueUpdate,
				boolean anIsRollbackForCV_On,
				String aDocumentNumber,
				String aDocumentRevision,
				String aOriginalUCF_Path,
				int aOriginState,
				String aProductionDate,
				String aProductName,
				String aSequenceCaseID,
				String aSequenceLabel,
				String aStepLabel,
				String aTypeOfUP,
				TypeOfUpgrade aTypeOfUpgrade,
				String aUcfPath,
				String aUpCompatibilityIndex,
				UpgradePackageMoImpl aUpgradePackageMO,
				int aProgressTotal,
				int aProgressCount,
				InstalledTypeOfUP aInstalledTypeOfUP,
				int[] aOmittVerifyUpgradeChecks,
				int aSu_LogicCompatibilityIndex,
				String aExecutedStepLabel,
				String aCurrentSequenceLabel,
				int aPreUpgradeState,
				RequestedTypeOfUP aRequestedTypeOfUP,
				HSI_VariantEnum aHsi_Variant,
				FTP_ServerInformation aFtp_ServerInformation,
				ActivatedTypeOfUP aActivatedTypeOfUP,
				int aCurrentState,
				boolean anIsOverrideForcedPreUpgrade)
    {
	// The source must not be null, because EventObject rejects a null source with
	// IllegalArgumentException.
	super(aSource);
	baseUP_UCF_Path = aBaseUP_UCF_Path;
	isAutoConfigForPlugAndPlayOn = anIsAutoConfigForPlugAndPlayOn;
	isAutoCV_On = anIsAutoCV_On;
	isContinueUpdate = anIsContinueUpdate;
	isRollbackForCV_On = anIsRollbackForCV_On;
	documentNumber = aDocumentNumber;
	documentRevision = aDocumentRevision;
	originalUCF_Path = aOriginalUCF_Path;
	originState = aOriginState;
	productionDate = aProductionDate;
	productName = aProductName;
	sequenceCaseID = aSequenceCaseID;
	sequenceLabel = aSequenceLabel;
	stepLabel = aStepLabel;
	typeOfUP = aTypeOfUP;
	typeOfUpgrade = aTypeOfUpgrade;
	ucfPath = aUcfPath;
	upCompatibilityIndex = aUpCompatibilityIndex;
	upgradePackageMO = aUpgradePackageMO;
	progressTotal = aProgressTotal;
	progressCount = aProgressCount;
	installedTypeOfUP = aInstalledTypeOfUP;
	// Only the array reference is stored, so the caller and this event share the same int array;
	// later changes to it by either side show up in both.
	omittVerifyUpgradeChecks = aOmittVerifyUpgradeChecks;
	su_LogicCompatibilityIndex = aSu_LogicCompatibilityIndex;
	executedStepLabel = aExecutedStepLabel;
	currentSequenceLabel = aCurrentSequenceLabel;
	preUpgradeState = aPreUpgradeState;
	requestedTypeOfUP = aRequestedTypeOfUP;
	hsi_Variant = aHsi_Variant;
	ftp_ServerInformation = aFtp_ServerInformation;
	activatedTypeOfUP = aActivatedTypeOfUP;
	currentState = aCurrentState;
	isOverrideForcedPreUpgrade = anIsOverrideForcedPreUpgrade;
    }
}
