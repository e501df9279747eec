/*
 * Runs a blocking pre-upgrade verification for one request event and publishes the outcome through
 * the ProgressInformationHandler singleton. The constructor only stores the request, and execute()
 * does all the work: it fires a started event, then runs the checks in a fixed order, each one
 * announced by a ProgressInformation event before it runs. Most checks after the upgrade-window
 * check are gated on whether that window reports a supported sequence. All results are handed to
 * VerifyHelper.checkIfPossibleToExecuteAnUpgrade, which decides between a confirmed event and a
 * rejected event. A rejection also ends with an exception, and every exception leaves execute() as
 * an ExecuteableOperationException.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.verifysequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyUP_Started;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingC_AUE_Repertoires;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingChecksumForLMsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingFTC_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingInitConfPIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingJVM_PIUsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_FilesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingLM_TypesInSWA_ConnectionsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsNotFaultyInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPIUsSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeConfigOverlappInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPiuTypeLoadListsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingPossibleToCreateRequiredNumberOfCVsInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingProgramConsistenciesInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSlotsOfPIUsConnectedToSWA_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingSubracksSupportedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerifyingUpgradeFromVersionInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.verify.C_AUE_Verifier;
import se.elnolia.cello.upgradepackage.verify.CoreMPsFTC_StatusInformation;
import se.elnolia.cello.upgradepackage.verify.FailedLoadModulesChecksumErrorInformation;
import se.elnolia.cello.upgradepackage.verify.NotInstalledLMsInformation;
import se.elnolia.cello.upgradepackage.verify.ProgramConsistencyVerifier;
import se.elnolia.cello.upgradepackage.verify.ProgramInconsistencyInformations;
import se.elnolia.cello.upgradepackage.verify.UcfDataContainer;
import se.elnolia.cello.upgradepackage.verify.VerifyChecksumException;
import se.elnolia.cello.upgradepackage.verify.VerifyCoreMPsException;
import se.elnolia.cello.upgradepackage.verify.VerifyCreationOfCVsException;
import se.elnolia.cello.upgradepackage.verify.VerifyFoundUpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;
import se.elnolia.cello.upgradepackage.verify.VerifyOperationalPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifySupportedPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeWindowException;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.BlockingVerifyRequestEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Executable operation whose whole state is the request event it was built with, so one instance
 * verifies exactly one request; calling execute() again repeats every check against the same
 * event.
 */
public class BlockingVerifyUpgradeExecOp implements ExecuteableOperationInterface {
    /**
     * The request being verified; its public fields (installedTypeOfUP, typeOfUpgrade and the
     * upgrade package document data) are read directly throughout execute() and the helper
     * methods.
     */
    BlockingVerifyRequestEvent myBlockingVerifyRequestEvent = null;

