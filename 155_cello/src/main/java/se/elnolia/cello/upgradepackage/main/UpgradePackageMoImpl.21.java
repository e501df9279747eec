package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.InstallHandler;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.ForcedInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.exception.StateNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Managed object for one upgrade package. The handlers shown here run the install and
 * cancel-install actions. They claim the install subservice in UpgradeCoordinator and give it back
 * on every exit path except a non-blocking start that succeeded.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface, InstallClientInterface, ConfigurationServiceClientInterface,
        PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface,
        EventClientInterface {

	/**
	 * Cancel is refused unless this is true. The shown code only reads it; setInstallIsInProgress
	 * and setInstallNotExecuting change the install-in-progress status.
	 */
	private boolean installExecuting = false;
	/**
	 * Passed to InstallHandler by the install handlers; it must be set before any of them runs.
	 */
	private AttributeInstalledTypeOfUP_Handler myAttributeInstalledTypeOfUP_Handler = null;
	/**
	 * get() is called while the event is built. If this is still null, the NullPointerException
	 * lands in the Throwable catch and becomes an InstallException after full cleanup.
	 */
	private AttributeActivatedTypeOfUP_Handler myAttributeActivatedTypeOfUP_Handler = null;

    // ------------------------------------------------------------------------
    // actionHandler
    // ------------------------------------------------------------------------

	private int handleActionCancelInstall() throws MoAccessException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionCancelInstall ( )");
		// Built before the checks, but only used once both of them pass.
		CancelInstallRequestEvent event = new CancelInstallRequestEvent(this);
		try {

            // Empty branch on purpose: an ongoing install lets the method go on to the progress
            // check.
            if (installExecuting) {
				// Install currently in progress, continue.
			} else {
                if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "handleActionCancelInstall ( )", "Only possible to cancel install when installation is ongoing and when downloading of load module files is in progress." + "\n\tinstallExecuting: " + installExecuting + "\n\tProgressHeader: "
					        + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
				}
				throw new ActionNotAllowedException("Install only possible to cancel when downloading of load module files is in progress." + "\n\tinstallExecuting: " + installExecuting + "\n\tProgressHeader: "
				        + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
			}

            // Only a progress header of exactly 1 is accepted. By the message text, that is the
            // downloading of load module files.
            if (getProgressHeader(null) != 1) {
				if (Trace.valid(this.getClass(), 22)) {
					Trace.debug(this.getClass(), 22, "handleActionCancelInstall ( )", "Install only possible to cancel when downloading of load module files is in progress." + "\n\tinstallExecuting: "
					        + installExecuting + "\n\tProgressHeader: " + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
				}
				throw new ActionNotAllowedException("Install only possible to cancel when downloading of load module files is in progress." + "\n\tinstallExecuting: " + installExecuting + "\n\tProgressHeader: "
				        + this.getProgressHeaderValue() + "\n\tState: " + this.getStateValue());
			}
            // The action id is only made once both checks pass, so a refused cancel uses no id.
            int actionID = createActionId(ActionResultDataTypeOfInvokedActionValue.CancelInstall);
            // Cancel uses an InstallHandler built without the attribute handlers.
            new InstallHandler(this).cancelInstallRequest(event);
            return actionID;
        } catch (ActionNotAllowedException anane) {
			throw anane;
		} catch (Exception e) {
			Trace.error(this.getClass(), "handleActionCancelInstall ( )", "Exception caught at execution of cancel of an ongoing installation." + "\n\tException data: " + e.toString(), e);
			// The caller gets only the toString text; the trace line above keeps the stack.
			throw new ActionNotAllowedException("Exception caught at execution of cancel of an ongoing installation." + "\n\tException data: " + e.toString());
		} catch (Error er) {
			Trace.error(this.getClass(), "handleActionCancelInstall ( )", "Error caught at execution of cancel of an ongoing installation." + "\n\tError data: " + er.toString(), er);
			throw new ActionNotAllowedException("Error caught at execution of cancel of an ongoing installation." + "\n\tError data: " + er.toString());
		}
	}

    /**
     * Blocking forced install. It returns the action id only after the install request returns
     * normally. The order is state check, claim install in progress, busy-mark, activate event
     * handler, create id, build event, run. Each catch undoes exactly the steps that could already
     * have happened.
     */
    private int handleActionForcedInstall() throws MoAccessException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "handleActionForcedInstall()");

        try {
            // Checked before anything is claimed, so a refusal here needs no cleanup and is
            // rethrown as is.
            verifyThatStateIsAllowedForInstallationOfUP();

            // A false result means nothing was claimed, so the ActionNotAllowedException thrown
            // here is rethrown without cleanup.
            if (!setInstallIsInProgress("forcedInstall")) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}
            // Once this succeeds, every exit must call freeMark, or the install subservice stays
            // marked for this package.
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
            activateInstallEventHandler(true);
            // Created after the mark is taken; the caller only sees it on success.
            int actionID = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            // Snapshot of the attribute values at this moment; later attribute changes do not
            // reach this event.
            ForcedInstallRequestEvent event = new ForcedInstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(actionID);
            // Blocks until the install request returns. The three release steps below run only on
            // a normal return.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).blockingInstallRequest(event);
            // true on the success path; every failure path below passes false.
            deactivateInstallEventHandler(true);
			setInstallNotExecuting();

            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            return actionID;

        } catch (StateNotAllowedException stnae) {
            throw stnae;
        } catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
        } catch (ActionNotAllowedException anane) {
			throw anane;
        } catch (InstallException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UCF_ValidationException e) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw e;
		} catch (InitiateException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UpgradePackageException gcie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw gcie;
        } catch (Throwable aThrowable) {
			// Logged with the Throwable here because the InstallException thrown below carries
			// only its toString text.
			Trace.error(this.getClass(), "handleActionForcedInstall()", "Throwable caught at execution of installation of an upgrade package." + "\n\tException data: " + aThrowable.toString(),
			        aThrowable);
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}
	}

    /**
     * Blocking normal install. It has the same steps, order and cleanup rules as
     * handleActionForcedInstall, but sends an UP_InstallRequestEvent instead of a
     * ForcedInstallRequestEvent.
     */
    private int handleActionInstall() throws MoAccessException {
        if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionInstall ( )");

        try {
            // Refusal here happens before any state is claimed.
            verifyThatStateIsAllowedForInstallationOfUP();
            if (!setInstallIsInProgress("install")) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}
            // From here on every exit must free the mark.
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
            activateInstallEventHandler(true);
            int actionID = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            UP_InstallRequestEvent event = new UP_InstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(actionID);
            // Blocks; the release steps below run only when this returns normally.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).blockingInstallRequest(event);
            deactivateInstallEventHandler(true);
			setInstallNotExecuting();

            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            return actionID;
        } catch (StateNotAllowedException stnae) {
            throw stnae;
        } catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
        } catch (ActionNotAllowedException anane) {
			throw anane;
        } catch (InstallException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UCF_ValidationException e) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw e;
		} catch (InitiateException ie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
		} catch (UpgradePackageException gcie) {
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw gcie;
        } catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleActionInstall()", "Throwable caught at execution of installation of an upgrade package." + "\n\tException data: " + aThrowable.toString(),
			        aThrowable);
            deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}
	}

	/**
	 * Only state values 0, 1, 6 and 7 pass. Any other value is logged and refused with
	 * StateNotAllowedException. The installing callers run this first, so a refusal leaves nothing
	 * to undo.
	 */
	private void verifyThatStateIsAllowedForInstallationOfUP() throws StateNotAllowedException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "verifyThatStateIsAllowedForInstallationOfUP()");

		//States that are ok to be in
		if (this.getStateValue() == 0 || this.getStateValue() == 6) {
			// OK
        } else if (this.getStateValue() == 1 || this.getStateValue() == 7) {
			// OK
        } else {
			Trace.log1(this.getClass(), "verifyThatStateIsAllowedForInstallationOfUP()", "Installation is not allowed in state: " + SuLib.translateStateValueToString(this.getStateValue()));
			throw new StateNotAllowedException("Action of type install is not allowed when state is " + SuLib.translateStateValueToString(this.getStateValue()));
		}
	}

    /**
     * Stricter than the check above: only state value 7 passes.
     */
    private void verifyThatStateIsAllowedForInstallationOfPiuType() throws StateNotAllowedException {
        if (Trace.valid(this.getClass(), 20))
            Trace.debug(this.getClass(), 20, "verifyThatStateIsAllowedForInstallationOfPiuType()");

        //State that is ok to be in
        if (this.getStateValue() != 7) {
            Trace.log1(this.getClass(), "verifyThatStateIsAllowedForInstallationOfPiuType()", "Installation is not allowed in state: " + SuLib.translateStateValueToString(this.getStateValue()));
            throw new StateNotAllowedException("Action of type 'install load modules for piu type' is not allowed when state is " + SuLib.translateStateValueToString(this.getStateValue()));
        }
    }

	/**
	 * Non-blocking forced install. The caller supplies the action id. After
	 * nonBlockingInstallRequest returns normally, this method does not deactivate the event
	 * handler, clear install in progress or free the mark. All three stay in place when it
	 * returns.
	 */
	private void handleActionNonBlockingForcedInstall(int anActionID) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionNonBlockingForcedInstall ( )");

		try {
			this.verifyThatStateIsAllowedForInstallationOfUP();
			// A false result means nothing was claimed, so the rethrow below does no cleanup.
			if (!this.setInstallIsInProgress("nonBlockingForcedInstall")) {
				throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}

			UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
			activateInstallEventHandler(true);
            ForcedInstallRequestEvent event = new ForcedInstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(anActionID);
            // Returns without waiting for the install itself.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).nonBlockingInstallRequest(event);
		} catch (StateNotAllowedException stnae) {
			throw stnae;
		} catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
		} catch (ActionNotAllowedException anane) {
			throw anane;
		} catch (InstallException igpe) {
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw igpe;
		} catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleActionNonBlockingForcedInstall(int anActionID)",
			        "Throwable caught at execution of installation of an upgrade package." + "\n\tThrowable data: " + aThrowable, aThrowable);
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}

	}

	/**
	 * Non-blocking normal install. It uses the same steps and cleanup as
	 * handleActionNonBlockingForcedInstall, with an UP_InstallRequestEvent. On success the mark,
	 * the active event handler and the in-progress status are all left in place.
	 */
	private void handleActionNonBlockingInstall(int anActionID) throws MoAccessException {
		if (Trace.valid(this.getClass(), 20))
			Trace.debug(this.getClass(), 20, "handleActionNonBlockingInstall (int anActionID)", "anActionID: " + anActionID);

		try {
			this.verifyThatStateIsAllowedForInstallationOfUP();
			if (!this.setInstallIsInProgress("nonBlockingInstall")) {
				throw new ActionNotAllowedException("Action not accepted, Wrong state");
			}

			// From here on every failure path must call freeMark.
			UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
			activateInstallEventHandler(true);
            InstallRequestEvent event = new UP_InstallRequestEvent(this,
                    getFtpServerIpAddress(null), // ftpServerIpAddress,
                    getPasswordToFTP_Server(null),//password,
                    getUser(null),//user,
                    getUpFilePathOnFtpServer(null), //upFilePathOnFtpServer,
                    getDocumentNumber(null), // documentNumber,
                    getDocumentRevision(null), // documentRevision,
                    getTypeOfUpgradePackage(null), // typeOfUpgradePackage,
                    getOriginalUpgradeControlFilePath(null), //  os
                    getUpgradeControlFilePath(null), //fnucf
                    getProductName(null), // productName,
                    getProductionDate(null), //productionDate,
                    getBaseUP_UCF_Path(null), //baseUP
                    RequestedTypeOfUP.getInstance(getRequestedTypeOfUP(null)), // requestedTypeOfUP
                    getHsiVariantInternal(), //hsiVariant
                    myAttributeActivatedTypeOfUP_Handler.get(), // activatedTypeOfUP
                    getUpCompatibilityIndex(null), //upCompatibilityIndex
                    getSU_LogicCompatibilityIndex(null), //suLogicCompatibilityIndex,
                    getCurrentStepNumberInSequence(null), //currentStepNumberInSequence,
                    getStepLabel(null), //currentStepLabel,
                    getCurrentSequenceLabel(null), //sequenceLabel,
                    getPreviousState(null), //previousState
                    getPreUpgradeState(null), //preUpgradeStateSnapShot,
                    getForcedPreUpgrade(null)); //forcedPreUpgrade
            event.setActionID(anActionID);
            // Returns once the request is handed over. Nothing is released on this path.
            new InstallHandler(this, myAttributeInstalledTypeOfUP_Handler, myAttributeActivatedTypeOfUP_Handler).nonBlockingInstallRequest(event);
        } catch (StateNotAllowedException stnae) {
			throw stnae;
		} catch (BusyMarkException e) {
			setInstallNotExecuting(); // This was executed since there was an exception caught
			throw e;
		} catch (ActionNotAllowedException anane) {
			throw anane;
		} catch (InstallException ie) {
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw ie;
        } catch (Throwable aThrowable) {
			Trace.error(this.getClass(), "handleActionNonBlockingInstall(int anActionID)",
                    "Throwable caught at execution of installation of an upgrade package." + "\n\tException data: "
                            + aThrowable.toString(),
                    aThrowable);
			deactivateInstallEventHandler(false);
			setInstallNotExecuting(); // This was executed since there was an exception caught
			UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
			throw new InstallException(aThrowable.toString());
		}

	}
}
