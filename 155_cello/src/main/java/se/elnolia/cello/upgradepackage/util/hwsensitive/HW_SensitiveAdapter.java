package se.elnolia.cello.upgradepackage.util.hwsensitive;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.UpgradeablePlugInUnit3;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.EnumFileState;
import se.elnolia.cello.swmanagement.mom.EnumLmFilesInstallState;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.commonpiutypelist.CommonPiuTypeListInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.SwAllocationHelper;
import se.elnolia.cello.upgradepackage.upgrade.SwAllocationHelperException;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidUpgradeCasesInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleInstalledState;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModulesStates;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.PiuTypeInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.PiuTypeNotReferencedException;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.nsi.NSI_Adapter;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * This class is responsible to adapt to the different types of Upgrade Packages
 * when it comes to the HW Sensitive UP type.
 * <p>
 * It collects the loadmodules required by an UP and updates the loadmodule
 * installation states of the piu types, taking the type of the current UP
 * into consideration.
 * </p>
 * <p>
 * This class shall be seen as an interface that can be called from existing or
 * new code that is common to several types of UP:s.
 * </p>
 */
public class HW_SensitiveAdapter {

    /**
     * This is compared with the slot revision, so a blank revision is never used as a lookup key.
     * The adapter keeps no other field, so no data carries over between calls.
     */
    private static final String EMPTY_STRING = "";

