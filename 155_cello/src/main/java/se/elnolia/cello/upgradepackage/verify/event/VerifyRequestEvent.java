/*
 * Holds a verify request's package identity, UCF paths, upgrade type and omitted-check list in
 * public fields, and its progress, state, type and server data in private fields behind getters.
 * The shorter constructor fills everything but the pre-upgrade-executed flag and the action ID,
 * which stay false and -1; the longer one delegates to it and then sets those two.
 * getUpgradePackageMo recovers the sending MO from the event source, and toString dumps the fields
 * for tracing.
 */
package se.elnolia.cello.upgradepackage.verify.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * A request to verify an upgrade package, sent by the UpgradePackage MO (the source) with the data
 * of the MO that the verification needs.
 */
public class VerifyRequestEvent extends EventObject
{
    /**
     * These public fields can be read and overwritten by any holder of the event; the constructors
     * assign each of them, so the initial values never outlast construction.
     */
    public String baseUP_UCF_Path = null;
    public String upgradePackageDocumentNumber = null;
    public String upgradePackageDocumentRevision = null;
    public String upgradePackageOriginalUCF_Path = null;
    public String upgradePackageProductionDate = null;
    public String upgradePackageProductName = null;
    public String upgradePackageType = null;
    public String upgradePackageUCF_Path = null;
    public TypeOfUpgrade typeOfUpgrade = null;
    public String upCompatibilityIndex = null;
    public InstalledTypeOfUP installedTypeOfUP = null;
    /**
     * The empty-array default is always replaced by the constructor argument, so a null argument
     * leaves this field null.
     */
    public int[] omittVerifyUpgradeChecks = new int[0];

    /**
     * Every private initializer here is overwritten by the constructors except those of
     * myPreUpgradeExecuted and myActionID, which the shorter constructor leaves at false and -1.
     */
    private int mySU_LogicCompatibilityIndex = -1;
    private int myProgressCount = 0;
    private String myExecutedStepLabel = null;
    private String myCurrentSequenceLabel = null;
    private int myPreUpgradeState = -1;
    private RequestedTypeOfUP myRequestedTypeOfUP = null;
    private HSI_VariantEnum myHSI_Variant = null;
    private FTP_ServerInformation myFTP_ServerInformation = null;
    private ActivatedTypeOfUP myActivatedTypeOfUP = null;
    private boolean myPreUpgradeExecuted = false;
    private int myActionID = -1;
    private boolean myOverrideForcedPreUpgrade = false;

    /**
     * Assigns fields in declaration order, skipping the pre-upgrade-executed flag and the action
     * ID.
     */
    public VerifyRequestEvent(Object aSource, String aBaseUP_UCF_Path, String anUpgradePackageDocumentNumber,
			      String anUpgradePackageDocumentRevision, String anUpgradePackageOriginalUCF_Path,
			      String anUpgradePackageProductionDate, String anUpgradePackageProductName, String anUpgradePackageType,
			      String anUpgradePackageUCF_Path, TypeOfUpgrade aTypeOfUpgrade, String anUpCompatibilityIndex,
			      InstalledTypeOfUP anInstalledTypeOfUP, int[] anOmittVerifyUpgradeChecks, int aSU_LogicCompatibilityIndex,
			      int aProgressCount, String anExecutedStepLabel, String aCurrentSequenceLabel, int aPreUpgradeState,
			      RequestedTypeOfUP aRequestedTypeOfUP, HSI_VariantEnum anHSI_Variant, FTP_ServerInformation anFTP_ServerInformation,
			      ActivatedTypeOfUP anActivatedTypeOfUP, boolean anOverrideForcedPreUpgrade)
    {
	// EventObject rejects a null source with IllegalArgumentException, so every request has a
	// source.
	super(aSource);
	baseUP_UCF_Path = aBaseUP_UCF_Path;
	upgradePackageDocumentNumber = anUpgradePackageDocumentNumber;
	upgradePackageDocumentRevision = anUpgradePackageDocumentRevision;
	upgradePackageOriginalUCF_Path = anUpgradePackageOriginalUCF_Path;
	upgradePackageProductionDate = anUpgradePackageProductionDate;
	upgradePackageProductName = anUpgradePackageProductName;
	upgradePackageType = anUpgradePackageType;
	upgradePackageUCF_Path = anUpgradePackageUCF_Path;
	typeOfUpgrade = aTypeOfUpgrade;
	upCompatibilityIndex = anUpCompatibilityIndex;
	installedTypeOfUP = anInstalledTypeOfUP;
	// The caller's array reference is stored, not copied, so later changes to that array are seen
	// through this field.
	omittVerifyUpgradeChecks = anOmittVerifyUpgradeChecks;
	mySU_LogicCompatibilityIndex = aSU_LogicCompatibilityIndex;
	myProgressCount = aProgressCount;
	myExecutedStepLabel = anExecutedStepLabel;
	myCurrentSequenceLabel = aCurrentSequenceLabel;
	myPreUpgradeState = aPreUpgradeState;
	myRequestedTypeOfUP = aRequestedTypeOfUP;
	myHSI_Variant = anHSI_Variant;
	myFTP_ServerInformation = anFTP_ServerInformation;
	myActivatedTypeOfUP = anActivatedTypeOfUP;
	myOverrideForcedPreUpgrade = anOverrideForcedPreUpgrade;
    }

