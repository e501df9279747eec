/*
 * Carries out a restore request for the SU unless the request already reports the
 * RESTORE_SU_EXECUTING pre upgrade state. In that case it checks that two CVs can be created,
 * creates a startable rollback CV and deletes the "Pb" CVs. It then reads the upgrade control file
 * of the package, rebuilds the JVM class path from the load module lists and asks for a JVM
 * restart. restoreSU drives the whole flow. filterNotExistingLMs and lookupLM_Mo narrow the Java
 * load modules removed at pre upgrade to those that still have an MO, and createSuConvertTable
 * stores convert information with the RESTORE state. Progress, state, pre upgrade state and action
 * ID go to listeners through the ProgressInformationHandler singleton, and any exception in
 * restoreSU ends in a rejection event with pre upgrade state 2.
 */
package se.elnolia.cello.upgradepackage.restoresu;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.su.convert.UpgradeMoDataConverter;
import se.elnolia.cello.su.convert.base.ConverterState;
import se.elnolia.cello.su.mom.EnumSuPreUpgradeState;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.install.MaxNoOfCVsException;
import se.elnolia.cello.upgradepackage.install.NotEnoughWithDiskSpaceForRequiredNoOfCVsException;
import se.elnolia.cello.upgradepackage.main.event.state.SU_DowngradeExecutingEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandler;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandlerException;
import se.elnolia.cello.upgradepackage.util.datacontainer.DowngradeSU_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.JVM_RestartRequestInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.OngoingActionID_Information;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeExecutingPhaseInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.PreUpgradeStateInformation;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionHandler;
import se.elnolia.cello.upgradepackage.util.handler.FromVersionInformation;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Keeps no instance fields, only static constants, so every call of restoreSU works on its own
 * locals and on services fetched through ServiceFinder during that call.
 */
public class RestoreSU_Controller {

    /**
     * Sleep time in milliseconds after the JVM restart request: 2 * 60 * 1000 = 120000, well
     * inside the int range.
     */
    private static final int TWO_MINUTES = 2 * 60 * 1000;
    /**
     * Number of CVs that verifyNumberOfCVsToBeCreated must confirm before any CV is touched; the
     * two rejection messages in restoreSU also speak of two CVs, so they should be kept in step
     * with this value.
     */
    private static final int TWO_INSTALL_CVS = 2;
    /**
     * Put in place of a null compatibility index so that the from-version and verify-upgrade
     * lookups receive a String rather than null.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Nothing to set up; all work is done per call in restoreSU.
     */
    public RestoreSU_Controller() {
    }

    /**
     * restoreSU
     * 
     * 
     * @param aRestoreSU_RequestEvent
     *            of type RestoreSU_RequestEvent
     * @return RestoreSU_ResponseEvent
     * @exception RestoreSU_Exception
     * 
     */
    public RestoreSU_ResponseEvent restoreSU(
            RestoreSU_RequestEvent aRestoreSU_RequestEvent)
            throws RestoreSU_Exception {
        // Debug tracing at level 20 is guarded by Trace.valid so the request is only turned into a
        // string when that level is enabled; the same pattern is used in every method here.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                    "aRestoreSU_RequestEvent: " + aRestoreSU_RequestEvent);
        }

        // Proxies for document objects
        DocumentObjectProxyInterface theDocumentObjectProxyInterface;

