/*
 * Shrinks an upgrade package: it deletes the files of the load modules the package no longer
 * needs, both the default copies and their replicated counterparts, then refreshes the related
 * managed-object states and reports progress and a confirm or reject result through
 * ProgressInformationHandler. shrink verifies the request first and picks one of two variants. The
 * HW sensitive variant keeps only the load modules HW_SensitiveAdapter reports as required. The
 * pre-upgraded variant deletes what UpgradePackageRemover collects, minus the load modules listed
 * under upgrade logic. Both variants use the same chain: deleteLoadModuleFiles, deleteLM_Files,
 * then replicated and master deletion, followed by updateStates and a log of removed files. Each
 * shrink call ends by dropping the parsed control-file document, firing idle progress and calling
 * UpgradeCoordinator.shrinkResponse once.
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.configurationversion.preupgrade.CV_PreUpgradeRelationHandler;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageMO_HandlerException;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.InstallRemoveResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageLoadModuleFileHolder;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageRemover;
import se.elnolia.cello.upgradepackage.information.ReferringCVsInformationHandler;
import se.elnolia.cello.upgradepackage.information.ReferringConfigurationVersionInfo;
import se.elnolia.cello.upgradepackage.information.UpgradePackageInformationException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageDeleteException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModulesProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.InstallLM_Container;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationFinishedInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.VerificationInitiatedInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.file.FileHandler;
import se.elnolia.cello.upgradepackage.util.file.FilepathHandler;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Keeps no per-request fields, only the constants service, so all request data travels in the
 * ShrinkRequestEvent argument and in local collections built inside each method.
 */
public class ShrinkController {
    
	/**
	 * Used with BACKSLASH and PERCENT in getLoadModuleFilePaths to rewrite slashes in a generated
	 * file name; path joining uses FRONTSLASH_STRING instead.
	 */
	public static final char FRONTSLASH = '/';
	
    private static final String EMPTY_STRING = "";

    private static final String UNDERSCORE = "_";

    private static final char BACKSLASH = '\\';

    /**
     * getLoadModuleFilePaths puts this character in place of every forward and back slash when it
     * builds a file name from a product number and revision.
     */
    private static final char PERCENT = '&';

    private static final String FRONTSLASH_STRING = "/";

    /**
     * verifyShrinkRequest returns this for the HW sensitive variant, and isUP_PreUpgradedVariant
     * uses it as the upgrade package count that must be exceeded.
     */
    public static final int ONE = 1;

    /**
     * Supplies every node root path this class uses: default, replicated, install, Java and XB.
     * All path derivations in getLoadModuleFilePaths, addLoadModuleFilePath,
     * deleteReplicatedLoadModuleFile and deleteTarFileDirectory depend on it.
     */
    private SystemUpgradeConstantsInterface mySystemUpgradeConstantsInterface;

    /**
     * Default constructor
     */
    public ShrinkController() {
        super();
        // The constants service is looked up once, here, and reused for all later path
        // calculations.
        mySystemUpgradeConstantsInterface = (SystemUpgradeConstantsInterface)ServiceLocatorFacade.getRepository().getService(SystemUpgradeConstantsInterface.class);
    }
    