    public VerifyRequestEvent(Object aSource, String aBaseUP_UCF_Path, String anUpgradePackageDocumentNumber,
			      String anUpgradePackageDocumentRevision, String anUpgradePackageOriginalUCF_Path,
			      String anUpgradePackageProductionDate, String anUpgradePackageProductName, String anUpgradePackageType,
			      String anUpgradePackageUCF_Path, TypeOfUpgrade aTypeOfUpgrade, String anUpCompatibilityIndex,
			      InstalledTypeOfUP anInstalledTypeOfUP, int[] anOmittVerifyUpgradeChecks, int aSU_LogicCompatibilityIndex,
			      int aProgressCount, String anExecutedStepLabel, String aCurrentSequenceLabel, int aPreUpgradeState,
			      RequestedTypeOfUP aRequestedTypeOfUP, HSI_VariantEnum anHSI_Variant, FTP_ServerInformation anFTP_ServerInformation,
			      ActivatedTypeOfUP anActivatedTypeOfUP, boolean aPreUpgradeExecuted, int anActionID, boolean anOverrideForcedPreUpgrade)
    {
	// Delegating first sets the shared fields exactly as the shorter constructor does; the two
	// extra fields are assigned only after it returns.
	this(aSource, aBaseUP_UCF_Path, anUpgradePackageDocumentNumber, anUpgradePackageDocumentRevision, anUpgradePackageOriginalUCF_Path,
	     anUpgradePackageProductionDate, anUpgradePackageProductName, anUpgradePackageType, anUpgradePackageUCF_Path, aTypeOfUpgrade,
	     anUpCompatibilityIndex, anInstalledTypeOfUP, anOmittVerifyUpgradeChecks, aSU_LogicCompatibilityIndex, aProgressCount,
	     anExecutedStepLabel, aCurrentSequenceLabel, aPreUpgradeState, aRequestedTypeOfUP, anHSI_Variant, anFTP_ServerInformation,
	     anActivatedTypeOfUP, anOverrideForcedPreUpgrade);
	// Only this constructor sets the flag, so it is false for every request built with the shorter
	// one.
	myPreUpgradeExecuted = aPreUpgradeExecuted;
	myActionID = anActionID;
    }

    /** The UpgradePackage MO that sent the request. */
    public UpgradePackageMoImpl getUpgradePackageMo()
    {
	// A source of any other type gives null instead of a ClassCastException, so callers must
	// handle null.
	return getSource() instanceof UpgradePackageMoImpl ? (UpgradePackageMoImpl) getSource() : null;
    }

    public int getSU_LogicCompatibilityIndex()
    {
	// The compatibility index keeps the constructor's value; no setter exists, so it is fixed for
	// the event's lifetime.
	return mySU_LogicCompatibilityIndex;
    }

