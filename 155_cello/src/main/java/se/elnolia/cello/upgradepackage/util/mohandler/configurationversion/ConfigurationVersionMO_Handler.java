package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.ConfigurationVersionMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * Works on the single ConfigurationVersion MO, looked up on each call. The members that read or
 * set one of its attributes, or run one of its actions, do so; a node without the MO has no
 * current UpgradePackage and no CVs. The members that create, name or roll back CVs by the
 * upgrade's CV rules refuse with a ConfigurationVersionMO_HandlerException: those rules belong to the CV
 * logic, which the tree does not hold yet.
 */
public class ConfigurationVersionMO_Handler implements ConfigurationVersionMO_HandlerInterface
{
    public ConfigurationVersionMO_Handler(MO_HandlerFactoryInterface aMO_HandlerFactoryInterface)
    {
    }

    /** The ConfigurationVersion MO, or null when the node has none. */
    private ConfigurationVersion findMo()
    {
        MoIterator it = MoRepository.instance().lookupType(ConfigurationVersion.TYPE_NAME);
        while (it != null && it.hasMoreElements()) {
            ManagedObject mo = it.nextMo();
            if (mo instanceof ConfigurationVersion) {
                return (ConfigurationVersion) mo;
            }
        }
        return null;
    }

    private ConfigurationVersion getMo() throws ConfigurationVersionMO_HandlerException
    {
        ConfigurationVersion mo = findMo();
        if (mo == null) {
            throw new ConfigurationVersionMO_HandlerException("No ConfigurationVersion MO on the node");
        }
        return mo;
    }

    private static ConfigurationVersionMO_HandlerException notHandled(String anOperation)
    {
        return new ConfigurationVersionMO_HandlerException(anOperation + " is not handled: the CV logic is missing");
    }

    private static MO_HandlerException wrap(MoAccessException e)
    {
        return new ConfigurationVersionMO_HandlerException(e.toString());
    }

    public UpgradePackageMoExtended getCurrentUpgradePackage(Coordinator coordinator) throws MO_HandlerException
    {
        ConfigurationVersion mo = findMo();
        try {
            return mo == null ? null : (UpgradePackageMoExtended) mo.getCurrentUpgradePackage(coordinator);
        } catch (MoAccessException e) {
            throw wrap(e);
        }
    }

    public UpgradePackageAccess getCurrentUpgradePackageForME(Coordinator coord) throws MO_HandlerException
    {
        Object up = getCurrentUpgradePackage(coord);
        return up instanceof UpgradePackageAccess ? (UpgradePackageAccess) up : null;
    }

    public boolean getRollbackOn(Coordinator coordinator) throws MO_HandlerException
    {
        try {
            return getMo().getRollbackOn(coordinator);
        } catch (MO_HandlerException e) {
            throw e;
        } catch (MoAccessException e) {
            throw wrap(e);
        }
    }

    public boolean getAutoCreatedCVIsTurnedOn(Coordinator coordinator) throws MO_HandlerException
    {
        try {
            return getMo().getAutoCreatedCVIsTurnedOn(coordinator);
        } catch (MO_HandlerException e) {
            throw e;
        } catch (MoAccessException e) {
            throw wrap(e);
        }
    }

    public void setAutoCreatedCVIsTurnedOn(boolean autoCreatedCVIsTurnedOn, Coordinator coordinator) throws MO_HandlerException
    {
        try {
            getMo().setAutoCreatedCVIsTurnedOn(autoCreatedCVIsTurnedOn, coordinator);
        } catch (MO_HandlerException e) {
            throw e;
        } catch (MoAccessException e) {
            throw wrap(e);
        }
    }

    public String getCurrentLoadedConfigurationVersion(Coordinator coordinator) throws MO_HandlerException
    {
        try {
            return getMo().getCurrentLoadedConfigurationVersion(coordinator);
        } catch (MO_HandlerException e) {
            throw e;
        } catch (MoAccessException e) {
            throw wrap(e);
        }
    }

    public String getStartableCV() throws MO_HandlerException
    {
        try {
            return getMo().getStartableConfigurationVersion(null);
        } catch (MO_HandlerException e) {
            throw e;
        } catch (MoAccessException e) {
            throw wrap(e);
        }
    }

