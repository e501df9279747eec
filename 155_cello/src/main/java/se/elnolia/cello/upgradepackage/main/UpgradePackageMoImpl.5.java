package se.elnolia.cello.upgradepackage.main;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.BusyMarkException;
import se.elnolia.cello.upgradepackage.main.exception.RequestedTypeOfUP_NotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.StateNotAllowedException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * The implementation of the Upgrade Package MO
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
        UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface,
        InstallClientInterface, ConfigurationServiceClientInterface,
        PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface,
        UpgradePackageAccess, CelloConfigurationServiceListenerInterface,
        ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

    /**
     * The non blocking forced install action, which is called from external
     * clients to trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     */
    public int actionNonBlockingForcedInstall(Coordinator aCoordinator) throws MoAccessException {

        // A missing UpgradeTrace MO is only warned about. The action continues with whatever trace
        // settings are already loaded.
        if (!reloadTraceProperties()) {
            Trace.warning(
                    getClass(),
                    "actionNonBlockingForcedInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        // The guard keeps the debug string from being built unless trace level 20 is enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Forced Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        // Flushed before the action starts so the start record is on file even if the action
        // fails.
        Trace.flushToTraceFile();

        try {
            // Access control runs before an action id is created or the install is handed over. A
            // denied caller therefore changes nothing.
            AccessControlHelper.performAccessControl();
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);
            handleActionNonBlockingForcedInstall(actionId);

            Trace.log1(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Forced Install, install initiated (Action ID: "
                            + actionId + ")\n");
            return actionId;

        } catch (NoPermissionException e) {

            Trace.log1(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + e);
            throw e;

        } catch (ActionNotAllowedException ane) {

            // Rejections of the action are passed to the caller unchanged and are not logged here.
            throw ane;

        } catch (InstallException ie) {

            throw ie;

        } catch (MoAccessException meae) {

            // Any other MoAccessException is logged with its stack trace and reported as an
            // InstallException built from its text only.
            Trace.error(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "MoAccess Exception caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, meae);

            throw new InstallException(meae.toString());

        } catch (Exception e) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingForcedInstall ( Coordinator aCoordinator )",
                    "Exception caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, e);

            throw new InstallException(e.toString());

        } finally {
            // Flushes the end record or the error record written in the paths above.
            Trace.flushToTraceFile();
        }
    }

    /**
     * The non blocking install action, which is called from external clients to
     * trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     **/
    public int actionNonBlockingInstall(Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(),
                    "actionNonBlockingInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        // Debug output is built only when trace level 20 is enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingInstall ( Coordinator aCoordinator )", "aCoordinator: "
                            + aCoordinator);
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        try {
            // Checked first, so a caller without permission never gets an action id.
            AccessControlHelper.performAccessControl();
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);
            handleActionNonBlockingInstall(actionId);

            Trace.log1(
                    getClass(),
                    "actionNonBlockingInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Install, install initiated (Action ID: " + actionId
                            + ")\n");
            return actionId;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(),
                    "actionNonBlockingInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            throw nope;
        } catch (ActionNotAllowedException anae) {

            throw anae;

        } catch (InstallException ie) {

            throw ie;

        } catch (Throwable t) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingInstall ( Coordinator aCoordinator )",
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO.aCoordinator: "
                            + aCoordinator, t);
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * The non blocking selective forced install action, which is called from
     * external clients to trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     **/
    public int actionNonBlockingSelectiveForcedInstall(Coordinator aCoordinator)
            throws MoAccessException {

        if (!reloadTraceProperties()) {
            Trace.warning(
                    getClass(),
                    "actionNonBlockingSelectiveForcedInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Selective Forced Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        // Stays null until a transaction is created. Rollbacks in the handlers can therefore
        // receive null when the failure comes earlier.
        Control control = null;
        try {

            AccessControlHelper.performAccessControl();

            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            // We call this action on ourself on the MO, hence we use a
            // local coordinator.
            control = Transaction.create();
            Coordinator coordinator = Transaction.getCoordinator(control);

            /*
             * Set requestedTypeOfUP_ to Selective before starting to operate
             * the selective install
             */
            RequestedTypeOfUP RTOU = RequestedTypeOfUP.Selective;

            // The actual UP type decides whether Selective or DeltaSelective is requested.
            ActualTypeOfUP atu = ActualTypeOfUP.getInstance(getActualTypeOfUP(null));

            // for Delta UP
            if (atu.isDelta()) {
                RTOU = RequestedTypeOfUP.DeltaSelective;
            }

            actionSetRequestedTypeOfUP(RTOU.getValue(), coordinator);

            // The requested type is committed in its own local transaction before the install is
            // handed over. A later install failure therefore does not undo it.
            Transaction.commit(control);
            // Cleared after commit, so the rollback calls in the handlers below receive null
            // instead of the already committed transaction.
            control = null;

            // Apart from the requested type set above, this is the same handler as the plain
            // forced install.
            handleActionNonBlockingForcedInstall(actionId);

            Trace.log1(
                    getClass(),
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Selective Forced Install, install initiated (Action ID: "
                            + actionId + ")\n");
            return actionId;

        } catch (RequestedTypeOfUP_NotAllowedException rtona) {
            throw rtona;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(),
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            // Reached before the transaction exists when access control fails. control is then
            // still null.
            Transaction.rollback(control);
            throw nope;

        } catch (ActionNotAllowedException anae) {

            Transaction.rollback(control);
            throw anae;

        } catch (InstallException ie) {

            throw ie;

        } catch (Throwable t) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingSelectiveForcedInstall ( Coordinator aCoordinator )",
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO.aCoordinator: "
                            + aCoordinator, t);

            // Any other failure rolls back whatever transaction is still open and is reported to
            // the caller as an InstallException carrying only the message text. The stack trace is
            // written only to the trace log.
            Transaction.rollback(control);
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * The non blocking selective install action, which is called from external
     * clients to trigger the non blocking install.
     * 
     * @param aCoordinator
     *            only used for tracing
     * @return actionId Identifier of an action towards the UPgradePackage MO.
     * @throws MoAccessException
     *             if any exception occurs.
     **/
    public int actionNonBlockingSelectiveInstall(Coordinator aCoordinator)
            throws MoAccessException {

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(),
                    "actionNonBlockingSelectiveInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(
                getClass(),
                "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                "Start Action - Non Blocking Selective Install\n\tOn UP with Product number: "
                        + getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        Control control = null;
        try {
            AccessControlHelper.performAccessControl();
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            // We call this action on ourself on the MO, hence we use a
            // local coordinator.
            control = Transaction.create();
            Coordinator coordinator = Transaction.getCoordinator(control);

            /*
             * Set requestedTypeOfUP_ to Selective before starting to operate
             * the selective operation
             */
            RequestedTypeOfUP RTOU = RequestedTypeOfUP.Selective;

            ActualTypeOfUP atu = ActualTypeOfUP.getInstance(getActualTypeOfUP(null));

            // for Delta UP
            if (atu.isDelta()) {
                RTOU = RequestedTypeOfUP.DeltaSelective;
            }

            // The requested type is set on this MO through the local coordinator, not the
            // caller's, which is used only for tracing.
            actionSetRequestedTypeOfUP(RTOU.getValue(), coordinator);

            // Committed before the install starts, so the requested type is already in effect when
            // the install handler runs.
            Transaction.commit(control);

            // Cleared so that failures after the commit do not roll back the committed change.
            control = null;

            // Same handler as the plain non blocking install. Only the requested type set above
            // differs.
            handleActionNonBlockingInstall(actionId);
            Trace.log1(getClass(),
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "End Action - Non Blocking Selective Install, install initiated\n");
            return actionId;

        } catch (RequestedTypeOfUP_NotAllowedException rtona) {
            throw rtona;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(),
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            Transaction.rollback(control);
            throw nope;
        } catch (ActionNotAllowedException anae) {
            Transaction.rollback(control);
            throw anae;

        } catch (InstallException ie) {

            throw ie;

        } catch (Throwable t) {

            Trace.error(
                    getClass(),
                    "actionNonBlockingSelectiveInstall ( Coordinator aCoordinator )",
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, t);
            Transaction.rollback(control);
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * Forced install of the load modules for a PiuType MO. The input must be a
     * PiuType MO instance, otherwise the action is not allowed.
     * 
     * @param aPiuTypeMo
     *            the PiuType MO.
     * @param aCoordinator
     *            only used for tracing
     * @return actionId
     * @throws MoAccessException
     *             if any exception occurs.
     */
    public int actionPiuTypeForcedInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)
            throws MoAccessException {

        String methodName = "actionPiuTypeForcedInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)";

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(), methodName,
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, methodName, "aCoordinator: "
                    + SuLib.toString(aCoordinator));
        }

        // Empty strings are logged when the argument is null or not a PiuTypeMoSU_Access. The
        // rejection itself happens only after access control, inside the try block.
        String piuTypeMoProductNumber = "";
        String piuTypeMoProductRevision = "";

        if (aPiuTypeMo != null) {
            if (aPiuTypeMo instanceof PiuTypeMoSU_Access) {
                piuTypeMoProductNumber = ((PiuTypeMoSU_Access) aPiuTypeMo).getProductNumber(null);
                piuTypeMoProductRevision = ((PiuTypeMoSU_Access) aPiuTypeMo)
                        .getProductRevision(null);
            }

        }

        // The start record is written even for input that is rejected later.
        Trace.log1(getClass(), methodName,
                "Start Action - Piu Type Forced Install\n\tOn UP with Product number: "
                        + this.getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + this.getDocumentRevision(null) + "\n\n\tCurrent active UP information - "
                        + SuLib.getActiveUP_Information() + "\n\tPiuType Product number: "
                        + piuTypeMoProductNumber + "\n\tPiuType Product revision: "
                        + piuTypeMoProductRevision);

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            // The type check runs after access control, so a caller without permission gets
            // NoPermissionException even for wrong input. Null also fails this check and is
            // rejected here.
            if (!(aPiuTypeMo instanceof PiuTypeMoSU_Access)) {
                String message = "Only allowed to install load modules for a PiuType MO where the input parameter is a PiuType MO instance."
                        + "aPiuTypeMo: " + aPiuTypeMo;

                Trace.error(getClass(), methodName, message);
                throw new ActionNotAllowedException(message);
            }

            verifyThatStateIsAllowedForInstallationOfPiuType();
            String installMethod = "PiuTypeForcedInstall";

            // A false result means another install is already marked as in progress. The flag was
            // not set by this call, so the ActionNotAllowedException path below leaves it
            // untouched.
            if (!setInstallIsInProgress(installMethod)) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            }

            // The busy mark is taken only after the in-progress flag is set. If it fails, only the
            // flag is undone. Once it succeeds, every later failure must both free the mark and
            // clear the flag, as the InstallException and Throwable handlers do.
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);
            // Runs only after the busy mark is held, so a BusyMarkException leaves the forced
            // pre-upgrade setting unchanged.
            resetForcedPreUpgrade();

            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            handleActionPiuTypeForcedInstall(aPiuTypeMo, actionId);

            Trace.log1(getClass(), methodName,
                    "End Action - Piu Type Forced Install, install initiated (Action ID: "
                            + actionId + ")\n");
            return actionId;

        } catch (NoPermissionException nope) {

            // Unlike the other actions, no trace record is written here for a permission failure.
            throw nope;

        } catch (BusyMarkException bme) {
            // The busy mark could not be taken, so the install in progress
            // flag set above is reset.
            setInstallNotExecuting();
            throw bme;
        } catch (ActionNotAllowedException anae) {

            throw anae;

        } catch (InstallException ie) {
            // The mark and flag are released before rethrowing, so a failed start does not leave
            // the UP marked busy for install.
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw ie;

        } catch (Throwable t) {

            Trace.error(getClass(), methodName,
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + SuLib.toString(aCoordinator), t);
            // Release order matches the InstallException handler: free the busy mark, then clear
            // the in-progress flag.
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw new InstallException(t.toString());

        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * Install of the load modules for a PiuType MO. The input must be a
     * PiuType MO instance, otherwise the action is not allowed.
     * 
     * @param aPiuTypeMo
     *            the PiuType MO.
     * @param aCoordinator
     *            only used for tracing
     * @return actionId
     * @throws MoAccessException
     *             if any exception occurs.
     */
    public int actionPiuTypeInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)
            throws MoAccessException {

        String methodName = "actionPiuTypeInstall(ManagedObject aPiuTypeMo, Coordinator aCoordinator)";

        if (!reloadTraceProperties()) {
            Trace.warning(getClass(), methodName,
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");
        }

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, methodName, "aCoordinator: " + aCoordinator);
        }

        String piuTypeMoProductNumber = "";
        String piuTypeMoProductRevision = "";

        // Only a PiuTypeMoSU_Access supplies product data for the start record. Anything else
        // leaves both values empty.
        if (aPiuTypeMo != null) {
            if (aPiuTypeMo instanceof PiuTypeMoSU_Access) {
                piuTypeMoProductNumber = ((PiuTypeMoSU_Access) aPiuTypeMo).getProductNumber(null);
                piuTypeMoProductRevision = ((PiuTypeMoSU_Access) aPiuTypeMo)
                        .getProductRevision(null);
            }

        }

        Trace.log1(getClass(), methodName,
                "Start Action - Piu Type Install\n\tOn UP with Product number: "
                        + this.getDocumentNumber(null) + "\n\tOn UP with Product revision: "
                        + this.getDocumentRevision(null) + "\n\tPiuType Product number: "
                        + piuTypeMoProductNumber + "\n\tPiuType Product revision: "
                        + piuTypeMoProductRevision + "\n\n\tCurrent active UP information: "
                        + SuLib.getActiveUP_Information());

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();
            // Unlike the forced variant, the action id is created before the type and state
            // checks, so a rejected request still has created an id.
            int actionId = createActionId(ActionResultDataTypeOfInvokedActionValue.Install);

            if (!(aPiuTypeMo instanceof PiuTypeMoSU_Access)) {
                String message = "Only allowed to install load modules for a PiuType MO where the input parameter is a PiuType MO instance."
                        + "aPiuTypeMo: " + aPiuTypeMo;

                Trace.error(getClass(), methodName, message);
                throw new ActionNotAllowedException(message);
            }

            verifyThatStateIsAllowedForInstallationOfPiuType();
            String installMethod = "piuTypeInstall";

            if (!setInstallIsInProgress(installMethod)) {
                throw new ActionNotAllowedException("Action not accepted, Wrong state");
            }

            // Here the reset comes before the busy mark, so a BusyMarkException arrives after the
            // forced pre-upgrade setting has already been reset.
            resetForcedPreUpgrade();
            UpgradeCoordinator.instance().busyMark(this, ServiceSubType.install);

            handleActionPiuTypeInstall(aPiuTypeMo, actionId);

            Trace.log1(getClass(), methodName,
                    "End Action - Piu Type Install, install initiated (Action ID: " + actionId
                            + ")\n");
            return actionId;
        } catch (NoPermissionException nope) {
            Trace.log1(getClass(), methodName,
                    "NoPermissionException caught when performing access control,"
                            + "NoPermissionException info: " + nope);
            throw nope;
        } catch (StateNotAllowedException snae) {
            throw snae;
        } catch (BusyMarkException bme) {
            // The busy mark could not be taken, so the install in progress
            // flag set above is reset.
            setInstallNotExecuting();
            throw bme;

        } catch (ActionNotAllowedException anae) {

            throw anae;

        } catch (InstallException ie) {
            // Same release as in the forced variant: free the mark, then clear the in-progress
            // flag.
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw ie;

        } catch (Throwable t) {

            Trace.error(getClass(), methodName,
                    "Throwable caught when trying to transfer the install request "
                            + "to the installation part of the Upgrade Package MO."
                            + "aCoordinator: " + aCoordinator, t);
            UpgradeCoordinator.instance().freeMark(this, ServiceSubType.install);
            setInstallNotExecuting();
            throw new InstallException(t.toString());
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * Reading this status delegates to the read action with the same coordinator. No separate
     * logic is applied.
     */
    @Override
    public se.elnolia.cello.moframework.Struct getReadSupportedUpgradeTypesStatus(
            Coordinator coordinator) throws MoAccessException {
        return actionReadSupportedUpgradeTypesStatus(coordinator);
    }

}
