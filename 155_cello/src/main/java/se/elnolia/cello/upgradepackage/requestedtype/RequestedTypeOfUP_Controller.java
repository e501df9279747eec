/*
 * Handles a request to change the requested type of an upgrade package, and announces the change
 * through ProgressInformationHandler. The public entry point first initiates an undefined package
 * from its original control file, then validates the new value against the actual type, the
 * package state and the current package on the node. Two helper checks then decide whether the
 * installed and activated type attributes must follow the new value. Those checks share one cached
 * decision about required load modules. That decision parses the control file and asks the load
 * module handler whether every required module is installed.
 */
package se.elnolia.cello.upgradepackage.requestedtype;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.install.InitiateHandler;
import se.elnolia.cello.upgradepackage.install.event.InstalledTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.main.UCF_ValidationException;
import se.elnolia.cello.upgradepackage.main.exception.RequestedTypeOfUP_NotAllowedException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.event.ActivatedTypeOfUP_InformationEvent;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapter;
import se.elnolia.cello.upgradepackage.util.hwsensitive.HW_SensitiveAdapterException;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * One instance holds cached results across calls, so the two "to be updated" checks within one
 * request parse the control file at most once.
 */
public class RequestedTypeOfUP_Controller {

    /**
     * Null means not yet computed; once set, it is reused for the life of the instance, because
     * nothing in this class resets it.
     */
    private Boolean myIsRequiredLMsPossibleToDefine = null;
    /**
     * Computed only when myIsRequiredLMsPossibleToDefine is true, and read only in that case, so
     * it can stay null otherwise.
     */
    private Boolean myIsAllRequiredLMsInstalled     = null;

    /**
     * Every failure reaches the caller as RequestedTypeOfUP_NotAllowedException. No property
     * change is fired unless initiation, validation and both update checks all succeed.
     */
    public void setRequestedTypeOfUP(SetRequestedTypeOfUP_RequestEvent event) throws RequestedTypeOfUP_NotAllowedException {

        String method = "setRequestedTypeOfUP(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + event);
        }

        try {
            // The returned event is the same object. When it was undefined, its requested,
            // installed, activated and actual types now come from the managed object.
            event = initUP(event);
            // Runs before the update checks because they assume the new value is in range and
            // obeys the delta and selective rules.
            verifyThatRequestedTypeOfUP_IsAllowed(event);

            // Both flags are computed before any event is fired, so a failure in either one leaves
            // no partial notification behind.
            boolean isInstalledTypeOfUP_ToBeUpdated = isValueOfInstalledTypeOfUP_ToBeUpdated(event);
            boolean isActivatedTypeOfUP_ToBeUpdated = isValueOfActivatedTypeOfUP_ToBeUpdated(event);

            // Safe to convert here because the value was range-checked in
            // verifyThatRequestedTypeOfUP_IsAllowed.
            RequestedTypeOfUP requestedTypeOfUP_Value = RequestedTypeOfUP.getInstance(event.getNewRequestedTypeOfUP_Value());

            if (Trace.valid(this.getClass(), 22)) {
                Trace.debug(this.getClass(), 22, method, "Invokes firePropertyChange for property: " + NotifyingSystemUpgradePropertyName.RequestedTypeOfUP + "Property value: " + requestedTypeOfUP_Value.toString2());
            }

            // The requested type is always announced, even when the new value equals the current
            // one. Only the installed and activated announcements are conditional.
            ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.RequestedTypeOfUP, new RequestedTypeOfUP_InformationEvent(this, requestedTypeOfUP_Value));