    /** Deletes each named CV through the MO's delete action; false when one of them fails. */
    public boolean deleteCVs(Collection cvNames)
    {
        boolean allDeleted = true;
        for (Iterator i = cvNames.iterator(); i.hasNext();) {
            try {
                getMo().actionDelete((String) i.next(), null);
            } catch (MoAccessException e) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    public void setRollbackCounter(int rollbackCntr, Coordinator coordinator) throws MO_HandlerException
    {
        throw notHandled("setRollbackCounter");
    }

    public int getRollbackCounter(Coordinator coord) throws MoAccessException
    {
        throw notHandled("getRollbackCounter");
    }

    public void setCurrentUpgradePackage(ManagedObject m, Coordinator coordinator) throws MO_HandlerException
    {
        // The upgrade's callers pass no transaction: the handler sets the attribute in one of its own.
        try {
            Control control = coordinator == null ? TransactionServiceImpl.instance().getTransactionFactory().create(3600) : null;
            ((ConfigurationVersionMo) getMo()).setCurrentUpgradePackage(m, control == null ? coordinator : control.getCoordinator());
            if (control != null) {
                control.getTerminator().commit();
            }
        } catch (MoAccessException e) {
            throw wrap(e);
        } catch (Exception e) {
            throw new ConfigurationVersionMO_HandlerException(e.toString());
        }
    }

    public void upgradeSetCurrentUpgradePackage(ManagedObject m, Coordinator coordinator) throws MO_HandlerException
    {
        setCurrentUpgradePackage(m, coordinator);
    }

    public void createForVerSpec(String reason, int type, String upgradePackageId, String comment,
            boolean autoConfigurationLock) throws MO_HandlerException
    {
        throw notHandled("createForVerSpec");
    }

    public String createInstallRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createInstallRollbackCV_AndSetStartable");
    }

    public void createUpgradeFinalCV_AndSetStartable(String productNumber, String productRevision,
            boolean autoConfigurationLock, String comment) throws MO_HandlerException
    {
        throw notHandled("createUpgradeFinalCV_AndSetStartable");
    }

    public String createUpgradeRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createUpgradeRollbackCV_AndSetStartable");
    }

    public void createUpgradeTemporaryCV_AndSetStartable(String productNumber, String productRevision,
            boolean autoConfigurationLock) throws MO_HandlerException
    {
        throw notHandled("createUpgradeTemporaryCV_AndSetStartable");
    }

