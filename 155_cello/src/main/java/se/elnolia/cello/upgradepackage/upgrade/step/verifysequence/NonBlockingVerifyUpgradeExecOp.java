/*
 * Runs the verification phase for one upgrade package request as a single executable operation. It
 * checks the requested upgrade against the node's subracks, plug-in units, upgrade window,
 * configuration versions, load modules, processors, software allocation connections and program
 * data, and fires a progress event before most checks. Each result is kept in a local variable.
 * Several checks run only when the upgrade window reports a supported variant, and the load-module
 * checks also depend on the package's previous state. The final decision call then picks a
 * confirmed or rejected event on the VerifyResult property, and a rejection ends in an exception,
 * while every other failure inside the try is rethrown or rebuilt as an
 * ExecuteableOperationException.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.verifysequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;
import se.elnolia.cello.upgradepackage.install.ExecuteableOperationInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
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
import se.elnolia.cello.upgradepackage.verify.VerifyCreationOfCVsException;
import se.elnolia.cello.upgradepackage.verify.VerifyFoundUpgradeNotPossibleException;
import se.elnolia.cello.upgradepackage.verify.VerifyHelper;
import se.elnolia.cello.upgradepackage.verify.VerifyOperationalPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifySupportedPIUsException;
import se.elnolia.cello.upgradepackage.verify.VerifyUpgradeWindowException;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationConfirmedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyInformationRejectedEvent;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Operation built from one verify request; the constructor only stores its inputs, and all
 * checking is done when execute is called.
 */
public class NonBlockingVerifyUpgradeExecOp implements ExecuteableOperationInterface
{
  /**
   * The request under verification; execute reads from it the upgrade package MO, the installed
   * package type, the package document number, revision, production date, UCF path and the
   * pre-upgrade flag, and hands it to most helper checks.
   */
  private VerifyRequestEvent myVerifyRequestEvent = null;
  /**
   * When true, execute skips only the load-module checksum check in step 5; the required-LM check
   * in step 10 does not consult this flag.
   */
  private boolean myExisTriggerVerifyUpgrade = false;