    /**
     * Only traces and stores the request; no check runs until execute() is called.
     */
    public BlockingVerifyUpgradeExecOp(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent) throws ExecuteableOperationException {

        // The trace text is built only when level 20 is enabled for this class, which avoids the
        // StringBuffer work on every construction.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "BlockingVerifyUpgradeExecOp(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent)", new StringBuffer().append(
                    "aBlockingVerifyRequestEvent: ").append(aBlockingVerifyRequestEvent).toString());
        }

        myBlockingVerifyRequestEvent = aBlockingVerifyRequestEvent;
    }

    /**
     * Runs all verification checks and reports either a confirmed or a rejected verify result.
     */
    public void execute() throws ExecuteableOperationException {
        Trace.log1(this.getClass(), "execute()", "Execution of operation VerifyUpgrade");

        try {
            // Fired before any check so listeners know a verification has begun; each later check
            // is preceded by its own ProgressInformation event, so listeners receive the checks in
            // the order written here.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyUP_Started, new VerifyUP_Started(this));

            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingSubracksSupportedInformation(this));
            // The subrack result does not stop the run here; it is only handed on to the final
            // decision and to the rejection event.
            Collection subracksSupported = VerifyHelper.verifySubracksSupported(myBlockingVerifyRequestEvent);

            // Verify if the piustype(s) is/are supported in the hardware
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingPIUsSupportedInformation(this));
            Vector supportedPIUs = new Vector(1);
            supportedPIUs = VerifyHelper.verifySupportedPIUs(myBlockingVerifyRequestEvent);

            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingInitConfPIUsInformation(this));
            // Works on the supported PIU vector from the previous step, so this call depends on
            // verifySupportedPIUs having run first.
            Vector pgmAndInitialConfiguration = VerifyHelper.checkForPgmAndInitialConfiguration(supportedPIUs);

            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingUpgradeFromVersionInformation(this));
            // The sequence information returned here controls the rest of the run: CV creation,
            // main MP slots, SWA connection LM types, the UCF checks and program consistency all
            // run only when isSupported() is true.
            SupportedSequenceInformation supportedSequenceInformation = VerifyHelper.verifyUpgradeWindow(myBlockingVerifyRequestEvent);

            // Program verification runs without a progress event of its own; its container is
            // passed to the decision and to both result events.
            ProgramsContainer pgmsContainer = VerifyHelper.verifyPgms();

            // If the upgrade is supported verify create the CVs
            VerifyCVsToBeCreatedResult verifyCVsToBeCreatedResult = null;
            // When the sequence is not supported the CV result stays null and is passed on as
            // null; the helper below can also return null for an upgrade type it does not handle.
            if (supportedSequenceInformation.isSupported()) {
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingPossibleToCreateRequiredNumberOfCVsInformation(this));
                verifyCVsToBeCreatedResult = verifyCreationOfUpgradeCVs(myBlockingVerifyRequestEvent, supportedSequenceInformation);
            }

            // Load module Checksum verification
            FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksumErrorInformation = new FailedLoadModulesChecksumErrorInformation(true);
            // The checksum check is skipped only when the installed package is HW sensitive and
            // the sequence is not supported; for example HW sensitive true with supported false
            // skips it, while every other combination runs it. When skipped, the object keeps the
            // state given by its constructor with the flag true.
            if (!(myBlockingVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() && !supportedSequenceInformation.isSupported())) {
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingChecksumForLMsInformation(this));
                failedLoadModulesChecksumErrorInformation.setChecksumErrorsLoadModules(VerifyHelper.verifyLoadModulesChecksum(myBlockingVerifyRequestEvent));
            }

            // Verify that no PIU is in faulty state
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingPIUsNotFaultyInformation(this));
            // Unlike the gated checks, the operational PIU check always runs, whatever the upgrade
            // window result.
            Vector operationalPIUs = VerifyHelper.verifyOperationalPIUs(myBlockingVerifyRequestEvent);

            // Starts empty so the decision and result events receive an empty vector, not null,
            // when the sequence is not supported.
            Vector mainMPSlots = new Vector();
            // If supported, find out the slots for the Main MPs
            if (supportedSequenceInformation.isSupported()) {
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingJVM_PIUsInformation(this));
                // Pass the new Sequence, here is the first element used
                mainMPSlots = VerifyHelper.verifyMainMPs(myBlockingVerifyRequestEvent, supportedSequenceInformation.getFirstSequenceInformation().label);
            }

            // Verify the states of the Core MP in each subrack
            // concerning the FTC states
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingFTC_Information(this));

            // Runs even when the sequence is not supported; verifyCoreMPs turns a null first
            // sequence into an empty collection before calling VerifyHelper.
            CoreMPsFTC_StatusInformation coreMPsFTC_Status = verifyCoreMPs(myBlockingVerifyRequestEvent, supportedSequenceInformation.getFirstSequenceInformation());

            // Verify all required load modules are present.
            NotInstalledLMsInformation theNotInstalledLMs = new NotInstalledLMsInformation(true);
            // Same gate as the checksum check: skipped only for a HW sensitive package whose
            // sequence is not supported, leaving the object as its constructor built it with the
            // flag true.
            if (!(myBlockingVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() && !supportedSequenceInformation.isSupported())) {
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingLM_FilesInformation(this));
                theNotInstalledLMs.setTheNotInstalledLMs(VerifyHelper.verifyRequiredLMsAreInstalled(myBlockingVerifyRequestEvent));
            }

            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingSlotsOfPIUsConnectedToSWA_Information(this));
            // Always runs; its result goes to both events but is not one of the arguments of the
            // final decision.
            Vector slotsOfPIUsWithConnectedSWA_ToBeAdded = VerifyHelper.verifySlotsOfPIUsConnectedToSWA(myBlockingVerifyRequestEvent);

            // Defaults to an empty list so the decision and events get an empty collection when
            // the check is skipped.
            Collection lmTypesNotInstalledInSwaConnectionFoundInUpgradePackageInformations = new LinkedList();
            if (supportedSequenceInformation.isSupported()) {
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingLM_TypesInSWA_ConnectionsInformation(this));
                // Uses the currentCase of the first sequence, the same value the UCF
                // initialisation below receives.
                lmTypesNotInstalledInSwaConnectionFoundInUpgradePackageInformations = VerifyHelper.verifyLM_TypesInSWA_Connections(myBlockingVerifyRequestEvent,
                        supportedSequenceInformation.getFirstSequenceInformation().currentCase);
            }

            // Both UCF result collections start empty and stay empty when the sequence is
            // unsupported or no UCF data container is returned.
            Collection piuTypeLoadListsDoesNotExistsInUcfInformations = new LinkedList();
            Collection piuTypeOverlappingBlocksInformations = new LinkedList();
            if (supportedSequenceInformation.isSupported()) {
                // The UCF based checks are only done when UCF data could be obtained
                UcfDataContainer ucfDataContainer = VerifyHelper.initMultipleSwaConfigValidation(myBlockingVerifyRequestEvent, supportedSequenceInformation.getFirstSequenceInformation().currentCase);
                // A null container skips both UCF checks together; when present, the same
                // container feeds the load list check and the overlap check.
                if (ucfDataContainer != null) {
                    ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingPiuTypeLoadListsInformation(this));
                    piuTypeLoadListsDoesNotExistsInUcfInformations = VerifyHelper.verifyPiuTypeLoadLists(myBlockingVerifyRequestEvent, ucfDataContainer);
                    ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingPiuTypeConfigOverlappInformation(this));
                    piuTypeOverlappingBlocksInformations = VerifyHelper.verifyPiuTypeOverlapp(myBlockingVerifyRequestEvent, ucfDataContainer);

                }
            }

            ProgramInconsistencyInformations programInconsistencyInformations = new ProgramInconsistencyInformations();
            // Needs both a supported sequence and VerifyHelper.isCheckToBeDone for the program
            // consistency constant; otherwise the default object built just above is used, and its
            // getters feed both events.
            if ((supportedSequenceInformation.isSupported()) && (VerifyHelper.isCheckToBeDone(EnumUpgradeProgressInformation.VERIFY_PROGRAM_CONSISTENCY, myBlockingVerifyRequestEvent))) {
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerifyingProgramConsistenciesInformation(this));

                // Receives the whole supported sequence information, not only its first sequence.
                ProgramConsistencyVerifier programConsistencyVerifier = new ProgramConsistencyVerifier();
                programInconsistencyInformations = programConsistencyVerifier.verifyProgramConsistency(myBlockingVerifyRequestEvent, supportedSequenceInformation);
            }

            // Starts as an empty set so the decision and rejection event get an empty collection
            // when the check is not selected.
            Collection c_auereps = new HashSet();
            // A VerifyingC_AUE_Repertoires object is created only to read its progress header,
            // which is then used as the key for isCheckToBeDone; no progress event is fired for
            // this check.
            int progressHeader = (new VerifyingC_AUE_Repertoires(this)).getProgressHeader();
            // Unlike most checks above, this one is gated only by isCheckToBeDone and not by the
            // upgrade window result.
            if (VerifyHelper.isCheckToBeDone(progressHeader, myBlockingVerifyRequestEvent)) {
                C_AUE_Verifier c_AUE_Verifier = new C_AUE_Verifier();
                // Passes the package document number, revision, production date and UCF path from
                // the request, together with the full supported sequence information.
                c_auereps = c_AUE_Verifier.execute(myBlockingVerifyRequestEvent.upgradePackageDocumentNumber, myBlockingVerifyRequestEvent.upgradePackageDocumentRevision,
                        myBlockingVerifyRequestEvent.upgradePackageProductionDate, myBlockingVerifyRequestEvent.upgradePackageUCF_Path, supportedSequenceInformation);
            }

            // Takes no request argument and is called only after all checks above have run; the
            // result goes to the decision and to the rejection event.
            Collection programsWithRefToMissingLM = VerifyHelper.getProgramsWithRefToMissingLM();

            // The single decision point: every result gathered above is passed here, and the
            // boolean returned selects the rejected or the confirmed event.
            if (!VerifyHelper.checkIfPossibleToExecuteAnUpgrade(supportedSequenceInformation.getFirstSequenceInformation(), verifyCVsToBeCreatedResult,
                    failedLoadModulesChecksumErrorInformation, mainMPSlots, coreMPsFTC_Status, myBlockingVerifyRequestEvent.typeOfUpgrade, pgmAndInitialConfiguration, pgmsContainer,
                    subracksSupported, lmTypesNotInstalledInSwaConnectionFoundInUpgradePackageInformations, piuTypeLoadListsDoesNotExistsInUcfInformations,
                    piuTypeOverlappingBlocksInformations, programInconsistencyInformations, c_auereps, programsWithRefToMissingLM)) {
                // The rejection event carries more than the confirmation: subracks, the CV result,
                // program and initial configuration data, the SWA LM types, both UCF results, all
                // six program inconsistency groups, the repertoires and the programs referring to
                // missing LMs.
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyResult,
                        new BlockingVerifyInformationRejectedEvent(this, supportedSequenceInformation, subracksSupported, verifyCVsToBeCreatedResult, failedLoadModulesChecksumErrorInformation,
                                supportedPIUs, operationalPIUs, mainMPSlots, coreMPsFTC_Status, pgmAndInitialConfiguration, pgmsContainer, theNotInstalledLMs,
                                slotsOfPIUsWithConnectedSWA_ToBeAdded, lmTypesNotInstalledInSwaConnectionFoundInUpgradePackageInformations, piuTypeLoadListsDoesNotExistsInUcfInformations,
                                piuTypeOverlappingBlocksInformations, programInconsistencyInformations.getProgramInstancesInconsistencyInformations(), programInconsistencyInformations
                                        .getHeapSizeInconsistencyInformations(), programInconsistencyInformations.getPoolSizeInconsistencyInformations(),
                                programInconsistencyInformations.getMandatoryLoaderDataInconsistencyInformations(), programInconsistencyInformations
                                        .getDeviceLoaderInformationDataInconsistencyInformations(), programInconsistencyInformations.getLoaderNameNotAllowedForProgramParentInformations(),
                                c_auereps, programsWithRefToMissingLM));
                // After the rejected result has been published, the run also fails with an
                // exception carrying an empty message; whichever catch clause below it matches,
                // the caller receives an ExecuteableOperationException.
                throw new VerifyFoundUpgradeNotPossibleException("");
            } else {
                // The confirmation carries only the heap size, pool size and device loader
                // inconsistency groups from the program consistency result, alongside the PIU,
                // checksum, MP, program and LM results.
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.VerifyResult,
                        new BlockingVerifyInformationConfirmedEvent(this, supportedSequenceInformation, supportedPIUs, failedLoadModulesChecksumErrorInformation, operationalPIUs, mainMPSlots,
                                coreMPsFTC_Status, pgmsContainer, theNotInstalledLMs, slotsOfPIUsWithConnectedSWA_ToBeAdded, programInconsistencyInformations
                                        .getHeapSizeInconsistencyInformations(), programInconsistencyInformations.getPoolSizeInconsistencyInformations(), programInconsistencyInformations
                                        .getDeviceLoaderInformationDataInconsistencyInformations()));
            }

        } catch (ExecuteableOperationException eoe) {
            // Listed before the Throwable clause so an ExecuteableOperationException passes
            // through unchanged instead of being wrapped a second time.
            throw eoe;
        } catch (VerifySupportedPIUsException vspe) {

            // Each typed clause traces only when level 22 is enabled, then rethrows with the
            // original exception's text as the only message; the original exception object is not
            // attached.
            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)", new StringBuffer().append(
                        "VerifySupportedPIUsException caught.").append("myBlockingVerifyRequestEvent: ").append(myBlockingVerifyRequestEvent).append(
                        "\n\tOrigin VerifySupportedPIUsException:").append(vspe.toString()).toString());
            }

            // Any supported-PIU failure ends the whole run here, so no result event is fired for
            // it.
            throw new ExecuteableOperationException(vspe.toString());
        } catch (VerifyUpgradeWindowException vuwe) {

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)", new StringBuffer().append(
                        "VerifyUpgradeWindowException caught.").append("myBlockingVerifyRequestEvent: ").append(myBlockingVerifyRequestEvent).append(
                        "\n\tOrigin VerifyUpgradeWindowException:").append(vuwe.toString()).toString());
            }

            // An upgrade-window failure means no sequence information exists, so no later check
            // can run and the request is not reported as confirmed or rejected.
            throw new ExecuteableOperationException(vuwe.toString());
        } catch (VerifyCreationOfCVsException vcocve) {

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)", new StringBuffer().append(
                        "VerifyCreationOfCVsException caught.").append("myBlockingVerifyRequestEvent: ").append(myBlockingVerifyRequestEvent).append(
                        "\n\tOrigin VerifyCreationOfCVsException:").append(vcocve.toString()).toString());
            }

            // Reached only through the CV step, which runs only for a supported sequence.
            throw new ExecuteableOperationException(vcocve.toString());
        } catch (VerifyChecksumException vce) {

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)", new StringBuffer().append(
                        "VerifyChecksumException caught.").append("myBlockingVerifyRequestEvent: ").append(myBlockingVerifyRequestEvent).append(
                        "\n\tOrigin VerifyChecksumException:").append(vce.toString()).toString());
            }

            // The checksum step runs unless the package is HW sensitive and its sequence is
            // unsupported, so only in that case can it not end the run here.
            throw new ExecuteableOperationException(vce.toString());
        } catch (VerifyOperationalPIUsException vopiue) {

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)", new StringBuffer().append(
                        "VerifyOperationalPIUsException caught.").append("myBlockingVerifyRequestEvent: ").append(myBlockingVerifyRequestEvent).append(
                        "\n\tOrigin VerifyOperationalPIUsException:").append(vopiue.toString()).toString());
            }

            // Raised by the operational PIU check, which is not gated, so it can end any run.
            throw new ExecuteableOperationException(vopiue.toString());
        } catch (Throwable t) {

            // Catch-all for everything the typed clauses do not match, including
            // VerifyCoreMPsException, which has no clause of its own here; unlike the typed
            // clauses it is always logged as an error, with the throwable attached.
            Trace.error(this.getClass(), "handleVerifyRequest(BlockingVerifyRequestEvent myBlockingVerifyRequestEvent)", new StringBuffer().append("Exception caught.").append(
                    "myBlockingVerifyRequestEvent: ").append(myBlockingVerifyRequestEvent).append("\n\tOrigin Exception:").append(t.toString()).toString(), t);

            throw new ExecuteableOperationException(t.toString());
        }
    }

    /**
     * Returns the CV creation result for the three handled upgrade types; RebootNodeUpgrade and
     * Upgrade both use VerifyHelper.verifyCreationOfUpgradeCVs, while Update uses
     * verifyCreationOfUpdateCVs.
     */
    private VerifyCVsToBeCreatedResult verifyCreationOfUpgradeCVs(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent, SupportedSequenceInformation aSupportedSequenceInformation)
            throws VerifyCreationOfCVsException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "verifyCreationOfUpgradeCVs(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent, SupportedSequenceInformation aSupportedSequenceInformation)", new StringBuffer().append(
                            "aBlockingVerifyRequestEvent: ").append(aBlockingVerifyRequestEvent).append("\n\taSupportedSequenceInformation: ").append(aSupportedSequenceInformation).toString());
        }

        // Types are compared by getValue() with equals, not by reference; each branch also needs a
        // supported sequence, so an unsupported sequence always falls through to the trace and the
        // null result.
        if (aBlockingVerifyRequestEvent.typeOfUpgrade.getValue().equals(TypeOfUpgrade.RebootNodeUpgrade.getValue()) && aSupportedSequenceInformation.isSupported()) {
            // Only the label of the first sequence is passed, as in the main MP step of execute().
            return VerifyHelper.verifyCreationOfUpgradeCVs(aBlockingVerifyRequestEvent, aSupportedSequenceInformation.getFirstSequenceInformation().label);
        } else if (aBlockingVerifyRequestEvent.typeOfUpgrade.getValue().equals(TypeOfUpgrade.Upgrade.getValue()) && aSupportedSequenceInformation.isSupported()) {
            return VerifyHelper.verifyCreationOfUpgradeCVs(aBlockingVerifyRequestEvent, aSupportedSequenceInformation.getFirstSequenceInformation().label);
        } else if (aBlockingVerifyRequestEvent.typeOfUpgrade.getValue().equals(TypeOfUpgrade.Update.getValue()) && aSupportedSequenceInformation.isSupported()) {
            return VerifyHelper.verifyCreationOfUpdateCVs(aBlockingVerifyRequestEvent, aSupportedSequenceInformation.getFirstSequenceInformation().label);
        }

        // Reached for any other type or an unsupported sequence; this is logged at info level, not
        // treated as an error.
        Trace
                .info(
                        this.getClass(),
                        "verifyCreationOfUpgradeCVs(BlockingVerifyRequestEvent aBlockingVerifyRequestEvent, SequenceInformation anSequenceInformation)",
                        new StringBuffer()
                                .append(
                                        "The requested variant of upgrade is not supported and therefor it is not possible to verify that the required number of CVs is possible to create at an execution of an upgrade.")
                                .append("\n\taSupportedSequenceInformation: ").append(aSupportedSequenceInformation).append("\n\taBlockingVerifyRequestEvent: ").append(
                                        aBlockingVerifyRequestEvent).toString());

        // The caller passes this null on to the final decision and to the rejection event as the
        // CV result.
        return null;
    }

    /**
     * Adapts a single sequence to the collection form that VerifyHelper.verifyCoreMPs takes.
     */
    private CoreMPsFTC_StatusInformation verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent, SequenceInformation aSequenceInformation) throws VerifyCoreMPsException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "verifyCoreMPs(VerifyRequestEvent aVerifyRequestEvent, SequenceInformation aSequenceInformation)", new StringBuffer()
                    .append("aVerifyRequestEvent: ").append(aVerifyRequestEvent).append("\n\taSequenceInformation: ").append(aSequenceInformation).toString());
        }

        Collection sequenceInformations = new Vector(1);
        // A null sequence yields an empty collection rather than a collection holding null, so the
        // helper always receives a non-null collection with zero or one element.
        if (aSequenceInformation != null) {
            sequenceInformations.add(aSequenceInformation);
        }

        return VerifyHelper.verifyCoreMPs(aVerifyRequestEvent, sequenceInformations);
    }
}