    public String createDowngradeRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createDowngradeRollbackCV_AndSetStartable");
    }

    public String createDowngradeFinalCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createDowngradeFinalCV_AndSetStartable");
    }

    /** The names of the stored CVs; none when the node has no ConfigurationVersion MO. */
    public Collection getAllCV_Names() throws ConfigurationVersionMO_HandlerException
    {
        Collection theNames = new ArrayList();
        ConfigurationVersion mo = findMo();
        try {
            Struct[] theCVs = mo == null ? new Struct[0] : mo.getStoredConfigurationVersions(null);
            for (int i = 0; i < theCVs.length; i++) {
                theNames.add(theCVs[i].getValue("name"));
            }
        } catch (MoAccessException e) {
            throw new ConfigurationVersionMO_HandlerException(e.toString());
        }
        return theNames;
    }

    /** The loaded CV, the startable CV and the CVs of the rollback list, each named once. */
    public Collection getLoadedStartableAndRollbackListCVs() throws ConfigurationVersionMO_HandlerException
    {
        Collection theNames = new LinkedHashSet();
        ConfigurationVersion mo = findMo();
        if (mo == null) {
            return theNames;
        }
        try {
            theNames.add(mo.getCurrentLoadedConfigurationVersion(null));
            theNames.add(mo.getStartableConfigurationVersion(null));
            theNames.addAll(Arrays.asList(mo.getRollbackList(null)));
        } catch (MoAccessException e) {
            throw new ConfigurationVersionMO_HandlerException(e.toString());
        }
        theNames.remove(null);
        theNames.remove("");
        return theNames;
    }

    public void createInstallTemporaryCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createInstallTemporaryCV_AndSetStartable");
    }

    public void createPlugAndPlayCV_AndSetStartable(String astraNumber) throws MO_HandlerException
    {
        throw notHandled("createPlugAndPlayCV_AndSetStartable");
    }

    public void continueCreationOfCV(CV_CreateInformation cv_CreateInformation)
    {
    }

    public String createConfigCountdownCVAndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createConfigCountdownCVAndSetStartable");
    }

    public String createVerifyFinalCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createVerifyFinalCV_AndSetStartable");
    }

    public String createVerifyRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        throw notHandled("createVerifyRollbackCV_AndSetStartable");
    }

    public String createNameForEmergencyRestoreFinalCV(UpgradePackageMo upgradePackageMo) throws MO_HandlerException
    {
        throw notHandled("createNameForEmergencyRestoreFinalCV");
    }

    public String createNameForRestoreFinalCV(UpgradePackageMo upgradePackageMo) throws MO_HandlerException
    {
        throw notHandled("createNameForRestoreFinalCV");
    }

    public String createNameForRestoreRollbackCV(UpgradePackageMo upgradePackageMo) throws MO_HandlerException
    {
        throw notHandled("createNameForRestoreRollbackCV");
    }

    public String createNameForDailyAutoCV(ManagedObject backUpManagerMO) throws MO_HandlerException
    {
        throw notHandled("createNameForDailyAutoCV");
    }

    public void deleteCVsWithReason(String reason, String productNumber, String productRevision, String humanReadableNamePart)
    {
    }

    public void deleteCVsWithReason(String reason, String productNumber, String productRevision)
    {
    }

    public void deleteCVsWithReasons(String[] reason, String productNumber, String productRevision, String humanReadableNamePart)
    {
    }

    public void deleteCVsWithReasons(String[] reason, String productNumber, String productRevision)
    {
    }

    public void deleteDowngradeRollbackCVs(String productNumber, String productRevision, String humanReadableNamePart)
    {
    }

    public void deleteInstallCVsAndOldRollbackCVs(String productNumber, String productRevision, String humanReadableNamePart)
    {
    }

    public void deleteOneOldUpgradeTemporaryCV()
    {
    }

    public void setRollbackDataForUpgradeTemporaryCV(int rollbackCounter) throws MO_HandlerException
    {
        throw notHandled("setRollbackDataForUpgradeTemporaryCV");
    }

    public void setRollbackDataForUpgradeTemporaryCV() throws MO_HandlerException
    {
        throw notHandled("setRollbackDataForUpgradeTemporaryCV");
    }

    public void updateRollbackDataForUpgradeTemporaryCV(int rollbackCounter) throws MO_HandlerException
    {
        throw notHandled("updateRollbackDataForUpgradeTemporaryCV");
    }

    public void setRollbackDataForUpgradeRollbackCV(String configurationVersion) throws MO_HandlerException
    {
        throw notHandled("setRollbackDataForUpgradeRollbackCV");
    }

    public void setRollbackDataForInstallTemporaryCV(String configurationVersion) throws MO_HandlerException
    {
        throw notHandled("setRollbackDataForInstallTemporaryCV");
    }

    public void setRollbackDataForUpgradeFinalCV(String configurationVersion, boolean autoConfigurationLock) throws MO_HandlerException
    {
        throw notHandled("setRollbackDataForUpgradeFinalCV");
    }

    public boolean isRunningOnAStandAloneCV() throws MO_HandlerException
    {
        throw notHandled("isRunningOnAStandAloneCV");
    }

    /**
     * Deletes the CVs stored for the UP; refuses, deleting none, when one of them is the loaded or
     * the startable CV or in the rollback list.
     */
    public void deleteAllCVsRelatedToUpgradePackage(String upgradePackageId) throws AllRelatedCVsAreNotDeleteableException, MO_HandlerException
    {
        UpgradePackageRelatedCVsDataContainer theRelatedCVs = getUpgradePackageRelatedCVsData(upgradePackageId);
        if (theRelatedCVs.getNotDeleteableCVs().length > 0) {
            throw new AllRelatedCVsAreNotDeleteableException("CVs of " + upgradePackageId + " in use: "
                + Arrays.asList(theRelatedCVs.getNotDeleteableCVs()));
        }
        if (!deleteCVs(Arrays.asList(theRelatedCVs.getDeleteableCVs()))) {
            throw new ConfigurationVersionMO_HandlerException("Not all CVs of " + upgradePackageId + " could be deleted");
        }
    }

    /**
     * The stored CVs made under the UP (their upgradePackageId): the loaded, the startable and the
     * rollback list CVs among them are not deleteable, the others are. A node without the
     * ConfigurationVersion MO holds no CVs.
     */
    public UpgradePackageRelatedCVsDataContainer getUpgradePackageRelatedCVsData(String upgradePackageId) throws MO_HandlerException
    {
        ConfigurationVersion mo = findMo();
        Collection theInUse = getLoadedStartableAndRollbackListCVs();
        Collection theDeleteable = new ArrayList();
        Collection theNotDeleteable = new ArrayList();
        try {
            Struct[] theCVs = mo == null ? new Struct[0] : mo.getStoredConfigurationVersions(null);
            for (int i = 0; i < theCVs.length; i++) {
                if (upgradePackageId.equals(theCVs[i].getValue("upgradePackageId"))) {
                    Object theName = theCVs[i].getValue("name");
                    (theInUse.contains(theName) ? theNotDeleteable : theDeleteable).add(theName);
                }
            }
        } catch (MoAccessException e) {
            throw wrap(e);
        }
        return new UpgradePackageRelatedCVsDataContainer((String[]) theDeleteable.toArray(new String[0]),
            (String[]) theNotDeleteable.toArray(new String[0]));
    }

    public boolean isAnUpgradeTemporaryCV(String cvName) throws MO_HandlerException
    {
        throw notHandled("isAnUpgradeTemporaryCV");
    }

    /** The CV management FRO answers whether the CVs fit in number and in disk space. */
    public VerifyCVsToBeCreatedResult verifyNumberOfCVsToBeCreated(int numberOfCVs) throws MO_HandlerException
    {
        OsaCvMgmntProxyAccess proxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
        int result = proxy.sendOsaCvCapacityReq(numberOfCVs);
        switch (result) {
        case 0:
            return VerifyCVsToBeCreatedResult.Confirmed;
        case 10:
            return VerifyCVsToBeCreatedResult.NumberOfCVsExceeded;
        case 12:
            return VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs;
        default:
            throw new ConfigurationVersionMO_HandlerException("CV capacity request failed: " + proxy.getResultMsg(result));
        }
    }
}