    /**
     * (ShrinkRequestEvent)
     * 
     * Method to do trigger shrink execution
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aShrinkRequestEvent
     */
    public void shrink(ShrinkRequestEvent aShrinkRequestEvent) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        // Tells the finally block whether a variant method took over. Each variant runs its own
        // cleanup in its own finally, so this method must clean up only when verification fails
        // before either variant starts.
        boolean isHandledByVariant = false;
        try {
            // Fired before verification, so listeners see verification start even when the request
            // is then rejected.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationInitiatedInformation(this));
            // verifyShrinkRequest returns ONE for the HW sensitive variant and 2 for the
            // pre-upgraded variant. Any value other than ONE takes the pre-upgraded branch.
            if (verifyShrinkRequest(aShrinkRequestEvent) == ONE) {
                // The flag is set before the variant call. If the variant throws, this finally
                // then skips its cleanup, because the variant's own finally has already done it; a
                // second shrinkResponse is avoided.
                isHandledByVariant = true;
                shrinkHSI(aShrinkRequestEvent);
            } else {
                isHandledByVariant = true;
                shrinkPreUpgraded(aShrinkRequestEvent);
            }
        } catch (UP_NotHwSensitiveException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "UP_NotHwSensitiveException");
            }
            // The detailed text built by isUP_OfTypeHSI goes into the rejection, for example which
            // referring CV carries a non HW sensitive activated type.
            rejectShrinkRequest(ShrinkRejectReasonEnum.IllegalTypeOfUP, e.getUP_TypeInformation().getDetailedInformation());
            return;
        } catch (IllegalNumberOfUpgradePackagesException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "IllegalNumberOfUpgradePackagesException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.MoreThanOneUP);
            return;
        } catch (NoCurrentUP_Exception e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "NoCurrentUP_Exception");
            }
            // A missing current package and a current package that differs from the only existing
            // one both give the same reject reason.
            rejectShrinkRequest(ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP);
            return;
        } catch (CurrentUP_NotMatchingTheExistingException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "CurrentUP_NotMatchingTheExistingException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP);
            return;
        } catch (ShrinkException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "ShrinkException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (Throwable e) {
            Trace.error( getClass(), "handleShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "Throwable caught.\n\taShrinkRequestEvent: " + aShrinkRequestEvent, e);
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } finally {
            // Runs only when no variant was entered, that is, when verification or the first
            // progress event failed.
            if (!isHandledByVariant) {
                UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                        aShrinkRequestEvent.getUpgradePackageDocumentRevision());
                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new IdleProgressInformation(this));
                UpgradeCoordinator.instance().shrinkResponse();
            }
        }
    }

    /**
     * (ShrinkRequestEvent)
     * 
     * Method to do shrink from an HW Sensitive UP triggered from the
     * shrink(ShrinkRequestEvent)
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aShrinkRequestEvent
     */
    public void shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        try {
            // Verification finished, shrink initiated and collecting are fired in that order
            // before any work. Listeners therefore see the whole progress sequence even if the
            // collection step below fails.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationFinishedInformation(this));
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new ShrinkInitiatedInformation(this));
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new CollectingNotRequiredLoadModulesInformation(this));
            // Asks the HW sensitive adapter which load modules must stay, based on the control
            // file, the package number and revision, and whether the actual type is delta.
            Collection theRequiredLoadModules = new HW_SensitiveAdapter().getRequiredLoadModules(new File(aShrinkRequestEvent.getUpgradePackageUCF_Path()), aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                    aShrinkRequestEvent.getUpgradePackageDocumentRevision(), aShrinkRequestEvent.getActualTypeOfUP().isDelta());
            // Turns the required set into its complement: the load modules in the control file
            // that the required set does not reference, as LoadModuleInformation objects ready for
            // deletion.
            Collection theLoadModuleInformationNotNeeded = getNotRequiredLoadModules(aShrinkRequestEvent.getUpgradePackageUCF_Path() , aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                    aShrinkRequestEvent.getUpgradePackageDocumentRevision(),  theRequiredLoadModules);
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new RemovingNotRequiredLoadModuleFilesInformation(this));
            // Deletion failures of single files are logged and swallowed further down. Only an
            // unexpected error in building the maps surfaces here, as a ShrinkException.
            DeletedLoadModulesInformation theDeleteLoadModulesInformation = deleteLoadModuleFiles(theLoadModuleInformationNotNeeded);
            // Receives the map of all load modules whose deletion was attempted, not only those
            // that were deleted, so every candidate gets its file state refreshed.
            updateStates(theDeleteLoadModulesInformation.getLoadModuleFilePathsMap());
            // Only load modules with at least one master file or directory removed are written to
            // the log. The returned path is null if writing failed, and the shrink still succeeds.
            String theShrinkLogFilePath = printDeletedFilesToFile(aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                    aShrinkRequestEvent.getUpgradePackageDocumentRevision(), aShrinkRequestEvent.getUpgradePackageUCF_Path(), theDeleteLoadModulesInformation.getDeletedLoadModuleFilePathsMap());
            theDeleteLoadModulesInformation.setShrinkLogFilePath(theShrinkLogFilePath);
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new SucessfullyExecutedInformation(this));
            // The confirmation is sent under ActionResult, separate from the ProgressInformation
            // events, and carries the deletion maps and the log path.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActionResult, new ShrinkConfirmedEvent(this, theDeleteLoadModulesInformation));
        } catch (UP_NotHwSensitiveException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "UP_NotHwSensitiveException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.IllegalTypeOfUP, e.getUP_TypeInformation().getDetailedInformation());
            return;
        } catch (IllegalNumberOfUpgradePackagesException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "IllegalNumberOfUpgradePackagesException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.MoreThanOneUP);
            return;
        } catch (NoCurrentUP_Exception e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "NoCurrentUP_Exception");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP);
            return;
        } catch (CurrentUP_NotMatchingTheExistingException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "CurrentUP_NotMatchingTheExistingException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP);
            return;
        } catch (ShrinkException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "ShrinkException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (LoadModuleMO_HandlerException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "LoadModuleMO_HandlerException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (HW_SensitiveAdapterException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "HW_SensitiveAdapterException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (Throwable e) {
            Trace.error( getClass(), "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "Throwable caught.\n\taShrinkRequestEvent: " + aShrinkRequestEvent, e);
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } finally {
            // Runs on success and on every rejection alike. It releases the document object the
            // factory holds for this package number and revision, returns progress to idle, and
            // notifies the coordinator.
            UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                    aShrinkRequestEvent.getUpgradePackageDocumentRevision());
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new IdleProgressInformation(this));
            UpgradeCoordinator.instance().shrinkResponse();
        }
    }

    /**
     * (ShrinkRequestEvent)
     * 
     * Method to do shrink from an UP (that is pre-upgraded) triggered from the
     * shrink(ShrinkRequestEvent)
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aShrinkRequestEvent
     */
    public void shrinkPreUpgraded(ShrinkRequestEvent aShrinkRequestEvent) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "shrinkPreUpgraded(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        try {
            // Logged unconditionally, so every pre-upgraded shrink leaves a trace line regardless
            // of the debug level.
            Trace.log1( getClass(), "shrinkPreUpgraded(ShrinkRequestEvent aShrinkRequestEvent)", "Shrink on an upgrade package MO that is pre upgraded and the loaded CV is a pre upgraded CV");
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new VerificationFinishedInformation(this));
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new ShrinkInitiatedInformation(this));
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new CollectingNotRequiredLoadModulesInformation(this));
            // All four progress steps up to removing files are fired at once here, before any
            // collection happens, unlike the HW sensitive variant.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new RemovingNotRequiredLoadModuleFilesInformation(this));
            // UpgradeLogic is parsed in addition to LoadModule because excludeSU_LMs reads the
            // upgrade-logic load modules from the same document proxy.
            MainElementHolder theMainElementHolder = new MainElementHolder();
            theMainElementHolder.add(MainElementName.LoadModule);
            theMainElementHolder.add(MainElementName.UpgradeLogic);

            DocumentObjectProxyInterface theDocumentObjectProxyInterface = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(aShrinkRequestEvent.getUpgradePackageUCF_Path(),
                    aShrinkRequestEvent.getUpgradePackageDocumentNumber(), aShrinkRequestEvent.getUpgradePackageDocumentRevision(), theMainElementHolder, false);
            // The remover's candidate list is filtered by excludeSU_LMs, so load modules named in
            // the upgrade-logic section are kept even when the remover considers them deletable.
            Collection theLoadModuleInformationNotNeeded = excludeSU_LMs(UpgradePackageRemover.instance().collectLMsDataThatMayBeDeleted(
                    aShrinkRequestEvent.getUpgradePackageUCF_Path(), theDocumentObjectProxyInterface), theDocumentObjectProxyInterface);
            DeletedLoadModulesInformation theDeleteLoadModulesInformation = deleteLoadModuleFiles(theLoadModuleInformationNotNeeded);
            updateStates(theDeleteLoadModulesInformation.getLoadModuleFilePathsMap());
            // Runs after updateStates, so the installed and not-installed sets it reads reflect
            // the file states refreshed a line earlier. The HW sensitive variant has no such step.
            updateUP_State(aShrinkRequestEvent.getUpgradePackageDocumentNumber(), aShrinkRequestEvent.getUpgradePackageDocumentRevision());
            String theShrinkLogFilePath = printDeletedFilesToFile(aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                    aShrinkRequestEvent.getUpgradePackageDocumentRevision(), aShrinkRequestEvent.getUpgradePackageUCF_Path(), theDeleteLoadModulesInformation.getDeletedLoadModuleFilePathsMap());
            theDeleteLoadModulesInformation.setShrinkLogFilePath(theShrinkLogFilePath);

            // Reached only if every step above succeeded; any exception skips both events and
            // leads to a reject instead.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new SucessfullyExecutedInformation(this));
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActionResult, new ShrinkConfirmedEvent(this, theDeleteLoadModulesInformation));
        } catch (UP_NotHwSensitiveException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "UP_NotHwSensitiveException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.IllegalTypeOfUP, e.getUP_TypeInformation().getDetailedInformation());
            return;
        } catch (IllegalNumberOfUpgradePackagesException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "IllegalNumberOfUpgradePackagesException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.MoreThanOneUP);
            return;
        } catch (NoCurrentUP_Exception e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "NoCurrentUP_Exception");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP);
            return;
        } catch (CurrentUP_NotMatchingTheExistingException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "CurrentUP_NotMatchingTheExistingException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.OnlyAllowedOnCurrentUP);
            return;
        } catch (ShrinkException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "ShrinkException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (LoadModuleMO_HandlerException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "LoadModuleMO_HandlerException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (HW_SensitiveAdapterException e) {
            if ( Trace.valid( getClass(), 22 ) ) {
                Trace.debug( getClass(), 22, "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "HW_SensitiveAdapterException");
            }
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } catch (Throwable e) {
            Trace.error( getClass(), "shrinkHSI(ShrinkRequestEvent aShrinkRequestEvent)", "Throwable caught.\n\taShrinkRequestEvent: " + aShrinkRequestEvent, e);
            rejectShrinkRequest(ShrinkRejectReasonEnum.Unspecified, "Unexpected failure with reason: " + e);
            return;
        } finally {
            UpgradeControlFileParserFactory.instance().removeDocumentObjectForUpgradePackage(aShrinkRequestEvent.getUpgradePackageDocumentNumber(),
                    aShrinkRequestEvent.getUpgradePackageDocumentRevision());
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new IdleProgressInformation(this));
            UpgradeCoordinator.instance().shrinkResponse();
        }
    }

    /**
     * Method updateUP_State
     * 
     * PreCondition: -
     * 
     * PostCondition: -
     * 
     * @param aProductNumber
     * @param aProductRevision
     * @throws ShrinkException
     */
    private void updateUP_State(String aProductNumber, String aProductRevision) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "updateUP_State(String aProductNumber, String aProductRevision)", "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision );
        }
        try {
            // Fetches the upgrade package MO by the same number and revision the shrink request
            // carries.
            UpgradePackageMoExtended aUpgradePackageMoExtended = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMo(aProductNumber, aProductRevision);
            ManagedObject[] theManagedObjLoadModules = aUpgradePackageMoExtended.getLoadModuleList(null);  
            // Copies the MO array into a collection, because the load module handler's installed
            // and not-installed queries take a Collection.
            Collection theLoadModulesInUpgradePackage = new LinkedList();
            for (int i = 0 ; i < theManagedObjLoadModules.length; i++) {
                theLoadModulesInUpgradePackage.add(theManagedObjLoadModules[i]);
            }
            LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();
            Collection theNotInstalledLoadModuleMoExtendeds = aLoadModuleMO_HandlerInterface.getNotInstalledLoadModules(theLoadModulesInUpgradePackage);
            Collection theInstalledLoadModuleMoExtendeds = aLoadModuleMO_HandlerInterface.getInstalledLoadModules(theLoadModulesInUpgradePackage);
            // State values: 1 all, 0 none, 6 some of the load modules installed
            if (theNotInstalledLoadModuleMoExtendeds.isEmpty()) {
                aUpgradePackageMoExtended.setStateValue(EnumUpgradePackageState.INSTALL_COMPLETED);
            } else if (theInstalledLoadModuleMoExtendeds.isEmpty()) {
                aUpgradePackageMoExtended.setStateValue(EnumUpgradePackageState.NOT_INSTALLED);
            } else {
                aUpgradePackageMoExtended.setStateValue(EnumUpgradePackageState.INSTALL_NOT_COMPLETED);
            }
        } catch (UpgradePackageMO_HandlerException e) {
            throw new ShrinkException(e.toString());
        } catch (Throwable e) {
            Trace.error( getClass(), "updateUP_State(String aProductNumber, String aProductRevision)", "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision);
            throw new ShrinkException(e.toString());
        }
    }

    /**
     * (Collection, DocumentObjectProxyInterface)
     * 
     * Method to remove SU Load Modules from aLoadModuleInformationNotNeeded.
     * 
     * PreCondition - -
     * 
     * PostCondition  - -
     * 
     * @param aLoadModuleInformationNotNeeded
     * @param aDocumentObjectProxyInterface
     * @return
     */
    private Collection excludeSU_LMs(Collection aLoadModuleInformationNotNeeded, DocumentObjectProxyInterface aDocumentObjectProxyInterface) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "excludeSU_LMs(Collection aLoadModuleInformationNotNeeded, DocumentObjectProxyInterface aDocumentObjectProxyInterface)", "aLoadModuleInformationNotNeeded: " + aLoadModuleInformationNotNeeded + "\n\taDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface);
        }
        // Reads the load modules listed in the upgrade-logic section of the parsed control file;
        // these are the ones to keep.
        Collection theSU_ProductNumbersAndRevisions = aDocumentObjectProxyInterface.getUpgradeLogicProxyInterface().getLoadModules();
        // Wraps them so membership can be tested by product number and revision instead of by
        // object identity.
        ProductNumbersAndRevisions theSU_LoadModulePNARs = new ProductNumbersAndRevisions(new Vector(theSU_ProductNumbersAndRevisions));
        Iterator theIter = aLoadModuleInformationNotNeeded.iterator();
        LoadModuleInformation theLoadModuleInformation = null;
        Collection theLoadModuleInformationNotNeededWherSU_IsExcluded = new LinkedList();
        while (theIter.hasNext()) {
            theLoadModuleInformation = (LoadModuleInformation)theIter.next();
            // Matching uses both number and revision. If the upgrade logic lists X with revision
            // R2 and the candidate is X with revision R1, the candidate is still kept in the
            // result and will be deleted.
            if (!theSU_LoadModulePNARs.contains(theLoadModuleInformation.getProductNumber(), theLoadModuleInformation.getProductRevision())) {
                theLoadModuleInformationNotNeededWherSU_IsExcluded.add(theLoadModuleInformation);
            }
        }
        if ( Trace.valid( getClass(), 21 ) ) {
            Trace.debug( getClass(), 21, "excludeSU_LMs(Collection aLoadModuleInformationNotNeeded, DocumentObjectProxyInterface aDocumentObjectProxyInterface)", "RETURNS - theLoadModuleInformationNotNeededWherSU_IsExcluded: " + theLoadModuleInformationNotNeededWherSU_IsExcluded);
        }
        // Returns a new list, so the caller's collection is left unchanged. An empty input gives
        // an empty list.
        return theLoadModuleInformationNotNeededWherSU_IsExcluded;
    }

    /**
     * (HashMap)
     * 
     * Method to update states values in loadModule MO's and piuType MO's
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aDeletedLM_Files
     * @throws LoadModuleMO_HandlerException
     * @throws HW_SensitiveAdapterException
     */
    private void updateStates(HashMap aDeletedLM_Files) throws LoadModuleMO_HandlerException, HW_SensitiveAdapterException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "updateLM_FileStates(HashMap aDeletedLM_Files)", "aDeletedLM_Files: " + aDeletedLM_Files);
        }
        Trace.log1( getClass(), "updateLM_FileStates(HashMap aDeletedLM_Files)", "Updating state in LoadModule MO's and PiuType MO's");
        // Iterates the keys of the attempted-deletion map. Each key is a LoadModuleInformation
        // whose file state must be recomputed.
        Iterator theIter = aDeletedLM_Files.keySet().iterator();
        LoadModuleInformation theLoadModule = null;
        LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();
        while (theIter.hasNext()) {
            theLoadModule = (LoadModuleInformation)theIter.next();
            // Identified only by product number and revision; the file paths stored as map values
            // are not used here.
            aLoadModuleMO_HandlerInterface.updateFileStateInLM(new ProductNumberAndRevision(theLoadModule.getProductNumber(), theLoadModule.getProductRevision()));
        }
        // All PIU types are refreshed once after the loop, not per load module, and also when the
        // map is empty.
        new HW_SensitiveAdapter().updateStateInAllPiuTypes();
    }

    /**
     * (String, String, String, HashMap)
     * 
     * Method that prints information on files deleted
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aProductNumber
     * @param aProductRevision
     * @param anUCF_Path
     * @param aDeletedLM_Files
     * @return
     */
    private String printDeletedFilesToFile(String aProductNumber, String aProductRevision, String anUCF_Path, HashMap aDeletedLM_Files) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "printDeletedFilesToFile (String aProductNumber, String aProductRevision, String anUCF_Path, HashMap aDeletedLM_Files)", "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision + "\n\tanUCF_Path: " + anUCF_Path + "\n\taDeletedLM_Files: " + aDeletedLM_Files);
        }
        try {
            // The ShrinkedUP_FileHandler writes the deleted-file report and returns the path it
            // wrote to.
            return new ShrinkedUP_FileHandler().print(aProductNumber, aProductRevision, anUCF_Path, aDeletedLM_Files);
        } catch (Throwable t) {
            Trace.warning( getClass(), "printDeletedFilesToFile (HashMap aDeletedLM_Files)", "aDeletedLM_Files: " + aDeletedLM_Files + "Throwable caught (ignored): " + t);
            return null;
        }
    }

    /**
     * (Collection)
     * 
     * Method to actually Delete load module files
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aLoadModuleInformations
     * @return
     * @throws ShrinkException
     */
    private DeletedLoadModulesInformation deleteLoadModuleFiles(Collection aLoadModuleInformations) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deleteLoadModuleFiles(Collection aLoadModuleInformations)", "aLoadModuleInformations: " + aLoadModuleInformations);
        }
        try {
            // First pass: collect all file paths for every candidate before deleting anything.
            // Path discovery in addLoadModuleFilePath checks File.exists, so doing it first keeps
            // one load module's deletion from changing what is found for the next.
            Iterator theLoadModulesToDeleteIter = aLoadModuleInformations.iterator();
            LoadModuleInformation theLM_Information = null;
            // Keyed by LoadModuleInformation. Two equal candidates collapse into one entry, with
            // the later file holder replacing the earlier one.
            HashMap theLoadModuleFilePathsMap = new HashMap();
            while (theLoadModulesToDeleteIter.hasNext()) {
                theLM_Information = (LoadModuleInformation)theLoadModulesToDeleteIter.next();
                theLoadModuleFilePathsMap.put(theLM_Information, getLoadModuleFilePaths(theLM_Information));
            }
            // Second pass: delete each load module's files and record it in the deleted map only
            // when deleteLM_Files reports success.
            Iterator theIdentifierIter = theLoadModuleFilePathsMap.keySet().iterator();
            UpgradePackageLoadModuleFileHolder theLM_File = null;
            HashMap theDeletedLoadModuleFilePathsMap = new HashMap();
            while (theIdentifierIter.hasNext()) {
                theLM_Information = (LoadModuleInformation)theIdentifierIter.next();
                theLM_File = (UpgradePackageLoadModuleFileHolder)theLoadModuleFilePathsMap.get(theLM_Information);
                if (deleteLM_Files(theLM_File)) {
                    theDeletedLoadModuleFilePathsMap.put(theLM_Information, theLM_File);
                }
            }
            // Both maps go back to the caller: the full map drives updateStates and the deleted
            // map drives the log written by printDeletedFilesToFile.
            return new DeletedLoadModulesInformation(theLoadModuleFilePathsMap, theDeletedLoadModuleFilePathsMap);
        } catch (Throwable t) {
            Trace.error( getClass(), "deleteLoadModuleFiles(Collection aLoadModuleInformations)", "Throwable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * (UpgradePackageLoadModuleFileHolder)
     * 
     * Method to actually delete load module files
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aLM_FilePaths
     * @return
     */
    private boolean deleteLM_Files(UpgradePackageLoadModuleFileHolder aLM_FilePaths) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deleteLM_Files(UpgradePackageLoadModuleFileHolder aLM_FilePaths)", "aLM_FilePaths: " + aLM_FilePaths);
        }
        try {
            // Replicated copies are removed first through the software install proxy. Their
            // outcome is not part of the return value.
            Iterator theIter = aLM_FilePaths.getReplicatedLoadModuleFilePaths().iterator();
            while (theIter.hasNext()) {
                deleteReplicatedLoadModuleFile((String)theIter.next());
            }
            // The result depends only on master deletion: true if at least one master file or
            // directory was removed.
            return deleteMasterLoadModuleFiles(aLM_FilePaths.getMasterLoadModuleFilePaths());
        } catch (Throwable t) {
            Trace.error( getClass(), "deleteLM_Files(UpgradePackageLoadModuleFileHolder aLM_FilePaths)", "aLM_FilePaths: " + aLM_FilePaths + "\n\tThrowable caught", t);
            return false;
        }
    }

    /**
     * (Collection)
     * 
     * Method to delete master load modules and their directories
     * The return value defines whether the file is deleted or not.
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aMasterLoadModuleFilePaths
     * @return
     */
    private boolean deleteMasterLoadModuleFiles(Collection aMasterLoadModuleFilePaths) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deleteMasterLoadModuleFiles( Collection aMasterLoadModuleFilePaths )", "aMasterLoadModuleFilePaths: " + aMasterLoadModuleFilePaths);
        }
        boolean wasFileDeleted = false;
        boolean wasDirectoryDeleted = false;
        try {
            Collection theDirectoriesToBeDeleted = new LinkedList();
            Iterator theIter = aMasterLoadModuleFilePaths.iterator();
            File theIdentifierFile = null;
            while (theIter.hasNext()) {
                theIdentifierFile = (File)theIter.next();
                // Directories are collected and handled after all plain files, so a directory can
                // be empty by the time deleteDirectoryRecursively reaches it.
                if (theIdentifierFile.isDirectory()) {
                    theDirectoriesToBeDeleted.add(theIdentifierFile);
                } else {
                    // The delete call comes first in the OR so it runs for every file. With the
                    // operands swapped, a true flag would short-circuit and skip deleting the
                    // remaining files.
                    wasFileDeleted = deleteLoadModuleFile(theIdentifierFile) || wasFileDeleted;
                }
            }
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "deleteMasterLoadModuleFiles( Collection aMasterLoadModuleFilePaths )", "Delete all directories and their subdirectories: \n\ttheDirectoriesToBeDeleted: " + FileHandler.toString(theDirectoriesToBeDeleted));
            }
            // Directories are processed in collection order. A directory already removed as part
            // of an earlier one is reported missing and counted as not deleted.
            Iterator theDirectoriesIter = theDirectoriesToBeDeleted.iterator();
            File theDirectoryToDelete = null;
            while (theDirectoriesIter.hasNext()) {
                theDirectoryToDelete = (File)theDirectoriesIter.next();
                // Same ordering as for files: the recursive delete runs for every directory even
                // after an earlier one succeeded.
                wasDirectoryDeleted = deleteDirectoryRecursively(theDirectoryToDelete) || wasDirectoryDeleted;
            }
            // For example, two paths where the file delete fails but the directory delete succeeds
            // still give true.
            if (wasFileDeleted || wasDirectoryDeleted) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            Trace.error( getClass(), "deleteLoadModuleFiles( Vector aMasterLoadModuleFilePaths )", "Throwable caught when trying to delete Load Modules (on C disk) ignored", t);
            return false;
        }
    }

    /**
     * (File)
     * 
     * Method to delete a directory and all sub directories
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aDirectoryPath
     * @return
     * @throws UpgradePackageDeleteException
     */
    private boolean deleteDirectoryRecursively(File aDirectoryPath) throws UpgradePackageDeleteException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deleteDirectoryRecursively(File aDirectoryPath)", "aDirectoryPath: " + aDirectoryPath.getAbsolutePath());
        }
        boolean theDirectoryDeleted = false;
        try {
            // A directory that is already gone returns false without error. The trace text names
            // the case where another load module's directory deletion removed it.
            if (!aDirectoryPath.exists()) {
                if ( Trace.valid( getClass(), 22 ) ) {
                    Trace.debug( getClass(), 22, "deleteDirectoryRecursively(File aDirectoryPath)", "The directory path do not exist (has been deleted when deleting a dir for some other LM) - ignoring");
                }
                return theDirectoryDeleted;
            }
            // File.list returns null for a path that cannot be listed; the loop then throws, the
            // catch below logs it, and false is returned.
            String[] theSubDirs = aDirectoryPath.list();
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "deleteDirectoryRecursively(File aDirectoryPath)", "theSubDirs: " + SuLib.toString(theSubDirs));
            }
            File aSubDir = null;
            String theAbsolutePath = null;
            for (int i = 0; i < theSubDirs.length; i++) {
                // The slash is appended only when missing, so a name is never joined to the parent
                // path without a separator.
                theAbsolutePath = aDirectoryPath.getAbsolutePath();
                if (!theAbsolutePath.endsWith(FRONTSLASH_STRING)) {
                    theAbsolutePath += FRONTSLASH_STRING;
                }
                aSubDir = new File(theAbsolutePath + theSubDirs[i]);
                if (aSubDir.isDirectory()) {
                    // Subdirectories are emptied and deleted first; their results are ignored,
                    // only this directory's own deletion counts.
                    deleteDirectoryRecursively(aSubDir);
                } else {
                    // Plain files inside the structure are left in place on purpose. Their
                    // presence keeps the directory non-empty, so it is not deleted below.
                    Trace.log1( getClass(), "deleteDirectoryRecursively(File aDirectoryPath)", "A file has been found in the directory structure (it might be the case where two load modules have the same directory structure).\n\tDue to this it is not possible to delete this path element\n\ttheSubDir: " + aSubDir.getAbsolutePath());
                }
            }
            // The directory is listed again after recursion. It is deleted only if nothing
            // remains, for example only when every subdirectory was removed and no file was found.
            if (aDirectoryPath.list().length == 0) {
                if (!aDirectoryPath.delete()) {
                    Trace.info( getClass(), "deleteDirectoryRecursively(File aDirectoryPath)", "Failed to delete an empty directory (ignored)\n\taDirectoryPath: " + aDirectoryPath.getAbsolutePath());
                } else {
                    theDirectoryDeleted = true;
                }
            }
        } catch (Throwable t) {
            Trace.info( getClass(), "deleteDirectoryRecursively(File aDirectoryPath)", "Throwable caught (ignored): \n\t" + t + "\n\taDirectoryPath: " + aDirectoryPath.getAbsolutePath());
        }
        return theDirectoryDeleted;
    }

    /**
     * (File)
     * 
     * Method to delete a load module's master file
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aFilePath
     */
    private boolean deleteLoadModuleFile(File aFilePath) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deleteLoadModuleFile(File aFilePath)", "aFilePath: " + aFilePath.getAbsolutePath());
        }
        boolean isFileDeleted = false;
        try {
            // The result of File.delete is returned as is; a false result is logged but never
            // retried.
            isFileDeleted = aFilePath.delete();
            if (isFileDeleted) {
                isFileDeleted = true;
            } else {
                Trace.info( getClass(), "deleteLoadModuleFile(File aFilePath)", "Failure when trying to delete the Load Module file (ignored) '" + aFilePath.getAbsolutePath() + "'.");
            }
        } catch (Throwable t) {
            Trace.error( getClass(), "deleteLoadModuleFile(File aFilePath)", "aFilePath: " + aFilePath.getAbsolutePath() + "Failed to delete the file due to Throwable caught (ignored)", t);
        }
        return isFileDeleted;
    }

    /**
     * (String)
     * 
     * Method to delete a replicated load module file
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aReplicatedLoadModuleFilePath
     */
    private void deleteReplicatedLoadModuleFile(String aReplicatedLoadModuleFilePath) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "deleteReplicatedLoadModuleFile(String aReplicatedLoadModuleFilePath)", "aReplicatedLoadModuleFilePath: " + aReplicatedLoadModuleFilePath);
        }
        try {
            String aDefaultLoadModuleFilePath = aReplicatedLoadModuleFilePath;
            // A null path is skipped silently, before any of the prefix tests below.
            if (aReplicatedLoadModuleFilePath == null) {
                return;
            }
            
            // Maps a replicated path back to the path the install proxy expects. If the default
            // replicated path matched and the replicated root were "/r/" with default root "/c/",
            // "/r/lm/X_R1" would become "/c/lm/X_R1". The prefix checked and the prefix cut off
            // are different constants.
            if (aReplicatedLoadModuleFilePath.startsWith(mySystemUpgradeConstantsInterface.getNodeDefaultReplicatedPath())) {
                aDefaultLoadModuleFilePath = mySystemUpgradeConstantsInterface.getNodeDefaultRootPath() + aReplicatedLoadModuleFilePath.substring(mySystemUpgradeConstantsInterface.getNodeReplicatedRootPath().length());
            }  else if (aReplicatedLoadModuleFilePath.startsWith(mySystemUpgradeConstantsInterface.getNodeReplicatedRootPath() + mySystemUpgradeConstantsInterface.getXbReplicatedFilePath())) {
                aDefaultLoadModuleFilePath = mySystemUpgradeConstantsInterface.getXbInstallLmRootPath() + aReplicatedLoadModuleFilePath.substring((mySystemUpgradeConstantsInterface.getNodeReplicatedRootPath()+mySystemUpgradeConstantsInterface.getXbReplicatedFilePath()).length());
            }
            // The tar directory step runs only if the remove request returned without throwing; a
            // non-success result code does not stop it.
            try {
                sendDeleteRequest(aDefaultLoadModuleFilePath);
                deleteTarFileDirectory(aDefaultLoadModuleFilePath);
            } catch (Throwable t) {
                // Ignored, only logged.
                Trace.info( getClass(), "deleteReplicatedLoadModuleFiles( Vector aReplicatedLoadModuleFilePath )", "Throwable caught when trying to delete the replicated Load Module file '" + aDefaultLoadModuleFilePath + "' (ignored)." +
                        " Throwable = " + t);
            }
        } catch (Throwable t) {
            // Ignored, only logged.
            Trace.error( getClass(), "deleteReplicatedLoadModuleFiles( Vector aReplicatedLoadModuleFilePath )", "Throwable caught when trying to delete replicated Load Modules (on D disk), ignored", t);
        }
    }

    /**
     * To delete load module tar files
     * 
     * @param aDefaultLoadModuleFilePath
     */
    private void deleteTarFileDirectory(String aDefaultLoadModuleFilePath) {
        String tarFileDir = null;
        try {
            //Delete SWs extracted from the tar file if the delete load module file path is from XB board.
            if (aDefaultLoadModuleFilePath.startsWith(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath())) {
                // Keeps everything up to and including the last slash. With an XB root "/xb/", the
                // path "/xb/pkg/a.bin" gives "/xb/pkg/".
                tarFileDir = aDefaultLoadModuleFilePath.substring(0, aDefaultLoadModuleFilePath.lastIndexOf(FRONTSLASH_STRING)+1);
                File tarFile = new File(tarFileDir);
                // The XB root itself is never sent for removal: "/xb/a.bin" gives "/xb/", which
                // equals the root string exactly and is skipped. A parent that is not an existing
                // directory is skipped as well.
                if (!tarFileDir.equals(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath()) && tarFile.isDirectory()) {
                    // to delete the extracted software from the tar file
                    if ( Trace.valid( getClass(), 20 ) ) {
                        Trace.debug( getClass(), 20, "deleteTarFileDirectory(String aReplicatedLoadModuleFilePath)", "delete the tar file directory: " + tarFileDir);
                    }
                    sendDeleteRequest(tarFileDir);
                }
            }
        } catch (Exception e) {
            // Ignored, only logged.
            Trace.error( getClass(), "deleteTarFileDirectory(String aReplicatedLoadModuleFilePath)", "Exception caught when trying to delete tar file directory : " + tarFileDir + e );
        }
    }
    /**
     * Sending delete request and checking response
     * 
     * @param aDefaultLoadModuleFilePath
     * @throws Exception
     */
    private void sendDeleteRequest(String aDefaultLoadModuleFilePath) throws Exception {
        // A missing proxy or a failing signal throws from here to the caller, which logs it and
        // continues.
        InstallRemoveResultInformation aRemoveResultInformation = sendSignalOsaSwInstallRemoveReq(aDefaultLoadModuleFilePath);
        int theResult = aRemoveResultInformation.result;
        // 1 is the successful result
        if (theResult != 1) {
            Trace.error( getClass(), "deleteReplicatedLoadModuleFile(String aReplicatedLoadModuleFilePath)", "Failure when trying to delete the replicated Load Module file '" + aDefaultLoadModuleFilePath + "' (ignored).");
        }
    }

    /**
     * Method sendSignalOsaSwInstallRemoveReq
     * 
     * PreCondition: -
     * 
     * PostCondition: -
     * 
     * @param aReplicatedLoadModuleFilePath
     * @return
     */
    private InstallRemoveResultInformation sendSignalOsaSwInstallRemoveReq(String aReplicatedLoadModuleFilePath) throws FroNotAccessibleException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "sendSignalOsaSwInstallRemoveReq(String aReplicatedLoadModuleFilePath)", "aReplicatedLoadModuleFilePath: " + aReplicatedLoadModuleFilePath);
        }
        // The install proxy is fetched from the service repository on each call rather than kept
        // in a field.
        return ((OsaSwInstallProxyAccess)ServiceLocatorFacade.getRepository().getService(OsaSwInstallProxyAccess.class)).sendOsaSwInstallRemoveReq(aReplicatedLoadModuleFilePath);
    }

    /**
     * (LoadModuleInformation)
     * 
     * Method to collect the file paths of the InstallLMs of a load module
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aLoadModuleInformation
     * @return
     */
    private UpgradePackageLoadModuleFileHolder getLoadModuleFilePaths(LoadModuleInformation aLoadModuleInformation) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "getLoadModuleFilePaths(LoadModuleInformation aLoadModuleInformation)", "aLoadModuleInformation: " + aLoadModuleInformation);
        }
        // Each InstallLM of the load module contributes one path, and sometimes a second one
        // below, to the same holder.
        Iterator theIter = aLoadModuleInformation.getInstallLMs().iterator();
        InstallLM_Container theInstallLM_Container = null;
        String theLM_FilePath = null;
        String theFilenameWithoutSlashes = null;
        UpgradePackageLoadModuleFileHolder theLoadModuleFilePaths = new UpgradePackageLoadModuleFileHolder();
        while (theIter.hasNext()) {
            theInstallLM_Container = (InstallLM_Container)theIter.next();
            // With no destination path given, the file name is derived from the product identity.
            // For product "A/B" and revision "R1", the name is "A" + PERCENT + "B_R1", placed
            // under the default install LM root.
            if (theInstallLM_Container.getDestFilePathName() == null || theInstallLM_Container.getDestFilePathName().equals(EMPTY_STRING)) {
                theFilenameWithoutSlashes = (aLoadModuleInformation.getProductNumber() + UNDERSCORE + aLoadModuleInformation.getProductRevision()).replace(FRONTSLASH, PERCENT);
                // Backslashes are rewritten in a separate pass, so a name containing both kinds of
                // slash ends with neither.
                theFilenameWithoutSlashes = theFilenameWithoutSlashes.replace(BACKSLASH, PERCENT);
                theLM_FilePath = mySystemUpgradeConstantsInterface.getNodeDefaultInstallLmRootPath() + theFilenameWithoutSlashes;
                theLoadModuleFilePaths = addLoadModuleFilePath(theLM_FilePath, theLoadModuleFilePaths);
            } else {
                // An explicit destination path is taken as relative to the node default root and
                // simply appended to it.
                theLM_FilePath = mySystemUpgradeConstantsInterface.getNodeDefaultRootPath() + theInstallLM_Container.getDestFilePathName();
                theLoadModuleFilePaths = addLoadModuleFilePath(theLM_FilePath, theLoadModuleFilePaths);
            }
            // Paths under the Java root get an additional entry: the same path with the install
            // directory added by FilepathHandler. Both entries go through addLoadModuleFilePath.
            if (theLM_FilePath.startsWith(mySystemUpgradeConstantsInterface.getNodeJavaRootPath())) {
                theLM_FilePath = FilepathHandler.addInstallDirectoryToLoadModulePath(theLM_FilePath);
                theLoadModuleFilePaths = addLoadModuleFilePath(theLM_FilePath, theLoadModuleFilePaths);
            }
        }
        if ( Trace.valid( getClass(), 21 ) ) {
            Trace.debug( getClass(), 21, "getLoadModuleFilePaths(LoadModuleInformation aLoadModuleInformation)", "RETURNS - theLoadModuleFilePaths: " + theLoadModuleFilePaths);
        }
        // The holder may be empty if no candidate path exists and none maps to a replicated area;
        // deleteLM_Files then deletes nothing and returns false.
        return theLoadModuleFilePaths;
    }

    /**
     * (String, UpgradePackageLoadModuleFileHolder)
     * 
     * Method to add the file identifier (including replicated file paths,
     * directories etc) used to delete a file. This is the only method used to
     * add file "identifiers".
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aLM_FilePath
     * @param aLoadModuleFilePaths
     * @return
     */
    private UpgradePackageLoadModuleFileHolder addLoadModuleFilePath(String aLM_FilePath, UpgradePackageLoadModuleFileHolder aLoadModuleFilePaths) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "addLoadModuleFilePath(String aLM_FilePath, UpgradePackageLoadModuleFileHolder aLoadModuleFilePaths)", "aLM_FilePath: " + aLM_FilePath + "\n\taLoadModuleFilePaths: " + aLoadModuleFilePaths);
        }
        // A master path is added only if it exists now. A missing default file gives no master
        // entry, but its replicated path may still be added below.
        File theIdentifierFile = new File(aLM_FilePath);
        if (theIdentifierFile.exists()) {
            aLoadModuleFilePaths.addMasterLoadModuleFilePath(theIdentifierFile);
        }
        // The replicated path is built by cutting the default root, not the install root, from the
        // path. With default root "/c/" and install root "/c/lm/", "/c/lm/X_R1" becomes the
        // replicated root plus "lm/X_R1".
        if (aLM_FilePath.startsWith(mySystemUpgradeConstantsInterface.getNodeDefaultInstallLmRootPath())) {
            aLoadModuleFilePaths.addReplicatedLoadModuleFilePath(mySystemUpgradeConstantsInterface.getNodeReplicatedRootPath() +
                    aLM_FilePath.substring(mySystemUpgradeConstantsInterface.getNodeDefaultRootPath().length()));
        } else if (aLM_FilePath.startsWith(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath())) {
            aLoadModuleFilePaths.addReplicatedLoadModuleFilePath(mySystemUpgradeConstantsInterface.getNodeReplicatedRootPath() + mySystemUpgradeConstantsInterface.getXbReplicatedFilePath() +
                    aLM_FilePath.substring(mySystemUpgradeConstantsInterface.getXbInstallLmRootPath().length()));
        }
        if ( Trace.valid( getClass(), 21 ) ) {
            Trace.debug( getClass(), 21, "addLoadModuleFilePath(String aLM_FilePath, UpgradePackageLoadModuleFileHolder aLoadModuleFilePaths)", "RETURNS - aLoadModuleFilePaths: " + aLoadModuleFilePaths);
        }
        return aLoadModuleFilePaths;
    }

    /**
     * (String, String, String, Collection)
     * 
     * Method getNotRequiredLoadModules that returns a collection of
     * LoadModuleInformation's
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param anUCF_Path
     * @param anUP_ProductNumber
     * @param anUP_ProductRevision
     * @param aRequiredLoadModules
     * @return
     * @throws ShrinkException
     */
    private Collection getNotRequiredLoadModules(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision, Collection aRequiredLoadModules) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "getNotRequiredLoadModules(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision, Collection aRequiredLoadModules)", "anUCF_Path: " + anUCF_Path + "\n\tanUP_ProductNumber: " + anUP_ProductNumber + "\n\tanUP_ProductRevision: " + anUP_ProductRevision + "\n\taRequiredLoadModules: " + aRequiredLoadModules);
        }
        try {
            // Only the LoadModule element is parsed here, since just the load module list is
            // needed.
            MainElementHolder theMainElementHolder = new MainElementHolder();
            theMainElementHolder.add(MainElementName.LoadModule);
            DocumentObjectProxyInterface theDocumentObjectProxyInterface = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(anUCF_Path, anUP_ProductNumber, anUP_ProductRevision,
                    theMainElementHolder, false);
            LoadModulesProxyInterface theLoadModulesProxyInterface = theDocumentObjectProxyInterface.getLoadModulesProxyInterface();
            Vector theRequiredLoadModulesVector = new Vector(aRequiredLoadModules);
            // The proxy returns product number and revision pairs for the load modules the
            // required set does not reference.
            Collection theNotReferencedLM_PNARs = theLoadModulesProxyInterface.getNotReferencedLoadModulesAsNumberAndRevision(new ProductNumbersAndRevisions(theRequiredLoadModulesVector));
            Iterator theIter = theNotReferencedLM_PNARs.iterator();
            ProductNumberAndRevision theProductNumberAndRevision = null;
            Collection theNotReferencedLM_LM_Informations = new LinkedList();
            // Each pair is resolved through the same proxy to its full LoadModuleInformation,
            // which carries the InstallLMs that getLoadModuleFilePaths needs.
            while (theIter.hasNext()) {
                theProductNumberAndRevision = (ProductNumberAndRevision)theIter.next();
                theNotReferencedLM_LM_Informations.add(theLoadModulesProxyInterface.getLoadModuleProxyInterface(theProductNumberAndRevision).getLoadModuleInformation());
            }
            if ( Trace.valid( getClass(), 21 ) ) {
                Trace.debug( getClass(), 21, "getNotRequiredLoadModules(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision, Collection aRequiredLoadModules)", "RETURNS - theNotRequiredLM_informations: " + theNotReferencedLM_LM_Informations);
            }
            return theNotReferencedLM_LM_Informations;
        } catch (Throwable t) {
            Trace.error( getClass(), "getNotRequiredLoadModules(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision, Collection aRequiredLoadModules)", "Throwable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * (ShrinkRejectReasonEnum)
     * 
     * Method to reject shrink
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aShrinkRejectReasonEnum
     */
    private void rejectShrinkRequest(ShrinkRejectReasonEnum aShrinkRejectReasonEnum) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "rejectShrinkRequest(ShrinkRejectReasonEnum aShrinkRejectReasonEnum)", "aShrinkRejectReasonEnum: " + aShrinkRejectReasonEnum);
        }
        // Sends an empty detail string so the rejected event always carries a non-null detail.
        rejectShrinkRequest(aShrinkRejectReasonEnum, EMPTY_STRING);
    }

    /**
     * (ShrinkRejectReasonEnum, String)
     * 
     * Method to reject shrink
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aShrinkRejectReasonEnum
     * @param aDetailedInformation
     */
    private void rejectShrinkRequest(ShrinkRejectReasonEnum aShrinkRejectReasonEnum, String aDetailedInformation) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "rejectShrinkRequest(ShrinkRejectReasonEnum aShrinkRejectReasonEnum)", "aShrinkRejectReasonEnum: " + aShrinkRejectReasonEnum);
        }
        try {
            // A failure description goes out as progress first, then the rejection itself under
            // ActionResult.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ProgressInformation, new ShrinkFailureInformation(this, aShrinkRejectReasonEnum.getDescription()));
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActionResult, new ShrinkRejectedEvent(this, aShrinkRejectReasonEnum, aDetailedInformation));
        } catch (Throwable t) {
            Trace.error( getClass(), "rejectShrinkRequest(ShrinkRejectReasonEnum aShrinkRejectReasonEnum)", "Throwable caught.\n\taShrinkRejectReasonEnum: " + aShrinkRejectReasonEnum, t);
        }
    }

    /**
     * (ShrinkRequestEvent)
     * 
     * Method to verify the shrink request. Returns 1 for the HW sensitive
     * variant and 2 for the pre upgraded variant.
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aShrinkRequestEvent
     * @return
     * @throws ShrinkException
     */
    private int verifyShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "verifyShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        try {
            // The HW sensitive checks are tried first; if they pass without throwing, the result
            // is ONE.
            verifyShrinkRequestHSI_Variant(aShrinkRequestEvent);
            return ONE;
        } catch (ShrinkException e) {
            if (isUP_PreUpgradedVariant(aShrinkRequestEvent)) {
                return 2;
            } else {
                throw e;
            }
        } catch (Throwable t) {
            Trace.error( getClass(), "verifyShrinkRequest(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent + "\n\tThrowable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * Method verifyShrinkRequestHSI_Variant
     * 
     * PreCondition: -
     * 
     * PostCondition: -
     * 
     * @param aShrinkRequestEvent
     */
    private void verifyShrinkRequestHSI_Variant(ShrinkRequestEvent aShrinkRequestEvent) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "verifyShrinkRequestHSI_Variant(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        try {
            Collection theUpgradePackageMO_s = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMOs();
            // Exactly one upgrade package MO must exist. With two packages this throws before any
            // CV lookup takes place.
            if (theUpgradePackageMO_s.size() != 1) {
                throw new IllegalNumberOfUpgradePackagesException(theUpgradePackageMO_s);
            } else {
                ConfigurationVersionMO_HandlerInterface aConfigurationVersionMO_HandlerInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
                // The current upgrade package comes from the configuration version handler; null
                // means no current package and gives a distinct rejection.
                UpgradePackageMoExtended aCurrentUP_MoExtended = aConfigurationVersionMO_HandlerInterface.getCurrentUpgradePackage(null);
                if (aCurrentUP_MoExtended == null) {
                    throw new NoCurrentUP_Exception();
                } else {
                    // The collection has size one here, so element 0 is its only member.
                    UpgradePackageMoExtended aUP_MoToShrink = ((UpgradePackageMoExtended[])theUpgradePackageMO_s.toArray(new UpgradePackageMoExtended[theUpgradePackageMO_s.size()]))[0];
                    // Compared by reference with !=, so the current package must be the very same
                    // MO object as the only package.
                    if (aCurrentUP_MoExtended != aUP_MoToShrink) {
                        throw new CurrentUP_NotMatchingTheExistingException(aCurrentUP_MoExtended, aUP_MoToShrink);
                    } else {
                        // The last check: the actual and activated UP types must both be HW
                        // sensitive, otherwise the detail text from isUP_OfTypeHSI is carried in
                        // the thrown exception.
                        UP_TypeInformation theUP_TypeInformation = isUP_OfTypeHSI(aShrinkRequestEvent.getUpgradePackageDocumentNumber(), aShrinkRequestEvent.getUpgradePackageDocumentRevision(),aShrinkRequestEvent.getActualTypeOfUP());
                        if (!theUP_TypeInformation.isUP_OfTypeHSI()) {
                            throw new UP_NotHwSensitiveException(theUP_TypeInformation);
                        }
                    }
                }
            }
        } catch (ShrinkException e) {
            throw e;
        } catch (Throwable t) {
            Trace.error( getClass(), "verifyShrinkRequestHSI_Variant(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent + "\n\tThrowable caught", t);
            throw new ShrinkException(t.toString());
        }
        return;
    }

    /**
     * Method isUP_PreUpgradedVariant
     * 
     * PreCondition: -
     * 
     * PostCondition: -
     * 
     * @param aShrinkRequestEvent
     * @return
     * @throws ShrinkException
     */
    private boolean isUP_PreUpgradedVariant(ShrinkRequestEvent aShrinkRequestEvent) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "isUP_PreUpgradedVariant(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        try {
            Collection theUpgradePackageMO_s = ServiceFinder.getUpgradePackageMO_HandlerInterface().getUpgradePackageMOs();
            boolean isUP_PreUpgradedVariant = false;
            // Requires more than one upgrade package and a request state of INSTALL_COMPLETED or
            // INSTALL_NOT_COMPLETED. With a single package this variant never applies.
            if (theUpgradePackageMO_s.size() > ONE  && (aShrinkRequestEvent.getState() == EnumUpgradePackageState.INSTALL_COMPLETED || aShrinkRequestEvent.getState() == EnumUpgradePackageState.INSTALL_NOT_COMPLETED)) {
                // The nested ifs run the CV lookups only when the cheaper package checks pass, and
                // the connection test only when the loaded CV is pre-upgraded.
                if (isLoadedCvPreUpgradedCv()) {
                    if (isUP_ToShrinkConnectedToLoadedCv(aShrinkRequestEvent)) {
                        isUP_PreUpgradedVariant = true;
                    }
                }
            }
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "isUP_PreUpgradedVariant(ShrinkRequestEvent aShrinkRequestEvent)", "RETURNS - theIsUP_PreUpgradedVariant: " + isUP_PreUpgradedVariant);
            }
            return isUP_PreUpgradedVariant;
        } catch (ShrinkException e) {
            throw e;
        } catch (Throwable t) {
            Trace.error( getClass(), "isUP_PreUpgradedVariant(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent + "\n\tThrowable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * (void)
     * 
     * Method isLoadedCvPreUpgradedCv
     * 
     * PreCondition: -
     * 
     * PostCondition: -
     * 
     * @return
     * @throws ShrinkException
     */
    private boolean isLoadedCvPreUpgradedCv() throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "isLoadedCvPreUpgradedCv()");
        }
        try {
            ConfigurationVersionMO_HandlerInterface aConfigurationVersionMO_HandlerInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
            String loadedConfigurationVersion = aConfigurationVersionMO_HandlerInterface.getCurrentLoadedConfigurationVersion(null);
            // The pre-upgraded CV relations are synchronised with the existing CVs before they are
            // read, so the list below matches the current CV set.
            CV_PreUpgradeRelationHandler.getInstance().synchExistingCVsWithPreUpgradedCVs();
            String[] preUpgradedCVs = CV_PreUpgradeRelationHandler.getInstance().getAllPreUpgradedCVs(null);
            boolean isLoadedCV_PreUpgradedCV = false;
            // Linear search with equals. A null loaded CV name never matches, so the result is
            // then false.
            for (int i = 0; i < preUpgradedCVs.length; i++) {
                if (preUpgradedCVs[i].equals(loadedConfigurationVersion)) {
                    isLoadedCV_PreUpgradedCV = true;
                    break;
                }
            }
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "isLoadedCvPreUpgradedCv()", "RETURNS - theIsLoadedCV_PreUpgradedCV: " + isLoadedCV_PreUpgradedCV);
            }
            return isLoadedCV_PreUpgradedCV;
        } catch (MO_HandlerException e) {
            throw new ShrinkException(e.toString());
        } catch (Throwable t) {
            Trace.error( getClass(), "isLoadedCvPreUpgradedCv()", "\n\tThrowable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * (ShrinkRequestEvent)
     * 
     * Method isUP_ToShrinkConnectedToLoadedCv
     * 
     * PreCondition: -
     * 
     * PostCondition: -
     * 
     * @param aShrinkRequestEvent
     * @return
     * @throws ShrinkException
     */
    private boolean isUP_ToShrinkConnectedToLoadedCv(ShrinkRequestEvent aShrinkRequestEvent) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "isUP_ToShrinkConnectedToLoadedCv(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent);
        }
        try {
            boolean theIsUP_ToShrinkConnectedAtAll = false;
            ConfigurationVersionMO_HandlerInterface aConfigurationVersionMO_HandlerInterface = ServiceFinder.getConfigurationVersionMO_HandlerInterface();
            String loadedCvName = aConfigurationVersionMO_HandlerInterface.getCurrentLoadedConfigurationVersion(null);
            // The CVs related to the package are looked up by a document ID built from the
            // request's number and revision.
            UpgradePackageRelatedCVsDataContainer connectedConfigurationVersions = aConfigurationVersionMO_HandlerInterface.getUpgradePackageRelatedCVsData(SuLib.createUpgradePackageDocumentId(aShrinkRequestEvent.getUpgradePackageDocumentNumber(), aShrinkRequestEvent.getUpgradePackageDocumentRevision()));
            // True only when the loaded CV is among the CVs related to this package.
            if (connectedConfigurationVersions.contains(loadedCvName)) {
                theIsUP_ToShrinkConnectedAtAll = true;
            }
            if ( Trace.valid( getClass(), 20 ) ) {
                Trace.debug( getClass(), 20, "isUP_ToShrinkConnectedToLoadedCv(ShrinkRequestEvent aShrinkRequestEvent)", "RETURNS - theIsUP_ToShrinkConnectedToLoadedCv: " + theIsUP_ToShrinkConnectedAtAll);
            }
            return theIsUP_ToShrinkConnectedAtAll;
        } catch (MO_HandlerException e) {
            throw new ShrinkException(e.toString());
        } catch (Throwable t) {
            Trace.error( getClass(), "isUP_ConnectedToAnyCvViaDocumentID(ShrinkRequestEvent aShrinkRequestEvent)", "aShrinkRequestEvent: " + aShrinkRequestEvent + "\n\tThrowable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * (String, String, ActualTypeOfUP)
     * 
     * Method to check if the actual type of UP and the activated type of UP in
     * the referring configuration versions are of type HW sensitive.
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aProductNumber
     * @param aProductRevision
     * @param anActualTypeOfUP
     * @return
     * @throws ShrinkException
     */
    private UP_TypeInformation isUP_OfTypeHSI(String aProductNumber, String aProductRevision, ActualTypeOfUP anActualTypeOfUP) throws ShrinkException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "isUP_OfTypeHSI(String aProductNumber, String aProductRevision, ActualTypeOfUP anActualTypeOfUP)", "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision + "\n\tanActualTypeOfUP: " + anActualTypeOfUP );
        }
        try {
            // Starts as HW sensitive with an empty detail; only the checks below can turn it to
            // false.
            UP_TypeInformation theUP_TypeInformation = new UP_TypeInformation(true, EMPTY_STRING);
            // If the actual type is not HW sensitive, the referring CVs are not examined at all.
            if (anActualTypeOfUP.isHW_Sensitive()) {
                ReferringCVsInformationHandler aReferringCVs_InformationHandler = new ReferringCVsInformationHandler(aProductNumber, aProductRevision);
                // With no referring CVs the loop does nothing, and the package counts as HW
                // sensitive on its actual type alone.
                Collection theReferringConfigurationVersionInfos = aReferringCVs_InformationHandler.getReferringConfigurationVersionInfos();
                Iterator theIter = theReferringConfigurationVersionInfos.iterator();
                ReferringConfigurationVersionInfo aReferringConfigurationVersionInfo = null;
                while (theIter.hasNext()) {
                    aReferringConfigurationVersionInfo = (ReferringConfigurationVersionInfo)theIter.next();
                    // Each referring CV must have an activated type of HW_Sensitive or
                    // DeltaHW_Sensitive, compared by numeric value. The first CV that fails ends
                    // the loop.
                    if (!((aReferringConfigurationVersionInfo.activatedTypeOfUP.getValue() == ActivatedTypeOfUP.HW_Sensitive.getValue()) || (aReferringConfigurationVersionInfo.activatedTypeOfUP.getValue() == ActivatedTypeOfUP.DeltaHW_Sensitive.getValue() ))) {
                        // The detail lists every referring CV with its type, not only the one that
                        // failed the check.
                        String theDetailedInformation = "The UP type is regarded as not HwSensitive according to the UP referring CVs:" + getReferringCvsInformationToString(theReferringConfigurationVersionInfos);
                        Trace.log1(getClass(), "isUP_OfTypeHSI(String aProductNumber, String aProductRevision)", "Not possible to execute HSI shrink since the UP type is regarded as not HSI according to the UP referring CVs\n\ttheReferringConfigurationVersionInfo: " + aReferringConfigurationVersionInfo + "\n\tUP Product number: " + aProductNumber + "\n\tUP product revision: " + aProductRevision);
                        theUP_TypeInformation = new UP_TypeInformation(false, theDetailedInformation);
                        break;
                    }
                }
            } else {
                Trace.log1(getClass(), "isUP_OfTypeHSI(String aProductNumber, String aProductRevision)", "Not possible to execute HSI shrink since the actual type of UP is defined as " + anActualTypeOfUP.getDescription() + "\n\tUP Product number: " + aProductNumber + "\n\tUP product revision: " + aProductRevision);
                // The detail names the actual type's description so the rejection explains why the
                // HSI check failed.
                theUP_TypeInformation = new UP_TypeInformation(false, "The actual type of UP is defined as " + anActualTypeOfUP.getDescription());
            }
            if ( Trace.valid( getClass(), 21 ) ) {
                Trace.debug( getClass(), 21, "isUP_OfTypeHSI(String aProductNumber, String aProductRevision)", "RETURNS - theUP_TypeInformation: " + theUP_TypeInformation);
            }
            return theUP_TypeInformation;
        } catch (UpgradePackageInformationException e) {
            throw new ShrinkException(e.toString());
        } catch (Throwable t) {
            Trace.error( getClass(), "isUP_OfTypeHSI(String aProductNumber, String aProductRevision)", "aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision + "\n\tThrowable caught", t);
            throw new ShrinkException(t.toString());
        }
    }

    /**
     * (Collection)
     * 
     * Method to get information on the referring cvs and the activated type of UP in each
     * 
     * PreCondition - -
     * 
     * PostCondition - -
     * 
     * @param aReferringConfigurationVersionInfos
     * @return
     */
    private String getReferringCvsInformationToString(Collection aReferringConfigurationVersionInfos) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "getReferringCvsInformationToString(Collection aReferringConfigurationVersionInfos)", "aReferringConfigurationVersionInfos: " + aReferringConfigurationVersionInfos);
        }
        // An empty collection gives an empty string.
        String theReferringCvsInformation = EMPTY_STRING;
        Iterator theIter = aReferringConfigurationVersionInfos.iterator();
        ReferringConfigurationVersionInfo aReferringConfigurationVersionInfo = null;
        String anActivatedTypeOfUP = null;
        while (theIter.hasNext()) {
            aReferringConfigurationVersionInfo = (ReferringConfigurationVersionInfo)theIter.next();
            // An Undefined activated type is shown with the Adapted description; all other types
            // use their own description.
            if (aReferringConfigurationVersionInfo.activatedTypeOfUP.getValue() == ActivatedTypeOfUP.Undefined.getValue()) {
                anActivatedTypeOfUP = ActivatedTypeOfUP.Adapted.getDescription();
            } else {
                anActivatedTypeOfUP = aReferringConfigurationVersionInfo.activatedTypeOfUP.getDescription();
            }
            // Each CV adds one line starting with a newline and tab, for example "\n\tReferring CV
            // cv1 where the UP is of type " followed by the description.
            theReferringCvsInformation += "\n\tReferring CV " + aReferringConfigurationVersionInfo.configurationVersionName + " where the UP is of type " + anActivatedTypeOfUP;
        }
        return theReferringCvsInformation;
    }

}