            if (isInstalledTypeOfUP_ToBeUpdated) {

                // The installed type takes the same numeric value that was requested, converted
                // through InstalledTypeOfUP.getInstance.
                InstalledTypeOfUP installedTypeOfUP_Value = InstalledTypeOfUP.getInstance(event.getNewRequestedTypeOfUP_Value());

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, method, "Invokes firePropertyChange for property: " + NotifyingSystemUpgradePropertyName.InstalledTypeOfUP + "Property value: " + installedTypeOfUP_Value.toString2());
                }

                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.InstalledTypeOfUP, new InstalledTypeOfUP_InformationEvent(this, installedTypeOfUP_Value));
            }

            if (isActivatedTypeOfUP_ToBeUpdated) {

                // The activated type is likewise taken directly from the requested numeric value.
                ActivatedTypeOfUP activatedTypeOfUP_Value = ActivatedTypeOfUP.getInstance(event.getNewRequestedTypeOfUP_Value());

                if (Trace.valid(this.getClass(), 22)) {
                    Trace.debug(this.getClass(), 22, method, "Invokes firePropertyChange for property: " + NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP + "Property value: " + activatedTypeOfUP_Value.toString2());
                }

                ProgressInformationHandler.instance().firePropertyChange(NotifyingSystemUpgradePropertyName.ActivatedTypeOfUP, new ActivatedTypeOfUP_InformationEvent(this, activatedTypeOfUP_Value));
            }

        } catch (UCF_ValidationException e) {
            // Problems found while validating the control file during initiation are reported to
            // the caller as a refusal.
            throw new RequestedTypeOfUP_NotAllowedException(e.toString());

        } catch (InitiateException e) {
            // Initiation failures, including unexpected ones that initUP wrapped as
            // InitiateException, become a refusal carrying the original text.
            throw new RequestedTypeOfUP_NotAllowedException(e.toString());

        } catch (RequestedTypeOfUP_NotAllowedException e) {
            // Rethrown as is, so the message from a specific check is not buried inside the
            // generic wrapper below.
            throw e;

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught.\n\taSetRequestedTypeOfUP_RequestEvent: " + event, tr);

            // Anything else, for example a runtime error from the enum conversions or the progress
            // handler, is logged and turned into the one checked exception this method declares.
            throw new RequestedTypeOfUP_NotAllowedException("Class: " + this.getClass().getName() + "\n\tMethod: " + method +
                    "\n\taSetRequestedTypeOfUP_RequestEvent: " + event + "\n\tUnexpected exception caught." + "\n\tOriginal exeption message: " + tr);
        }
    }

    /**
     * Initiates the package only when its requested type is still Undefined. Otherwise the event
     * passes through unchanged, and the same event object is returned in both cases.
     */
    private SetRequestedTypeOfUP_RequestEvent initUP(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws UCF_ValidationException, InitiateException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "initUP(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)", "anInstallRequestEvent: " + anInstallRequestEvent);
        }

        try {

            // The comparison uses the raw values rather than equals, so any instance carrying the
            // Undefined value triggers initiation.
            if (anInstallRequestEvent.getRequestedTypeOfUP().getValue() == RequestedTypeOfUP.Undefined.getValue()) {

                InitiateHandler initiateHandler = new InitiateHandler();

                // Initiation uses the original control file and the control file path on the FTP
                // server given in the event. It must finish before the managed object is read
                // below, because those reads depend on what it stored.
                initiateHandler.initiateUP(anInstallRequestEvent.getUpgradePackageMoExtended(),
                        new File(anInstallRequestEvent.getUpgradePackageOriginalUCF_Path()),
                        anInstallRequestEvent.getUpgradePackageDocumentNumber(),
                        anInstallRequestEvent.getUpgradePackageDocumentRevision(),
                        anInstallRequestEvent.getFTP_ServerInformation().ftpServerUCF_Path);

                // Refreshes every type in the event from the managed object, so that the later
                // checks compare against the initiated values and not the Undefined ones.
                anInstallRequestEvent.setRequestedTypeOfUP(RequestedTypeOfUP.getInstance(anInstallRequestEvent.getUpgradePackageMoExtended().getRequestedTypeOfUP(null)));
                anInstallRequestEvent.setInstalledTypeOfUP(anInstallRequestEvent.getUpgradePackageMoExtended().getInstalledTypeOfUP(null));
                anInstallRequestEvent.setActivatedTypeOfUP(ActivatedTypeOfUP.getInstance(anInstallRequestEvent.getUpgradePackageMoExtended().getActivatedTypeOfUP(null)));
                anInstallRequestEvent.setActualTypeOfUP(ActualTypeOfUP.getInstance(anInstallRequestEvent.getUpgradePackageMoExtended().getActualTypeOfUP(null)));
            }

            if (Trace.valid(this.getClass(), 21)) {
                Trace.debug(this.getClass(), 20, "initUP(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)", "RETURN - aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
            }

        } catch (UCF_ValidationException e) {
            Trace.info(this.getClass(), "initUP(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)", "\n\tUCF_Validation problem: " + e.getMessage());
            // Logged at info level only, because validation problems are expected outcomes that
            // the caller turns into a refusal.
            throw e;

        } catch (InitiateException e) {
            Trace.info(this.getClass(), "initUP(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)", "\n\tInitiate UP problem: " + e.getMessage());
            throw e;

        } catch (Throwable tr) {
            Trace.error(this.getClass(), "initUP()", "Throwable caught.", tr);

            // Other failures, including runtime errors from the event getters, are narrowed to
            // InitiateException to fit the declared throws clause.
            throw new InitiateException(tr.toString());
        }

        return anInstallRequestEvent;
    }

    /**
     * Returns normally when the change is allowed and throws otherwise. The checks run in a fixed
     * order, and the first rule that fails decides the message.
     */
    private void verifyThatRequestedTypeOfUP_IsAllowed(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws RequestedTypeOfUP_NotAllowedException {

        String method = "verifyThatRequestedTypeOfUP_IsAllowed(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
        }

        try {

            // Range check first, so that getInstance below only ever sees valid values. The
            // message lists every valid value to help the operator.
            if (RequestedTypeOfUP.isValueValid(anInstallRequestEvent.getNewRequestedTypeOfUP_Value()) == false) {

                Trace.log1(this.getClass(), method, "The requested type of Upgrade Package is out of range.\n\tReceived value: " +
                        anInstallRequestEvent.getNewRequestedTypeOfUP_Value() + "." + "\n\tValid values are: " + SuLib.toString(RequestedTypeOfUP.getValidValuesToString()));

                throw new RequestedTypeOfUP_NotAllowedException("The requested type of Upgrade Package is out of range.\n\tReceived value: " +
                        anInstallRequestEvent.getNewRequestedTypeOfUP_Value() + "." + "\n\tValid values are: " + SuLib.toString(RequestedTypeOfUP.getValidValuesToString()));
            }

            RequestedTypeOfUP newRequestedTypeOfUP = RequestedTypeOfUP.getInstance(anInstallRequestEvent.getNewRequestedTypeOfUP_Value());

            // Requesting the type the package already has is always accepted. It skips the delta,
            // current package and state rules, even when they would otherwise fail.
            if (newRequestedTypeOfUP.equals(anInstallRequestEvent.getRequestedTypeOfUP())) {
                return; // OK
            }

            ActualTypeOfUP actualTypeOfUP = anInstallRequestEvent.getActualTypeOfUP();

            // The delta flag must match the actual type. For example, a non-delta request on a
            // package whose actual type is delta is refused, as is the reverse.
            if (newRequestedTypeOfUP.isDelta() != actualTypeOfUP.isDelta()) {

                Trace.log1(this.getClass(), method, "It's not allowed to change a Delta UP to a non-Delta UP or vice versa.\n\tActualTypeOfUP: " +
                        actualTypeOfUP.toString2() + "\n\tThe new RequestedTypeOfUP: " + newRequestedTypeOfUP.toString2());

                throw new RequestedTypeOfUP_NotAllowedException("It's not allowed to change a Delta UP to a non-Delta UP or vice versa.\n\tActualTypeOfUP: " +
                        actualTypeOfUP.toString2() + "\n\tThe new RequestedTypeOfUP: " + newRequestedTypeOfUP.toString2());
            }

            if (newRequestedTypeOfUP.isDelta()) {

                // A delta request needs a current package on the node, looked up through the
                // configuration version handler. Null means no current package, so the request is
                // refused.
                UpgradePackageMoExtended theCurrentUP = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);

                if (theCurrentUP == null) {

                    Trace.log1(this.getClass(), method, "It's not allowed to change a Delta UP when no current active UP exists on the node.\n\tActualTypeOfUP: " +
                            actualTypeOfUP.toString2() + "\n\tThe new RequestedTypeOfUP: " + newRequestedTypeOfUP.toString2() + "\n\ttheCurrentUP: " + theCurrentUP);

                    throw new RequestedTypeOfUP_NotAllowedException("It's not allowed to change a Delta UP when no current active UP exists on the node.\n\tActualTypeOfUP: " +
                            actualTypeOfUP.toString2() + "\n\tThe new RequestedTypeOfUP: " + newRequestedTypeOfUP.toString2() + "\n\ttheCurrentUP: " + theCurrentUP);
                }
            }

            // Only the NOT_INSTALLED state allows switching an adapted package to selective. In
            // any other state some of the package is treated as already installed.
            int stateOfUP = anInstallRequestEvent.getStateOfUP();

            if (stateOfUP != EnumUpgradePackageState.NOT_INSTALLED && newRequestedTypeOfUP.isSelective() && actualTypeOfUP.isAdapted()) {

                Trace.log1(this.getClass(), method, "It's not allowed to change an Adapted UP to a Selective UP in current state." +
                        "\n\tThis is due to that at least parts of the UP has been installed." +
                        "\n\tActualTypeOfUP: " + actualTypeOfUP.toString2() + "\n\tThe new RequestedTypeOfUP: " + newRequestedTypeOfUP.toString2() +
                        "\n\tStateOfUP: " + SuLib.translateStateValueToString(stateOfUP));

                throw new RequestedTypeOfUP_NotAllowedException("It's not allowed to change an Adapted UP to a Selective UP in current state." +
                        "\n\tThis is due to that at least parts of the UP has been installed." +
                        "\n\tActualTypeOfUP: " + actualTypeOfUP.toString2() + "\n\tThe new RequestedTypeOfUP: " + newRequestedTypeOfUP.toString2() +
                        "\n\tStateOfUP: " + SuLib.translateStateValueToString(stateOfUP));
            }

        } catch (RequestedTypeOfUP_NotAllowedException e) {
            // Refusals pass through unchanged, and any other throwable is wrapped below with the
            // event text.
            throw e;

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught." + "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent, tr);

            throw new RequestedTypeOfUP_NotAllowedException("Class: " + this.getClass().getName() + "\n\tMethod: " + method +
                    "\n\taSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent + "\n\tThrowable caught." + "\n\tThrowable: " + tr);
        }
    }

    /*
     * Determines if the InstalledTypeOfUP attribute needs to be updated.
     * If so the method returns true, false otherwise.
     */
    private boolean isValueOfInstalledTypeOfUP_ToBeUpdated(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws RequestedTypeOfUP_NotAllowedException {

        // Checks run in order: unchanged value, then adapted/HW-sensitive crossover, then the
        // shared load module decision, which may parse the control file.
        String method = "isValueOfInstalledTypeOfUP_ToBeUpdated(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
        }

        try {
            RequestedTypeOfUP newRequestedTypeOfUP = RequestedTypeOfUP.getInstance(anInstallRequestEvent.getNewRequestedTypeOfUP_Value());

            // An unchanged requested type never changes the installed type.
            if (newRequestedTypeOfUP.equals(anInstallRequestEvent.getRequestedTypeOfUP())) {
                return false; // Not to be updated
            }

            InstalledTypeOfUP installedTypeOfUP = anInstallRequestEvent.getInstalledTypeOfUP();

            // Only a swap between adapted and HW-sensitive counts. For example, installed adapted
            // with new HW-sensitive passes on, while installed adapted with new selective returns
            // false here.
            if (!(installedTypeOfUP.isAdapted() && newRequestedTypeOfUP.isHW_Sensitive())
                    && !(installedTypeOfUP.isHW_Sensitive() && newRequestedTypeOfUP.isAdapted())) {

                return false; // Not to be updated
            }

            // The answer is now whether the required load modules can be determined and are all
            // installed. The result is cached, so the activated check reuses it.
            return isValueOfInstalledOrActivatedTypeOfUP_ToBeUpdated(anInstallRequestEvent);

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught.\n\taSetRequestedTypeOfUP_RequestEvent: " +
                    anInstallRequestEvent, tr);

            // Wraps any failure from the enum checks or the shared decision, and logs it first.
            throw new RequestedTypeOfUP_NotAllowedException("Class: " + this.getClass().getName() + "\n\tMethod: " + method +
                    "\n\taSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent + "\n\tUnexpected exception caught." +
                    "\n\tOriginal exeption message: " + tr);
        }
    }

    /**
     * Mirrors the installed check, but compares against the activated type held in the event.
     */
    private boolean isValueOfActivatedTypeOfUP_ToBeUpdated(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws RequestedTypeOfUP_NotAllowedException {

        String method = "isValueOfActivatedTypeOfUP_ToBeUpdated(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
        }

        try {

            RequestedTypeOfUP newRequestedTypeOfUP = RequestedTypeOfUP.getInstance(anInstallRequestEvent.getNewRequestedTypeOfUP_Value());

            // As with the installed type, an unchanged request leaves the activated type alone.
            if (newRequestedTypeOfUP.equals(anInstallRequestEvent.getRequestedTypeOfUP())) {
                return false; // Not to be updated
            }

            ActivatedTypeOfUP activatedTypeOfUP = anInstallRequestEvent.getActivatedTypeOfUP();

            // Same crossover rule. For example, activated HW-sensitive with new adapted passes on
            // to the shared decision.
            if (!(activatedTypeOfUP.isAdapted() && newRequestedTypeOfUP.isHW_Sensitive())
                    && !(activatedTypeOfUP.isHW_Sensitive() && newRequestedTypeOfUP.isAdapted())) {

                return false; // Not to be updated
            }

            // If the installed check already ran, this returns the cached result without parsing
            // again.
            return isValueOfInstalledOrActivatedTypeOfUP_ToBeUpdated(anInstallRequestEvent);

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught.\n\taSetRequestedTypeOfUP_RequestEvent: " +
                    anInstallRequestEvent, tr);

            throw new RequestedTypeOfUP_NotAllowedException("Class: " + this.getClass().getName() + "\n\tMethod: " + method +
                    "\n\taSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent + "\n\tUnexpected exception caught." +
                    "\n\tOriginal exeption message: " + tr);
        }
    }

    /**
     * Returns true only when the required modules can be determined and all of them are installed.
     * The first call fixes the answer for this instance, whichever event later calls pass.
     */
    private boolean isValueOfInstalledOrActivatedTypeOfUP_ToBeUpdated(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws RequestedTypeOfUP_NotAllowedException {

        String method = "isValueOfInstalledOrActivatedTypeOfUP_ToBeUpdated(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
        }

        try {

            // Lazy computation. If the first call throws, both fields may stay null or half-set,
            // and the next call computes them again.
            if (myIsRequiredLMsPossibleToDefine == null) {

                myIsRequiredLMsPossibleToDefine = new Boolean(isRequiredLMsPossibleToDefine(anInstallRequestEvent));

                // Checking the installed state is skipped when the modules cannot be determined,
                // which avoids parsing the control file for nothing.
                if (myIsRequiredLMsPossibleToDefine.booleanValue()) {
                    myIsAllRequiredLMsInstalled = new Boolean(isAllRequiredLMsInstalled(anInstallRequestEvent));
                }
            }

            if (myIsRequiredLMsPossibleToDefine.booleanValue()) {
                return myIsAllRequiredLMsInstalled.booleanValue();
            }

            // Reached only when the value is false, so "cannot determine required modules" always
            // means "do not update".
            return myIsRequiredLMsPossibleToDefine.booleanValue();

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught.\n\taSetRequestedTypeOfUP_RequestEvent: " +
                    anInstallRequestEvent, tr);

            throw new RequestedTypeOfUP_NotAllowedException("Class: " + this.getClass().getName() + "\n\tMethod: " + method +
                    "\n\taSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent + "\n\tUnexpected exception caught." +
                    "\n\tOriginal exeption message: " + tr);
        }
    }

    /**
     * Returns false in two cases: a delta package whose merged control file looks unmerged, or a
     * HW-sensitive request for a package that is not the current one on the node. Every other path
     * returns true.
     */
    private boolean isRequiredLMsPossibleToDefine(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws RequestedTypeOfUP_NotAllowedException {

        String method = "isRequiredLMsPossibleToDefine(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
        }

        try {

            // For a delta package that finished installing, the working control file is expected
            // to differ from the original after merging.
            if (anInstallRequestEvent.getActualTypeOfUP().isDelta()) {

                int stateOfUP = anInstallRequestEvent.getStateOfUP();

                if (stateOfUP == EnumUpgradePackageState.INSTALL_COMPLETED) {

                    File upgradePackageUCF = new File(anInstallRequestEvent.getUpgradePackageUCF_Path());
                    File originalUCF = new File(anInstallRequestEvent.getUpgradePackageOriginalUCF_Path());

                    // Equal byte lengths are taken as a failed merge. Since File.length gives 0
                    // for a missing file, two missing files also lead here and return false.
                    if (upgradePackageUCF.length() == originalUCF.length()) {

                        if (Trace.valid(this.getClass(), 40)) {
                            Trace.log1(this.getClass(), method, "Due to merge failure it's not possible to define required LMs.");
                        }

                        return false;
                    }
                }
            }

            RequestedTypeOfUP newRequestedTypeOfUP = RequestedTypeOfUP.getInstance(anInstallRequestEvent.getNewRequestedTypeOfUP_Value());

            // Without HW sensitivity, the required modules can always be determined from the
            // control file alone.
            if (newRequestedTypeOfUP.isHW_Sensitive() == false) {
                return true;
            }

            UpgradePackageMoExtended theCurrentUP = ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);

            // No current package on the node means there is nothing to compare against, so
            // determination is allowed.
            if (theCurrentUP == null) {
                return true;
            }

            // A HW-sensitive request can be resolved only when this package is the current one,
            // matched on both document number and revision. A different revision falls through to
            // the final false.
            if (anInstallRequestEvent.getUpgradePackageDocumentNumber().equals(theCurrentUP.getDocumentNumber(null)) &&
                    anInstallRequestEvent.getUpgradePackageDocumentRevision().equals(theCurrentUP.getDocumentRevision(null))) {
                return true;
            }

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught.\n\taSetRequestedTypeOfUP_RequestEvent: " +
                    anInstallRequestEvent, tr);

            throw new RequestedTypeOfUP_NotAllowedException("Class name: " + this.getClass().getName() + "\n\t" +
                    method + "\n\tThrowable caught." + "\n\taSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent +
                    "\n\tOriginal Throwable: " + tr);
        }

        // Reached by a HW-sensitive request for a package that is not the current one, and by
        // nothing else.
        return false;
    }

    /**
     * Parses the upgrade package control file, collects the required load modules and checks each
     * one against the load module handler. The parsed document is always discarded afterwards.
     */
    private boolean isAllRequiredLMsInstalled(SetRequestedTypeOfUP_RequestEvent anInstallRequestEvent) throws RequestedTypeOfUP_NotAllowedException {

        String method = "isAllRequiredLMsInstalled(SetRequestedTypeOfUP_RequestEvent aSetRequestedTypeOfUP_RequestEvent)";

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, method, "aSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent);
        }

        try {

            RequestedTypeOfUP newRequestedTypeOfUP = RequestedTypeOfUP.getInstance(anInstallRequestEvent.getNewRequestedTypeOfUP_Value());

            MainElementHolder theMainElementHolder = new MainElementHolder();

            // Load modules are always parsed. The HW-sensitive case below also needs the piu
            // types, repertoire, compatibility, window, sequence and replacement elements.
            theMainElementHolder.add(MainElementName.LoadModule);

            if (newRequestedTypeOfUP.isHW_Sensitive()) {
                theMainElementHolder.add(MainElementName.MandatoryPiuTypeList);
                theMainElementHolder.add(MainElementName.Repertoire);
                theMainElementHolder.add(MainElementName.UP_CompatibilityIndex);
                theMainElementHolder.add(MainElementName.UpgradeWindow);
                theMainElementHolder.add(MainElementName.UpdateSequence);
                theMainElementHolder.add(MainElementName.UpgradeSequence);
                theMainElementHolder.add(MainElementName.ExplicitReplacement);
            }

            UpgradeControlFileParserFactory theParserFactory = UpgradeControlFileParserFactory.instance();

            // The parsed document is keyed by document number and revision, the same key the
            // finally block uses to remove it.
            ParserKeyInformation theParserKeyInformation = new ParserKeyInformation(anInstallRequestEvent.getUpgradePackageDocumentNumber(),
                    anInstallRequestEvent.getUpgradePackageDocumentRevision());

            // Parses the working control file, not the original one, with the selected main
            // elements only.
            DocumentObjectUpgradePackage theUpgradePackageDO = theParserFactory.getDocumentObjectForUpgradePackage(
                    theParserFactory.parseMainElements(theParserKeyInformation, anInstallRequestEvent.getUpgradePackageUCF_Path(),
                    theMainElementHolder, false));

            DocumentObjectProxyInterface theDocumentObjectProxyInterface = new DocumentObjectProxy(theUpgradePackageDO);

            Collection theLM_Collection = null;

            if (newRequestedTypeOfUP.isHW_Sensitive()) {

                HW_SensitiveAdapter theHW_SensitiveAdapter = new HW_SensitiveAdapter();

                // HW-sensitive modules come from the adapter, which reads the same control file
                // and applies the delta flag of the requested type.
                theLM_Collection = theHW_SensitiveAdapter.
                getRequiredLoadModules(new File(anInstallRequestEvent.getUpgradePackageUCF_Path()),
                        anInstallRequestEvent.getUpgradePackageDocumentNumber(), anInstallRequestEvent.
                        getUpgradePackageDocumentRevision(), newRequestedTypeOfUP.isDelta());

            } else {
                // Otherwise every load module listed in the parsed control file counts as
                // required.
                theLM_Collection = theDocumentObjectProxyInterface.getLoadModulesProxyInterface().getProductNumberAndRevisionOfLoadModules().getElements();
            }

            Iterator theProductNumberAndRevisionIterator = theLM_Collection.iterator();
            ProductNumberAndRevision theProductNumberAndRevision = null;

            LoadModuleMO_HandlerInterface theLM_MO_HandlerInterface = ServiceFinder.getLoadModuleMO_HandlerInterface();

            // Stops at the first module that is not in the Installed state. An empty collection
            // therefore yields true.
            while (theProductNumberAndRevisionIterator.hasNext()) {

                // The collection is untyped. A non-ProductNumberAndRevision element raises
                // ClassCastException, which the Throwable handler below turns into a refusal.
                theProductNumberAndRevision = (ProductNumberAndRevision) theProductNumberAndRevisionIterator.next();

                if (theLM_MO_HandlerInterface.isLoadModuleMatchingState(theProductNumberAndRevision, LoadModuleState.Installed) == false) {
                    return false;
                }
            }

            return true;

        } catch (HW_SensitiveAdapterException e) {
            // Adapter failures are wrapped without a Trace.error entry, unlike the generic case
            // below.
            throw new RequestedTypeOfUP_NotAllowedException("Class name: " + this.getClass().getName() + "\n\t" +
                    method + "\n\tHW_SensitiveAdapterException caught." + "\n\taSetRequestedTypeOfUP_RequestEvent: " + anInstallRequestEvent +
                    "\n\tHW_SensitiveAdapterException: " + e);

        } catch (Throwable tr) {
            Trace.error(this.getClass(), method, "Throwable caught.\n\taSetRequestedTypeOfUP_RequestEvent: " +
                    anInstallRequestEvent, tr);

            throw new RequestedTypeOfUP_NotAllowedException("Class name: " + this.getClass().getName() + "\n\t" +
                    method + "\n\tThrowable caught." + "\n\taSetRequestedTypeOfUP_RequestEvent: " +
                    anInstallRequestEvent + "\n\tOriginal Throwable: " + tr);

        } finally {
            // Runs on every exit, including the early false and every exception, so the cached
            // parse result for this document number and revision never outlives the check.
            UpgradeControlFileParserFactory theParserFactory = UpgradeControlFileParserFactory.instance();

            theParserFactory.removeDocumentObjectForUpgradePackage(anInstallRequestEvent.getUpgradePackageDocumentNumber(),
                    anInstallRequestEvent.getUpgradePackageDocumentRevision());
        }
    }
}
