/*
 * Carries everything an installation needs from the UpgradePackage MO that raises it: the FTP
 * server and UCF paths, the package's document number, revision, type, product data and
 * compatibility index, and the UP type values. The constructor fixes the request data. The
 * installed, activated and actual types and the action id start unset and are filled in through
 * setters while the request is handled. The previous state can only be given at construction.
 * toString dumps every value for tracing.
 */
package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * A request to install an upgrade package, sent by the UpgradePackage MO (the source) with the
 * data of the MO that the installation needs.
 */
public class InstallRequestEvent extends EventObject
{
    /**
     * Null when the source is not an UpgradePackageMoImpl; see the constructor.
     */
    public UpgradePackageMoImpl upgradePackageMO = null;
    public FTP_ServerInformation ftpServerInformation = null;
    public String upgradePackageDocumentNumber = null;
    public String upgradePackageDocumentRevision = null;
    public String upgradePackageType = null;
    public String upgradePackageOriginalUCF_Path = null;
    public String upgradePackageUCF_Path = null;
    public String upgradePackageProductName = null;
    public String upgradePackageProductionDate = null;
    public String baseUP_UCF_Path = null;
    public String upCompatibilityIndex = null;

    /**
     * Given at construction but can be replaced later; the installed, activated and actual types
     * below start null and are only set through their setters.
     */
    private RequestedTypeOfUP myRequestedTypeOfUP = null;
    private InstalledTypeOfUP myInstalledTypeOfUP = null;
    private ActivatedTypeOfUP myActivatedTypeOfUP = null;
    private ActualTypeOfUP myActualTypeOfUP = null;
    private HSI_VariantEnum myHSI_Variant = null;
    /**
     * Only set by the constructor; there is no setter.
     */
    private int myPreviousState = -1;
    /**
     * Stays -1 until setActionID is called.
     */
    private int myActionID = -1;

    public InstallRequestEvent(Object aSource, String anFtpServerIpAddress, String aPassword, String aUser,
			       String anUpFilePathOnFtpServer, String aDocumentNumber, String aDocumentRevision,
			       String aTypeOfUpgradePackage, String anOriginalUCF_Path, String anUCF_Path, String aProductName,
			       String aProductionDate, String aBaseUP_UCF_Path, RequestedTypeOfUP aRequestedTypeOfUP,
			       HSI_VariantEnum anHSI_Variant, String anUpCompatibilityIndex, int aPreviousState)
    {
	super(aSource);
	// The MO reference is kept only when the source really is the MO implementation; any other
	// source leaves upgradePackageMO null, so getUpgradePackageMoExtended then returns null.
	if (aSource instanceof UpgradePackageMoImpl)
	    upgradePackageMO = (UpgradePackageMoImpl) aSource;
	// The FTP arguments are wrapped in one FTP_ServerInformation whose toString leaves the
	// password out, so tracing this event does not print it.
	ftpServerInformation = new FTP_ServerInformation(anFtpServerIpAddress, aPassword, aUser, anUpFilePathOnFtpServer);
	upgradePackageDocumentNumber = aDocumentNumber;
	upgradePackageDocumentRevision = aDocumentRevision;
	upgradePackageType = aTypeOfUpgradePackage;
	upgradePackageOriginalUCF_Path = anOriginalUCF_Path;
	upgradePackageUCF_Path = anUCF_Path;
	upgradePackageProductName = aProductName;
	upgradePackageProductionDate = aProductionDate;
	baseUP_UCF_Path = aBaseUP_UCF_Path;
	myRequestedTypeOfUP = aRequestedTypeOfUP;
	myHSI_Variant = anHSI_Variant;
	upCompatibilityIndex = anUpCompatibilityIndex;
	myPreviousState = aPreviousState;
    }

    /**
     * Returns the MO through its extended interface, or null when the source was not an
     * UpgradePackageMoImpl.
     */
    public UpgradePackageMoExtended getUpgradePackageMoExtended()
    {
	return upgradePackageMO;
    }

    public RequestedTypeOfUP getRequestedTypeOfUP()
    {
	return myRequestedTypeOfUP;
    }

    public void setRequestedTypeOfUP(RequestedTypeOfUP aRequestedTypeOfUP)
    {
	myRequestedTypeOfUP = aRequestedTypeOfUP;
    }

    /**
     * Null until setInstalledTypeOfUP is called, because the constructor does not set it.
     */
    public InstalledTypeOfUP getInstalledTypeOfUP()
    {
	return myInstalledTypeOfUP;
    }

    public void setInstalledTypeOfUP(InstalledTypeOfUP anInstalledTypeOfUP)
    {
	myInstalledTypeOfUP = anInstalledTypeOfUP;
    }

    public void setActivatedTypeOfUP(ActivatedTypeOfUP anActivatedTypeOfUP)
    {
	myActivatedTypeOfUP = anActivatedTypeOfUP;
    }

    public ActivatedTypeOfUP getActivatedTypeOfUP()
    {
	return myActivatedTypeOfUP;
    }

    public ActualTypeOfUP getActualTypeOfUP()
    {
	return myActualTypeOfUP;
    }

    public void setActualTypeOfUP(ActualTypeOfUP anActualTypeOfUP)
    {
	myActualTypeOfUP = anActualTypeOfUP;
    }

    public HSI_VariantEnum getHSI_Variant()
    {
	return myHSI_Variant;
    }

    public void setHSI_Variant(HSI_VariantEnum anHSI_Variant)
    {
	myHSI_Variant = anHSI_Variant;
    }

    public int getPreviousState()
    {
	return myPreviousState;
    }

    /**
     * Returns -1 when no action id has been set.
     */
    public int getActionID()
    {
	return myActionID;
    }

    public void setActionID(int anActionID)
    {
	myActionID = anActionID;
    }

    public String toString()
    {
	// Every field is printed; the FTP data come from FTP_ServerInformation.toString, which omits
	// the password.
	return super.toString() + "\n\tupgradePackageDocumentNumber: " + upgradePackageDocumentNumber
	    + "\n\tupgradePackageDocumentRevision: " + upgradePackageDocumentRevision + "\n\tupgradePackageType: " + upgradePackageType
	    + "\n\tupgradePackageOriginalUCF_Path: " + upgradePackageOriginalUCF_Path + "\n\tupgradePackageUCF_Path: " + upgradePackageUCF_Path
	    + "\n\tupgradePackageProductName: " + upgradePackageProductName + "\n\tupgradePackageProductionDate: " + upgradePackageProductionDate
	    + "\n\tbaseUP_UCF_Path: " + baseUP_UCF_Path + "\n\tupCompatibilityIndex: " + upCompatibilityIndex
	    + "\n\tftpServerInformation: " + ftpServerInformation + "\n\tmyRequestedTypeOfUP: " + myRequestedTypeOfUP
	    + "\n\tmyInstalledTypeOfUP: " + myInstalledTypeOfUP + "\n\tmyActivatedTypeOfUP: " + myActivatedTypeOfUP
	    + "\n\tmyActualTypeOfUP: " + myActualTypeOfUP + "\n\tmyHSI_Variant: " + myHSI_Variant
	    + "\n\tmyPreviousState: " + myPreviousState + "\n\tmyActionID: " + myActionID;
    }
}