  /**
   * Stores both arguments unchanged, with no validation, so nothing about the request is checked
   * until execute runs.
   */
  public NonBlockingVerifyUpgradeExecOp(VerifyRequestEvent aVerifyRequestEvent,
                           boolean anExistsTriggerVerifyUpgrade)
  {
    // The level-20 guard keeps the string concatenation of the trace text from being built when
    // that trace level is off.
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(),
                  20,
                  "NonBlockingVerifyUpgradeExecOp(VerifyRequestEvent aVerifyRequestEvent," +
                  " VerifyListenerInterface aListener, boolean anExistsTriggerVerifyUpgrade)",
                  "aVerifyRequestEvent: " + aVerifyRequestEvent +
                  "\n\tanExistsTriggerVerifyUpgrade: " + anExistsTriggerVerifyUpgrade);
    }
    myVerifyRequestEvent        = aVerifyRequestEvent;
    myExisTriggerVerifyUpgrade  = anExistsTriggerVerifyUpgrade;
  }

  /**
   * Steps run in a fixed order, and the order matters: validSequences from step 3 decides whether
   * steps 4, 7, 12, 13 and 15 run and is passed into several of them, and step 2's PIU list feeds
   * the initial-configuration check. A progress event fired before a check lets listeners see
   * which check was running if it throws.
   */
  public void execute() throws ExecuteableOperationException
  {
    Trace.log1(getClass(), "execute()", "Execution of operation VerifyUpgrade");
    try
    {
      // Fired before any check, so listeners see the start even when the very first helper call
      // throws.
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyUP_Started,
                                                               new VerifyUP_Started(this));

      // 1. verify Subracks
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingSubracksSupportedInformation(this));
      // The subrack result is used only in the final decision and the rejected event; the
      // confirmed event does not carry it.
      Collection subracksSupported = VerifyHelper.verifySubracksSupported(myVerifyRequestEvent);

      // 2. verify PIUs
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingPIUsSupportedInformation(this));
      Vector supportedPIUs = new Vector(1);
      // The helper's result replaces the empty vector created on the line above; it feeds the
      // initial-configuration check next and is carried by both result events.
      supportedPIUs = VerifyHelper.verifySupportedPIUs(myVerifyRequestEvent);

      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingInitConfPIUsInformation(this));
      // Works on the supported PIUs just returned, so it must stay after step 2.
      Vector pgmAndInitConf = VerifyHelper.checkForPgmAndInitialConfiguration(supportedPIUs);

      // 3. validate possible sequence
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingUpgradeFromVersionInformation(this));
      
      // validSequences drives much of the rest: its isAnyUpgradeVariantSupported() answer gates
      // the CV, main-MP, LM-type, UCF and program-consistency checks, and the object itself is
      // passed to those checks and to the final decision.
      ValidSequencesInformation validSequences = VerifyHelper.verifyUpgradeWindow(myVerifyRequestEvent);

      // check if possible to find a supported upgrade variant
      VerifyCVsToBeCreatedResult cvsToBeCreated = null;

        // 4* verify if enough potential Configuration Versions (CVs)
        // 4. calculate CV to create from all supported upgrade sequences
      if(validSequences.isAnyUpgradeVariantSupported())
      {
        // When no variant is supported this block is skipped and cvsToBeCreated stays null, and
        // that null is what the decision call and the rejected event receive.
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new VerifyingPossibleToCreateRequiredNumberOfCVsInformation(this));
        cvsToBeCreated = VerifyHelper.verifyCreationOfUpgradeCVs(myVerifyRequestEvent, validSequences);


      }
     
        // 5* verify loadmodules - initial installation should be excluded (previous state 0 or 6)
	    FailedLoadModulesChecksumErrorInformation failedLoadModulesChecksum = new FailedLoadModulesChecksumErrorInformation();
        // Example: a previous state of NOT_INSTALLED or INSTALL_NOT_COMPLETED means a first
        // installation, so the checksum check is skipped and the installed flag is left unset; any
        // other previous state enters this branch.
        if((myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null) != EnumUpgradePackageState.NOT_INSTALLED) &&
            (myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null) != EnumUpgradePackageState.INSTALL_NOT_COMPLETED))
        {
            // The installed flag is set even when the inner condition below then skips the
            // checksum run, so the container can tell "installed but not checked" apart from "not
            // installed".
            failedLoadModulesChecksum.setIsUpInstalled( true );
        	// Example: a package that is not HW sensitive is checked regardless of variant
        	// support; a HW-sensitive one is checked only when some variant is supported; in both
        	// cases a true trigger flag skips the check.
        	if((!myVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() || validSequences.isAnyUpgradeVariantSupported()) && !myExisTriggerVerifyUpgrade)
            {
		        // 5. verify loadmodules
		        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                       new VerifyingChecksumForLMsInformation(this));
		        // Only this path fills in checksum errors; on every skipped path the container
		        // keeps its defaults, plus the installed flag where it was set.
		        failedLoadModulesChecksum.setChecksumErrorsLoadModules(VerifyHelper.verifyLoadModulesChecksum( myVerifyRequestEvent ));
        	}
        }
        else
        {
          // Level-22 trace records why the checksum check was skipped, including the previous
          // state that caused it.
          if (Trace.valid(getClass(), 22))
          {
            Trace.debug(getClass(),
                        22,
                        "execute()",
                        "The UP has not been installed, the checksum control of loadmodules has not been performed.\n\t" +
                        "The UP Previous state: " + myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));
          }
        }
        
      // 6. verify operational PIUs
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingPIUsNotFaultyInformation(this));
      // Runs regardless of variant support; its result is carried by both events but is not passed
      // to the final decision call.
      Vector operationalPIUs = VerifyHelper.verifyOperationalPIUs(myVerifyRequestEvent);

      // 7* verify main MPs
      Vector mainMPs = new Vector();
      // When no variant is supported mainMPs stays an empty Vector rather than null, so the
      // decision call and both events still get a list.
      if(validSequences.isAnyUpgradeVariantSupported())
      {
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new VerifyingJVM_PIUsInformation(this));

        // Receives validSequences so the main-MP check is made against the supported upgrade
        // sequences only.
        mainMPs = VerifyHelper.verifyMainMPs(myVerifyRequestEvent, validSequences);
      }
      
      // 8. check CoreMPs FTC:s
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingFTC_Information(this));
      // Runs regardless of variant support, given the first supported sequence information of all
      // sequences; the false argument is passed to the sequence object as is.
      CoreMPsFTC_StatusInformation coreMPsFtcStatus = VerifyHelper.verifyCoreMPs(myVerifyRequestEvent, 
    		  								validSequences.getAllFirstSupportedSequenceInformations(false));
      
      // Program_ID verification
      ProgramsContainer programs = VerifyHelper.verifyPgms();

      // Same previous-state gate as step 5, but the trigger flag is not consulted here, so a
      // trigger verify upgrade still runs this check.
      NotInstalledLMsInformation notInstalledLMs = new NotInstalledLMsInformation();
      if((myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null) != EnumUpgradePackageState.NOT_INSTALLED) &&
         (myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null) != EnumUpgradePackageState.INSTALL_NOT_COMPLETED))
      {
        // As in step 5, the installed flag is set before the inner condition may skip the check
        // itself.
        notInstalledLMs.setIsUpInstalled( true );
        // Same condition as the checksum step minus the trigger flag: run when the package is not
        // HW sensitive or some variant is supported.
        if(!myVerifyRequestEvent.installedTypeOfUP.isHW_Sensitive() || validSequences.isAnyUpgradeVariantSupported())
        {
        	
	        // 10. verify that required LMs are installed
	        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
	                                                                 new VerifyingLM_FilesInformation(this));
	        // The not-installed LM list reaches both events but is not one of the inputs of the
	        // final decision call.
	        notInstalledLMs.setTheNotInstalledLMs(VerifyHelper.verifyRequiredLMsAreInstalled(myVerifyRequestEvent ));
        	
        }
      }
      else
      {
        // Level-22 trace records that the required-LM check was skipped because of the previous
        // state.
        if (Trace.valid(getClass(), 22))
        {
          Trace.debug(getClass(),
                      22,
                      "execute()",
                      "The UP has not been installed, the control of not installed loadmodules has not been performed.\n\t" +
                      "The UP Previous state: " + myVerifyRequestEvent.getUpgradePackageMo().getPreviousState(null));
        }
      }

      // 11. verify slots of PIUs to be connected to new SWA
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingSlotsOfPIUsConnectedToSWA_Information(this));
      // Runs unconditionally; like the operational PIUs, its result goes only to the two events
      // and not to the decision call.
      Vector slotsOfPIUs = VerifyHelper.verifySlotsOfPIUsConnectedToSWA(myVerifyRequestEvent);
       
      
      // The empty LinkedList default means a skipped step 12 still hands a non-null, empty
      // collection to the decision and the rejected event.
      Collection lmTypesInSwaConnections = new LinkedList();
      if(validSequences.isAnyUpgradeVariantSupported())
      {
        // 12. verify that the new upgraded version has LM_Types that fit the SWA connections
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                                 new VerifyingLM_TypesInSWA_ConnectionsInformation(this));

        lmTypesInSwaConnections = VerifyHelper.verifyLM_TypesInSWA_Connections(myVerifyRequestEvent, validSequences);
      }

      // Both defaults stay empty when no variant is supported or when the UCF initialisation below
      // returns null.
      Collection piuTypeLoadLists = new LinkedList();
      Collection piuTypeOverlapp = new LinkedList();
      // The UCF data is built once from validSequences and shared by the two UCF checks that
      // follow.
      if(validSequences.isAnyUpgradeVariantSupported())
      {  
        // 13. init UcfConfiguration validation resources
        UcfDataContainer ucfData = VerifyHelper.initMultipleSwaConfigValidation(myVerifyRequestEvent, validSequences);
        
        // A null ucfData skips both UCF checks and fires no progress event for them, leaving the
        // empty defaults above.
        if (ucfData != null)
        {
          ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingPiuTypeLoadListsInformation(this));

          // The load-list check runs before the overlap check, and both read the same ucfData
          // instance.
          piuTypeLoadLists = VerifyHelper.verifyPiuTypeLoadLists(myVerifyRequestEvent, ucfData );
      
          ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                               new VerifyingPiuTypeConfigOverlappInformation(this));

          // Its result and the load-list result are passed to the final decision and carried only
          // by the rejected event.
          piuTypeOverlapp  = VerifyHelper.verifyPiuTypeOverlapp(myVerifyRequestEvent, ucfData );
        }
      }
      
      // 15. Verify program consistency before Upgrade
      ProgramInconsistencyInformations programInconsistencies = new ProgramInconsistencyInformations();
      // Requires both a supported variant and a positive isCheckToBeDone for
      // VERIFY_PROGRAM_CONSISTENCY; otherwise the empty inconsistency object above is kept, and
      // its getters are still called when the events below are built.
      if (validSequences.isAnyUpgradeVariantSupported() && VerifyHelper.isCheckToBeDone(EnumUpgradeProgressInformation.VERIFY_PROGRAM_CONSISTENCY, 
                                                                                                      myVerifyRequestEvent))
      {
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation,
                                                             new VerifyingProgramConsistenciesInformation(this));
        // A new verifier instance is created for this single call, and it receives the request and
        // the supported sequences.
        programInconsistencies  = (new ProgramConsistencyVerifier()).verifyProgramConsistency(myVerifyRequestEvent, validSequences);
      }
      
      // 16. Verification of C_AUE repertoires
      Collection cAueRepertoires = new HashSet();
      // Gated only by isCheckToBeDone, keyed on the progress header of a freshly built
      // VerifyingC_AUE_Repertoires object; it does not depend on variant support, and no progress
      // event is fired for this step.
      if (VerifyHelper.isCheckToBeDone((new VerifyingC_AUE_Repertoires(this)).getProgressHeader(), 
                                                                                        myVerifyRequestEvent))
      {
        // The verifier gets the package identity (document number, revision, production date) and
        // the UCF path straight from the request fields, plus the sequences; a skipped check
        // leaves an empty HashSet.
        cAueRepertoires = (new C_AUE_Verifier()).execute(myVerifyRequestEvent.upgradePackageDocumentNumber,
                                                         myVerifyRequestEvent.upgradePackageDocumentRevision,
                                                         myVerifyRequestEvent.upgradePackageProductionDate,
                                                         myVerifyRequestEvent.upgradePackageUCF_Path,
                                                         validSequences);
      }

      // Called with no arguments after all the other checks; its collection goes to the decision
      // call and the rejected event only.
      Collection programsWithRefToMissingLM = VerifyHelper.getProgramsWithRefToMissingLM();
      
      // 17. verify if possible to upgrade
      if(!VerifyHelper.checkIfPossibleToExecuteAnUpgrade( validSequences,
                                                          cvsToBeCreated,
                                                          failedLoadModulesChecksum,
                                                          mainMPs,
                                                          coreMPsFtcStatus,
                                                          pgmAndInitConf,
                                                          programs,
                                                          subracksSupported,
                                                          lmTypesInSwaConnections,
                                                          piuTypeLoadLists,
                                                          piuTypeOverlapp,
                                                          programInconsistencies,
                                                          cAueRepertoires,
                                                          programsWithRefToMissingLM))
      {
        // Reached when the decision over its fourteen results returns false; the rejected event
        // carries every result, including the PIU, LM and slot results the decision did not take,
        // with the program inconsistencies split into six lists, plus the pre-upgrade flag.
        ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyResult,
                                                                 new VerifyInformationRejectedEvent(this,
                                                                                                    validSequences,
                                                                                                    subracksSupported,
                                                                                                    cvsToBeCreated,
                                                                                                    failedLoadModulesChecksum,
                                                                                                    supportedPIUs,
                                                                                                    operationalPIUs,
                                                                                                    mainMPs,
                                                                                                    coreMPsFtcStatus,
                                                                                                    pgmAndInitConf,
                                                                                                    programs,
                                                                                                    notInstalledLMs,
                                                                                                    slotsOfPIUs,
                                                                                                    lmTypesInSwaConnections,
                                                                                                    piuTypeLoadLists,
                                                                                                    piuTypeOverlapp,
                                                                                                    programInconsistencies.
                                                                                                    getProgramInstancesInconsistencyInformations(),
                                                                                                    programInconsistencies.
                                                                                                    getHeapSizeInconsistencyInformations(),
                                                                                                    programInconsistencies.
                                                                                                    getPoolSizeInconsistencyInformations(),
                                                                                                    programInconsistencies.
                                                                                                    getMandatoryLoaderDataInconsistencyInformations(),
                                                                                                    programInconsistencies.
                                                                                                    getDeviceLoaderInformationDataInconsistencyInformations(),
                                                                                                    programInconsistencies.
                                                                                                    getLoaderNameNotAllowedForProgramParentInformations(),
                                                                                                    myVerifyRequestEvent.getPreUpgradeExecuted(), 
                                                                                                    cAueRepertoires,
                                                                                                    programsWithRefToMissingLM));
        // Thrown with an empty message only after the rejection event has been fired, so listeners
        // receive the full details before execute fails.
        throw new VerifyFoundUpgradeNotPossibleException("");
      }
      else
      {
      // The confirmed event carries a subset: it omits subracks, CVs, initial configuration, LM
      // types, load lists, overlap, C_AUE repertoires and missing-LM references, and passes only
      // the heap, pool and device-loader inconsistency lists.
      ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.VerifyResult,
                                                               new VerifyInformationConfirmedEvent(this,
                                                                                                   validSequences,
                                                                                                   supportedPIUs,
                                                                                                   failedLoadModulesChecksum,
                                                                                                   operationalPIUs,
                                                                                                   mainMPs,
                                                                                                   coreMPsFtcStatus,
                                                                                                   programs,
                                                                                                   notInstalledLMs,
                                                                                                   slotsOfPIUs,
                                                                                                   programInconsistencies.
                                                                                                   getHeapSizeInconsistencyInformations(),
                                                                                                   programInconsistencies.
                                                                                                   getPoolSizeInconsistencyInformations(),
                                                                                                   programInconsistencies.
                                                                                                   getDeviceLoaderInformationDataInconsistencyInformations(),
                                                                                                   myVerifyRequestEvent.getPreUpgradeExecuted()));
      }
      
    }
    catch(ExecuteableOperationException e)
    {
      // This clause comes first so that an ExecuteableOperationException leaves unchanged instead
      // of being wrapped by the Throwable clause at the end.
      throw e; 
    }
    catch(VerifySupportedPIUsException e)
    {
      // Each of the five verifier-specific clauses traces at level 22 with the request and the
      // cause, then rethrows.
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(),
                    22,
                    "execute()",
                    "VerifySupportedPIUsException caught." +
                    "myVerifyRequestEvent: " + myVerifyRequestEvent +
                    "\n\tOrigin VerifySupportedPIUsException:" + e.toString());
      }
      // Only the cause's toString text is passed on, not the exception object, so callers see the
      // message but not the original stack.
      throw new ExecuteableOperationException(e.toString());
    }
    catch(VerifyUpgradeWindowException e)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(),
                    22,
                    "execute()",
                    "VerifyUpgradeWindowException caught." +
                    "myVerifyRequestEvent: " + myVerifyRequestEvent +
                    "\n\tOrigin VerifyUpgradeWindowException:" + e.toString());
      }
      // Upgrade-window failures from step 3 are converted the same way, text only.
      throw new ExecuteableOperationException(e.toString());
    }
    catch(VerifyCreationOfCVsException e)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(),
                    22,
                    "execute()",
                    "VerifyCreationOfCVsException caught." +
                    "myVerifyRequestEvent: " + myVerifyRequestEvent +
                    "\n\tOrigin VerifyCreationOfCVsException:" + e.toString());
      }
      // CV-creation failures from step 4 end here, text only.
      throw new ExecuteableOperationException(e.toString());
    }
    catch(VerifyChecksumException e)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(),
                    22,
                    "execute()",
                    "VerifyChecksumException caught." +
                    "myVerifyRequestEvent: " + myVerifyRequestEvent +
                    "\n\tOrigin VerifyChecksumException:" + e.toString());
      }
      // Checksum failures from step 5 end here, text only.
      throw new ExecuteableOperationException(e.toString());
    }
    catch(VerifyOperationalPIUsException e)
    {
      if (Trace.valid(getClass(), 22))
      {
        Trace.debug(getClass(),
                    22,
                    "execute()",
                    "VerifyOperationalPIUsException caught." +
                    "myVerifyRequestEvent: " + myVerifyRequestEvent +
                    "\n\tOrigin VerifyOperationalPIUsException:" + e.toString());
      }
      // Operational-PIU failures from step 6 end here, text only.
      throw new ExecuteableOperationException(e.toString());
    }
    catch(Throwable e)
    {
      // The catch-all logs at error level with the throwable attached, without a trace-level
      // guard, unlike the debug traces of the clauses above.
      Trace.error(getClass(),
                  "execute()",
                  "Throwable caught." +
                  "myVerifyRequestEvent: " + myVerifyRequestEvent +
                  "\n\tOrigin Exception:" + e.toString(), e);
      // Any other exception or error is turned into the one checked type that execute declares,
      // again keeping only the toString text.
      throw new ExecuteableOperationException(e.toString());
    }
  }
}
