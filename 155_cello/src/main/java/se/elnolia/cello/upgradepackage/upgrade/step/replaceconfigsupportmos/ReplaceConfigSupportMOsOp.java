package se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.piutypesupervisor.PiuTypeInstallStateSupervisor;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOperation;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.ReconfiguringMOsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackProdTypeConfigurationContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeReplacement;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeDefinitionMissingInUpgradeControlFileException;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrack.SubrackMoData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeData;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.swallocation.SwAllocationMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * This class implements the execution of the "Replace Configuration Support MOs" upgrade operation step as well as the necessary
 * other actions required to enable this step to succeed, such as handling the Repertoire and PIUType MO's.
 */
public final class ReplaceConfigSupportMOsOp
    implements ExecutableOp, UpgradePackageConst, ExecutableOperation {

    /** Contains the path of the Upgrade package Control File (UCF) given in the constructor. */
    private String myUCF_Path = null;
    /**
     * Passed on to the Repertoire handler and to the RPU configuration. The path field is used for
     * parsing the UCF.
     */
    private String myUpgradeCaseLabel = null;

    /**
     * The standard constructor simply takes the data that is required to execute this operation, i.e. the parameters required for
     * parsing and analyzing the Upgrade package Control File (UCF).
     * 
     * @param anUCF_Path
     *            - path to the Upgrade package Control File (UCF)
     * @param anUpgradeCaseLabel
     *            - label of the upgrade case
     */
    public ReplaceConfigSupportMOsOp(String anUCF_Path, String anUpgradeCaseLabel) {
        // The guard avoids building the argument string when trace level 20 is off.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "ReplaceConfigSupportMOsOp(String anUCF_Path, String anUpgradeCaseLabel)",
                    "anUCF_Path: " + anUCF_Path + "\n" + "\tanUpgradeCaseLabel: " + anUpgradeCaseLabel);
        }
        // Neither value is checked here. A null path or label only shows up later, in the calls
        // that use it.
        myUCF_Path = anUCF_Path;
        myUpgradeCaseLabel = anUpgradeCaseLabel;
    }

    /**
     * Executes the operation step 'Replace Configuration Support MOs' through invocation of the method 'executeOperation()'.
     * 
     * @param observer
     *            - {@link se.elnolia.cello.support.thread.ActionListener ActionListener} - used by the invoker of this method
     *            in order to be able to receive information about the progress of this method execution
     */
    public synchronized void executeOp(ActionListener observer)
        throws ReplaceConfigSupportMOsOpException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "executeOp( ActionListener observer )", "\tobserver: " + observer);
        }
        // The observer is only traced and is not passed on. The lock taken by this synchronized
        // method does not cover direct calls to executeOperation.
        executeOperation();
    }

    /**
     * Executes the operation step 'Replace Configuration Support MOs'.
     * <p>
     * Execution is performed through the following pattern:
     * <p>
     * 1. Configures the SubrackProdType MOs.<br>
     * 1.1 Save administrative product data for all Subrack MOs.<br>
     * 1.2 Save information about existing SubrackProdType configuration.<br>
     * 1.3 Create 'SubrackProdTypeConfigurationContainer' holding data of SubrackProdType's and related Subrack's.<br>
     * 1.4 Setting current relations from Subrack MOs to SubrackProdType MOs temporary to 'null'.<br>
     * 1.5 Delete all existing SubrackProdType MOs.<br>
     * 1.6 Creating SubrackProdType MOs representing all SubrackProdTypes defined in the Upgrade package Control File (UCF).<br>
     * 1.7 Sets back the relation between the Subrack MOs and the new SubrackProdType MOs.<br>
     * 2. Configures the PiuType MOs.<br>
     * 2.1 Saving information of current relations from PIU MOs to PiuType MOs.<br>
     * 2.2 Saving information of all current existing PiuType MOs.<br>
     * 2.3 Saving information of all current PiuTypes that are not supported in UCF.<br>
     * 2.4 Setting current relations from PIU MOs to PiuType MOs temporary to 'null'.<br>
     * 3. Configures the Repertoire MOs.<br>
     * 3.1 Saving information of current relations from SwAllocation MOs to Repertoire MOs.<br>
     * 3.2 Saving information of all current existing Repertoire MOs.<br>
     * 3.3 Collecting explicit replacement information from UCF for all Repertoires.<br>
     * 3.4 Setting current relations from SwAllocation MOs to Repertoire MOs temporary to 'null'.<br>
     * 3.5 All existing Repertoires are being deleted.<br>
     * 3.6 Delete all existing PiuTypeMOs except for those that not will be replaced.<br>
     * 3.7 Creating PiuTypeMOs representing all PiuTypes defined in the Upgrade package Control File (UCF).<br>
     * 3.8 Sets back the relation between the PIU MOs and the new PiuType MOs.<br>
     * 3.9 Set 'isInstalled' in all PiuType MOs to 'true' except for those that not will be replaced.<br>
     * 3.10 Creating Repertoire's representing all Repertoire's defined in the Upgrade package Control File (UCF).<br>
     * 3.11 Resets the relation between the SwAllocation MOs and the new Repertoire MOs.<br>
     * 3.12 Set 'isInstalled' in Repertoire MOs to 'true'.<br>
     * 4. Activate PiuType supervision. <br>
     * 5. Configures the RPU MOs.<br>
     * 6. Trace memory usage.<br>
     * 
     */
    public void executeOperation()
        throws ReplaceConfigSupportMOsOpException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "executeOperation()");
        }
        Trace.log1(this.getClass(), "executeOperation()", "Execute operation 'ReplaceConfigSupportMOs'.");
        boolean piuTypeSupervisionDeactivated = false;
        try {
            // Trace memory usage
            JvmMO_HandlerInterface jvmMO_HandlerInterface = ServiceFinder.getJvmMO_HandlerInterface();
            // Memory is logged once before any MO is changed and once after the last step, so the
            // two entries bracket the whole operation.
            jvmMO_HandlerInterface.logMemoryInformation();
            // The progress event is sent before the first MO is changed.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation, new ReconfiguringMOsInformation(this));

            // #############################################################
            // 1. Configures the SubrackProdType MO's. (Processing detail)
            Trace.log1(this.getClass(), "executeOperation()", "Configures the SubrackProdType MO's.");
            // 1.1 Save administrative product data for all Subrack MO's.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Save administrative product data for all Subrack MO's.");
            }
            SubrackMO_HandlerInterface subrHandler = ServiceFinder.getSubrackMO_HandlerInterface();
            // Must be read before line 167 clears the Subrack references and line 172 deletes the
            // SubrackProdType MOs. Line 186 needs this map to reconnect the Subracks, and it
            // cannot be rebuilt once those MOs are gone.
            HashMap theOriginAdmProductNumberAndRevisionsForAllSubrackMos = subrHandler.getAdmProductNumberAndRevisionsForAllSubracks();
            // 1.2 Save information about existing SubrackProdType configuration.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Save information about existing SubrackProdType configuration.");
            }
            // Collected while every Subrack still references its SubrackProdType.
            // findSubrackReserver matches on that reference, which line 167 clears.
            Collection theSubrackMoDataForAllSubrackMos = subrHandler.getSubrackMoDataForAllSubrackMos();
            SubrackProdTypeMO_HandlerInterface subrackProdTypeMo_HandlerInterface = ServiceFinder.getSubrackProdTypeMO_HandlerInterface();
            // The same handler later creates the new MOs, and its data is read again at line 186.
            Collection theSubrackProdTypeMosData = subrackProdTypeMo_HandlerInterface.getSubrackProdTypeMosData();
            // 1.3 Create 'SubrackProdTypeConfigurationContainer' holding data of SubrackProdType's and related Subrack's.
            Collection<SubrackProdTypeConfigurationContainer> theSubrackProdTypeConfigurationContainers = createSubrackProdTypeConfigurationContainers(
                    theSubrackMoDataForAllSubrackMos, theSubrackProdTypeMosData);

            // 1.4 Setting current relations from Subrack MOs to SubrackProdType MOs temporary to 'null'.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Setting current relations from Subrack MO's to SubrackProdType MO's temporary to 'null'.");
            }
            // References are cleared before their target MOs are deleted at line 172. The same
            // clear-then-delete order is used for PIU/PiuType (lines 222, 264) and
            // SwAllocation/Repertoire (lines 253, 258).
            subrHandler.clearAllSubrackProdTypesReferencedBySubrack();
            // 1.5 Delete all existing SubrackProdType MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Delete all existing SubrackProdType MO's.");
            }
            subrackProdTypeMo_HandlerInterface.deleteCurrentSubrackProdTypes();
            // 1.6 Creating SubrackProdType MOs representing all SubrackProdTypes defined in the Upgrade package Control File (UCF).
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Creating SubrackProdType MO's representing all SubrackProdType's defined in the UCF.");
            }
            // Receives the containers built at line 159 from the SubrackProdType and Subrack data
            // saved before the delete.
            subrackProdTypeMo_HandlerInterface.createSubrackProdTypeMOsAccordingToUCF(myUCF_Path,
                    theSubrackProdTypeConfigurationContainers);

            // 1.7 Sets back the relation between the Subrack MO's and the new SubrackProdType MO's.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Sets back the relation between the Subrack MO's and the new SubrackProdType MO's.");
            }
            // Reads the SubrackProdType data again after step 1.6, because the collection taken at
            // line 157 still describes the MOs deleted at line 172. The product data saved at line
            // 150 is what lets each Subrack be matched to one of the new MOs.
            subrHandler.setRelationsBetweenSubrackMosAndSubrackProdTypeMos(
                    subrackProdTypeMo_HandlerInterface.getSubrackProdTypeMosData(),
                    theOriginAdmProductNumberAndRevisionsForAllSubrackMos);

            // #############################################################
            // 1.8. Stop PiuType supervision while the PiuType MOs are being replaced.
            deactivatePiuTypeSupervision();
            piuTypeSupervisionDeactivated = true;

            // #############################################################
            // 2. Configures the PiuType MOs. (Processing detail)
            Trace.log1(this.getClass(), "executeOperation()", "Configures the PiuType MO's.");
            // 2.1 Saving information of current relations from PIU MOs to PiuType MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Saving information of current relations from PIU MO's to PiuType MO's.");
            }
            // The same handler is used for the snapshot, the clear and the reconnect, at lines
            // 203, 222 and 279.
            PIU_MO_HandlerInterface piuHandler = ServiceFinder.getPIU_MO_HandlerInterface();
            // Captured before line 222 clears the PIU references, because line 279 restores them
            // from this snapshot.
            Vector theOriginPiuTypeMoDatasAccordingToPIUs = piuHandler.getAllPiuTypesReferencedByPlugInUnit();
            // 2.2 Saving information of all current existing PiuType MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Saving information of all current existing PiuType MO's.");
            }
            // The same handler filters the PiuTypes at line 215 and deletes them at line 264.
            PiuTypeMO_HandlerInterface piuTypeMo_Handler = ServiceFinder.getPiuTypeMO_HandlerInterface();
            // Captured before line 264 deletes PiuType MOs, because line 271 receives it when
            // creating the new ones.
            Vector theOriginCurrentPiuTypeMoDatas = piuTypeMo_Handler.getAllCurrentPiuTypeMoDatas();
            // 2.3 Saving information of all current PiuTypes that are not supported in UCF.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Saving information of all current PiuTypes that are not supported in UCF.");
            }
            // Parses the PiuType part of the UCF. It uses the PIU references captured at line 203,
            // so it does not depend on the clear at line 222. Its result must exist before line
            // 264, which keeps exactly these PiuTypes. It is used again at lines 273 and 285.
            ProductNumbersAndRevisions theNotReplacedPiuTypeMoDatas = getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF(
                    theOriginPiuTypeMoDatasAccordingToPIUs, piuTypeMo_Handler);
            // 2.4 Setting current relations from PIU MOs to PiuType MOs temporary to 'null'.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Setting current relations from PIU MO's to PiuType MO's temporary to 'null'.");
            }
            // Must run after lines 203 and 215 have used the old references, and before line 264
            // deletes PiuType MOs.
            piuHandler.clearAllPiuTypesReferencedByPlugInUnit();

            // #############################################################
            // 3. Configures the Repertoire MOs. (Processing detail)
            Trace.log1(this.getClass(), "executeOperation()", "Configures the Repertoire MO's.");
            // 3.1 Saving information of current relations from SwAllocation MOs to Repertoire MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Saving information of current relations from SwAllocation MO's to Repertoire MO's.");
            }
            // The same handler captures, clears and reconnects the Repertoire references.
            SwAllocationMO_HandlerInterface swAllocHandler = ServiceFinder.getSwAllocationMO_HandlerInterface();
            // Captured before line 253 clears the references, because line 297 reconnects the
            // SwAllocations from it.
            Hashtable theOriginRepertoireListaccordingToSwAllocations = swAllocHandler.getAllRepertoiresReferencedBySwAllocations();
            // 3.2 Saving information of all current existing Repertoire MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Saving information of all current existing Repertoire MO's.");
            }

            // Unlike the other handlers, this one is obtained with the UCF path and the upgrade
            // case label.
            RepertoireMO_HandlerInterface repMO_Handler = ServiceFinder.getRepertoireMO_HandlerInterface(myUCF_Path,
                    myUpgradeCaseLabel);
            // The old Repertoire data is needed at both line 291 and line 297, after the MOs
            // themselves are gone.
            Vector theOriginRepertoireDataFromDatabase = repMO_Handler.getAllCurrentRepertoireMoDatas();
            // 3.3 Collecting explicit replacement information from UCF for all Repertoires.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Collecting explicit replacement information from UCF for all Repertoires.");
            }
            // Read before any Repertoire is deleted, because line 297 uses it together with the
            // old references.
            UpgradeReplacement[] theRepertoireReplacementListFromUCF = repMO_Handler.getExplicitReplacementInformationForRepertoires();
            // 3.4 Setting current relations from SwAllocation MOs to Repertoire MOs temporary to 'null'.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Setting current relations from SwAllocation MO's to Repertoire MO's temporary to 'null'.");
            }
            // Runs after lines 233, 241 and 247 have taken everything that line 297 needs.
            swAllocHandler.clearAllRepertoiresReferencedBySwAllocations();
            // 3.5 All existing Repertoires are being deleted.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "All existing Repertoire's are being deleted.");
            }
            // Repertoires are deleted before the PiuTypes at line 264 and recreated after them at
            // line 291.
            repMO_Handler.deleteCurrentRepertoires();
            // 3.6 Delete all existing PiuTypeMOs except for those that not will be replaced.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Delete all existing PiuTypeMO's except for those that not will be replaced.");
            }
            // PiuTypes listed in theNotReplacedPiuTypeMoDatas survive this delete, and every other
            // PiuType MO is removed. Their PIU references were already cleared at line 222.
            piuTypeMo_Handler.deleteAllNotMatchingPiuTypeMos(theNotReplacedPiuTypeMoDatas);
            // 3.7 Creating PiuTypeMOs representing all PiuTypes defined in the Upgrade package Control File (UCF).
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Creating PiuTypeMO's representing all PiuType's defined in the Upgrade package Control File (UCF).");
            }
            PiuTypeHandler piuType_Handler = new PiuTypeHandler();
            // New PiuType MOs are created from the UCF, with the data captured at line 209 passed
            // in.
            piuType_Handler.createPiuTypeMos(myUCF_Path, theOriginCurrentPiuTypeMoDatas);
            // 3.8 Set 'isInstalled' in all PiuTypeMOs for those PiuTypes that not will be replaced to 'false'.
            piuTypeMo_Handler.setIsInstalledInPiuTypes(theNotReplacedPiuTypeMoDatas, false);
            // 3.9 Sets back the relation between the PIU MOs and the new PiuType MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Sets back the relation between the PIU MO's and the new PiuType MO's.");
            }
            // Reconnects the PIUs from the references captured at line 203. This must come after
            // line 271, so that the PiuType MOs it refers to exist again.
            piuHandler.updatePIU_MOsWithNewPiuTypeMOs(theOriginPiuTypeMoDatasAccordingToPIUs);
            // 3.10 Set 'isInstalled' in all PiuTypes to 'true' except for those that not will be replaced.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Set state 'isInstalled' in all PiuType MO's to 'true' except for those that not will be replaced.");
            }
            // The PiuTypes kept at line 264 are excluded here. Together with the earlier call that
            // sets them to false, kept types end up not installed and every other type ends up
            // installed.
            piuTypeMo_Handler.setIsInstalledInAllNotMatchingPiuTypeMOs(theNotReplacedPiuTypeMoDatas, true);
            // 3.11 Creating Repertoire's representing all Repertoire's defined in the Upgrade package Control File (UCF).
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Creating Repertoire's representing all Repertoire's defined in the Upgrade package Control File (UCF).");
            }
            // Runs after the PiuTypes are recreated at line 271. It receives the Repertoire data
            // read before the delete at line 258.
            repMO_Handler.createRepertoireMOsAccordingToUCF(theOriginRepertoireDataFromDatabase);
            // 3.12 Resets the relation between the SwAllocation MOs and the new Repertoire MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Resets the relation between the SwAllocation MO's and the new Repertoire MO's.");
            }
            // Needs all three snapshots taken before the Repertoires were deleted: the old
            // references (line 233), the UCF replacement list (line 247) and the old Repertoire
            // data (line 241).
            swAllocHandler.connectSwAllocationMOsToRepertoireMOs(theOriginRepertoireListaccordingToSwAllocations,
                    theRepertoireReplacementListFromUCF, theOriginRepertoireDataFromDatabase);
            // 3.13 Set the 'isInstalled' attribute to 'true' for all Repertoire MOs.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()",
                        "Set state 'isInstalled' in Repertoire MO's to 'true'.");
            }
            // Every Repertoire MO, including those created at line 291, is set to installed.
            repMO_Handler.setIsInstalledInAllRepertoireMOs();

            // #############################################################
            // 4. Activate PIU  supervision again. (Processing detail)
            piuTypeSupervisionDeactivated = false;
            activatePiuTypeSupervision();
            // 4.1 Update PiuTypes attribute lmFilesInstallState
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Updating the attribute lmFilesInstallState in all PiuType MOs.");
            }
            // Runs only after PiuType supervision has been activated again and all PiuType MOs
            // have been recreated.
            HW_SensitiveAdapter hW_SensitiveAdapter = new HW_SensitiveAdapter();
            hW_SensitiveAdapter.updateStateInAllPiuTypes();

            // #############################################################
            // 5. Configures the RPU MO's. (Processing detail)
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "executeOperation()", "Configures the RPU MOs.");
            }
            // The RPU MOs are configured last, after all SubrackProdType, PiuType and Repertoire
            // MOs are in place.
            RPU_Handler oRPU_Handler = new RPU_Handler();
            oRPU_Handler.configureRPU_MOs(myUCF_Path, myUpgradeCaseLabel);

            // #############################################################
            // 6. Trace memory usage. (Processing detail)
            jvmMO_HandlerInterface.logMemoryInformation();

        } catch (PiuTypeDefinitionMissingInUpgradeControlFileException e) {
            // Each handler exception is wrapped by its text only and is not passed on as a cause,
            // so its stack trace is lost. MOs changed by earlier steps stay as they are when a
            // later step throws.
            throw new ReplaceConfigSupportMOsOpException("executeOperation()\n\t" +
                    "PiuTypeDefinitionMissingInUpgradeControlFileException caught.\n\t" +
                    "PiuTypeDefinitionMissingInUpgradeControlFileException: " + e.toString());
        } catch (PIU_MO_HandlerException e) {
            throw new ReplaceConfigSupportMOsOpException("executeOperation()\n\t" +
                    "PIU_MO_HandlerException caught.\n\t" +
                    "PIU_MO_HandlerException: " + e.toString());
        } catch (PiuTypeMO_HandlerException e) {
            throw new ReplaceConfigSupportMOsOpException("executeOperation()\n\t" +
                    "PiuTypeMO_HandlerException caught.\n\t" +
                    "PiuTypeMO_HandlerException: " + e.toString());
        } catch (RepertoireMO_HandlerException e) {
            throw new ReplaceConfigSupportMOsOpException("executeOperation()\n\t" +
                    "RepertoireMO_HandlerException caught.\n\t" +
                    "RepertoireMO_HandlerException: " + e.toString());
        } catch (SwAllocationMO_HandlerException e) {
            throw new ReplaceConfigSupportMOsOpException("executeOperation()\n\t" +
                    "SwAllocationMO_HandlerException caught.\n\t" +
                    "SwAllocationMO_HandlerException: " + e.toString());
        } catch (Throwable e) {
            // Only this branch writes an error trace that includes the throwable itself.
            Trace.error(this.getClass(), "executeOperation()",
                    "Throwable caught.\n\t" +
                            "Throwable: " + e.toString(),
                    e);
            throw new ReplaceConfigSupportMOsOpException("executeOperation()\n\t" +
                    "Throwable caught.\n\t" +
                    "Throwable: " + e.toString());
        } finally {
            if (piuTypeSupervisionDeactivated) {
                activatePiuTypeSupervision();
            }
        }
    }
    
    /**
     * Activating automatic installState supervision for PiuTypes.
     */
    private void activatePiuTypeSupervision() {
        PiuTypeInstallStateSupervisor piuSupervisor;
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "activatePiuTypeSupervision()");
        }
        // The service is looked up again from the repository on every call.
        piuSupervisor = (PiuTypeInstallStateSupervisor) ServiceLocatorFacade.getRepository().getService(PiuTypeInstallStateSupervisor.class);
        piuSupervisor.activate();
    }

    /**
     * Deactivating PiuTypes installState supervision.
     */
    private void deactivatePiuTypeSupervision() {
        PiuTypeInstallStateSupervisor piuSupervisor;
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "deactivatePiuTypeSupervision()");
        }
        // Same lookup as in activatePiuTypeSupervision. The cast fails with a ClassCastException
        // if the repository returns a different type.
        piuSupervisor = (PiuTypeInstallStateSupervisor) ServiceLocatorFacade.getRepository().getService(PiuTypeInstallStateSupervisor.class);
        piuSupervisor.deactivate();
    }

    /**
     * Method used to extract the current PiuTypes that will not be replaced due to PIUs.
     * <p>
     * The product- and revision-number pairs from PiuTypes that go with PIUs and are not according to the Upgrade
     * Control File (UCF) will not be replaced during the upgrade.
     * <p>
     * Each pair in this list refers to a not matching PiuType MO.
     * 
     * @param aPiuTypeMoDatas - PiuType MO's referenced by existing PIUs
     * @param aPiuTypeMoHandler - handler used to extract the not replaced PiuTypes
     * @return A collection of PiuType MO's not according to UCF.
     * @exception ReplaceConfigSupportMOsOpException
     *                Raised if the UCF cannot be parsed or the PiuTypes cannot be extracted.
     */
    private ProductNumbersAndRevisions getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF(
            Vector aPiuTypeMoDatas, PiuTypeMO_HandlerInterface aPiuTypeMoHandler)
        throws ReplaceConfigSupportMOsOpException {

        if (Trace.valid(this.getClass(), 20)) {
            // The whole Vector is turned into a string in this trace, so the cost grows with the
            // number of PIU references.
            Trace.debug(this.getClass(), 20, "getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)",
                    "aPiuTypeMoDatas: " + aPiuTypeMoDatas);
        }
        try {
            // Only the PiuType main element of the UCF is parsed here, not the whole file.
            DocumentObjectUpgradePackage theDocumentObjectUpgradePackage = parseMainElement(myUCF_Path, MainElementName.PiuType);
            return aPiuTypeMoHandler.extractNotReplacedPiuTypes(aPiuTypeMoDatas,
                    new DocumentObjectProxy(theDocumentObjectUpgradePackage).getPiuTypesProxyInterface()
                            .getProductNumberAndRevisionOfPiuTypes());
        } catch (UpgradeControlFileNotFoundException e) {
            // Every branch logs the error with its throwable and then rethrows it as
            // ReplaceConfigSupportMOsOpException. Only this first branch leaves aPiuTypeMoDatas
            // out of the rethrown message.
            Trace.error(this.getClass(), "getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)",
                    "Exception UpgradeControlFileNotFoundException caught.\n\taPiuTypeMoDatas: " + aPiuTypeMoDatas +
                            "\n\tException data: " + e.toString(),
                    e);
            throw new ReplaceConfigSupportMOsOpException("getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)\n\t" +
                    "Exception UpgradeControlFileNotFoundException caught.\n\t" +
                    "Exception data: " + e.toString());
        } catch (UpgradeControlFileParserException e) {
            Trace.error(this.getClass(), "getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)",
                    "Exception UpgradeControlFileParserException caught.\n\taPiuTypeMoDatas: " + aPiuTypeMoDatas +
                            "\n\tException data: " + e.toString(),
                    e);
            throw new ReplaceConfigSupportMOsOpException("getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)\n\t" +
                    "Exception UpgradeControlFileParserException caught.\n\t" +
                    "aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\tException data: " + e.toString());
        } catch (ParserFactoryException e) {
            Trace.error(this.getClass(), "getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)",
                    "Exception ParserFactoryException caught.\n\taPiuTypeMoDatas: " + aPiuTypeMoDatas +
                            "\n\tException data: " + e.toString(),
                    e);
            throw new ReplaceConfigSupportMOsOpException("getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)\n\t" +
                    "Exception ParserFactoryException caught.\n\t" +
                    "aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\tException data: " + e.toString());
        } catch (PiuTypeMO_HandlerException e) {
            Trace.error(this.getClass(), "getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)",
                    "Exception PiuTypeMO_HandlerException caught.\n\taPiuTypeMoDatas: " + aPiuTypeMoDatas +
                            "\n\tException data: " + e.toString(),
                    e);
            throw new ReplaceConfigSupportMOsOpException("getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)\n\t" +
                    "Exception PiuTypeMO_HandlerException caught.\n\t" +
                    "aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\tException data: " + e.toString());
        } catch (Exception e) {
            // Catches any remaining exception, including runtime exceptions from the handler or
            // the proxy, and wraps it the same way as the branches above.
            Trace.error(this.getClass(), "getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)",
                    "Exception caught.\n\taPiuTypeMoDatas: " + aPiuTypeMoDatas +
                            "\n\tException data: " + e.toString(),
                    e);
            throw new ReplaceConfigSupportMOsOpException("getCurrentPiuTypesForPIUsThatAreNotSupportedInUCF (Vector aPiuTypeMoDatas)\n\t" +
                    "Exception caught.\n\t" +
                    "aPiuTypeMoDatas: " + aPiuTypeMoDatas + "\n\tException data: " + e.toString());
        }
    }

    /**
     * Method used to access the Upgrade package Control File (UCF) through the Upgrade Control File Parser package.
     * <p>
     * This package provides a convenient access to the information in the UCF through the definition supported by this method.
     * 
     * @param anUpgradeControlFilePath
     *            - The path of the actual Upgrade package Control File (UCF).
     * @param aMainElementName
     *            - The identity of the main element to extract (from the UCF) when referred by the returned instance.
     * @return The {@link DocumentObjectUpgradePackage DocumentObjectUpgradePackage} reference holding the
     *         main element parsed from UCF.
     * @exception UpgradeControlFileNotFoundException
     *                Raised if the Upgrade Control File Parser is unable to obtain the Upgrade package Control File.
     * @exception UpgradeControlFileParserException
     *                Raised if the Upgrade Control File Parser encounter an unknown exception ( unknown error).
     * @exception ParserFactoryException
     *                Raised if the parser factory is unable to get a reference to the Upgrade Control File Parser.
     */
    private DocumentObjectUpgradePackage parseMainElement(String anUpgradeControlFilePath, MainElementName aMainElementName)
        throws UpgradeControlFileNotFoundException, UpgradeControlFileParserException, ParserFactoryException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                    20,
                    "parseMainElement(String anUpgradeControlFilePath, MainElementName aMainElementName)", "aMainElementName: "
                            + aMainElementName);
        }
        UpgradeControlFileParserFactory factory = UpgradeControlFileParserFactory.instance();
        // The holder gets a single name, so the parser is asked for that main element only.
        MainElementHolder holder = new MainElementHolder();
        holder.add(aMainElementName);
        return factory.getDocumentObjectForUpgradePackage(factory.parseMainElements(anUpgradeControlFilePath, holder, false));
    }

    /**
     * Creates 'SubrackProdTypeConfigurationContainer' objects with attributes from and related to SubrackProdType/Subrack MO.
     * 
     * @param aSubrackMoDataForAllSubrackMos
     *            - Data related to all Subrack MO's.
     * @param aSubrackProdTypeMosData
     *            - Data related to all SubrackProdType MO's.
     * @return A collection containing all created SubrackProdTypeConfigurationContainers.
     */
    private Collection createSubrackProdTypeConfigurationContainers(Collection aSubrackMoDataForAllSubrackMos,
            Collection aSubrackProdTypeMosData) {
        // This trace call has no Trace.valid guard, so both collections are turned into strings on
        // every call, whatever the trace level.
        Trace.debug(this.getClass(), 4, "createSubrackProdTypeConfigurationContainers(Collection "
                + "aSubrackMoDataForAllSubrackMos, Collection aSubrackProdTypeMosData)",
                "aSubrackMoDataForAllSubrackMos: " + aSubrackMoDataForAllSubrackMos + "\n\t" +
                        "aSubrackProdTypeMosData: " + aSubrackProdTypeMosData);
        SubrackProdTypeConfigurationContainer aSub_Pt_Container = null;
        // A raw Vector is returned as a Collection. The caller assigns it to a typed Collection of
        // SubrackProdTypeConfigurationContainer without any check.
        Collection theSubrackProdTypeConfigurationContainers = new Vector();

        SubrackProdTypeData oSubrackProdTypeData = null;
        SubrackMoData aSubrackMoData = null;

        // Builds one container for each SubrackProdType, in iteration order. An empty input gives
        // an empty Vector.
        Iterator iterSubrackProdTypeMoData = aSubrackProdTypeMosData.iterator();
        while (iterSubrackProdTypeMoData.hasNext()) {
            oSubrackProdTypeData = (SubrackProdTypeData) iterSubrackProdTypeMoData.next();
            // Every SubrackProdTypeData must carry a non-null productNumberAndRevision; otherwise
            // this throws a NullPointerException.
            aSub_Pt_Container = new SubrackProdTypeConfigurationContainer(
                    oSubrackProdTypeData.productNumberAndRevision.productNumber,
                    oSubrackProdTypeData.productNumberAndRevision.revision,
                    oSubrackProdTypeData.maxPowerDissipation);

            // Linear search for each SubrackProdType. With 3 SubrackProdTypes and 5 Subracks this
            // makes up to 3 × 5 = 15 name comparisons.
            aSubrackMoData = findSubrackReserver(aSubrackMoDataForAllSubrackMos, oSubrackProdTypeData.subrackProdTypeMO);
            // A SubrackProdType that no Subrack references still gets a container, but without any
            // operational product data.
            if (aSubrackMoData != null) {
                aSub_Pt_Container.setReferingSubrackOperationalProductInfo(aSubrackMoData.operationalProductNumber,
                        aSubrackMoData.operationalProductRevision);
            }
            theSubrackProdTypeConfigurationContainers.add(aSub_Pt_Container);
        }
        Trace.debug(this.getClass(),
                5,
                "createSubrackProdTypeConfigurationContainers(Collection aSubrackMoDataForAllSubrackMos, Collection aSubrackProdTypeMosData)",
                "Returning - theSubrackProdTypeConfigurationContainers: " + theSubrackProdTypeConfigurationContainers);
        // The result has exactly one entry for each element of aSubrackProdTypeMosData.
        return theSubrackProdTypeConfigurationContainers;
    }

    /**
     * Retrieve SubrackMoData for Subrack MO refering to SubrackProdTypesMO in question.
     * 
     * @param aSubrackMoDataForAllSubrackMos
     *            - Data related to all Subrack MO's.
     * @param aSubrackProdType
     *            - SubrackProdType reference.
     * @return Data related to Subrack MO refering to SubrackProdTypeMO.
     */
    private SubrackMoData findSubrackReserver(Collection aSubrackMoDataForAllSubrackMos,
            SubrackProdTypeMoSU_Access aSubrackProdType) {
        Trace.debug(this.getClass(),
                4,
                "findSubrackReserver(Collection aSubrackMoDataForAllSubrackMos, SubrackProdTypeMoSU_Access aSubrackProdType)",
                "aSubrackMoDataForAllSubrackMos: " + aSubrackMoDataForAllSubrackMos + "\n\t" +
                        "aSubrackProdType: " + aSubrackProdType);
        SubrackMoData aSubrackMoData = null;
        // Visits all Subracks until the first match. An empty collection returns null immediately.
        Iterator iterator = aSubrackMoDataForAllSubrackMos.iterator();
        while (iterator.hasNext()) {
            aSubrackMoData = (SubrackMoData) iterator.next();
            // Subracks are matched to a SubrackProdType by local distinguished name. Every
            // SubrackMoData must have a non-null subrackProdTypeMO for this comparison to work.
            if (aSubrackMoData.subrackProdTypeMO.getLocalDistinguishedName().equals(aSubrackProdType.getLocalDistinguishedName())) {
                // The first matching Subrack wins. When several Subracks reference the same
                // SubrackProdType, the later ones are ignored.
                break;
            }
            // Reset after each miss, so that a search without a match returns null rather than the
            // last element seen.
            aSubrackMoData = null;
        }
        return aSubrackMoData;
    }

}
