package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeMap;

import se.elnolia.cello.configurationversion.create.CV_Creator;
import se.elnolia.cello.configurationversion.delete.Remover;
import se.elnolia.cello.configurationversion.file.cvftpscript.create.CV_FTP_ScriptFileProperties;
import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoExtension;
import se.elnolia.cello.configurationversion.rollbacklist.RollbackListContentsController;
import se.elnolia.cello.configurationversion.startable.SetStartableController;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.configurationversion.util.validator.CV_ParameterValidator;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.swmanagement.ConfigurationVersionMo;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;

/**
 * Works on the single ConfigurationVersion MO, looked up on each call. The members that read or
 * set one of its attributes, or run one of its actions, do so; a node without the MO has no
 * current UpgradePackage and no CVs. The CVs of the upgrade's actions are created, set startable,
 * put first in the rollback list and deleted by the CV sub functions themselves, as the CV function
 * is held by the upgrade while they run. Such a CV, of type upgrade, is named by its reason (one
 * of the CV_REASON_* codes) and the product number and revision of the UP it is made for (of the
 * current UP, or DEFAULT_UP_PRODUCT_* when there is none, for createForVerSpec), with spaces
 * dropped and other characters that a CV name may not hold written %, cut to fit, then "_" and a
 * number one higher than that of any stored CV of the same start; the upgrade's temporary CV
 * starts with TEMPORARY_CV_NAME instead. The rollback counter is the number of node restarts the
 * platform still makes on the startable CV before it falls back to the first CV of the rollback
 * list; it is kept in the rollback counter file on the D disk (CV_FTP_ScriptFileProperties), and
 * rollback data without a counter removes it. The members that nothing calls refuse with a
 * ConfigurationVersionMO_HandlerException.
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

    /** Without the caller's transaction (the upgrade passes none at its end) the handler sets it in one of its own. */
    public void setAutoCreatedCVIsTurnedOn(boolean autoCreatedCVIsTurnedOn, Coordinator coordinator) throws MO_HandlerException
    {
        try {
            Control control = coordinator == null ? TransactionServiceImpl.instance().getTransactionFactory().create(3600) : null;
            try {
                getMo().setAutoCreatedCVIsTurnedOn(autoCreatedCVIsTurnedOn, control == null ? coordinator : control.getCoordinator());
            } catch (Exception e) {
                if (control != null) {
                    control.getTerminator().rollback();
                }
                throw e;
            }
            if (control != null) {
                control.getTerminator().commit();
            }
        } catch (MO_HandlerException e) {
            throw e;
        } catch (MoAccessException e) {
            throw wrap(e);
        } catch (Exception e) {
            throw new ConfigurationVersionMO_HandlerException(e.toString());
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

    /**
     * Deletes each named CV through the CV function's remover (the UP's delete holds the node's
     * service, which the MO's delete action would have to reserve), and tells the MO's subscribers
     * as the MO's own delete does; false when one of them fails.
     */
    public boolean deleteCVs(Collection cvNames)
    {
        boolean allDeleted = true;
        for (Iterator i = cvNames.iterator(); i.hasNext();) {
            try {
                new Remover().remove((String) i.next());
            } catch (MoAccessException e) {
                allDeleted = false;
            }
        }
        ConfigurationVersion mo = findMo();
        if (!cvNames.isEmpty() && mo instanceof ConfigurationVersionMoExtension) {
            ((ConfigurationVersionMoExtension) mo).pushCVsChanged();
        }
        return allDeleted;
    }

    public void setRollbackCounter(int rollbackCntr, Coordinator coordinator) throws MO_HandlerException
    {
        saveRollbackCounter(rollbackCntr);
    }

    /** Writes the rollback counter file, or removes it for a counter below 0 (no counter). */
    private static void saveRollbackCounter(int aRollbackCounter) throws ConfigurationVersionMO_HandlerException
    {
        CV_FTP_ScriptFileProperties theProperties = new CV_FTP_ScriptFileProperties();
        File theFile = new File(theProperties.osaCV_Disk + theProperties.rollbackCntFileName);
        try {
            if (aRollbackCounter < 0) {
                Files.deleteIfExists(theFile.toPath());
            } else {
                theFile.getParentFile().mkdirs();
                Files.write(theFile.toPath(), String.valueOf(aRollbackCounter).getBytes("ISO-8859-1"));
            }
        } catch (IOException e) {
            throw new ConfigurationVersionMO_HandlerException("The rollback counter could not be set: " + e);
        }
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
            try {
                ((ConfigurationVersionMo) getMo()).setCurrentUpgradePackage(m, control == null ? coordinator : control.getCoordinator());
            } catch (Exception e) {
                if (control != null) {
                    control.getTerminator().rollback();
                }
                throw e;
            }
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

    /** The start of the names of the CVs of the reason made for the product. */
    private static String namePrefix(String aReason, String aProductNumber, String aProductRevision)
    {
        String thePrefix = aReason + "_" + (aProductNumber + "_" + aProductRevision).replaceAll(" ", "").replaceAll("[^A-Za-z0-9.%&:_-]", "%");
        // room for "_" and a three digit number
        return thePrefix.substring(0, Math.min(thePrefix.length(), CV_ParameterValidator.MAX_LENGTH - 4));
    }

    /** The stored CVs whose name is aPrefix, "_" and a number, by that number. */
    private TreeMap storedCVsNamed(String aPrefix) throws ConfigurationVersionMO_HandlerException
    {
        TreeMap theCVs = new TreeMap();
        for (Iterator i = getAllCV_Names().iterator(); i.hasNext();) {
            String theName = (String) i.next();
            if (theName.startsWith(aPrefix + "_") && theName.substring(aPrefix.length() + 1).matches("[0-9]{1,3}")) {
                theCVs.put(Integer.valueOf(theName.substring(aPrefix.length() + 1)), theName);
            }
        }
        return theCVs;
    }

    /** The stored CVs named aPrefix, "_" and a number, but not the loaded CV, the oldest first. */
    private Collection oldCVsNamed(String aPrefix) throws ConfigurationVersionMO_HandlerException
    {
        Collection theCVs = new ArrayList(storedCVsNamed(aPrefix).values());
        theCVs.remove(getLoadedCV());
        return theCVs;
    }

    private String getLoadedCV() throws ConfigurationVersionMO_HandlerException
    {
        ConfigurationVersion mo = findMo();
        try {
            return mo == null ? "" : mo.getCurrentLoadedConfigurationVersion(null);
        } catch (MoAccessException e) {
            throw new ConfigurationVersionMO_HandlerException(e.toString());
        }
    }

    /**
     * Creates the CV of the current UP named by aPrefix and the next free number, of type upgrade, as
     * the node's upgrade does (operator DEFAULT_OPERATOR_NAME), and sets it startable.
     * @return the name of the CV
     */
    private String createAndSetStartable(String aPrefix, String aProductNumber, String aProductRevision, int aType, String aComment,
            boolean anAutoConfigurationLock) throws MO_HandlerException
    {
        TreeMap theCVs = storedCVsNamed(aPrefix);
        String theName = aPrefix + "_" + (theCVs.isEmpty() ? 1 : ((Integer) theCVs.lastKey()).intValue() + 1);
        Trace.log1(getClass(), "createAndSetStartable(...)", "Creating the CV " + theName + " and setting it startable.");
        try {
            new CV_Creator().create(getCurrentUpgradePackage(null), theName, SuLib.createUpgradePackageDocumentId(aProductNumber, aProductRevision),
                aType, null, UpgradePackageConst.DEFAULT_OPERATOR_NAME, aComment, true, anAutoConfigurationLock);
            new SetStartableController().setStartable(theName, true);
        } catch (MoAccessException e) {
            throw wrap(e);
        }
        return theName;
    }

    private String createAndSetStartable(String aReason, String aProductNumber, String aProductRevision) throws MO_HandlerException
    {
        return createAndSetStartable(namePrefix(aReason, aProductNumber, aProductRevision), aProductNumber, aProductRevision,
            EnumConfigurationVersionType.UPGRADE, UpgradePackageConst.AUTOCREATED, true);
    }

    /** A CV of the reason, of the type, for the current UP (DEFAULT_UP_PRODUCT_* when there is none). */
    public void createForVerSpec(String reason, int type, String upgradePackageId, String comment,
            boolean autoConfigurationLock) throws MO_HandlerException
    {
        UpgradePackageMoExtended theUP = getCurrentUpgradePackage(null);
        String theNumber = DEFAULT_UP_PRODUCT_NUMBER;
        String theRevision = DEFAULT_UP_PRODUCT_REVISION;
        try {
            if (theUP != null) {
                theNumber = theUP.getDocumentNumber(null);
                theRevision = theUP.getDocumentRevision(null);
            }
        } catch (MoAccessException e) {
            throw wrap(e);
        }
        createAndSetStartable(namePrefix(reason, theNumber, theRevision), theNumber, theRevision, type, comment, autoConfigurationLock);
    }

    public String createInstallRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        return createAndSetStartable(CV_REASON_IR, productNumber, productRevision);
    }

    public void createUpgradeFinalCV_AndSetStartable(String productNumber, String productRevision,
            boolean autoConfigurationLock, String comment) throws MO_HandlerException
    {
        createAndSetStartable(namePrefix(CV_REASON_FI, productNumber, productRevision), productNumber, productRevision,
            EnumConfigurationVersionType.UPGRADE, comment, autoConfigurationLock);
    }

    public String createUpgradeRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        return createAndSetStartable(CV_REASON_UR, productNumber, productRevision);
    }

    public void createUpgradeTemporaryCV_AndSetStartable(String productNumber, String productRevision,
            boolean autoConfigurationLock) throws MO_HandlerException
    {
        createAndSetStartable(UpgradePackageConst.TEMPORARY_CV_NAME, productNumber, productRevision, EnumConfigurationVersionType.UPGRADE,
            UpgradePackageConst.AUTOCREATED, autoConfigurationLock);
    }

    public String createDowngradeRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        return createAndSetStartable(CV_REASON_PB, productNumber, productRevision);
    }

    public String createDowngradeFinalCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        return createAndSetStartable(CV_REASON_PR, productNumber, productRevision);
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
        return createAndSetStartable(CV_REASON_VF, productNumber, productRevision);
    }

    public String createVerifyRollbackCV_AndSetStartable(String productNumber, String productRevision) throws MO_HandlerException
    {
        return createAndSetStartable(CV_REASON_VR, productNumber, productRevision);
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

    /** Deletes the CVs through the CV function's remover; a CV that cannot be deleted is traced. */
    private void remove(Collection aCV_Names)
    {
        for (Iterator i = aCV_Names.iterator(); i.hasNext();) {
            String theName = (String) i.next();
            try {
                new Remover().remove(theName);
            } catch (MoAccessException e) {
                Trace.warning(getClass(), "remove(Collection aCV_Names)", "The CV " + theName + " could not be deleted: " + e);
            }
        }
    }

    /**
     * Deletes the stored CVs of the reasons made for the product, except humanReadableNamePart (the
     * CV the caller has just created) and the loaded CV.
     */
    public void deleteCVsWithReasons(String[] reason, String productNumber, String productRevision, String humanReadableNamePart)
    {
        try {
            Collection theNames = new ArrayList();
            for (int i = 0; i < reason.length; i++) {
                theNames.addAll(oldCVsNamed(namePrefix(reason[i], productNumber, productRevision)));
            }
            theNames.remove(humanReadableNamePart);
            remove(theNames);
        } catch (ConfigurationVersionMO_HandlerException e) {
            Trace.warning(getClass(), "deleteCVsWithReasons(...)", "The CVs could not be listed: " + e);
        }
    }

    public void deleteCVsWithReason(String reason, String productNumber, String productRevision, String humanReadableNamePart)
    {
        deleteCVsWithReasons(new String[] { reason }, productNumber, productRevision, humanReadableNamePart);
    }

    public void deleteCVsWithReason(String reason, String productNumber, String productRevision)
    {
        deleteCVsWithReasons(new String[] { reason }, productNumber, productRevision, null);
    }

    public void deleteCVsWithReasons(String[] reason, String productNumber, String productRevision)
    {
        deleteCVsWithReasons(reason, productNumber, productRevision, null);
    }

    /** Deletes the downgrade rollback CVs of the product, except humanReadableNamePart. */
    public void deleteDowngradeRollbackCVs(String productNumber, String productRevision, String humanReadableNamePart)
    {
        deleteCVsWithReason(CV_REASON_PB, productNumber, productRevision, humanReadableNamePart);
    }

    /**
     * Deletes the install CVs of the product and the upgrade rollback CVs of every product, except
     * humanReadableNamePart, the upgrade rollback CV just created.
     */
    public void deleteInstallCVsAndOldRollbackCVs(String productNumber, String productRevision, String humanReadableNamePart)
    {
        deleteCVsWithReasons(new String[] { CV_REASON_IR, CV_REASON_SI }, productNumber, productRevision, humanReadableNamePart);
        try {
            Collection theNames = new ArrayList();
            for (Iterator i = getAllCV_Names().iterator(); i.hasNext();) {
                String theName = (String) i.next();
                if (theName.startsWith(CV_REASON_UR + "_") && theName.matches(".*_[0-9]{1,3}")) {
                    theNames.add(theName);
                }
            }
            theNames.remove(humanReadableNamePart);
            theNames.remove(getLoadedCV());
            remove(theNames);
        } catch (ConfigurationVersionMO_HandlerException e) {
            Trace.warning(getClass(), "deleteInstallCVsAndOldRollbackCVs(...)", "The CVs could not be listed: " + e);
        }
    }

    /** Deletes the oldest upgrade temporary CV that is not the loaded CV. */
    public void deleteOneOldUpgradeTemporaryCV()
    {
        try {
            Iterator theOld = oldCVsNamed(UpgradePackageConst.TEMPORARY_CV_NAME).iterator();
            if (theOld.hasNext()) {
                remove(Collections.singleton(theOld.next()));
            }
        } catch (ConfigurationVersionMO_HandlerException e) {
            Trace.warning(getClass(), "deleteOneOldUpgradeTemporaryCV()", "The CVs could not be listed: " + e);
        }
    }

    /** Puts the CV first in the rollback list, the list of CVs the node falls back to; nothing for no CV. */
    private void setFirstInRollbackList(String aCV_Name) throws MO_HandlerException
    {
        if (aCV_Name != null && aCV_Name.length() > 0) {
            try {
                new RollbackListContentsController().setFirstInRollbackList(aCV_Name);
            } catch (MoAccessException e) {
                throw wrap(e);
            }
        }
    }

    /** As setRollbackDataForUpgradeTemporaryCV(), with the rollback counter of the temporary CV. */
    public void setRollbackDataForUpgradeTemporaryCV(int rollbackCounter) throws MO_HandlerException
    {
        setFirstInRollbackList(getStartableCV());
        saveRollbackCounter(rollbackCounter);
    }

    /** The startable CV, from which the upgrade goes on, goes first in the rollback list before the temporary CV is made. */
    public void setRollbackDataForUpgradeTemporaryCV() throws MO_HandlerException
    {
        setRollbackDataForUpgradeTemporaryCV(-1);
    }

    /** Sets the rollback counter of the temporary CV made since its rollback data was set. */
    public void updateRollbackDataForUpgradeTemporaryCV(int rollbackCounter) throws MO_HandlerException
    {
        saveRollbackCounter(rollbackCounter);
    }

    /** The CV that was startable before the upgrade rollback CV goes first in the rollback list. */
    public void setRollbackDataForUpgradeRollbackCV(String configurationVersion) throws MO_HandlerException
    {
        setFirstInRollbackList(configurationVersion);
        saveRollbackCounter(-1);
    }

    public void setRollbackDataForInstallTemporaryCV(String configurationVersion) throws MO_HandlerException
    {
        throw notHandled("setRollbackDataForInstallTemporaryCV");
    }

    /**
     * The CV that was startable before the final CV (the upgrade rollback CV) goes first in the
     * rollback list when rollback was on at the upgrade's start (the callers pass that setting); the
     * final CV has no rollback counter. After a reboot step the startable CV was the upgrade's
     * temporary CV, which the rollback CV already stands before: a fall back to it would resume the
     * upgrade, so it is not put first.
     */
    public void setRollbackDataForUpgradeFinalCV(String configurationVersion, boolean autoConfigurationLock) throws MO_HandlerException
    {
        saveRollbackCounter(-1);
        if (autoConfigurationLock && !isAnUpgradeTemporaryCV(configurationVersion)) {
            setFirstInRollbackList(configurationVersion);
        }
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
        return cvName != null && cvName.matches(UpgradePackageConst.TEMPORARY_CV_NAME + "_[0-9]{1,3}");
    }

    /** The CV management FRO answers whether the CVs fit in number and in disk space. */
    public VerifyCVsToBeCreatedResult verifyNumberOfCVsToBeCreated(int numberOfCVs) throws MO_HandlerException
    {
        OsaCvMgmntProxyAccess proxy = (OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class);
        int result = proxy.sendOsaCvCapacityReq(numberOfCVs);
        switch (result) {
        case SignalHandler.RESULT_OK:
            return VerifyCVsToBeCreatedResult.Confirmed;
        case 10:
            return VerifyCVsToBeCreatedResult.NumberOfCVsExceeded;
        case SignalHandler.RESULT_INSUFFICIENT_DISK_SPACE:
            return VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs;
        default:
            throw new ConfigurationVersionMO_HandlerException("CV capacity request failed: " + proxy.getResultMsg(result));
        }
    }
}