        // Every exception thrown inside this try, checked or unchecked, is caught by one of the
        // handlers at the end and turned into a returned RestoreSU_RejectedInformationEvent, so
        // callers get a response object instead of an exception from this block.
        try {
            // The downgrade is only performed when the pre upgrade state is
            // not already 3.

            if (aRestoreSU_RequestEvent.getPreUpgradeState() != EnumSuPreUpgradeState.RESTORE_SU_EXECUTING) {

                // Notify about downgrade progress and state
                ProgressInformationHandler.instance().firePropertyChange(
                        NotifyingSystemUpgradePropertyName.ProgressInformation,
                        new DowngradeSU_Information(this,
                                ValueAVC_Property.OnlyAVC));
                // This first round of three notifications uses ValueAVC_Property.OnlyAVC; the same
                // three are fired again with OnlyValue once the CV work has succeeded, so
                // listeners see both variants in that order.
                ProgressInformationHandler
                        .instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.State,
                                new SU_DowngradeExecutingEvent(this,
                                        ValueAVC_Property.OnlyAVC));

                // Notify about pre upgrade state
                ProgressInformationHandler
                        .instance()
                        .firePropertyChange(
                                NotifyingSystemUpgradePropertyName.PreUpgradeState,
                                new PreUpgradeStateInformation(
                                        this,
                                        3,
                                        ValueAVC_Property.OnlyAVC));

                // Verify that two CVs can be created: a rollback CV (Pb_) and
                // a final CV (Pr_).
                ConfigurationVersionMO_HandlerInterface theConfigurationVersionMO_HandlerInterface;
                // The same handler instance serves the count check and the create and delete calls
                // that follow.
                theConfigurationVersionMO_HandlerInterface = ServiceFinder
                        .getConfigurationVersionMO_HandlerInterface();

                // No CV has been created or deleted yet at this point, so a failed check leaves
                // the existing CVs as they were.
                VerifyCVsToBeCreatedResult theVerifyCVsToBeCreatedResult =
                        theConfigurationVersionMO_HandlerInterface
                                .verifyNumberOfCVsToBeCreated(TWO_INSTALL_CVS);
                // Only Confirmed continues with the restore; NumberOfCVsExceeded and
                // NoAvailableMemoryForCVs throw in the else branch, while any other result value
                // throws nothing and reaches the confirmed response at the end of the try.
                if (theVerifyCVsToBeCreatedResult
                        .equals(VerifyCVsToBeCreatedResult.Confirmed)) {

                    // Create CV and remove "Pb_" CV.
                    String theConfigurationVersionId;
                    // The CV is created before the deletion because its id is an argument of
                    // deleteCVsWithReason; both calls use the upgrade package document number and
                    // revision from the request.
                    theConfigurationVersionId =
                            theConfigurationVersionMO_HandlerInterface
                                    .createDowngradeRollbackCV_AndSetStartable(
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageDocumentNumber(),
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageDocumentRevision());
                    // The deletion is selected by the reason string "Pb" together with the same
                    // package number and revision, and it receives the id of the CV just created.
                    theConfigurationVersionMO_HandlerInterface
                            .deleteCVsWithReason(
                                    "Pb",
                                    aRestoreSU_RequestEvent
                                            .getUpgradePackageDocumentNumber(),
                                    aRestoreSU_RequestEvent
                                            .getUpgradePackageDocumentRevision(),
                                    theConfigurationVersionId);

                    // Notify about downgrade progress and state
                    ProgressInformationHandler
                            .instance()
                            .firePropertyChange(
                                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                                    new DowngradeSU_Information(
                                            this,
                                            ValueAVC_Property.OnlyValue));
                    // The state event again follows the progress event, matching the order of the
                    // first round of notifications.
                    ProgressInformationHandler
                            .instance()
                            .firePropertyChange(
                                    NotifyingSystemUpgradePropertyName.State,
                                    new SU_DowngradeExecutingEvent(
                                            this,
                                            ValueAVC_Property.OnlyValue));

                    // Notify about pre upgrade state
                    ProgressInformationHandler
                            .instance()
                            .firePropertyChange(
                                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                                    new PreUpgradeStateInformation(
                                            this,
                                            3,
                                            ValueAVC_Property.OnlyValue));

                    // Retrieve "From Version" information
                    MainElementHolder theMainElementHolder =
                            new MainElementHolder();
                    // The holder names the main elements of the upgrade control file the parser is
                    // asked for; the compatibility index, the install, verify and verify-upgrade
                    // sequences and the upgrade logic are all read further down, so each should
                    // stay listed while its proxy is used.
                    theMainElementHolder.add(MainElementName.UpgradeWindow);
                    theMainElementHolder
                            .add(MainElementName.UP_CompatibilityIndex);
                    theMainElementHolder.add(MainElementName.InstallSequence);
                    theMainElementHolder.add(MainElementName.VerifySequence);
                    theMainElementHolder
                            .add(MainElementName.VerifyUpgradeSequence);
                    theMainElementHolder.add(MainElementName.UpgradeLogic);
                    theMainElementHolder.add(MainElementName.LoadModule);
                    // The proxy is built from the original UCF path of the package plus its
                    // document number and revision, and it is the source of every load module list
                    // used below.
                    theDocumentObjectProxyInterface =
                            UpgradeControlFileParserFactory
                                    .instance()
                                    .getDocumentObjectProxyInterface(
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageOriginalUCF_Path(),
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageDocumentNumber(),
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageDocumentRevision(),
                                            theMainElementHolder, false);

                    FromVersionHandler theFromVersionHandler;
                    theFromVersionHandler = new FromVersionHandler();

                    String theUP_CompatibilityIndex;
                    theUP_CompatibilityIndex =
                            theDocumentObjectProxyInterface
                                    .getUP_CompatibilityIndexProxyInterface()
                                    .getIndex();
                    // A missing index is replaced by EMPTY_STRING; for example, a package without
                    // a compatibility index reaches getFromVersion with "" instead of null.
                    if (theUP_CompatibilityIndex == null) {
                        theUP_CompatibilityIndex = EMPTY_STRING;
                    }

                    FromVersionInformation theFromVersionInformation;
                    // The from-version information is derived from package number, revision,
                    // compatibility index and the delta flag; it is passed to the install and
                    // verify sequence lookups, while the verify-upgrade lookup takes the index
                    // instead.
                    theFromVersionInformation =
                            theFromVersionHandler
                                    .getFromVersion(
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageDocumentNumber(),
                                            aRestoreSU_RequestEvent
                                                    .getUpgradePackageDocumentRevision(),
                                            theUP_CompatibilityIndex,
                                            theDocumentObjectProxyInterface
                                                    .isDeltaUP());

                    // These empty lists only give the variables a start value; each of the four
                    // branches below reassigns all three collections.
                    Collection theSU_LMs;
                    theSU_LMs = new LinkedList();
                    Collection theAddJavaLMs;
                    theAddJavaLMs = new LinkedList();
                    Collection theRemoveJavaLMs;
                    theRemoveJavaLMs = new LinkedList();

                    // The phase in which the pre upgrade ran decides which sequence supplies the
                    // added Java LMs; in every branch the SU load modules come from the upgrade
                    // logic proxy and the removed LMs come from the request after filtering.
                    if (aRestoreSU_RequestEvent.getPreUpgradeExecutingPhase() == PreUpgradeExecutingPhaseInformation.INSTALL) {
                        InstallSequenceProxyInterface theInstallSequenceProxyInterface;
                        theInstallSequenceProxyInterface =
                                theDocumentObjectProxyInterface
                                        .getInstallSequenceProxyInterface(
                                                theFromVersionInformation,
                                                theDocumentObjectProxyInterface
                                                        .isDeltaUP());

                        theSU_LMs =
                                theDocumentObjectProxyInterface
                                        .getUpgradeLogicProxyInterface()
                                        .getLoadModules();
                        // Java LMs that the pre upgrade of the install sequence added.
                        theAddJavaLMs =
                                theInstallSequenceProxyInterface
                                        .getPreUpgradeSuInterface()
                                        .getAddJavaLMs();

                        // Removed LMs without an MO are dropped here; a failing MO lookup raises
                        // RestoreSU_Exception, which the handler at the end turns into a rejection
                        // with pre upgrade state 2.
                        theRemoveJavaLMs =
                                filterNotExistingLMs(aRestoreSU_RequestEvent
                                        .getRemovedJavaLMsAtPreUpgrade());
                        if (Trace.valid(this.getClass(),
                                20)) {
                            Trace.debug(
                                    this.getClass(),
                                    20,
                                    "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                                    "Pre upgrade executed at installation"
                                            + "\n\ttheFromVersionInformation: "
                                            + theFromVersionInformation
                                            + "\n\ttheSU_LMs: "
                                            + theSU_LMs);
                        }
                    } else if (aRestoreSU_RequestEvent
                            .getPreUpgradeExecutingPhase() == PreUpgradeExecutingPhaseInformation.VERIFY) {
                        VerifySequenceProxyInterface theVerifySequenceProxyInterface;
                        // Same steps as the install branch, except that the added Java LMs come
                        // from the verify sequence.
                        theVerifySequenceProxyInterface =
                                theDocumentObjectProxyInterface
                                        .getVerifySequenceProxyInterface(
                                                theFromVersionInformation,
                                                theDocumentObjectProxyInterface
                                                        .isDeltaUP());

                        theSU_LMs =
                                theDocumentObjectProxyInterface
                                        .getUpgradeLogicProxyInterface()
                                        .getLoadModules();
                        theAddJavaLMs =
                                theVerifySequenceProxyInterface
                                        .getPreUpgradeSuInterface()
                                        .getAddJavaLMs();

                        theRemoveJavaLMs =
                                filterNotExistingLMs(aRestoreSU_RequestEvent
                                        .getRemovedJavaLMsAtPreUpgrade());
                        if (Trace.valid(this.getClass(),
                                20)) {
                            Trace.debug(
                                    this.getClass(),
                                    20,
                                    "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                                    "Pre upgrade executed at action verify"
                                            + "\n\ttheFromVersionInformation: "
                                            + theFromVersionInformation
                                            + "\n\ttheSU_LMs: "
                                            + theSU_LMs);
                        }
                    } else if (aRestoreSU_RequestEvent
                            .getPreUpgradeExecutingPhase() == PreUpgradeExecutingPhaseInformation.VERIFY_UPGRADE) {
                        VerifyUpgradeSequenceProxyInterface theVerifyUpgradeSequenceProxyInterface =
                                null;

                        // This lookup takes package number, revision and compatibility index
                        // rather than the from-version information used by the other two branches.
                        Collection<VerifyUpgradeSequenceProxyInterface> theVerifyUpgradeSequenceProxies =
                                theDocumentObjectProxyInterface
                                        .getVerifyUpgradeSequenceProxyInterface(
                                                aRestoreSU_RequestEvent
                                                        .getUpgradePackageDocumentNumber(),
                                                aRestoreSU_RequestEvent
                                                        .getUpgradePackageDocumentRevision(),
                                                theUP_CompatibilityIndex);
                        Iterator<VerifyUpgradeSequenceProxyInterface> theVerifyUpgradeSequenceProxiesIterator =
                                theVerifyUpgradeSequenceProxies.iterator();
                        // Only the first proxy in the collection is used; any further ones are
                        // ignored.
                        if (theVerifyUpgradeSequenceProxiesIterator.hasNext()) {
                            theVerifyUpgradeSequenceProxyInterface =
                                    theVerifyUpgradeSequenceProxiesIterator
                                            .next();
                        }

                        theSU_LMs =
                                theDocumentObjectProxyInterface
                                        .getUpgradeLogicProxyInterface()
                                        .getLoadModules();
                        theAddJavaLMs =
                                theVerifyUpgradeSequenceProxyInterface
                                        .getPreUpgradeSuInterface()
                                        .getAddJavaLMs();

                        theRemoveJavaLMs =
                                filterNotExistingLMs(aRestoreSU_RequestEvent
                                        .getRemovedJavaLMsAtPreUpgrade());
                        if (Trace.valid(this.getClass(),
                                20)) {
                            Trace.debug(
                                    this.getClass(),
                                    20,
                                    "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                                    "Pre upgrade executed at verification during an upgrade."
                                            + "\n\ttheFromVersionInformation: "
                                            + theFromVersionInformation
                                            + "\n\ttheSU_LMs: "
                                            + theSU_LMs);
                        }

                    } else { // Should not happen

                        // An unknown phase is logged as an error and then handled exactly like
                        // INSTALL, with the same install sequence lookup and trace text.
                        Trace.error(
                                this.getClass(),
                                "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                                "Unexpected pre upgrade phase (assume it is in the installation phase");
                        InstallSequenceProxyInterface theInstallSequenceProxyInterface;
                        theInstallSequenceProxyInterface =
                                theDocumentObjectProxyInterface
                                        .getInstallSequenceProxyInterface(
                                                theFromVersionInformation,
                                                theDocumentObjectProxyInterface
                                                        .isDeltaUP());

                        theSU_LMs =
                                theDocumentObjectProxyInterface
                                        .getUpgradeLogicProxyInterface()
                                        .getLoadModules();
                        theAddJavaLMs =
                                theInstallSequenceProxyInterface
                                        .getPreUpgradeSuInterface()
                                        .getAddJavaLMs();

                        theRemoveJavaLMs =
                                filterNotExistingLMs(aRestoreSU_RequestEvent
                                        .getRemovedJavaLMsAtPreUpgrade());
                        if (Trace.valid(this.getClass(),
                                20)) {
                            Trace.debug(
                                    this.getClass(),
                                    20,
                                    "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                                    "Pre upgrade executed at installation"
                                            + "\n\ttheFromVersionInformation: "
                                            + theFromVersionInformation
                                            + "\n\ttheSU_LMs: "
                                            + theSU_LMs);
                        }
                    } // if

                    // A separate list holding the filtered LMs, handed to the JVM handler as the
                    // ones to remove.
                    Collection theRemoveJavaLM_Names = new LinkedList();
                    theRemoveJavaLM_Names.addAll(theRemoveJavaLMs);

                    Collection theLM_Names;
                    theLM_Names = new LinkedList();
                    // The LMs for the class path are the SU load modules followed by the added
                    // Java LMs, in that order; duplicates between the two lists are not removed
                    // here.
                    theLM_Names.addAll(theSU_LMs);
                    theLM_Names.addAll(theAddJavaLMs);

                    JvmUpdateHandler theJvmUpdateHandler = new JvmUpdateHandler();
                    // The first argument is a new empty list; a JvmUpdateHandlerException thrown
                    // by the handler is caught at the end of restoreSU and rejects the request
                    // with pre upgrade state 2.
                    theJvmUpdateHandler
                            .calculateAndSetExistingJvmAdmClassPath(
                                    new LinkedList(), theRemoveJavaLM_Names,
                                    theLM_Names, aRestoreSU_RequestEvent
                                            .getUpgradeClientInterface());

                    // Set JVM heap size from the request
                    theJvmUpdateHandler
                            .setJavaHeapSize(new Integer(
                                    aRestoreSU_RequestEvent
                                            .getPreviousJavaHeapSizeInKB()));

                    // Notify about the action ID for the ongoing action.
                    ProgressInformationHandler.instance().firePropertyChange(
                            NotifyingSystemUpgradePropertyName.OngoingActionID,
                            new OngoingActionID_Information(this,
                                    aRestoreSU_RequestEvent.getActionId()));

                    // The convert information is stored with ConverterState.RESTORE before the
                    // restart is requested, because after doRestartJvm the method only reaches the
                    // failure path; if storing fails, RestoreSU_Exception is thrown and no restart
                    // is asked for.
                    createSuConvertTable(ConverterState.RESTORE,
                            aRestoreSU_RequestEvent
                                    .getUpgradePackageDocumentNumber(),
                            aRestoreSU_RequestEvent
                                    .getUpgradePackageDocumentRevision());

                    // Restart the JVM
                    ProgressInformationHandler
                            .instance()
                            .firePropertyChange(
                                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                                    new JVM_RestartRequestInformation(this));
                    // Everything that belongs to the restore has to be done before this call,
                    // since every step after it ends in a RestoreSU_Exception.
                    theJvmUpdateHandler.doRestartJvm();

                    // After the restart request the thread sleeps 120000 ms (2 * 60 * 1000).
                    // Reaching the next line means the JVM is still running, so it is logged as a
                    // failed restart. A RestoreSU_Exception is then thrown, so the request is
                    // rejected with pre upgrade state 2.
                    TimeHandler.sleep(TWO_MINUTES);
                    // Logged at info level before throwing because the RestoreSU_Exception handler
                    // below only notifies listeners and writes no trace of its own.
                    Trace.info(
                            this.getClass(),
                            "executePreUpgrade(Collection aSU_LMs, Collection anAddJavaLMs, Collection aRemoveJavaLMs, UpgradeClientInterface aToUP_Mo)",
                            "The restart of the JVM seems to have failed since this log is printed...");
                    // Caught by this method's RestoreSU_Exception handler, which publishes failure
                    // information and pre upgrade state 2 and returns a rejection.
                    throw new RestoreSU_Exception(
                            "The restart of the JVM seems to have failed.");

                } else {
                    // Each known failure result gets its own exception type so that its own catch
                    // block reports it; both messages name the two CVs the check asked for.
                    if (theVerifyCVsToBeCreatedResult
                            .equals(VerifyCVsToBeCreatedResult.NumberOfCVsExceeded)) {
                        throw new MaxNoOfCVsException(
                                "The max number of allowed CVs will be exceeded"
                                        + " i.e. the number of required CVs at the restoreSu are two"
                                        + " i.e. a rollback CV (Pb_) and a final CV (Pr_)");
                    } else if (theVerifyCVsToBeCreatedResult
                            .equals(VerifyCVsToBeCreatedResult.NoAvailableMemoryForCVs)) {
                        throw new NotEnoughWithDiskSpaceForRequiredNoOfCVsException(
                                "The available disk space for creation of CVs is insufficient"
                                        + " (the number of required CVs at the restoreSu are two"
                                        + " i.e. a rollback CV (Pb_) and a final CV (Pr_))"
                                        + "");
                    } // if
                } // if
            } // if

            // Notify about new pre upgrade state
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                    new PreUpgradeStateInformation(this,
                            0));
            // This confirmed response is returned when the downgrade was not executed.
            return new RestoreSU_ConfirmedEvent(this,
                    aRestoreSU_RequestEvent.getActionId());

        } catch (MaxNoOfCVsException tMaxNoOfCVsException) {
            // Notify about the failure and the pre upgrade state
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new RestoreSU_FailureInformation(this, tMaxNoOfCVsException
                            .getMessage(), tMaxNoOfCVsException));
            // In every handler the failure information is published before the new pre upgrade
            // state 2, so listeners see the cause before the state change.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                    new PreUpgradeStateInformation(this,
                            2));
            // The rejection carries the action ID from the request and the exception's toString,
            // which by default gives the class name as well as the message.
            return new RestoreSU_RejectedInformationEvent(this,
                    aRestoreSU_RequestEvent.getActionId(),
                    tMaxNoOfCVsException.toString());

        } catch (NotEnoughWithDiskSpaceForRequiredNoOfCVsException tNotEnoughWithDiskSpaceForRequiredNoOfCVsException) {
            // Notify about the failure and the pre upgrade state
            ProgressInformationHandler
                    .instance()
                    .firePropertyChange(
                            NotifyingSystemUpgradePropertyName.ProgressInformation,
                            new RestoreSU_FailureInformation(
                                    this,
                                    tNotEnoughWithDiskSpaceForRequiredNoOfCVsException
                                            .getMessage(),
                                    tNotEnoughWithDiskSpaceForRequiredNoOfCVsException));
            // Same handling as for too many CVs, here for lack of disk space to create the two
            // CVs.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                    new PreUpgradeStateInformation(this,
                            2));
            return new RestoreSU_RejectedInformationEvent(this,
                    aRestoreSU_RequestEvent.getActionId(),
                    tNotEnoughWithDiskSpaceForRequiredNoOfCVsException
                            .toString());
        } catch (JvmUpdateHandlerException tJvmUpdateHandlerException) {
            // Notify about the failure and the pre upgrade state

            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new RestoreSU_FailureInformation(this,
                            tJvmUpdateHandlerException.getMessage(),
                            tJvmUpdateHandlerException));
            // A failure while computing the class path, setting the heap size or restarting the
            // JVM is reported the same way as the CV failures.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                    new PreUpgradeStateInformation(this,
                            2));
            return new RestoreSU_RejectedInformationEvent(this,
                    aRestoreSU_RequestEvent.getActionId(),
                    tJvmUpdateHandlerException.toString());

        } catch (RestoreSU_Exception tRestoreSU_Exception) {

            // Notify about the failure and the pre upgrade state
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new RestoreSU_FailureInformation(this,
                            tRestoreSU_Exception.getMessage(),
                            tRestoreSU_Exception));
            // No trace is written in this handler; a failed JVM restart is logged before it is
            // thrown, while other RestoreSU_Exceptions, such as those from the LM lookup or the
            // convert table, reach listeners only through the failure information.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                    new PreUpgradeStateInformation(this,
                            2));
            return new RestoreSU_RejectedInformationEvent(this,
                    aRestoreSU_RequestEvent.getActionId(),
                    tRestoreSU_Exception.toString());

        } catch (Throwable tThrowable) {
            // Only this handler traces the error together with the whole request, as it covers
            // unchecked exceptions and errors that no other path reports.
            Trace
                    .error(
                            this.getClass(),
                            "restoreSU (RestoreSU_RequestEvent aRestoreSU_RequestEvent)",
                            "Throwable caught when trying to execute action restoreSU."
                                    + "\n\taRestoreSU_RequestEvent: "
                                    + aRestoreSU_RequestEvent, tThrowable);

            // Notify about the failure and the pre upgrade state
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.ProgressInformation,
                    new RestoreSU_FailureInformation(this, tThrowable
                            .getMessage(), tThrowable));
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.PreUpgradeState,
                    new PreUpgradeStateInformation(this,
                            2));
            // For a Throwable the message may be null; getMessage is passed on as it is, while
            // toString still names the class.
            return new RestoreSU_RejectedInformationEvent(this,
                    aRestoreSU_RequestEvent.getActionId(),
                    tThrowable.toString());
        } // try
    } // restoreSU

    /**
     * filterNotExistingLMs
     * 
     * 
     * @param anIntendedRemoveJavaLMs
     *            of type Collection
     * @return Collection
     * @exception RestoreSU_Exception
     * 
     */
    private Collection filterNotExistingLMs(Collection anIntendedRemoveJavaLMs)
            throws RestoreSU_Exception {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "filterNotExistingLMs(Collection anIntendedRemoveJavaLMs)",
                    "anIntendedRemoveJavaLMs: " + anIntendedRemoveJavaLMs);
        }

        // Both locals are declared outside the loop and overwritten on each pass.
        LoadModuleMoSU_Access theLM_Mo = null;
        ProductNumberAndRevisionInterface theLM_ProductNumberAndRevision = null;

        // Lookup MOs for LMs
        LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder
                .getLoadModuleMO_HandlerInterface();
        // Each element has to be a ProductNumberAndRevisionInterface; the cast below sits outside
        // the lookup's try, so a ClassCastException goes straight to the Throwable handler in
        // restoreSU.
        Iterator theIterator = anIntendedRemoveJavaLMs.iterator();
        // The result keeps the input order; an empty input gives an empty list, and an entry given
        // twice is kept twice if its MO is found.
        Collection theRemoveJavaLMs = new LinkedList();

        // Keep only the LMs that still have an MO
        while (theIterator.hasNext()) {
            theLM_ProductNumberAndRevision = (ProductNumberAndRevisionInterface) theIterator
                    .next();

            // A failed lookup stops the whole filtering with RestoreSU_Exception, so no partial
            // list is ever returned.
            theLM_Mo = lookupLM_Mo(theLoadModuleMO_HandlerInterface,
                    theLM_ProductNumberAndRevision);

            // Only entries for which the lookup returned a non-null MO are kept; a null result
            // leaves the entry out of the removal list.
            if (theLM_Mo != null) {
                theRemoveJavaLMs.add(theLM_ProductNumberAndRevision);
            } // if
        } // while

        return theRemoveJavaLMs;
    } // filterNotExistingLMs

    /**
     * lookupLM_Mo
     * 
     * 
     * @param aLoadModuleMO_HandlerInterface
     *            of type LoadModuleMO_HandlerInterface
     * @param aLM_ProductNumberAndRevision
     *            of type ProductNumberAndRevisionInterface
     * @return LoadModuleMoSU_Access
     * @exception RestoreSU_Exception
     * 
     */
    private LoadModuleMoSU_Access lookupLM_Mo(
            LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface,
            ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)
            throws RestoreSU_Exception {
        if (Trace.valid(this.getClass(), 20)) {
            Trace
                    .debug(
                            this.getClass(),
                            20,
                            "lookupLM_Mo(LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface, ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                            "aLM_ProductNumberAndRevision: "
                                    + aLM_ProductNumberAndRevision);
        }
        try {
            // The MO is looked up by the LM's product number and revision, and the result, null
            // included, is returned unchanged.
            LoadModuleMoSU_Access theLM_Mo = aLoadModuleMO_HandlerInterface
                    .getLoadModule(aLM_ProductNumberAndRevision
                            .getProductNumber(), aLM_ProductNumberAndRevision
                            .getRevision());
            if (Trace.valid(this.getClass(), 20)) {
                Trace.debug(this.getClass(), 20,
                        "lookupLM_Mo(ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                        "RETURNS theLM_Mo: " + theLM_Mo);
            }
            return theLM_Mo;
        } catch (LoadModuleMO_HandlerException tLoadModuleMO_HandlerException) {
            // A handler failure is wrapped using only its toString, so the message of the new
            // exception names the original class and message but not its stack.
            throw new RestoreSU_Exception(tLoadModuleMO_HandlerException
                    .toString());
        } catch (Throwable tThrowable) {
            // Any other Throwable is traced with its stack before being wrapped the same way, so
            // this method lets only RestoreSU_Exception out to its callers.
            Trace
                    .error(
                            this.getClass(),
                            "lookupLM_Mo(ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                            "Throwable caught",
                            tThrowable);
            throw new RestoreSU_Exception(tThrowable.toString());
        } // try
    } // lookupLM_Mo


    /**
     * createSuConvertTable
     * 
     * @param aConverterState
     *                of type ConverterState
     * 
     * @param anUP_ProductNumber
     *                of type String
     * @param anUP_ProductRevision
     *                of type String
     * 
     * @exception RestoreSU_Exception
     */
    private void createSuConvertTable(final ConverterState aConverterState, final String anUP_ProductNumber,
            final String anUP_ProductRevision) throws RestoreSU_Exception {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "createSuConvertTable(ConverterState aConverterState, "
                            + "String anUP_ProductNumber, String anUP_ProductRevision)",
                    "aConverterState: " + aConverterState + "\n\tanUP_ProductNumber: " + anUP_ProductNumber
                            + "\n\tanUP_ProductRevision: " + anUP_ProductRevision);
        }

        try {

            // Static call that receives the state, product number and revision unchanged;
            // restoreSU calls it with ConverterState.RESTORE and the package number and revision.
            UpgradeMoDataConverter.storeSuConvertInfoInTable(aConverterState, anUP_ProductNumber, anUP_ProductRevision);
        } catch (Throwable tThrowable) {
            // Every Throwable, errors included, is logged and rethrown as RestoreSU_Exception,
            // which makes restoreSU reject the request with pre upgrade state 2 before any JVM
            // restart is requested.
            Trace.error(this.getClass(), "createSuConvertTable(boolean aRecordConvertToFile, "
                    + "boolean aRemoveRecordedFiles)", "Throwable caught during execution of the received trigger type.",
                    tThrowable);
            throw new RestoreSU_Exception("Throwable caught when creating SU Convert table.\n\tThrowable: "
                    + tThrowable);
        } // try
    }
}