    /**
     * The class constructor.
     */
    public HW_SensitiveAdapter() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "HW_SensitiveAdapter()");
        }
    }

    /**
     * Collects loadmodules that is required for this UP. If the from state of
     * the active UP is supported it is taken into consideration when
     * collecting loadmodules related to piu types.
     * 
     * @param anUCF_Path
     *            The full path to the UCF that is used for preparation
     *            (loadmodule information is extracted from this).
     * @param anUP_ProductNumber
     *            The product number for the UP that will be installed.
     * @param anUP_ProductRevision
     *            The product revision for the UP that will be installed.
     * @param anIsDelta
     *            Whether it is a delta UP installation or not.
     * 
     * @return A collection of the loadmodules required for this UP.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    public Collection getRequiredLoadModules(File anUCF_Path,
            String anUP_ProductNumber, String anUP_ProductRevision,
            boolean anIsDelta)
            throws HW_SensitiveAdapterException {

        String theMethodName = "getRequiredLoadModules(File anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision, boolean anIsDelta)";

        // Each trace message is built only when Trace.valid allows it, so the StringBuffer work is
        // skipped when that trace is off.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("anUCF_Path: ").append(
                            SuLib.toString(anUCF_Path)).append(
                            "\n\tanUP_ProductNumber: ").append(anUP_ProductNumber).append(
                            "\n\tanUP_ProductRevision: ").append(
                            anUP_ProductRevision).append("\n\tanIsDelta: ").append(
                            anIsDelta).toString());
        }

        Collection theRequiredLoadModules;

        try {

            DocumentObjectProxyInterface theDocumentObjectProxy;
            // The absolute path is passed, so a relative File is resolved against the working
            // directory of the process.
            theDocumentObjectProxy = parseUCF(anUCF_Path.getAbsolutePath(),
                    anUP_ProductNumber, anUP_ProductRevision);

            // NSI is checked first. An NSI UP skips the from-state information entirely, and its
            // load modules come from NSI_Adapter.
            if (this.isUP_OfTypeNSI(theDocumentObjectProxy)) {

                theRequiredLoadModules = this.getRequiredLoadModulesForNSI(theDocumentObjectProxy);

            } else {

                FromStateSupportInformation theFromStateSupportInformation;
                theFromStateSupportInformation = getFromStateSupportInformation(
                        anIsDelta, theDocumentObjectProxy);

                // When the from state is supported, collection is limited by the first valid
                // upgrade case and the valid sequences. Otherwise the default collection is used,
                // which reads the sequences without that filter.
                if (theFromStateSupportInformation.isFromStateSupported()) {

                    theRequiredLoadModules = this.getRequiredLoadModulesWhenFromStateIsSupported(
                            theDocumentObjectProxy,
                            theFromStateSupportInformation.getFirstValidUpgradeCase(),
                            theFromStateSupportInformation.getValidUpgradeSequences(),
                            theFromStateSupportInformation.getInstallSequenceProxyInterface(),
                            theFromStateSupportInformation.getVerifySequenceProxyInterface(),
                            theFromStateSupportInformation.getVerifyUpgradeSequenceProxyInterfaces(),
                            theFromStateSupportInformation.getVerifyUpdateSequenceProxyInterface());

                } else {

                    // Default method for HWS UP:s
                    Trace.log1(this.getClass(),
                            theMethodName,
                            "Active UP is not supported as from version.\n\tDefault method for HW Sensitive UPs is used when collecting required loadmodules.");

                    theRequiredLoadModules = this.getRequiredLoadModulesWhenFromStateNotIsSupported(
                            theDocumentObjectProxy,
                            theFromStateSupportInformation.getInstallSequenceProxyInterface(),
                            theFromStateSupportInformation.getVerifySequenceProxyInterface(),
                            theFromStateSupportInformation.getVerifyUpgradeSequenceProxyInterfaces(),
                            theFromStateSupportInformation.getVerifyUpdateSequenceProxyInterface());
                }
            }

            if (Trace.valid(this.getClass(), 21)) {
                Trace.debug(this.getClass(), 21, theMethodName,
                        new StringBuffer().append("RETURNS - theRequiredLoadModules: ").append(
                                theRequiredLoadModules).toString());
            }

            return theRequiredLoadModules;

        } catch (HW_SensitiveAdapterException theException) {

            // An exception already built by this class is passed on unchanged, so its message is
            // not wrapped a second time.
            throw theException;
        } catch (Throwable theThrowable) {

            Trace
                    .error(
                            this.getClass(),
                            theMethodName,
                            new StringBuffer().append(
                                    "Throwable caught.\n\tanUCF_Path: ").append(
                                    SuLib.toString(anUCF_Path)).append(
                                    "\n\tanUP_ProductNumber: ").append(anUP_ProductNumber).append(
                                    "\n\tanUP_ProductRevision: ").append(anUP_ProductRevision).toString(),
                            theThrowable);

            // Only the text of the original throwable is kept, inside the message. The new
            // exception is given no other link to it.
            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught.").append(
                    "\n\tanUCF_Path: ").append(SuLib.toString(anUCF_Path)).append(
                    "\n\tanUP_ProductNumber: ").append(anUP_ProductNumber).append(
                    "\n\tanUP_ProductRevision: ").append(
                    anUP_ProductRevision).append("\n\tOriginal Throwable: ").append(
                    theThrowable).toString());
        }
    }

    /**
     * Updates the piuType loadModule installation states for relevant
     * piuType's. This operation takes the current UP type into consideration.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    public void updateStateInAllPiuTypes()
            throws HW_SensitiveAdapterException {

        // false means no AoM startup is in progress, so isUpdateOfPiuTypeStatesRequired returns
        // true and all piu types are updated.
        this.updateStateInAllPiuTypes(false);
    }

    /**
     * Updates the piuType loadModule installation states for relevant
     * piuType's. This operation takes the current UP type into consideration.
     * 
     * @param anIsStartupOfAoM_InProgress
     *            Whether a AOM restart is in progress or not.
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    public void updateStateInAllPiuTypes(boolean anIsStartupOfAoM_InProgress)
            throws HW_SensitiveAdapterException {

        String theMethodName = "updateStateInAllPiuTypes()";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName);
        }

        try {

            // When this returns false, the check has already set the state in all piu types, so
            // nothing more is done here.
            if (this.isUpdateOfPiuTypeStatesRequired(anIsStartupOfAoM_InProgress)) {

                // Every piu type MO is updated, not only those referenced by the current UP.
                Collection thePiuTypes = ServiceFinder.getPiuTypeMO_HandlerInterface().getAllPiuTypeMOs(
                        null);

                // anIsStartupOfAoM_InProgress is passed on as anIsAtStartUpOfOaM, which suppresses
                // GUI events while the startup runs.
                this.updateStateInAllPiuTypes(thePiuTypes,
                        anIsStartupOfAoM_InProgress);
            } else {

                if (Trace.valid(this.getClass(), 20)) {
                    Trace.debug(this.getClass(), 20, theMethodName,
                            "The update of all PiuType States i sNOT required due to anAdapted UP");
                }

            }

        } catch (Throwable theThrowable) {

            // There is no separate catch for HW_SensitiveAdapterException here. One thrown by the
            // check or by the update is wrapped again, with its text nested in the new message.
            Trace.error(this.getClass(), theMethodName,
                    "Throwable caught.", theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    /**
     * Checks whether the piuType loadModule installation states have to be
     * updated.
     * <p>
     * The update is required when no AoM startup is in progress, when there is
     * no current UP or when the current UP is HW Sensitive. Otherwise it is
     * only required if any loadModule of the current UP is not installed; if
     * all are installed the loadModule files install state is set directly in
     * all piuTypes of all repertoires.
     * </p>
     * 
     * @param anIsStartupOfAoM_InProgress
     *            Whether a AOM startup is in progress or not.
     * @return <code>true</code> if the update is required otherwise
     *         <code>false</code>.
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    private boolean isUpdateOfPiuTypeStatesRequired(boolean anIsStartupOfAoM_InProgress)
            throws HW_SensitiveAdapterException {

        String theMethodName = "isUpdateOfPiuTypeStatesRequired(boolean anIsStartupOfAoM_InProgress)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("anIsStartupOfAoM_InProgress: ").append(
                            anIsStartupOfAoM_InProgress).toString());
        }

        Control theControl = null;

        try {

            // Outside an AoM startup the full update is required, and no MO is read.
            if (!anIsStartupOfAoM_InProgress) {
                return true;
            }

            UpgradePackageMoExtended theCurrentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(
                    null);

            // With no current UP there is no load module list to check, so the full update is
            // required.
            if (theCurrentUpgradePackage == null) {
                return true;
            }

            // The type is read before any load module. A HW Sensitive current UP therefore never
            // has the file states of its load modules checked.
            ActualTypeOfUP theActualTypeOfUP = ActualTypeOfUP.getInstance(theCurrentUpgradePackage.getActualTypeOfUP(null));

            if (theActualTypeOfUP.isHW_Sensitive()) {
                return true;
            }

            // Only a current UP that is not HW Sensitive, during AoM startup, gets here. The loop
            // stops at the first load module whose file state is not 1. With five load modules
            // where the third is not installed, three are read.
            boolean isUpdateRequired = false;
            ManagedObject[] theLoadModules = theCurrentUpgradePackage.getLoadModuleList(null);

            for (int i = 0; i < theLoadModules.length; i++) {

                // File state 1 means that the load module file is installed.
                if (((LoadModuleMoSU_Access) theLoadModules[i]).getFileState(null) != EnumFileState.INSTALLED) {

                    isUpdateRequired = true;

                    if (Trace.valid(this.getClass(), 20)) {
                        Trace.debug(this.getClass(), 20, theMethodName,
                                new StringBuffer().append(
                                        "theLM_Mo file state is not INSTALLED ").append(
                                        theLoadModules[i]).toString());
                    }

                    break;
                }
            }

            if (!isUpdateRequired) {

                // All load modules are installed, set the state directly in
                // all piu types.
                RepertoireMO_HandlerInterface theRepertoireMO_HandlerInterface;
                theRepertoireMO_HandlerInterface = ServiceFinder.getRepertoireMO_HandlerInterface();

                Iterator theIterator = theRepertoireMO_HandlerInterface.getPiuTypeMos(
                        theRepertoireMO_HandlerInterface.getRepertoireMOs()).iterator();

                // Every piu type of every repertoire is set in one transaction and committed
                // together. When this method returns false the caller skips its own per-piu-type
                // update, because the states have already been written here. So this check is not
                // free of side effects, and calling it twice writes twice.
                theControl = Transaction.create();
                Coordinator theCoordinator = Transaction.getCoordinator(theControl);

                while (theIterator.hasNext()) {
                    ((PiuTypeMoSU_Access) theIterator.next()).setLmFilesInstallState(EnumLmFilesInstallState.INSTALLED,
                            theCoordinator);
                }

                Transaction.commit(theControl);
            }

            return isUpdateRequired;

        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName,
                    new StringBuffer().append("anIsStartupOfAoM_InProgress: ").append(
                            anIsStartupOfAoM_InProgress).append(
                            "\n\tThrowable caught.").toString(),
                    theThrowable);

            Transaction.rollback(theControl);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tanIsStartupOfAoM_InProgress: ").append(
                    anIsStartupOfAoM_InProgress).append(
                    "\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    /**
     * Updates the piuType loadModule installation states for relevant
     * piuType's. This operation takes the current UP type into consideration
     * when selecting the repertoires to check in.
     * <p>
     * The piuType states are set to NotInstalled, PartlyInstalled or Installed
     * depending on how many of the referenced loadModules are installed.
     * </p>
     * 
     * @param aPiuTypeMos
     *            The piuTypes to update states in.
     * @param anIsAtStartUpOfOaM
     *            Whether this call is made at restart of Operation And
     *            Management cello services or not.
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    public void updateStateInAllPiuTypes(Collection aPiuTypeMos,
            boolean anIsAtStartUpOfOaM)
            throws HW_SensitiveAdapterException {

        String theMethodName = "updateStateInAllPiuTypes(Collection aPiuTypeMos, boolean anIsAtStartUpOfOaM)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("aPiuTypeMos: ").append(
                            aPiuTypeMos).append("\n\tanIsAtStartUpOfOaM: ").append(
                            anIsAtStartUpOfOaM).toString());
        }

        try {

            // An empty collection does nothing at all. Neither the repertoires nor the load module
            // states are fetched.
            if (!aPiuTypeMos.isEmpty()) {

                // Repertoires and load module states are fetched once and shared by every piu type
                // in the loop. Only a PiuTypeNotReferencedException is absorbed per piu type. Any
                // other failure is wrapped and ends the loop, so piu types after it keep their old
                // state.
                Collection theRepertoireMos = this.getRepertoireMos();
                LoadModulesStates theLoadModulesStates = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModulesStates();
                Iterator theIterator = aPiuTypeMos.iterator();
                PiuTypeMoSU_Access thePiuType = null;

                while (theIterator.hasNext()) {

                    thePiuType = (PiuTypeMoSU_Access) theIterator.next();

                    updateStateInPiuType(theRepertoireMos,
                            thePiuType,
                            theLoadModulesStates,
                            anIsAtStartUpOfOaM);
                }
            }

        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName,
                    new StringBuffer().append("aPiuTypeMos: ").append(
                            aPiuTypeMos).append("\n\tThrowable caught.").toString(),
                    theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append("\n\taPiuTypeMos: ").append(
                    aPiuTypeMos).append("\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    /**
     * Updates the piuType loadModule installation states for the piuType.
     * 
     * @param aPiuType
     *            The piuType to update states in.
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    public void updateStateInPiuType(PiuTypeMoSU_Access aPiuType)
            throws HW_SensitiveAdapterException {

        String theMethodName = "updateStateInPiuType(PiuTypeMoSU_Access aPiuTypeMoSU_Access)";

        if (Trace.valid(this.getClass(), 23)) {
            Trace.debug(this.getClass(), 23, theMethodName,
                    new StringBuffer().append("aPiuTypeMoSU_Access: ").append(
                            aPiuType).toString());
        }

        try {

            // Passing null states makes each load module state be read from the handler. false
            // lets a GUI event be sent when the installed flag changes.
            this.updateStateInPiuType(this.getRepertoireMos(), aPiuType, null,
                    false);

        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName, "Throwable caught.",
                    theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    // -----------------------------------------------------------------------
    /**
     * Updates the piuType loadModule installation states. The state is set to
     * Installed when all referenced loadModules are installed, to
     * PartlyInstalled when some of them are installed and to NotInstalled
     * otherwise.
     * 
     * @param aRepertoireMos
     *            The repertoires to check in.
     * @param anotPiuType
     *            The piuType to update states in.
     * @param aLoadModulesStates
     *            The loadModules states.
     * @param anIsRestartOfOaM_InProgress
     *            Whether a AoM restart is in progress or not.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    private void updateStateInPiuType(Collection aRepertoireMos,
            PiuTypeMoSU_Access anotPiuType,
            LoadModulesStates aLoadModulesStates,
            boolean anIsRestartOfOaM_InProgress)
            throws HW_SensitiveAdapterException {

        String theMethodName = "updateStateInPiuType(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMoSU_Access, LoadModulesStates aLoadModulesStates, boolean anIsRestartOfOaM_InProgress)";

        if (Trace.valid(this.getClass(), 23)) {
            Trace.debug(this.getClass(), 23, theMethodName,
                    new StringBuffer().append("aPiuTypeMoSU_Access: ").append(
                            anotPiuType).append("\n\taLoadModulesStates: ").append(
                            aLoadModulesStates).append(
                            "\n\tanIsRestartOfOaM_InProgress: ").append(
                            anIsRestartOfOaM_InProgress).toString());
        }

        Control theControl = null;

        try {

            Collection theReferencedLoadModules;
            RepertoireMO_HandlerInterface theRepertoireMO_HandlerInterface;

            theRepertoireMO_HandlerInterface = ServiceFinder.getRepertoireMO_HandlerInterface();

            PiuTypeInformation thePiuType_Information;
            thePiuType_Information = theRepertoireMO_HandlerInterface.getPiuTypeInformation(
                    aRepertoireMos, anotPiuType);

            // The second search runs only when the passed repertoires give no load modules and no
            // reference to the piu type. Its result replaces the first one even when it is also
            // empty. The state decision below then uses whichever information was read last.
            if (thePiuType_Information.getReferencedLoadModuleMOs().isEmpty()
                    && !thePiuType_Information.getIsPiuTypeReferencedInRepertoire()) {

                // Look up the piutype in the remaining repertoires if it was
                // not found in the passed repertoires.
                Collection theRepertoiresRef = theRepertoireMO_HandlerInterface.getRepertoireMOs();

                // When the passed repertoires are as many as all repertoires, no second search is
                // made. removeAll takes the passed repertoires out of the collection from
                // getRepertoireMOs, so only the remaining ones are searched.
                if (aRepertoireMos.size() != theRepertoiresRef.size()) {
                    theRepertoiresRef.removeAll(aRepertoireMos);
                    thePiuType_Information = theRepertoireMO_HandlerInterface.getPiuTypeInformation(
                            theRepertoiresRef, anotPiuType);
                }

            }
            theReferencedLoadModules = thePiuType_Information.getReferencedLoadModuleMOs();

            if (Trace.valid(this.getClass(), 23)) {
                Trace.debug(this.getClass(), 23, theMethodName,
                        new StringBuffer().append("\n\ttheReferencedLoadModules: ").append(
                                theReferencedLoadModules).toString());
            }

            Iterator theIterator = theReferencedLoadModules.iterator();
            LoadModuleMoSU_Access theLoadModuleMoSU_Access = null;
            // Both flags are built up over the referenced load modules. Any load module that is
            // not installed clears isAllInstalled, and any installed one sets isAnyInstalled.
            boolean isAllInstalled = true;
            boolean isAnyInstalled = false;

            // A prefetched aLoadModulesStates is read by local distinguished name, which saves one
            // handler query per load module. With null, each state is asked of the load module
            // handler instead.
            if (aLoadModulesStates != null) {

                while (theIterator.hasNext()) {
                    theLoadModuleMoSU_Access = (LoadModuleMoSU_Access) theIterator.next();

                    if (aLoadModulesStates.getLoadModuleFileState(
                            theLoadModuleMoSU_Access.getLocalDistinguishedName()).getValue() == LoadModuleState.Installed.getValue()) {
                        isAnyInstalled = true;
                    } else {
                        isAllInstalled = false;
                    }

                }

            } else {

                LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface;
                theLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();

                while (theIterator.hasNext()) {
                    if (theLoadModuleMO_HandlerInterface.getLoadModuleState(
                            (LoadModuleMoSU_Access) theIterator.next(), null).getValue() == LoadModuleState.Installed.getValue()) {
                        isAnyInstalled = true;
                    } else {
                        isAllInstalled = false;
                    }

                }
            }

            PiuTypeMO_HandlerInterface thePiuTypeMO_HandlerInterface;
            thePiuTypeMO_HandlerInterface = ServiceFinder.getPiuTypeMO_HandlerInterface();

            LoadModuleInstalledState theOldPiuTypeLoadModuleInstalledState;
            // The old state is read before any write. It serves both for the change test and for
            // the GUI notification test below.
            theOldPiuTypeLoadModuleInstalledState = thePiuTypeMO_HandlerInterface.getLoadModuleInstalledState(
                    anotPiuType, null);

            LoadModuleInstalledState theNewPiuTypeLoadModuleInstalledState = null;

            // The new state depends on the referenced load modules. With at least one, all
            // installed gives Installed, some installed gives PartlyInstalled and none installed
            // gives NotInstalled. For example, two installed out of three gives PartlyInstalled.
            // isAllInstalled starts as true, so the case with no referenced load modules needs its
            // own branch. There the piu type counts as Installed when it is referenced in a
            // repertoire and NotInstalled otherwise.
            if (thePiuType_Information.getReferencedLoadModuleMOs().size() > 0) {

                if (isAllInstalled) {
                    theNewPiuTypeLoadModuleInstalledState = LoadModuleInstalledState.Installed;
                } else if (isAnyInstalled) {
                    theNewPiuTypeLoadModuleInstalledState = LoadModuleInstalledState.PartlyInstalled;
                } else {
                    theNewPiuTypeLoadModuleInstalledState = LoadModuleInstalledState.NotInstalled;
                }

            } else {

                if (thePiuType_Information.getIsPiuTypeReferencedInRepertoire()) {
                    theNewPiuTypeLoadModuleInstalledState = LoadModuleInstalledState.Installed;
                } else {
                    theNewPiuTypeLoadModuleInstalledState = LoadModuleInstalledState.NotInstalled;
                }
            }

            // The piu type is written only when the state value really changes, so an unchanged
            // state opens no transaction. Create, set and commit belong to one transaction. A
            // failure after create reaches the Throwable handler below, which rolls back
            // theControl.
            if (theOldPiuTypeLoadModuleInstalledState.getValue() != theNewPiuTypeLoadModuleInstalledState.getValue()) {

                theControl = Transaction.create();

                thePiuTypeMO_HandlerInterface.setLoadModuleInstalledState(
                        anotPiuType, theNewPiuTypeLoadModuleInstalledState,
                        Transaction.getCoordinator(theControl));

                Transaction.commit(theControl);
            }

            // No GUI event is sent during a restart of OaM. Otherwise an event is sent only when
            // isInstalled() differs between the old and the new state. A change that keeps
            // isInstalled() the same updates the MO without any notification.
            if (!anIsRestartOfOaM_InProgress) {
                // Notify GUI

                if (theOldPiuTypeLoadModuleInstalledState.isInstalled() != theNewPiuTypeLoadModuleInstalledState.isInstalled()) {

                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.PiuTypeState,
                            new PiuTypeStateInformationEvent(this,
                                    anotPiuType,
                                    theNewPiuTypeLoadModuleInstalledState.isInstalled()));
                }
            }

        }
        // CloverSuppressWarnings:EmptyTryBlock
        catch (PiuTypeNotReferencedException theException) {

            // A piu type that is not referenced is not treated as an error here. Its state is left
            // as it was and nothing is thrown. A caller looping over many piu types therefore goes
            // on with the next one.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append("PiuTypeNotReferencedException: ").append(
                                theException).toString());
            }
        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName, "Throwable caught.",
                    theThrowable);

            Transaction.rollback(theControl);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    // ------------------------------------------------------------------------

    /**
     * Parses a UCF from file system and returns a document object proxy
     * containing the document object proxies required here.
     * 
     * @param anUCF_Path
     *            The full path to the UCF that is used for preparation
     *            (loadmoudle information is extracted from this).
     * @param anUP_ProductNumber
     *            The product number for the UP that will be installed.
     * @param anUP_ProductRevision
     *            The product revision for the UP that will be installed.
     * 
     * @return The document object proxy.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    private DocumentObjectProxyInterface parseUCF(String anUCF_Path,
            String anUP_ProductNumber,
            String anUP_ProductRevision)
            throws HW_SensitiveAdapterException {

        String theMethodName = "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("anUCF_Path: ").append(
                            anUCF_Path).append("\n\tanUP_ProductNumber: ").append(
                            anUP_ProductNumber).append("\n\tanUP_ProductRevision: ").append(
                            anUP_ProductRevision).toString());
        }

        try {

            // These are the UCF main elements requested from the parser for this proxy. Keep the
            // list in step with the proxy getters this class calls, such as the piu type lists,
            // repertoires, sequences and load modules.
            boolean theShouldProxiesBeUsedForInstallationExecutingUCF = false;
            MainElementHolder theElements = new MainElementHolder();

            theElements.add(MainElementName.UP_CompatibilityIndex);
            theElements.add(MainElementName.UpgradeWindow);
            theElements.add(MainElementName.MandatoryPiuTypeList);
            theElements.add(MainElementName.CommonPiuTypeList);
            theElements.add(MainElementName.NodeTypeSpecificPiuTypeList);
            theElements.add(MainElementName.Repertoire);
            theElements.add(MainElementName.PiuType);
            theElements.add(MainElementName.ExplicitReplacement);
            theElements.add(MainElementName.InstallSequence);
            theElements.add(MainElementName.VerifySequence);
            theElements.add(MainElementName.VerifyUpgradeSequence);
            theElements.add(MainElementName.VerifyUpdateSequence);
            theElements.add(MainElementName.UpgradeSequence);
            theElements.add(MainElementName.UpdateSequence);
            theElements.add(MainElementName.LoadModule);

            DocumentObjectProxyInterface theDocumentObjectProxy;
            theDocumentObjectProxy = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(anUCF_Path,
                    anUP_ProductNumber,
                    anUP_ProductRevision,
                    theElements,
                    theShouldProxiesBeUsedForInstallationExecutingUCF);

            return theDocumentObjectProxy;

        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName,
                    new StringBuffer().append(
                            "Throwable caught,\n\tanUCF_Path: ").append(anUCF_Path).append(
                            "\n\tanUP_ProductNumber: ").append(anUP_ProductNumber).append(
                            "\n\tanUP_ProductRevision: ").append(
                            anUP_ProductRevision).toString(),
                    theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught,").append(
                    "\n\tanUCF_Path: ").append(anUCF_Path).append(
                    "\n\tanUP_ProductNumber: ").append(anUP_ProductNumber).append(
                    "\n\tanUP_ProductRevision: ").append(
                    anUP_ProductRevision).append("\n\tOriginal Throwable: ").append(
                    theThrowable).toString());
        }
    }

    // --------------------------------------------------------------------
    /**
     * Checks if the UP is to be of NSI type or not.
     * 
     * @param aDocumentObjectProxy
     *            The document object proxy containing information from UCF.
     * 
     * @return <code>true</code> if UP is of NSI type otherwise
     *         <code>false</code>.
     */
    private boolean isUP_OfTypeNSI(DocumentObjectProxyInterface aDocumentObjectProxy) {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "isUP_OfTypeNSI(DocumentObjectProxyInterface aDocumentObjectProxy)",
                    new StringBuffer().append("aDocumentObjectProxy: ").append(
                            aDocumentObjectProxy).toString());
        }

        // A UP counts as NSI when its UCF holds at least one node type specific piu type list. An
        // empty list means it is not NSI.
        if (aDocumentObjectProxy.getNodeTypeSpecificPiuTypeListsProxyInterface().getNodeTypeSpecificPiuTypeLists().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Collects required loadmodules for UP of NSI type.
     * 
     * @param aDocumentObjectProxy
     *            The document object proxy containing information from UCF.
     * 
     * @return A collection of required loadmodules.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    private Collection getRequiredLoadModulesForNSI(DocumentObjectProxyInterface aDocumentObjectProxy)
            throws HW_SensitiveAdapterException {

        // NSI UP
        // The method for collecting required loadmodules is UCF
        // specific/different than from the standard mechanism.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "getRequiredLoadModulesForNSI(DocumentObjectProxyInterface aDocumentObjectProxy)",
                    new StringBuffer().append("aDocumentObjectProxy: ").append(
                            aDocumentObjectProxy).toString());
        }

        NSI_Adapter theNSI_Adapter = new NSI_Adapter();

        // Get the loadmodules
        Collection theRequiredLoadModules = theNSI_Adapter.getRequiredLoadModules(aDocumentObjectProxy);

        if (Trace.valid(this.getClass(), 22)) {
            Trace
                    .debug(
                            this.getClass(),
                            22,
                            "getRequiredLoadModulesForNSI(DocumentObjectProxyInterface aDocumentObjectProxy)",
                            new StringBuffer().append(
                                    "RETURNS - theRequiredLoadModules: ").append(
                                    theRequiredLoadModules).toString());
        }

        return theRequiredLoadModules;
    }

    // ---------------------------------------------------------------------------
    /**
     * From data used by an Active UP is collected and returned as a data object
     * containing:
     * <ul>
     * <li>Valid upgrade cases (based on from state).</li>
     * <li>Valid upgrade and update sequence(s).</li>
     * <li>Install sequence document object proxy interface.</li>
     * <li>Verify sequence document object proxy interface.</li>
     * <li>List of verify upgrade sequence document object proxy
     * interface(s).</li>
     * <li>Verify update sequence document object proxy interface.</li>
     * </ul>
     * <p>
     * The from state is given by the UP compatibility index and product
     * information for the active UP.
     * </p>
     * 
     * @param anIsDelta
     *            Whether it is a delta UP installation or not.
     * @param aDocumentObjectProxy
     *            The document object proxy containing information from UCF.
     * 
     * @return A data object containing all information.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    public FromStateSupportInformation getFromStateSupportInformation(boolean anIsDelta,
            DocumentObjectProxyInterface aDocumentObjectProxy)
            throws HW_SensitiveAdapterException {

        String theMethodName = "getFromStateSupportInformation(boolean anIsDelta, DocumentObjectProxyInterface aDocumentObjectProxy)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("anIsDelta: ").append(
                            anIsDelta).append("\n\taDocumentObjectProxy: ").append(
                            aDocumentObjectProxy).toString());
        }

        try {

            String theUpgradePackageProductNumber = null;
            String theUpgradePackageProductRevision = null;
            String theUP_CompatibilityIndex = null;

            // Find the ACTIVE UP
            UpgradePackageMoExtended theConfigurationVersionMO = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(
                    null);

            // The from state comes from the active UP when there is one. Without an active UP, the
            // UCF's own product data and compatibility index are used, as if this UP were the one
            // upgraded from later.
            if (theConfigurationVersionMO != null) {
                // Active UP
                // When anIsDelta is set the product number, revision and
                // UP compatibility index of the active UP are used.
                // Otherwise the base UP product number and revision of the
                // active UP are used and the UP compatibility index is looked
                // up from the UpgradePackageMo of that base UP.

                if (anIsDelta) {

                    // Delta: the active UP's own document number, document revision and
                    // compatibility index describe the from state.
                    theUpgradePackageProductNumber = theConfigurationVersionMO.getDocumentNumber(null);
                    theUpgradePackageProductRevision = theConfigurationVersionMO.getDocumentRevision(null);
                    theUP_CompatibilityIndex = theConfigurationVersionMO.getUP_CompatibilityIndex(null);

                } else {

                    // Not delta: the base UP product number and revision of the active UP are
                    // used. The compatibility index is read from the UpgradePackage MO of that
                    // base UP.
                    theUpgradePackageProductNumber = theConfigurationVersionMO.getBaseUP_ProductNumber(null);
                    theUpgradePackageProductRevision = theConfigurationVersionMO.getBaseUP_ProductRevision(null);

                    UpgradePackageMoExtended theUpgradePackageMo = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(
                            theUpgradePackageProductNumber,
                            theUpgradePackageProductRevision);

                    // If the base UP has no UpgradePackage MO, the compatibility index stays null
                    // and only a warning is traced. All the lookups below then run with a null
                    // index.
                    if (theUpgradePackageMo != null) {
                        theUP_CompatibilityIndex = theUpgradePackageMo.getUP_CompatibilityIndex(null);
                    } else {
                        Trace.warning(this.getClass(),
                                theMethodName,
                                // CloverSuppressWarnings:InvalidStringLiteral
                                new StringBuffer().append(
                                        "Couldn't look up the master (root) UP for the current active delta UP i.e. no Up Compatbility index can be used.").append(
                                        "\n\tanIsDelta: ").append(anIsDelta).append(
                                        "\n\ttheUpgradePackageProductNumber: ").append(
                                        theUpgradePackageProductNumber).append(
                                        "\n\ttheUpgradePackageProductRevision: ").append(
                                        theUpgradePackageProductRevision).toString());
                    }

                }

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "Active UP exist on the node. From state information:").append(
                                    "\n\ttheUpgradePackageProductNumber: ").append(
                                    theUpgradePackageProductNumber).append(
                                    "\n\ttheUpgradePackageProductRevision: ").append(
                                    theUpgradePackageProductRevision).append(
                                    "\n\ttheUP_CompatibilityIndex: ").append(
                                    theUP_CompatibilityIndex).toString());
                }

            } else {
                // No active UP: product number, revision and UP
                // compatibility index are taken from the UCF.

                theUpgradePackageProductNumber = aDocumentObjectProxy.getProductDataProxyInterface().getNumber();
                theUpgradePackageProductRevision = aDocumentObjectProxy.getProductDataProxyInterface().getRevision();

                theUP_CompatibilityIndex = aDocumentObjectProxy.getUP_CompatibilityIndexProxyInterface().getIndex();

                Trace.log1(this.getClass(), theMethodName, new StringBuffer().append(
                        "Active UP does not exist on the node. Assuming that this installed UP will be used at upgrade. From state information:").append(
                        "\n\ttheUpgradePackageProductNumber: ").append(
                        theUpgradePackageProductNumber).append(
                        "\n\ttheUpgradePackageProductRevision: ").append(
                        theUpgradePackageProductRevision).append(
                        "\n\ttheUP_CompatibilityIndex: ").append(
                        theUP_CompatibilityIndex).toString());
            }

            // All six lookups use the same product number, revision and compatibility index, so
            // together they describe a single from state.
            ValidUpgradeCasesInformation theValidUpgradeCases;
            theValidUpgradeCases = aDocumentObjectProxy.getValidUpgradeCases(
                    theUpgradePackageProductNumber,
                    theUpgradePackageProductRevision,
                    theUP_CompatibilityIndex);

            ValidSequencesInformation theValidSequences;
            theValidSequences = aDocumentObjectProxy.getValidSequences(
                    theUpgradePackageProductNumber,
                    theUpgradePackageProductRevision,
                    theUP_CompatibilityIndex);

            InstallSequenceProxyInterface installSequenceProxy;
            installSequenceProxy = aDocumentObjectProxy.getInstallSequenceProxyInterface(theUpgradePackageProductNumber,
                    theUpgradePackageProductRevision,
                    theUP_CompatibilityIndex);

            VerifySequenceProxyInterface verifySequenceProxy;
            verifySequenceProxy = aDocumentObjectProxy.getVerifySequenceProxyInterface(theUpgradePackageProductNumber,
                    theUpgradePackageProductRevision,
                    theUP_CompatibilityIndex);

            Collection verifyUpgradeSequenceProxyInterface;
            verifyUpgradeSequenceProxyInterface = aDocumentObjectProxy.getVerifyUpgradeSequenceProxyInterface(theUpgradePackageProductNumber,
                    theUpgradePackageProductRevision,
                    theUP_CompatibilityIndex);

            VerifyUpdateSequenceProxyInterface verifyUpdateSequenceProxy;
            verifyUpdateSequenceProxy = aDocumentObjectProxy.getVerifyUpdateSequenceProxyInterface(theUpgradePackageProductNumber,
                    theUpgradePackageProductRevision,
                    theUP_CompatibilityIndex);

            // The result carries all six values. The caller asks it whether the from state is
            // supported and picks the collection method from that.
            return new FromStateSupportInformation(theValidUpgradeCases,
                    theValidSequences,
                    installSequenceProxy,
                    verifySequenceProxy,
                    verifyUpgradeSequenceProxyInterface,
                    verifyUpdateSequenceProxy);

        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName, new StringBuffer().append(
                    "Throwable caught,\n\tanIsDelta: ").append(anIsDelta).append(
                    "\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).toString(),
                    theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught,").append(
                    "\n\tanIsDelta: ").append(anIsDelta).append(
                    "\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    /**
     * Collects required loadmodules when the UP compatibility index of the
     * active UP is not supported.
     * 
     * @param aDocumentObjectProxy
     *            The document object proxy for the UP that is to be installed.
     * 
     * @param anInstallSequenceProxyInterface
     *            Install Sequence document object proxy interface.
     * 
     * @param anVerifySequenceProxyInterface
     *            Verify Sequence document object proxy interface.
     * 
     * @param anVerifyUpgradeSequenceProxyInterfaces
     *            Zero or more Verify Upgrade Sequence document object proxy
     *            interfaces.
     * 
     * @param anVerifyUpdateSequenceProxyInterface
     *            The Verify Update Sequence document object proxy interface.
     * 
     * @return Collections containing the product being product numbers and
     *         revisions of all required loadmodules.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    private Collection getRequiredLoadModulesWhenFromStateNotIsSupported(DocumentObjectProxyInterface aDocumentObjectProxy,
            InstallSequenceProxyInterface anInstallSequenceProxyInterface,
            VerifySequenceProxyInterface anVerifySequenceProxyInterface,
            Collection anVerifyUpgradeSequenceProxyInterfaces,
            VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)
            throws HW_SensitiveAdapterException {

        String theMethodName = "getRequiredLoadModulesWhenFromStateNotIsSupported(DocumentObjectProxyInterface aDocumentObjectProxy, InstallSequenceProxyInterface anInstallSequenceProxyInterface, VerifySequenceProxyInterface anVerifySequenceProxyInterface, Collection anVerifyUpgradeSequenceProxyInterfaces, VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("aDocumentObjectProxy: ").append(
                            aDocumentObjectProxy).append(
                            "\n\tanInstallSequenceProxyInterface: ").append(
                            anInstallSequenceProxyInterface).append(
                            "\n\tanVerifySequenceProxyInterface: ").append(
                            anVerifySequenceProxyInterface).append(
                            "\n\tanVerifyUpgradeSequenceProxyInterfaces: ").append(
                            anVerifyUpgradeSequenceProxyInterfaces).append(
                            "\n\tanVerifyUpdateSequenceProxyInterface: ").append(
                            anVerifyUpdateSequenceProxyInterface).toString());
        }

        try {

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting LoadModules that might be used by upgradeable PIUs on node.");
            }

            // The required loadmodules are those referenced by the piu types
            // used on the node, the mandatory and common piu types, the
            // loadmodules with loader name JVM, Webserver or Other, the run-
            // and remove- programs and the loadmodules directly referenced by
            // the sequences.
            ProductNumbersAndRevisions theReferencedLoadModules;

            // **********************************************
            // Extract loadmodules used by upgradeable plug in
            // units
            // **********************************************
            Iterator theIterator = ServiceFinder.getUpgradeablePIU_HandlerInterface().getUpgradeablePlugInUnits().iterator();
            PiuTypeMoData thePiuTypeMoData = null;
            // Holds the LDNs of the piu types already looked up. A repeat add returns false, which
            // skips the repeat.
            Collection theProcessedPiuTypes = new HashSet();
            Collection theLoadModules;
            RepertoiresProxyInterface theRepertoiresProxyInterface;
            theRepertoiresProxyInterface = aDocumentObjectProxy.getRepertoiresProxyInterface();

            // Initiate the Collection before looping.
            theReferencedLoadModules = new ProductNumbersAndRevisions();
            while (theIterator.hasNext()) {
                thePiuTypeMoData = (PiuTypeMoData) theIterator.next();

                // Only PIUs with a product number are used. The HashSet add is the second test of
                // the &&, so an LDN is recorded only for PIUs that pass the first one. A piu type
                // shared by several PIUs is looked up once, with the first of them. true searches
                // every repertoire in the UCF, so no name list is passed.
                if (thePiuTypeMoData.productNumber != null
                        && theProcessedPiuTypes.add(thePiuTypeMoData.ldnValue)) {

                    // Plug In Unit is using the PiuType
                    theLoadModules = getLoadModulesConnectedToPiuTypeUsingAnyTypeOfRevision(theRepertoiresProxyInterface,
                            thePiuTypeMoData, true, null);

                    theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                            new Vector(theLoadModules)));
                }
            }
            // **********************************************

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting LoadModules for PiuType's that are specified as mandatory in the UCF.");
            }

            // Mandatory piu types are taken from the UCF list, whether or not any PIU of that type
            // exists on the node.
            theLoadModules = theRepertoiresProxyInterface.getLoadModulesConnectedToPiuTypes(aDocumentObjectProxy.getMandatoryPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes());

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules referenced by mandatory PiuTypes: ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting loadModules for PiuType's that are specified as common in the UCF.");
            }

            // This starts empty, so with no common piu type list an empty collection is added
            // below.
            theLoadModules = new HashSet();

            CommonPiuTypeListInterface commonPiuTypeListInterface;
            commonPiuTypeListInterface = aDocumentObjectProxy.getCommonPiuTypeListProxyInterface().getCommonPiuTypeList();

            if (commonPiuTypeListInterface != null) {
                theLoadModules = theRepertoiresProxyInterface.getLoadModulesConnectedToPiuTypes(commonPiuTypeListInterface.getProductNumberAndRevisionInterfacesForPiuTypes());
            }

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules referenced by common PiuTypes: ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting JVM, Webserver and Other LoadModules.");
            }

            // Get all LoadModules connected to LoaderName JVM, Webserver or
            // Other since these have to be treated as mandatory.
            LoadModulesProxyInterface loadModulesProxyInterface = aDocumentObjectProxy.getLoadModulesProxyInterface();

            // Load modules with these three loader names are taken from the whole UCF, with no
            // upgrade case filter. The list variable holds LoaderName values and is reused below
            // for the run- and remove-program result.
            Collection theProductNumbersAndRevisions = new LinkedList();
            theProductNumbersAndRevisions.add(LoaderName.JVM);
            theProductNumbersAndRevisions.add(LoaderName.Webserver);
            theProductNumbersAndRevisions.add(LoaderName.Other);

            // getLoadModulesWithLoaderNames receives all three loader names in one collection, so
            // a single query covers JVM, Webserver and Other.
            theLoadModules = loadModulesProxyInterface.getLoadModulesWithLoaderNames(theProductNumbersAndRevisions);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "JVM, Webserver and Other LoadModules: ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting LoadModules for run- and remove- programs.");
            }

            // Get all run- and remove- LoadModules since these have to be
            // treated as mandatory.
            Collection theRunRemoveProgramsRepertoires = aDocumentObjectProxy.getRunRemoveProgramRepertoirNames();

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "theRunRemoveProgramsRepertoires: ").append(
                                theRunRemoveProgramsRepertoires).toString());
            }

            // Without from-state support, the run- and remove-program repertoires come from all
            // sequences, not only from the valid ones.
            theProductNumbersAndRevisions = theRepertoiresProxyInterface.getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(theRunRemoveProgramsRepertoires);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules for run remove programs: ").append(
                                theProductNumbersAndRevisions).toString());
            }

            // **********************************************
            // Extract Others
            // **********************************************
            ProductNumbersAndRevisions theAdditionalProductNumberAndRevisions;

            // Do not include LoadModuels that is already included.
            theAdditionalProductNumberAndRevisions = new ProductNumbersAndRevisions(
                    new Vector(theProductNumbersAndRevisions)).getNotIncludedElements(theReferencedLoadModules);

            // Get all AddJavaLMs from all UpgradeSequences since these have
            // to be treated as mandatory.
            ProductNumbersAndRevisions theProductNumberAndRevisions;
            // AddJavaLM load modules of every upgrade sequence are read, with no filter by valid
            // sequence.
            theProductNumberAndRevisions = aDocumentObjectProxy.getUpgradeSequencesProxyInterface().getAddJavaLMsProductNumbersAndRevisions();

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules for run AddJavaLM: ").append(
                                theProductNumberAndRevisions.getElements()).toString());
            }

            // Do not include LoadModuels that is already included.
            theAdditionalProductNumberAndRevisions = theProductNumberAndRevisions.getNotIncludedElements(theAdditionalProductNumberAndRevisions);

            // Get all AddJavaLMs from the Install Sequence
            if (anInstallSequenceProxyInterface == null) {
                // Old UCF type
                // Get all AddJavaLMs from the Install Sequences
                theProductNumberAndRevisions = aDocumentObjectProxy.getInstallSequencesProxyInterface().getAddJavaLMsProductNumbersAndRevisions();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in InstallSequence): ").append(
                                    theProductNumberAndRevisions.getElements()).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions = theProductNumberAndRevisions.getNotIncludedElements(theAdditionalProductNumberAndRevisions);
            } else {
                // New UCF type
                Collection theSingleProductNumberAndRevisions;
                // A single install sequence gives both its AddJavaLM and its LoadJavaLM load
                // modules. The old UCF branch above reads only AddJavaLM, from all install
                // sequences.
                theSingleProductNumberAndRevisions = anInstallSequenceProxyInterface.getAddJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in InstallSequence): ").append(
                                    theSingleProductNumberAndRevisions).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions.addElements(new ProductNumbersAndRevisions(
                        new Vector(theSingleProductNumberAndRevisions)));

                theSingleProductNumberAndRevisions = anInstallSequenceProxyInterface.getLoadJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in InstallSequence): ").append(
                                    theSingleProductNumberAndRevisions).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions.addElements(new ProductNumbersAndRevisions(
                        new Vector(theSingleProductNumberAndRevisions)));
            }

            // Get all AddJavaLMs from the Verify Sequence
            if (anVerifySequenceProxyInterface == null) {
                // Old UCF type
                // Get all AddJavaLMs from the Verify Sequences
                theProductNumberAndRevisions = aDocumentObjectProxy.getVerifySequencesProxyInterface().getAddJavaLMsProductNumbersAndRevisions();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in VerifySequence): ").append(
                                    theProductNumberAndRevisions.getElements()).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions = theProductNumberAndRevisions.getNotIncludedElements(theAdditionalProductNumberAndRevisions);
            } else {
                Collection theSingleProductNumberAndRevisions;
                // A single verify sequence gives both its AddJavaLM and its LoadJavaLM load
                // modules. The old UCF branch above reads only AddJavaLM, from all verify
                // sequences.
                theSingleProductNumberAndRevisions = anVerifySequenceProxyInterface.getAddJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in VerifySequence): ").append(
                                    theSingleProductNumberAndRevisions).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions.addElements(new ProductNumbersAndRevisions(
                        new Vector(theSingleProductNumberAndRevisions)));

                theSingleProductNumberAndRevisions = anVerifySequenceProxyInterface.getLoadJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in VerifySequence): ").append(
                                    theSingleProductNumberAndRevisions).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions.addElements(new ProductNumbersAndRevisions(
                        new Vector(theSingleProductNumberAndRevisions)));
            }

            // Get all AddJavaLM's from the Verify Upgrade Sequences when no
            // single Verify Upgrade Sequence is given.
            if (anVerifyUpgradeSequenceProxyInterfaces.isEmpty()) {
                // An empty collection means no single verify upgrade sequence was chosen.
                // AddJavaLM load modules of all verify upgrade sequences are read instead.
                theProductNumberAndRevisions = aDocumentObjectProxy.getVerifyUpgradeSequencesProxyInterface().getAddJavaLMsProductNumbersAndRevisions();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in VerifyUpgradeSequence): ").append(
                                    theProductNumberAndRevisions.getElements()).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions = theProductNumberAndRevisions.getNotIncludedElements(theAdditionalProductNumberAndRevisions);
            }

            // Get all LoadJavaLM's from the Verify Update Sequence
            if (anVerifyUpdateSequenceProxyInterface != null) {
                // New UCF type.
                Collection theSingleLoadJavaLMs = anVerifyUpdateSequenceProxyInterface.getLoadJavaLMsProductNumbersAndRevisions().getElements();
                // A single verify update sequence gives its LoadJavaLM load modules. With none,
                // those of all verify update sequences are read in the branch below.
                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in single VerifyUpdateSequence): ").append(
                                    theSingleLoadJavaLMs).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions.addElements(new ProductNumbersAndRevisions(
                        new Vector(theSingleLoadJavaLMs)));

            } else {
                // Old UCF type.
                // Get all LoadJavaLM's from the Verify Update Sequences
                theProductNumberAndRevisions = aDocumentObjectProxy.getVerifyUpdateSequencesProxyInterface().getLoadJavaLMsProductNumbersAndRevisions();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in all VerifyUpdateSequence): ").append(
                                    theProductNumberAndRevisions.getElements()).toString());
                }

                // Do not include LoadModuels that is already included.
                theAdditionalProductNumberAndRevisions = theProductNumberAndRevisions.getNotIncludedElements(theAdditionalProductNumberAndRevisions);
            }

            return theAdditionalProductNumberAndRevisions.getElements();

        } catch (HW_SensitiveAdapterException theException) {

            throw theException;
        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName, new StringBuffer().append(
                    "Throwable caught.\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).toString(),
                    theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught.").append(
                    "\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    /**
     * Collects required loadmodules when the UP compatibility index of the
     * active UP is supported.
     * 
     * @param aDocumentObjectProxy
     *            The document object proxy for the UP that is to be installed.
     * 
     * @param aFirstValidUpgradeCase
     *            The first upgrade case found using the UP compatibility index
     *            of the active UP.
     * 
     * @param aValidUpgradeSequences
     *            The valid upgrade and update sequence information.
     * 
     * @param anInstallSequenceProxyInterface
     *            Install Sequence document object proxy interface.
     * 
     * @param anVerifySequenceProxyInterface
     *            Verify Sequence document object proxy interface.
     * 
     * @param anVerifyUpgradeSequenceProxyInterfaces
     *            The Verify Upgrade Sequence document object proxy interfaces.
     * 
     * @param anVerifyUpdateSequenceProxyInterface
     *            The Verify Update Sequence document object proxy interface.
     * 
     * @return Collections containing the product being product numbers and
     *         revisions of all required loadmodules.
     * 
     * @throws HW_SensitiveAdapterException
     *             Thrown if any throwable is caught during execution.
     */
    private Collection getRequiredLoadModulesWhenFromStateIsSupported(DocumentObjectProxyInterface aDocumentObjectProxy,
            String aFirstValidUpgradeCase,
            Collection aValidUpgradeSequences,
            InstallSequenceProxyInterface anInstallSequenceProxyInterface,
            VerifySequenceProxyInterface anVerifySequenceProxyInterface,
            Collection anVerifyUpgradeSequenceProxyInterfaces,
            VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)
            throws HW_SensitiveAdapterException {

        String theMethodName = "getRequiredLoadModulesWhenFromStateIsSupported(DocumentObjectProxyInterface aDocumentObjectProxy, String aFirstValidUpgradeCase, Collection aValidUpgradeSequences, InstallSequenceProxyInterface anInstallSequenceProxyInterface, VerifySequenceProxyInterface anVerifySequenceProxyInterface, Collection anVerifyUpgradeSequenceProxyInterfaces, VerifyUpdateSequenceProxyInterface anVerifyUpdateSequenceProxyInterface)";
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append("aDocumentObjectProxy: ").append(
                            aDocumentObjectProxy).append(
                            "\n\taFirstValidUpgradeCase: ").append(
                            aFirstValidUpgradeCase).append(
                            "\n\taValidUpgradeSequences: ").append(
                            aValidUpgradeSequences).append(
                            "\n\tanInstallSequenceProxyInterface: ").append(
                            anInstallSequenceProxyInterface).append(
                            "\n\tanVerifySequenceProxyInterface: ").append(
                            anVerifySequenceProxyInterface).append(
                            "\n\tanVerifyUpgradeSequenceProxyInterfaces: ").append(
                            anVerifyUpgradeSequenceProxyInterfaces).append(
                            "\n\tanVerifyUpdateSequenceProxyInterface: ").append(
                            anVerifyUpdateSequenceProxyInterface).toString());
        }

        try {

            // Get all repertoires that is referenced by elements
            RepertoiresProxyInterface theRepertoiresProxyInterface;
            theRepertoiresProxyInterface = aDocumentObjectProxy.getRepertoiresProxyInterface();

            // Create a list of loadModule from different sources and construct
            // a ProductNumber.
            ProductNumbersAndRevisions theReferencedLoadModules;
            theReferencedLoadModules = new ProductNumbersAndRevisions();

            // One SwAllocationHelper serves every PIU in the loop.
            SwAllocationHelper theSwAllocationHelper = new SwAllocationHelper();

            Collection theLoadModules = null;
            Collection theConnectedRepertoires;

            // **********************************************
            // Extract loadmodules used by upgradeable plug in
            // units
            // **********************************************

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting loadModules used by upgradeable PIUs on node.");
            }

            UpgradeablePIU_HandlerInterface theUpgradeablePIU_HandlerInterface;
            theUpgradeablePIU_HandlerInterface = ServiceFinder.getUpgradeablePIU_HandlerInterface();

            PiuTypeMoData thePiuTypeMoData = null;
            Collection theRepertoireNamesToBeUsed = null;
            GenericUpgradeablePlugInUnit thePiu = null;

            // Maps a repertoire name to the set of piu type LDNs already looked up in that
            // repertoire. One map serves the whole loop over PIUs, so each pair of piu type and
            // repertoire is searched only once. For example, a PIU of piu type T connected to
            // repertoires A and B is searched in A and B. A second PIU of type T connected to B
            // and C is then searched in C only. A pair is recorded before its lookup runs, so a
            // lookup that finds nothing is not repeated for a later PIU of the same type.
            HashMap theCheckedPiuTypesInRepertoires = new HashMap();

            // The raw collection is cast to Collection<PiuTypeMoData>. An element of any other
            // type fails with ClassCastException, which the Throwable handler wraps.
            for (PiuTypeMoData data : (Collection<PiuTypeMoData>) theUpgradeablePIU_HandlerInterface.getUpgradeablePlugInUnits()) {
                thePiuTypeMoData = data;
                if (thePiuTypeMoData.productNumber != null) {

                    // Plug In Unit is using the PiuType
                    thePiu = thePiuTypeMoData.plugInUnit;

                    // Only PIUs implementing UpgradeablePlugInUnit3 are asked for all their
                    // SwAllocations. The others give one. The names of several SwAllocations are
                    // appended to one list, and a repertoire reached twice is kept once by the
                    // de-duplication that follows.
                    if (doPiuSupportMultipleSwa(thePiu)) {

                        theConnectedRepertoires = new LinkedList();

                        // doPiuSupportMultipleSwa returns true only for an UpgradeablePlugInUnit3,
                        // which makes this cast valid. Each element of the array is cast to
                        // SwAllocationMoSU_Access.
                        ManagedObject[] theSwAllocations = ((UpgradeablePlugInUnit3) thePiu).getSwAllocations(null);

                        for (int i = 0; i < theSwAllocations.length; i++) {
                            theConnectedRepertoires.addAll(theSwAllocationHelper.getConnectedRepertoirNames((SwAllocationMoSU_Access) theSwAllocations[i]));
                        }
                    } else {
                        // PIUs with a single SwAllocation land here. So do PIUs whose
                        // UpgradeablePlugInUnit3 class could not be loaded.
                        theConnectedRepertoires = theSwAllocationHelper.getConnectedRepertoirNames((SwAllocationMoSU_Access) thePiu.getSwAllocation(null));
                    }

                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22, theMethodName,
                                new StringBuffer().append(
                                        "Connected Repertoires: ").append(
                                        theConnectedRepertoires).toString());
                    }

                    // A PIU without a connected repertoire adds no load modules. It records
                    // nothing in theCheckedPiuTypesInRepertoires, so a later PIU of the same type
                    // is still searched.
                    if (!theConnectedRepertoires.isEmpty()) {

                        // The connected names are first narrowed by the first valid upgrade case.
                        // Only the result is then reduced by the pairs already checked, so only
                        // pairs for repertoires that pass this filter get recorded.
                        theRepertoireNamesToBeUsed = aDocumentObjectProxy.getRepertoireNamesToBeUsed(
                                theConnectedRepertoires,
                                aFirstValidUpgradeCase);

                        // Find out which repertoires to check for the piu type.
                        // First check if the piu type has already been checked in the
                        // connected repertoires.
                        theRepertoireNamesToBeUsed = addPiuTypeAndRepertoiresToBeChecked(thePiuTypeMoData.ldnValue,
                                theRepertoireNamesToBeUsed,
                                theCheckedPiuTypesInRepertoires);

                        // If the piu type is already checked in all these
                        // repertoires the repertoire list will be empty.
                        if (!theRepertoireNamesToBeUsed.isEmpty()) {

                            // false limits the lookup to the remaining repertoire names instead of
                            // every repertoire in the UCF. The same names are kept through every
                            // revision fallback.
                            theLoadModules = getLoadModulesConnectedToPiuTypeUsingAnyTypeOfRevision(theRepertoiresProxyInterface,
                                    thePiuTypeMoData, false,
                                    theRepertoireNamesToBeUsed);

                            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                                    new Vector(theLoadModules)));
                        }
                    }
                }

            }

            // **********************************************
            // Extract loadmoduleMO which are referenced in
            // Mandatory list
            // **********************************************
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting loadModules for PiuType's that is tagged as mandatory in the UCF.");
            }

            // Mandatory piu types are taken from the UCF list, whether or not any PIU of that type
            // exists on the node.
            theLoadModules = theRepertoiresProxyInterface.getLoadModulesConnectedToPiuTypes(aDocumentObjectProxy.getMandatoryPiuTypeListProxyInterface().getProductNumberAndRevisionsForPiuTypes());

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules connected to mandatory PiuTypes: ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            // **********************************************
            // Extract loadmoduleMO which are referenced in
            // Common list
            // **********************************************
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting loadModules for PiuType's that is tagged as common in the UCF.");
            }

            theLoadModules = new HashSet();

            CommonPiuTypeListInterface theCommonPiuTypeListInterface;
            theCommonPiuTypeListInterface = aDocumentObjectProxy.getCommonPiuTypeListProxyInterface().getCommonPiuTypeList();

            if (theCommonPiuTypeListInterface != null) {

                theLoadModules = theRepertoiresProxyInterface.getLoadModulesConnectedToPiuTypes(theCommonPiuTypeListInterface.getProductNumberAndRevisionInterfacesForPiuTypes());
            }

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules connected to common PiuTypes: ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            // **********************************************
            // Extract JVM LoadModules
            // **********************************************
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting JVM loadModules.");
            }

            SwAllocationMoSU_Access theSwAllocationMoSU_Access;
            // JVM, Webserver and Other are each resolved through the reserved SwAllocation of
            // their own MO. Each one's result depends on whether that MO's repertoires are in TO
            // state.
            theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) ServiceFinder.getJvmMO_HandlerInterface().getJvmMO().getReservedSwAllocationMo(null);

            theLoadModules = selectLoadModulesToBeInstalled(aDocumentObjectProxy,
                    LoaderName.JVM,
                    theSwAllocationMoSU_Access,
                    aFirstValidUpgradeCase);

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            // **********************************************
            // Extract the Webserver LoadModules
            // **********************************************
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting WebServer loadModules.");
            }

            theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) ServiceFinder.getWebServerMO_HandlerInterface().getWebserverMO().getReservedSwAllocationMo(null);

            theLoadModules = selectLoadModulesToBeInstalled(aDocumentObjectProxy,
                    LoaderName.Webserver,
                    theSwAllocationMoSU_Access,
                    aFirstValidUpgradeCase);

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            // **********************************************
            // Extract the Other LoadModules
            // **********************************************
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting Other loadModules.");
            }

            theSwAllocationMoSU_Access = (SwAllocationMoSU_Access) ServiceFinder.getActiveOtherLMsMO_HandlerInterface().getActiveOtherLMsMO().getReservedSwAllocationMo(null);

            theLoadModules = selectLoadModulesToBeInstalled(aDocumentObjectProxy,
                    LoaderName.Other,
                    theSwAllocationMoSU_Access,
                    aFirstValidUpgradeCase);

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        "Collecting loadModules for run- and remove- programs loadModules.");
            }

            // Get all run- and remove- LoadModules since these have to be
            // treated as mandatory.
            Collection theRunRemoveProgramsRepertoires;
            // Only the run- and remove-program repertoires of the valid upgrade sequences are used
            // here.
            theRunRemoveProgramsRepertoires = aDocumentObjectProxy.getRunRemoveProgramRepertoirNames(aValidUpgradeSequences);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "theRunRemoveProgramsRepertoires: ").append(
                                theRunRemoveProgramsRepertoires).toString());
            }

            theLoadModules = theRepertoiresProxyInterface.getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(theRunRemoveProgramsRepertoires);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules for run remove programs: ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            // AddJavaLM load modules are taken from the valid upgrade sequences only.
            theLoadModules = aDocumentObjectProxy.getUpgradeSequencesProxyInterface().getAddJavaLMsProductNumberAndRevision(aValidUpgradeSequences).getElements();

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "LoadModules for AddJavaLM (in UpgradeSequence): ").append(
                                theLoadModules).toString());
            }

            theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                    new Vector(theLoadModules)));

            // Add all required loadmodules for the INSTALL SE if the proxy
            // exist.
            // The object is null if using an OLD style UCF.
            if (anInstallSequenceProxyInterface != null) {

                // Here a null install sequence proxy adds nothing. Unlike the default collection,
                // there is no read of all install sequences.
                theLoadModules = anInstallSequenceProxyInterface.getAddJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in InstallSequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));

                theLoadModules = anInstallSequenceProxyInterface.getLoadJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in InstallSequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));
            }

            // Add all required loadmodules for the VERIFY SE if the proxy exist.
            // The object is null if using an OLD style UCF.
            if (anVerifySequenceProxyInterface != null) {

                // Here a null verify sequence proxy adds nothing. Unlike the default collection,
                // there is no read of all verify sequences.
                theLoadModules = anVerifySequenceProxyInterface.getAddJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in VerifySequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));

                theLoadModules = anVerifySequenceProxyInterface.getLoadJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in VerifySequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));
            }

            // Each verify upgrade sequence adds its AddJavaLM load modules in this loop and its
            // LoadJavaLM load modules in the next one. An empty collection adds neither.
            Iterator theIterator2 = anVerifyUpgradeSequenceProxyInterfaces.iterator();
            // Get all AddJavaLM's from the Verify Upgrade Sequence
            VerifyUpgradeSequenceProxyInterface theVerifyUpgradeSequenceProxyInterface = null;

            while (theIterator2.hasNext()) {
                theVerifyUpgradeSequenceProxyInterface = (VerifyUpgradeSequenceProxyInterface) theIterator2.next();

                theLoadModules = theVerifyUpgradeSequenceProxyInterface.getAddJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for AddJavaLM (in VerifyUpgradeSequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));
            }

            Iterator theIterator3 = anVerifyUpgradeSequenceProxyInterfaces.iterator();
            // Get all LoadJavaLM's from the Verify Upgrade Sequence
            VerifyUpgradeSequenceProxyInterface theVerifyUpgradeSequenceProxyInterface2 = null;

            while (theIterator3.hasNext()) {
                theVerifyUpgradeSequenceProxyInterface2 = (VerifyUpgradeSequenceProxyInterface) theIterator3.next();

                theLoadModules = theVerifyUpgradeSequenceProxyInterface2.getLoadJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in VerifyUpgradeSequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));
            }

            // A null verify update sequence proxy adds nothing. Unlike the default collection,
            // there is no read of all verify update sequences.
            if (anVerifyUpdateSequenceProxyInterface != null) {

                theLoadModules = anVerifyUpdateSequenceProxyInterface.getLoadJavaLMsProductNumbersAndRevisions().getElements();

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            new StringBuffer().append(
                                    "LoadModules for LoadJavaLM (in VerifyUpdateSequence): ").append(
                                    theLoadModules).toString());
                }

                // Do not include LoadModuels that is already included.
                theReferencedLoadModules.addElements(new ProductNumbersAndRevisions(
                        new Vector(theLoadModules)));
            }

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "RETURNS - theRequiredLoadModules: ").append(
                                theReferencedLoadModules.getElements()).toString());
            }

            return theReferencedLoadModules.getElements();

        } catch (HW_SensitiveAdapterException theException) {

            throw theException;
        } catch (Throwable theThrowable) {

            Trace.error(this.getClass(), theMethodName, new StringBuffer().append(
                    "Throwable caught.\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).append(
                    "\n\taFirstValidUpgradeCase: ").append(aFirstValidUpgradeCase).append(
                    "\n\taValidUpgradeSequences: ").append(aValidUpgradeSequences).toString(),
                    theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    "\n\t").append(theMethodName).append(
                    "\n\tThrowable caught.").append(
                    "\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).append(
                    "\n\taFirstValidUpgradeCase: ").append(aFirstValidUpgradeCase).append(
                    "\n\taValidUpgradeSequences: ").append(aValidUpgradeSequences).append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }
    }

    // -------------------------------------------------------------------------------------

    /**
     * Adds piu type to check information to already checked repertoires.
     * 
     * @param anLDN_OfA_PiuTypeMO
     *            The LDN of the piu type to add.
     * @param aRepertoireNames
     *            The repertoire names to check piut type for.
     * @param aCheckedPiuTypesInRepertoires
     *            The already checked piu type - repertoire combinations.
     * 
     * @return The repertoire names excluding the repertoire names already
     *         checked for the piu type.
     */
    private Collection addPiuTypeAndRepertoiresToBeChecked(String anLDN_OfA_PiuTypeMO,
            Collection aRepertoireNames,
            HashMap aCheckedPiuTypesInRepertoires) {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "addPiuTypeAndRepertoiresToBeChecked(String anLDN_OfA_PiuTypeMO, Collection aRepertoireNames, HashMap aCheckedPiuTypesInRepertoires)",
                    new StringBuffer().append(
                            "anLDN_OfA_PiuTypeMO: ").append(anLDN_OfA_PiuTypeMO).append(
                            "\n\taRepertoireNames: ").append(aRepertoireNames).append(
                            "\n\taCheckedPiuTypesInRepertoires: ").append(
                            aCheckedPiuTypesInRepertoires).toString());
        }

        // For all repertoires check if this piu type is already checked.
        Iterator theIterator = aRepertoireNames.iterator();

        String theRepertoireName = null;
        HashSet theCheckedPiuTypes = null;
        // This is a HashSet, so each repertoire name is returned at most once, even when
        // aRepertoireNames repeats it. The first occurrence adds the LDN to the stored set, so the
        // repeat finds it already present.
        Collection theRepertoiresToCheck = new HashSet();

        while (theIterator.hasNext()) {

            theRepertoireName = (String) theIterator.next();

            // aCheckedPiuTypesInRepertoires is updated in place. The caller's map keeps the new
            // pairs, and they shape the result for the next PIU in the same loop.
            theCheckedPiuTypes = (HashSet) aCheckedPiuTypesInRepertoires.get(theRepertoireName);

            if (theCheckedPiuTypes == null) {
                // No repertoire found. Create new set.
                theCheckedPiuTypes = new HashSet();
            }

            // Try to add the piu type LDN to the set - if was successful the
            // piu type has not been checked in this repertoire.
            if (theCheckedPiuTypes.add(anLDN_OfA_PiuTypeMO)) {
                // Add the piu type to the set in the hash map.
                aCheckedPiuTypesInRepertoires.put(theRepertoireName,
                        theCheckedPiuTypes);

                // Also add the repertoire name to the list.
                theRepertoiresToCheck.add(theRepertoireName);
            }

        }

        return theRepertoiresToCheck;
    }

    /**
     * Gets all loadmodules using the piu type used in piu type mo. The
     * operation tries with different revision and name formats if no
     * loadmodules found.
     * <p>
     * For a wildcard piu type revision (&quot;*&quot;) the product revision of
     * the slot that holds the piu is used.
     * </p>
     * 
     * @param aRepertoiresProxyInterface
     *            Contains all repertoires passed in UCF.
     * @param aPiuTypeMoData
     *            Contains the current configuration for a piuType.
     * @param anIsAllRepertoiresToBeUsed
     *            Whether all repertoires should be used or not.
     * @param aRepertoirNames
     *            The repertoirNames to use if
     *            <code>anIsAllRepertoiresToBeUsed</code> is
     *            <code>false</code>.
     * @return Collection of loadModules.
     * @throws MoAccessException
     *             if a MO can't be accessed.
     * @throws UnexpectedAttributeFormatException
     *             if a revision has an unexpected format.
     */
    private Collection getLoadModulesConnectedToPiuTypeUsingAnyTypeOfRevision(RepertoiresProxyInterface aRepertoiresProxyInterface,
            PiuTypeMoData aPiuTypeMoData,
            boolean anIsAllRepertoiresToBeUsed,
            Collection aRepertoirNames)
            throws MoAccessException, UnexpectedAttributeFormatException {

        String theMethodName = "getLoadModulesConnectedToPiuTypeUsingAnyTypeOfRevision(RepertoiresProxyInterface aRepertoiresProxyInterface, String aProductNumber, String aProductRevision, Collection aRepertoirNames)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append(
                            "aRepertoiresProxy: ").append(aRepertoiresProxyInterface).append(
                            "\n\taPiuTypeMoData: ").append(aPiuTypeMoData).append(
                            "\n\tanIsAllRepertoiresToBeUsed: ").append(
                            anIsAllRepertoiresToBeUsed).append(
                            "\n\taRepertoirNames: ").append(aRepertoirNames).toString());
        }

        // The revision is tried in a fixed order. The configured revision is tried first, as it
        // stands. If that finds nothing, a wildcard "*" is replaced by the revision of the slot
        // holding the PIU, which is then tried as given, in short form and as wildcard. A revision
        // that already equals its short form goes straight to the wildcard. Any other revision is
        // tried in short form and then as wildcard. So a specific revision costs at most three
        // repertoire queries and a wildcard revision at most four. The first non-empty result ends
        // the search, and the last result is returned even when it is empty.
        Collection theLoadModules = getLoadModulesConnectedToPiuType(
                aRepertoiresProxyInterface,
                aPiuTypeMoData.productNumber,
                aPiuTypeMoData.productRevision, anIsAllRepertoiresToBeUsed,
                aRepertoirNames);

        if (theLoadModules.isEmpty()) {

            // A wildcard that found nothing can only be resolved through the slot. Three cases
            // keep the empty result and are only logged: a PIU that is not a
            // PlugInUnitMoSU_Access, a slot with a null or empty revision, and a slot whose
            // product number differs.
            if (aPiuTypeMoData.productRevision.equals("*")) {

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            "Wildcard revision found in piuType. Using the product revision of the slot to find load modules to install.");
                }

                GenericUpgradeablePlugInUnit thePiu = aPiuTypeMoData.plugInUnit;

                if (thePiu instanceof PlugInUnitMoSU_Access) {

                    SlotMoSU_Access theSlot = (SlotMoSU_Access) ((PlugInUnitMoSU_Access) thePiu).getParent();

                    String theSlotRevision = theSlot.getRState(null);

                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(), 22,
                                theMethodName,
                                new StringBuffer().append(
                                        "Product revision of the slot that holds the PlugInUnit: ").append(
                                        "\n\ttheSlotRevision: ").append(
                                        theSlotRevision).toString());
                    }

                    if (theSlotRevision != null
                            && !theSlotRevision.equals(EMPTY_STRING)) {

                        ServiceFinder.getSlotMO_HandlerInterface();

                        // Product numbers are compared ignoring white space and case. The slot
                        // revision is used only when the slot holds the same product as the piu
                        // type.
                        if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(theSlot.getProductNumber(null), aPiuTypeMoData.productNumber)) {

                            // The product number registered in slot is the same
                            // as configured in the piu type.
                            if (Trace.valid(this.getClass(), 22)) {
                                Trace.debug(this.getClass(), 22,
                                        theMethodName,
                                        new StringBuffer().append(
                                                "The product number registered in slot matches the configured PiuType.").append(
                                                "\n\ttheSlotRevision: ").append(
                                                theSlotRevision).toString());
                            }

                            // Find all loadmodules using the specific revision.
                            theLoadModules = getLoadModulesConnectedToPiuTypeUsingSpecificRevision(
                                    aRepertoiresProxyInterface,
                                    aPiuTypeMoData.productNumber,
                                    theSlotRevision, anIsAllRepertoiresToBeUsed,
                                    aRepertoirNames);
                        } else {
                            Trace
                                    .log1(
                                            this.getClass(),
                                            theMethodName,
                                            new StringBuffer().append(
                                                    "The slot product number holding the piu is not the same as configured piu type product number. The configured not supported wildcard revision can't be looked up to a specific or short revision in UCF.").append(
                                                    "\n\taPiuTypeMoData: ").append(
                                                    aPiuTypeMoData).append(
                                                    "\n\ttheSlotRevision: ").append(
                                                    theSlotRevision).toString());
                        }
                    } else {
                        Trace
                                .log1(
                                        this.getClass(),
                                        theMethodName,
                                        new StringBuffer().append(
                                                "The slot revision is null or an empty string. The configured not supported wildcard revision can't be looked up to a specific or short revision in UCF.").append(
                                                "\n\taPiuTypeMoData: ").append(
                                                aPiuTypeMoData).append(
                                                "\n\ttheSlotRevision: ").append(
                                                theSlotRevision).toString());
                    }

                } else {
                    Trace
                            .log1(
                                    this.getClass(),
                                    theMethodName,
                                    new StringBuffer().append(
                                            "PlugInUnit refering to PiuType with wildcard revision is not instance of UpgradablePlugInUnit.").append(
                                            "\n\tNot able to collect loadmodules for this PlugInUnit.").append(
                                            "\n\tThe PlugInUnit: ").append(
                                            thePiu).append(
                                            "\n\tThe PiuType productNumber: ").append(
                                            aPiuTypeMoData.productNumber).toString());
                }

            } else if (aPiuTypeMoData.productRevision.equals(SuLib.getShortProductRevision(aPiuTypeMoData.productRevision))) {

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            "No loadModules found, revision format in piuType is short. Trying to find loadModules using wildcard.");
                }

                // A revision that already equals its own short form has no shorter form left. The
                // short step is skipped and the wildcard is tried directly, which makes two
                // queries in all.
                theLoadModules = getLoadModulesConnectedToPiuTypeUsingWildCardRevision(
                        aRepertoiresProxyInterface,
                        aPiuTypeMoData.productNumber, anIsAllRepertoiresToBeUsed,
                        aRepertoirNames);

            } else {

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, theMethodName,
                            "No loadModules found, revision format in piuType is specific. Trying to find loadModules using short revision.");
                }

                // The short-revision method falls back to the wildcard by itself. So this single
                // call covers both remaining steps of the fallback for a specific revision.
                theLoadModules = getLoadModulesConnectedToPiuTypeUsingShortRevision(
                        aRepertoiresProxyInterface,
                        aPiuTypeMoData.productNumber,
                        aPiuTypeMoData.productRevision, anIsAllRepertoiresToBeUsed,
                        aRepertoirNames);

            }
        }

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, theMethodName,
                    new StringBuffer().append(
                            "Returning - theLoadModules: ").append(theLoadModules).toString());
        }

        return theLoadModules;
    }

    /**
     * Gets all loadmodules using the piu type used in piu type mo. The
     * operation tries with short revision if no loadmodules found.
     * 
     * @param aRepertoiresProxyInterface
     *            Contains all repertoires passed in UCF.
     * @param aProductNumber
     *            The product number used in piu type.
     * @param aProductRevision
     *            The product revision used in piu type.
     * @param anIsAllRepertoiresToBeUsed
     *            Whether all repertoires should be used or not.
     * @param aRepertoirNames
     *            The repertoirNames to use if
     *            <code>anIsAllRepertoiresToBeUsed</code> is
     *            <code>false</code>.
     * @return Collection of loadModules.
     * @throws UnexpectedAttributeFormatException
     *             if a revision has an unexpected format.
     */
    private Collection getLoadModulesConnectedToPiuTypeUsingSpecificRevision(RepertoiresProxyInterface aRepertoiresProxyInterface,
            String aProductNumber,
            String aProductRevision,
            boolean anIsAllRepertoiresToBeUsed,
            Collection aRepertoirNames)
            throws UnexpectedAttributeFormatException {

        String theMethodName = "getLoadModulesConnectedToPiuTypeUsingSpecificRevision(RepertoiresProxyInterface aRepertoiresProxy, String aProductNumber, String aProductRevision, boolean anIsAllRepertoiresToBeUsed, Collection aRepertoirNames)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append(
                            "aRepertoiresProxy: ").append(aRepertoiresProxyInterface).append(
                            "\n\taProductNumber: ").append(aProductNumber).append(
                            "\n\taProductNumber: ").append(aProductRevision).append(
                            "\n\tanIsAllRepertoiresToBeUsed: ").append(
                            anIsAllRepertoiresToBeUsed).append(
                            "\n\taRepertoirNames: ").append(aRepertoirNames).toString());
        }

        Collection theLoadModules = getLoadModulesConnectedToPiuType(
                aRepertoiresProxyInterface,
                aProductNumber, aProductRevision, anIsAllRepertoiresToBeUsed,
                aRepertoirNames);

        // This path is reached for the slot revision of a wildcard piu type. The slot revision is
        // tried as given, then in short form, then as wildcard.
        if (theLoadModules.isEmpty()) {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "No loadModules found with specific revision format. Trying to find loadModules using short revision.").append(
                                "\n\taProductNumber: ").append(
                                aProductNumber).append(
                                "\n\taProductRevision: ").append(
                                aProductRevision).toString());
            }

            theLoadModules = getLoadModulesConnectedToPiuTypeUsingShortRevision(
                    aRepertoiresProxyInterface,
                    aProductNumber, aProductRevision, anIsAllRepertoiresToBeUsed,
                    aRepertoirNames);
        }

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, theMethodName,
                    new StringBuffer().append(
                            "Returning - theLoadModules: ").append(theLoadModules).toString());
        }

        return theLoadModules;
    }

    /**
     * Gets all loadmodules using the piu type used in piu type mo. The
     * operation uses the wildcard revision.
     * 
     * @param aRepertoiresProxyInterface
     *            Contains all repertoires passed in UCF.
     * @param aProductNumber
     *            The product number used in piu type.
     * @param anIsAllRepertoiresToBeUsed
     *            Whether all repertoires should be used or not.
     * @param aRepertoirNames
     *            The repertoirNames to use if
     *            <code>anIsAllRepertoiresToBeUsed</code> is
     *            <code>false</code>.
     * @return Collection of loadModules.
     */
    private Collection getLoadModulesConnectedToPiuTypeUsingWildCardRevision(RepertoiresProxyInterface aRepertoiresProxyInterface,
            String aProductNumber,
            boolean anIsAllRepertoiresToBeUsed,
            Collection aRepertoirNames) {

        String theMethodName = "getLoadModulesConnectedToPiuTypeUsingWildCardRevision(RepertoiresProxyInterface aRepertoiresProxy, String aProductNumber, boolean anIsAllRepertoiresToBeUsed, Collection aRepertoirNames)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append(
                            "aRepertoiresProxy: ").append(aRepertoiresProxyInterface).append(
                            "\n\taProductNumber: ").append(aProductNumber).append(
                            "\n\tanIsAllRepertoiresToBeUsed: ").append(
                            anIsAllRepertoiresToBeUsed).append(
                            "\n\taRepertoirNamesToBeUsed: ").append(
                            aRepertoirNames).toString());
        }

        // "*" is passed as the revision itself. It is the same value a piu type with a wildcard
        // revision carries, and it is checked for at the start of the fallback.
        Collection theLoadModules = getLoadModulesConnectedToPiuType(
                aRepertoiresProxyInterface,
                aProductNumber, "*", anIsAllRepertoiresToBeUsed,
                aRepertoirNames);

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, theMethodName,
                    new StringBuffer().append(
                            "Returning - theLoadModules: ").append(theLoadModules).toString());
        }

        return theLoadModules;
    }

    /**
     * Gets all loadmodules using the piu type used in piu type mo with the
     * short revision. The operation tries with wildcard if no loadmodules
     * found.
     * 
     * @param aRepertoiresProxyInterface
     *            Contains all repertoires passed in UCF.
     * @param aProductNumber
     *            The product number used in piu type.
     * @param aProductRevision
     *            The product revision used in piu type.
     * @param anIsAllRepertoiresToBeUsed
     *            Whether all repertoires should be used or not.
     * @param aRepertoirNames
     *            The repertoirNames to use if
     *            <code>anIsAllRepertoiresToBeUsed</code> is
     *            <code>false</code>.
     * @return Collection of loadModules.
     * @throws UnexpectedAttributeFormatException
     *             if a revision has an unexpected format.
     */
    private Collection getLoadModulesConnectedToPiuTypeUsingShortRevision(RepertoiresProxyInterface aRepertoiresProxyInterface,
            String aProductNumber,
            String aProductRevision,
            boolean anIsAllRepertoiresToBeUsed,
            Collection aRepertoirNames)
            throws UnexpectedAttributeFormatException {

        String theMethodName = "getLoadModulesConnectedToPiuTypeUsingShortRevision(RepertoiresProxyInterface aRepertoiresProxy, String aProductNumber, String aProductRevision, boolean anIsAllRepertoiresToBeUsed, Collection aRepertoirNames)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append(
                            "aRepertoiresProxy: ").append(aRepertoiresProxyInterface).append(
                            "\n\taProductNumber: ").append(aProductNumber).append(
                            "\n\taProductNumber: ").append(aProductRevision).append(
                            "\n\tanIsAllRepertoiresToBeUsed: ").append(
                            anIsAllRepertoiresToBeUsed).append(
                            "\n\taRepertoirNamesToBeUsed: ").append(
                            aRepertoirNames).toString());
        }

        // Only the short form of aProductRevision is queried here. The given revision is not tried
        // again, since every caller has already tried it.
        Collection theLoadModules = getLoadModulesConnectedToPiuType(
                aRepertoiresProxyInterface,
                aProductNumber,
                SuLib.getShortProductRevision(aProductRevision), anIsAllRepertoiresToBeUsed,
                aRepertoirNames);

        if (theLoadModules.isEmpty()) {
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                "No loadModules found with short revision format. Trying to find loadModules using wildcard revision.").append(
                                "\n\taProductNumber: ").append(
                                aProductNumber).append(
                                "\n\taProductRevision: ").append(
                                aProductRevision).toString());
            }

            theLoadModules = getLoadModulesConnectedToPiuTypeUsingWildCardRevision(
                    aRepertoiresProxyInterface,
                    aProductNumber, anIsAllRepertoiresToBeUsed,
                    aRepertoirNames);
        }

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, theMethodName,
                    new StringBuffer().append(
                            "Returning - theLoadModules: ").append(theLoadModules).toString());
        }

        return theLoadModules;
    }

    /**
     * Gets all loadmodules using the piu type used in piu type mo, either in
     * all repertoires or in the given repertoires.
     * 
     * @param aRepertoiresProxyInterface
     *            Contains all repertoires passed in UCF.
     * @param aProductNumber
     *            The product number used in piu type.
     * @param aProductRevision
     *            The product revision used in piu type.
     * @param anIsAllRepertoiresToBeUsed
     *            Whether all repertoires should be used or not.
     * @param aRepertoirNames
     *            The repertoirNames to use if
     *            <code>anIsAllRepertoiresToBeUsed</code> is
     *            <code>false</code>.
     * @return Collection of loadModules.
     */
    private Collection getLoadModulesConnectedToPiuType(RepertoiresProxyInterface aRepertoiresProxyInterface,
            String aProductNumber,
            String aProductRevision,
            boolean anIsAllRepertoiresToBeUsed,
            Collection aRepertoirNames) {

        String theMethodName = "getLoadModulesConnectedToPiuType(RepertoiresProxyInterface aRepertoiresProxy, String aProductNumber, String aProductRevision, boolean anIsAllRepertoiresToBeUsed, Collection aRepertoirNames)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append(
                            "aRepertoiresProxy: ").append(aRepertoiresProxyInterface).append(
                            "\n\taProductNumber: ").append(aProductNumber).append(
                            "\n\taProductRevision: ").append(aProductRevision).append(
                            "\n\tanIsAllRepertoiresToBeUsed: ").append(
                            anIsAllRepertoiresToBeUsed).append(
                            "\n\taRepertoirNames: ").append(aRepertoirNames).toString());
        }

        Collection theLoadModules = null;
        // When all repertoires are used, aRepertoirNames is not read and may be null. The caller
        // without from-state support passes exactly that.
        if (anIsAllRepertoiresToBeUsed) {
            theLoadModules = aRepertoiresProxyInterface.getLoadModulesConnectedToPiuType(aProductNumber,
                    aProductRevision);
        } else {
            theLoadModules = aRepertoiresProxyInterface.getLoadModulesConnectedToPiuType(aProductNumber,
                    aProductRevision,
                    aRepertoirNames);
        }

        return theLoadModules;
    }

    // -----------------------------------------------------------------------
    /**
     * Selects loadModules to be installed depending of if the MO is to be
     * connected or not.
     * 
     * @param aDocumentObjectProxyInterface
     *            The document object proxy interface.
     * @param aLoaderName
     *            The loader name to be used when the MO is not to be connected.
     * @param anSwAllocationMoSU_Access
     *            The reserved swAllocation MO aggregated by the MO.
     * @param anUpgradeCase
     *            The used upgrade Case.
     * @return Collection of loadModules.
     * @throws DocumentObjectProxyException
     *             If any document object proxy (DOP) execption is caught.
     * @throws SwAllocationHelperException
     *             If any SwAllocationHelperException is caught when looking up connected repertoirs.
     */
    private Collection selectLoadModulesToBeInstalled(DocumentObjectProxyInterface aDocumentObjectProxyInterface,
            LoaderName aLoaderName,
            SwAllocationMoSU_Access anSwAllocationMoSU_Access,
            String anUpgradeCase)
            throws DocumentObjectProxyException, SwAllocationHelperException {
        String theMethodName = "selectLoadModulesToBeInstalled(DocumentObjectProxyInterface aDocumentObjectProxyInterface, LoaderName aLoaderName, SwAllocationMoSU_Access anSwAllocationMoSU_Access, String anUpgradeCase)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, theMethodName,
                    new StringBuffer().append(
                            "aDocumentObjectProxyInterface: ").append(aDocumentObjectProxyInterface).append(
                            "\n\taLoaderName: ").append(aLoaderName).append(
                            "\n\tanSwAllocationMoSU_Access: ").append(anSwAllocationMoSU_Access).append(
                            "\n\tanUpgradeCase: ").append(anUpgradeCase).toString());
        }

        SwAllocationHelper theSwAllocationHelper = new SwAllocationHelper();

        // Get all repertoires
        Vector theConnectedRepertoireNames = theSwAllocationHelper.getConnectedRepertoirNames(anSwAllocationMoSU_Access);

        // The TO-state test below uses all connected names. The lookup in the connected case uses
        // only the names narrowed by the upgrade case.
        Collection theRepertoirNamesToBeUsed;
        theRepertoirNamesToBeUsed = aDocumentObjectProxyInterface.getRepertoireNamesToBeUsed(theConnectedRepertoireNames,
                anUpgradeCase);

        if (Trace.valid(this.getClass(), 22)) {
            Trace.debug(this.getClass(), 22, theMethodName,
                    new StringBuffer().append(
                            "theConnectedRepertoireNames: ").append(
                            theConnectedRepertoireNames).append(
                            "\n\ttheRepertoirNamesToBeUsed: ").append(
                            theRepertoirNamesToBeUsed).toString());
        }

        // There are two outcomes. If the MO will be connected, the load modules come from the
        // repertoires narrowed by the upgrade case. If it will not be connected, the result is
        // every load module in the UCF with aLoaderName, whichever repertoire holds it.
        Collection theLoadModules = null;

        // If the connected repertoires are in TO state the MO will be
        // connected
        if (aDocumentObjectProxyInterface.isRepertoiresInToState(theConnectedRepertoireNames)) {

            // Connected
            theLoadModules = aDocumentObjectProxyInterface.getRepertoiresProxyInterface().getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(theRepertoirNamesToBeUsed);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                aLoaderName.getValue()).append(
                                " MO will be connected. LoadModules to be installed: ").append(
                                theLoadModules).toString());
            }

        } else {
            // Not connected
            LoadModulesProxyInterface theLoadModulesProxyInterface;
            theLoadModulesProxyInterface = aDocumentObjectProxyInterface.getLoadModulesProxyInterface();

            Collection theProductNumbersAndRevisions = new LinkedList();
            theProductNumbersAndRevisions.add(aLoaderName);

            theLoadModules = theLoadModulesProxyInterface.getLoadModulesWithLoaderNames(theProductNumbersAndRevisions);

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, theMethodName,
                        new StringBuffer().append(
                                aLoaderName.getValue()).append(
                                " MO will NOT be connected. LoadModules to be installed: ").append(
                                theLoadModules).toString());
            }

        }

        return theLoadModules;
    }

    // ------------------------------------------------------------------------------------

    /**
     * Gets the upgrade package type of the executing UP or, if none, of the
     * current UP.
     * 
     * @throws HW_SensitiveAdapterException
     *             If any throwable is caught during execution.
     * @return The upgrade package type.
     */
    private ActualTypeOfUP getUpgradePackageType()
            throws HW_SensitiveAdapterException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    // CloverSuppressWarnings:InvalidStringLiteral
                    "getUpgradePackageType()");
        }

        try {

            // The value starts as the Adapted value of ActivatedTypeOfUP. With neither an
            // executing nor a current UP, the result is whatever ActualTypeOfUP.getInstance gives
            // for that value.
            int theTypeOfUP = ActivatedTypeOfUP.Adapted.getValue();

            UpgradePackageMoExtended theExecutingUpgradePackageMO;
            theExecutingUpgradePackageMO = ServiceFinder.getUpgradePackageMO_HandlerInterface().getExecutingUpgradePackageMO();

            // An executing UP takes precedence over the current one. The executing UP contributes
            // its installed type and the current UP its actual type.
            if (theExecutingUpgradePackageMO != null) {

                theTypeOfUP = theExecutingUpgradePackageMO.getInstalledTypeOfUP(null).getValue();
            } else {

                UpgradePackageMoExtended theCurrentUpgradePackage;
                theCurrentUpgradePackage = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(
                        null);

                if (theCurrentUpgradePackage != null) {

                    theTypeOfUP = theCurrentUpgradePackage.getActualTypeOfUP(null);
                }
            }

            ActualTypeOfUP theActualTypeOfUP = ActualTypeOfUP.getInstance(theTypeOfUP);

            if (Trace.valid(this.getClass(), 21)) {
                Trace.debug(this.getClass(), 21,
                        // CloverSuppressWarnings:InvalidStringLiteral
                        "getUpgradePackageType()",
                        new StringBuffer().append(
                                "RETURNS - ").append(theActualTypeOfUP).toString());
            }

            return theActualTypeOfUP;
        } catch (Throwable theThrowable) {

            // CloverSuppressWarnings:InvalidStringLiteral
            Trace.error(this.getClass(), "getUpgradePackageType()",
                    "Throwable caught.", theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    // CloverSuppressWarnings:InvalidStringLiteral
                    "\n\tgetUpgradePackageType()").append(
                    "\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }

    }

    /**
     * Gets the repertoire MOs to use to find load module MOs.
     * <p>
     * In case of HW Sensitive upgrade packages the swAllocation MO:s relations
     * are checked for connected repertoire MOs. In case of other upgrade package
     * types all instantiated repertoire MOs are returned.
     * </p>
     * 
     * @return The repertoire MOs.
     * 
     * @throws HW_SensitiveAdapterException
     *             If any throwable caught.
     */
    private Collection getRepertoireMos()
            throws HW_SensitiveAdapterException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    // CloverSuppressWarnings:InvalidStringLiteral
                    "getRepertoireMos()");
        }

        try {

            ActualTypeOfUP theActualTypeOfUP = this.getUpgradePackageType();

            Collection theRepertoireMOs = null;

            // A HW Sensitive type uses only the repertoires connected through SwAllocation MOs.
            // Any other type uses every repertoire MO. This choice decides where
            // updateStateInPiuType looks for a piu type first.
            if (theActualTypeOfUP.isHW_Sensitive()) {
                // Get all connected repertoire MO:s
                theRepertoireMOs = ServiceFinder.getSwAllocationMO_HandlerInterface().getConnectedRepertoires(null);
            } else {
                // Get all repertoire MO:s
                RepertoireMO_HandlerInterface theRepertoireMO_HandlerInterface;
                theRepertoireMO_HandlerInterface = ServiceFinder.getRepertoireMO_HandlerInterface();

                theRepertoireMOs = theRepertoireMO_HandlerInterface.getRepertoireMOs();
            }

            return theRepertoireMOs;
        } catch (Throwable theThrowable) {

            // CloverSuppressWarnings:InvalidStringLiteral
            Trace.error(this.getClass(), "getRepertoireMos()",
                    "Throwable caught.", theThrowable);

            throw new HW_SensitiveAdapterException(new StringBuffer().append(
                    "Class name: ").append(this.getClass().getName()).append(
                    // CloverSuppressWarnings:InvalidStringLiteral
                    "\n\tgetRepertoireMos()").append(
                    "\n\tThrowable caught.").append(
                    "\n\tOriginal Throwable: ").append(theThrowable).toString());
        }

    }

    /**
     * Checks whether the PIU support multiple SW allocations or not.
     * 
     * @param thePiu
     *            The PIU
     * @return <code>true</code> if multiple SW allocations are supported
     *         otherwise <code>false</code>.
     */
    private boolean doPiuSupportMultipleSwa(GenericUpgradeablePlugInUnit thePiu) {
        try {
            // The instanceof test against UpgradeablePlugInUnit3 has to load that class. If the
            // class cannot be loaded, the JVM throws NoClassDefFoundError. The handler below then
            // treats the PIU as having a single SwAllocation instead of failing the whole
            // collection.
            if (!(thePiu instanceof UpgradeablePlugInUnit3)) {
                return false;
            }
        } catch (NoClassDefFoundError theNoClassDefFoundError) {
            Trace.warning(this.getClass(),
                    "doPiuSupportMultipleSwa(GenericUpgradeablePlugInUnit thePiu)",
                    new StringBuffer().append(
                            "Throwable caught.\n\tAssuming the " +
                                    "upgradeablePlugInUnit only support one SwAllocation.\n\t").append(
                            "Throwable data: ").append(theNoClassDefFoundError).toString());

            return false;
        }
        return true;
    }

}