    public int getProgressCount()
    {
	return myProgressCount;
    }

    public String getExecutedStepLabel()
    {
	return myExecutedStepLabel;
    }

    public String getCurrentSequenceLabel()
    {
	return myCurrentSequenceLabel;
    }

    public int getPreUpgradeState()
    {
	// Holds the caller's value; -1 is only the field default and is replaced during construction.
	return myPreUpgradeState;
    }

    public RequestedTypeOfUP getRequestedTypeOfUP()
    {
	return myRequestedTypeOfUP;
    }

    /**
     * Only the requested type, the HSI variant and the activated type among the private fields
     * have setters, so these three can change after construction.
     */
    public void setRequestedTypeOfUP(RequestedTypeOfUP aRequestedTypeOfUP)
    {
	myRequestedTypeOfUP = aRequestedTypeOfUP;
    }

    public HSI_VariantEnum getHSI_Variant()
    {
	return myHSI_Variant;
    }

    public void setHSI_Variant(HSI_VariantEnum anHSI_Variant)
    {
	myHSI_Variant = anHSI_Variant;
    }

    public FTP_ServerInformation getFTP_ServerInformation()
    {
	// The FTP server information has no setter, so it keeps the constructor's value.
	return myFTP_ServerInformation;
    }

    public ActivatedTypeOfUP getActivatedTypeOfUP()
    {
	return myActivatedTypeOfUP;
    }

    public void setActivatedTypeOfUP(ActivatedTypeOfUP anActivatedTypeOfUP)
    {
	myActivatedTypeOfUP = anActivatedTypeOfUP;
    }

    public boolean getPreUpgradeExecuted()
    {
	// False unless the longer constructor supplied true.
	return myPreUpgradeExecuted;
    }

    public int getActionID()
    {
	// -1 unless the longer constructor supplied an ID.
	return myActionID;
    }

    public boolean getOverrideForcedPreUpgrade()
    {
	return myOverrideForcedPreUpgrade;
    }

    public String toString()
    {
	// Begins with EventObject's text of class name and source, then adds one newline-and-tab line
	// per field in declaration order, without the omitted-checks array.
	return super.toString() + "\n\tbaseUP_UCF_Path: " + baseUP_UCF_Path + "\n\tupgradePackageDocumentNumber: " + upgradePackageDocumentNumber
	    + "\n\tupgradePackageDocumentRevision: " + upgradePackageDocumentRevision + "\n\tupgradePackageOriginalUCF_Path: " + upgradePackageOriginalUCF_Path
	    + "\n\tupgradePackageProductionDate: " + upgradePackageProductionDate + "\n\tupgradePackageProductName: " + upgradePackageProductName
	    + "\n\tupgradePackageType: " + upgradePackageType + "\n\tupgradePackageUCF_Path: " + upgradePackageUCF_Path
	    + "\n\ttypeOfUpgrade: " + typeOfUpgrade + "\n\tupCompatibilityIndex: " + upCompatibilityIndex + "\n\tinstalledTypeOfUP: " + installedTypeOfUP
	    + "\n\tmySU_LogicCompatibilityIndex: " + mySU_LogicCompatibilityIndex + "\n\tmyProgressCount: " + myProgressCount
	    + "\n\tmyExecutedStepLabel: " + myExecutedStepLabel + "\n\tmyCurrentSequenceLabel: " + myCurrentSequenceLabel
	    + "\n\tmyPreUpgradeState: " + myPreUpgradeState + "\n\tmyRequestedTypeOfUP: " + myRequestedTypeOfUP + "\n\tmyHSI_Variant: " + myHSI_Variant
	    + "\n\tmyFTP_ServerInformation: " + myFTP_ServerInformation + "\n\tmyActivatedTypeOfUP: " + myActivatedTypeOfUP
	    + "\n\tmyPreUpgradeExecuted: " + myPreUpgradeExecuted + "\n\tmyActionID: " + myActionID
	    + "\n\tmyOverrideForcedPreUpgrade: " + myOverrideForcedPreUpgrade;
    }
}
