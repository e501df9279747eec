/*
 * Carries the data of an update request as public, mutable fields that readers access directly,
 * with no getters. The constructor is protected and sets only the event source, so each field
 * keeps its default of null, 0 or false until a subclass such as UpdateRequest2_Event assigns it.
 * toString prints the source and then the fields one per line.
 */
package se.elnolia.cello.upgradepackage.update.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * A request to update with an upgrade package, with the data of the UpgradePackage MO that the update needs.
 */
public class UpdateRequestEvent extends EventObject
{
    /**
     * None of the fields is final, so anyone holding the event can change them, and later readers
     * such as the verify request builder see the new values.
     */
    public String baseUP_UCF_Path = null;
    public boolean isAutoConfigForPlugAndPlayOn = false;
    public boolean isAutoCV_On = false;
    public boolean isContinueUpdate = false;
    public boolean isRollbackForCV_On = false;
    public String documentNumber = null;
    public String documentRevision = null;
    public String originalUCF_Path = null;
    /**
     * Numeric fields start at 0, so a 0 cannot be told apart from a value that was never set.
     */
    public int originState = 0;
    public String productionDate = null;
    public String productName = null;
    public String sequenceCaseID = null;
    public String sequenceLabel = null;
    public String stepLabel = null;
    public String typeOfUP = null;
    public TypeOfUpgrade typeOfUpgrade = null;
    public String ucfPath = null;
    public String upCompatibilityIndex = null;
    public UpgradePackageMoImpl upgradePackageMO = null;
    public int progressTotal = 0;
    public int progressCount = 0;
    public InstalledTypeOfUP installedTypeOfUP = null;
    /**
     * Stays null unless a subclass sets it. It is the only array field and is not printed by
     * toString.
     */
    public int[] omittVerifyUpgradeChecks = null;
    public int su_LogicCompatibilityIndex = 0;
    public String executedStepLabel = null;
    public String currentSequenceLabel = null;
    public int preUpgradeState = 0;
    public RequestedTypeOfUP requestedTypeOfUP = null;
    public HSI_VariantEnum hsi_Variant = null;
    public FTP_ServerInformation ftp_ServerInformation = null;
    public ActivatedTypeOfUP activatedTypeOfUP = null;
    public int currentState = 0;
    public boolean isOverrideForcedPreUpgrade = false;

    /**
     * Protected, so the event can only be created through a subclass or by a class in this
     * package.
     */
    protected UpdateRequestEvent(Object aSource)
    {
	super(aSource);
    }

    public String toString()
    {
	// Each field goes on a tab-indented line under the EventObject text, and a null value prints
	// as "null".
	return super.toString() + "\n\tbaseUP_UCF_Path: " + baseUP_UCF_Path + "\n\tisAutoConfigForPlugAndPlayOn: " + isAutoConfigForPlugAndPlayOn + "\n\tisAutoCV_On: " + isAutoCV_On + "\n\tisContinueUpdate: " + isContinueUpdate + "\n\tisRollbackForCV_On: " + isRollbackForCV_On + "\n\tdocumentNumber: " + documentNumber + "\n\tdocumentRevision: " + documentRevision + "\n\toriginalUCF_Path: " + originalUCF_Path + "\n\toriginState: " + originState + "\n\tproductionDate: " + productionDate + "\n\tproductName: " + productName + "\n\tsequenceCaseID: " + sequenceCaseID + "\n\tsequenceLabel: " + sequenceLabel + "\n\tstepLabel: " + stepLabel + "\n\ttypeOfUP: " + typeOfUP + "\n\ttypeOfUpgrade: " + typeOfUpgrade + "\n\tucfPath: " + ucfPath + "\n\tupCompatibilityIndex: " + upCompatibilityIndex + "\n\tupgradePackageMO: " + upgradePackageMO + "\n\tprogressTotal: " + progressTotal + "\n\tprogressCount: " + progressCount + "\n\tinstalledTypeOfUP: " + installedTypeOfUP + "\n\tsu_LogicCompatibilityIndex: " + su_LogicCompatibilityIndex + "\n\texecutedStepLabel: " + executedStepLabel + "\n\tcurrentSequenceLabel: " + currentSequenceLabel + "\n\tpreUpgradeState: " + preUpgradeState + "\n\trequestedTypeOfUP: " + requestedTypeOfUP + "\n\thsi_Variant: " + hsi_Variant + "\n\tftp_ServerInformation: " + ftp_ServerInformation + "\n\tactivatedTypeOfUP: " + activatedTypeOfUP + "\n\tcurrentState: " + currentState + "\n\tisOverrideForcedPreUpgrade: " + isOverrideForcedPreUpgrade;
    }
}
