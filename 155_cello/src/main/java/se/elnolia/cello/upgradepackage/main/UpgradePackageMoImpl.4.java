package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotAccessibleException;
import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.mao.RestartReasonEnum;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.productinventory.BasedOnData;
import se.elnolia.cello.productinventory.UpSwData;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.initiate.InitiateException;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.install.InstallException;
import se.elnolia.cello.upgradepackage.install.verify.InstallVerifyException;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.exception.FtpServerNotAccessibleException;
import se.elnolia.cello.upgradepackage.main.exception.GetFileException;
import se.elnolia.cello.upgradepackage.main.exception.InsufficientDiskspaceException;
import se.elnolia.cello.upgradepackage.main.exception.IpAddressException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradeControlFileException;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.trace.TraceInformationHandler;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.NodeRestartUpgradeCancelledInformation;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * The Cello Upgrade Package MO.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements UpgradePackageMoExtended,
        VerifyClientInterface, UpgradeClientInterface, InstallClientInterface,
        ConfigurationServiceClientInterface, PropertyChangeListener, UpgradePackageProductData,
        UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface,
        ControllerClientInterface, ShrinkClientInterface, EventClientInterface 
{
    private int[]                                       myOmittVerifyUpgradeChecks  = {};

    public int actionCancelInstall(final Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace
                    .warning(this.getClass(), "actionCancelInstall(Coordinator aCoordinator)",
                            "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionCancelInstall ( Coordinator c )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionCancelInstall ( Coordinator aCoordinator )", "Start "
                + "Action - Cancel Install" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            final int theResultInformation = handleActionCancelInstall();
            Trace.log1(this.getClass(),
                    "actionCancelInstall ( Coordinator aCoordinator )",
                    "End Action -  Cancel Install, cancel install initiated (Action ID: "
                            + theResultInformation + ")\n");
            return theResultInformation;

        } catch (final NoPermissionException e) {
            Trace
                    .log1(
                            this.getClass(),
                            "actionCancelInstall ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: "
                                    + e);
            throw e;
        } catch (ActionNotAllowedException e) {
            throw e;
        } catch (MoAccessException e) {
            Trace
                    .error(
                            this.getClass(),
                            "actionCancelInstall ( Coordinator aCoordinator )",
                            "MoAccess Exception caught when trying to transfer the cancel install request "
                                    + "to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new ActionNotAllowedException(e.toString());
        } catch (Exception e) {
            Trace
                    .error(
                            this.getClass(),
                            "actionCancelInstall ( Coordinator aCoordinator )",
                            "Exception caught when trying to transfer the cancel install request "
                                    + "to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new ActionNotAllowedException(e.toString());
        } finally {
            Trace.flushToTraceFile();
        }

    }

    /**
     * @throws MoAccessException
     */
    public void actionCancelUpgrade(final Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace.warning(this.getClass(), "actionCancelUpgrade(Coordinator c)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionCancelUpgrade ( Coordinator c )",
                    "c: " + c);
        }

        Trace.log1(this.getClass(), "actionCancelUpgrade ( Coordinator c )", "Start "
                + "Action - Cancel Upgrade" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));

        AccessControlHelper.performAccessControl();

        Trace.flushToTraceFile();
        // cancel is only accepted in states 2 and 3
        if (getStateValue() != 2 && getStateValue() != 3) {
            Trace
                    .log1(this.getClass(), "actionBlockingConfirmUpgrade ( Coordinator c )",
                            "Requested Cancel Upgrade action rejected due to current state, current state: "
                                    + SuLib.translateStateValueToString(getStateValue()));
            Trace.flushToTraceFile();
            throw new ActionNotAllowedException("Action not accepted, Wrong state"
                    + "\n\tCurrent state: " + getStateValue());
        }

        Trace.log1(this.getClass(), "actionCancelUpgrade ( Coordinator c )",
                "End Action - Cancel Upgrade, restart initiated\n");
        Trace.flushToTraceFile();

        //notify all listeners that the upgrade is cancelled
        ProgressInformationHandler.instance().firePropertyChange(
                NotifyingSystemUpgradePropertyName.ProgressInformation,
                new NodeRestartUpgradeCancelledInformation(this));

        setRollbackCounterIfNeeded();

        //and restart the node
        nodeRestartRequest(new RestartReasonEnum(22,
                this.getClass()));

    }

    public void actionCCV(final String aName, final int aResType, final Coordinator aCoordinator)
            throws MoAccessException {

        if (Trace.valid(this.getClass(), 20)) {

            Trace.debug(
                    this.getClass(),
                    20,
                    "actionCCV ( String aName, Coordinator aCoordinator)",
                    "aName: " + aName + "\n\taCoordinator: " + aCoordinator);

        }
        AccessControlHelper.performAccessControl();

        ServiceFinder.getConfigurationVersionMO_HandlerInterface().createForVerSpec(aName,
                aResType, "Not Available", "theComment", true);

    }
    public void actionClearUpgradeLogFile(final Coordinator aCoordinator)
            throws LogFileNotAccessibleException, LogFileNotInUseException, NoPermissionException {

        if (!reloadTraceProperties()) {

            Trace
                    .warning(this.getClass(),
                            "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                            "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20,
                    "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                "Start Action - Clear Upgrade Log File" + "\n\tProduct number: "
                        + getUpgradePackageProductNumber()
                        + "\n\tProduct revision: "
                        + getUpgradePackageProductRevision());

        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            TraceInformationHandler.instance().clearTraceFile();

            Trace.log1(this.getClass(),
                    "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                    "End Action - Clear Upgrade Log File\n");

        } catch (final NoPermissionException e) {
            Trace
                    .log1(
                            this.getClass(),
                            "actionClearUpgradeLogFile ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: "
                                    + e);
            throw e;
        } catch (final LogFileNotInUseException e) {
            if (Trace.valid(this.getClass(), 20)) {
                Trace
                        .debug(this.getClass(), 20,
                                "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                                "LogFileNotInUseException caught when trying to clear the upgrade trace log file."
                                        + "\n\taCoordinator: " + aCoordinator
                                        + "\n\tException data: " + e.toString());
            }
            throw e;
        } catch (Exception e) {
            Trace.error(this.getClass(), "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                    "Exception caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tException data: "
                            + e.toString(), e);
            throw new LogFileNotAccessibleException(
                    "Exception caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tException data: "
                            + e.toString());
        } catch (java.lang.Error e) {
            Trace.error(this.getClass(), "actionClearUpgradeLogFile(Coordinator aCoordinator)",
                    "Error caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tError data: "
                            + e.toString(), e);
            throw new LogFileNotAccessibleException(
                    "Error caught when trying to clear the upgrade trace log file."
                            + "\n\taCoordinator: " + aCoordinator + "\n\tError data: "
                            + e.toString());
        } finally {
            Trace.flushToTraceFile();
        }

    }

    public void actionConfirmUpgrade(final Coordinator c) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace.warning(this.getClass(), "actionConfirmUpgrade(Coordinator c)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionConfirmUpgrade ( Coordinator c )",
                    "c: " + c);
        }

        Trace.log1(this.getClass(), "actionConfirmUpgrade ( Coordinator c )", "Start "
                + "Action - Confirm Upgrade" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();
            confirmUpgrade();

            Trace.log1(this.getClass(), "actionConfirmUpgrade ( Coordinator c )",
                    "End Action - Confirm Upgrade, continue upgrade initiated\n");

        } catch (final MoAccessException e) {
            throw e;
        } finally {
            Trace.flushToTraceFile();
        }
    }

    /**
     * @throws MoAccessException
     */
    public int actionForcedInstall(final Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace
                    .warning(this.getClass(), "actionForcedInstall(Coordinator aCoordinator)",
                            "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionForcedInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )", "Start "
                + "Action - Forced Install" + "\n\tProduct number: " + getDocumentNumber(null)
                + "\n\tProduct revision: " + getDocumentRevision(null));
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            final int theResultInformation = handleActionForcedInstall();
            Trace.log1(this.getClass(),
                    "actionForcedInstall ( Coordinator aCoordinator )",
                    "End Action - Forced Install (Action ID: " + theResultInformation + ")\n");
            return theResultInformation;

        } catch (final NoPermissionException e) {
            Trace
                    .log1(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: "
                                    + e);
            throw e;
        } catch (final ActionNotAllowedException e) {
            throw e;
        } catch (final FtpServerNotAccessibleException e) {
            throw e;
        } catch (final GetFileException e) {
            throw e;
        } catch (final IpAddressException e) {
            throw e;
        } catch (final InsufficientDiskspaceException e) {
            throw e;
        } catch (final UpgradeControlFileException e) {
            throw e;
        } catch (final InstallException e) {
            throw e;
        } catch (final MoAccessException e) {
            Trace
                    .error(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )",
                            "MoAccess Exception caught when trying to transfer the install request to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new InstallException(e.toString());
        } catch (final Exception e) {
            Trace
                    .error(this.getClass(), "actionForcedInstall ( Coordinator aCoordinator )",
                            "Exception caught when trying to transfer the install request to the installation part of the Upgrade Package MO."
                                    + "aCoordinator: " + aCoordinator, e);
            throw new InstallException(e.toString());
        } finally {
            Trace.flushToTraceFile();
        }

    }

    /**
     * @throws MoAccessException
     */
    public void actionGetBasedOnData(Coordinator aCoordinator) throws MoAccessException {

        Trace.log1(this.getClass(), "actionGetBasedOnData ( Coordinator aCoordinator )",
                "Invoked");

        final BasedOnData theBasedOnData = getBasedOnData(aCoordinator);
        if (theBasedOnData != null) {
            Trace.log1(this.getClass(),
                    "actionGetBasedOnData ( Coordinator aCoordinator )",
                    "RETURNS BasedOnData: \n\t\tNumber: " + theBasedOnData.documentNumber + "\n\t\tRevision: " + theBasedOnData.revision);
        } else {
            Trace.log1(this.getClass(),
                    "actionGetBasedOnData ( Coordinator aCoordinator )",
                    "RETURNS BasedOnData: " + "null");
            
        }
    }

    /**
     * @throws MoAccessException
     */
    public void actionGetUpSwList(Coordinator aCoordinator) throws MoAccessException {

        Trace.log1(this.getClass(), "actionGetUpSwList ( Coordinator aCoordinator )",
                "Invoked");

        AccessControlHelper.performAccessControl();

        final UpSwData[] theUpSwList = getUpSwList(aCoordinator);
        Trace.log1(this.getClass(), "actionGetUpSwList ( Coordinator aCoordinator )",
                "RETURNS theUpSwList: " + SuLib.toString(theUpSwList));
    }

    /**
     * @throws MoAccessException
     */
    public void actionGetUpStatus(final Coordinator aCoordinator) throws MoAccessException {

        Trace.log1(this.getClass(), "actionGetUpStatus ( Coordinator aCoordinator )",
                "Invoked");

        AccessControlHelper.performAccessControl();

        final UpgradePackageProductData.UpStatus theUpStatus = getUpStatus(aCoordinator);
        Trace.log1(this.getClass(), "actionGetUpStatus ( Coordinator aCoordinator )",
                "RETURNS theUpStatus: " + SuLib.toString(theUpStatus));
    }

    /**
     * @throws MoAccessException
     */
    public void actionOmittVerifyUpgradeChecks(final int[] anOmittVerifyUpgradeChecks,
            final Coordinator aCoordinator) throws MoAccessException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "actionOmittVerifyUpgradeChecks ( int[] anOmittVerifyUpgradeChecks, Coordinator aCoordinator )",
                    "anOmittVerifyUpgradeChecks: " + SuLib.toString(anOmittVerifyUpgradeChecks)
                            + "aCoordinator: " + aCoordinator);
        }
        validateOmittVerifyUpgradeChecksValues(anOmittVerifyUpgradeChecks);
        myOmittVerifyUpgradeChecks = anOmittVerifyUpgradeChecks;
    }

    /**
     * Only check 47 is accepted as a check to be omitted.
     */
    private void validateOmittVerifyUpgradeChecksValues(final int[] theOmittVerifyUpgradeChecks)
            throws MoAccessException {

        for (int i = 0; i < theOmittVerifyUpgradeChecks.length; i++) {
            if (theOmittVerifyUpgradeChecks[i] != 47) {
                throw new ValueOutOfRangeException("Unknown check to be omitted", "Given value: "
                        + theOmittVerifyUpgradeChecks[i]);
            }
        }

    }

    public void actionFreeMarkSU_Hard(Coordinator aCoordinator)
    {
        if(Trace.valid(this.getClass(), 4))
        {
            Trace.debug("actionFreeMarkSU_Hard(Coordinator aCoordinator))",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }
        
        UpgradeCoordinator.instance().freeMarkHard();
        
    }
    
    /**
     * @throws MoAccessException
     */
    public int actionInstall(final Coordinator aCoordinator) throws MoAccessException {

        if (!reloadTraceProperties()) {

            Trace.warning(this.getClass(), "actionInstall(Coordinator aCoordinator)",
                    "Could not find an instance of UpgradeTrace MO, reloadTraceProperties failed (ignored)");

        }

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "actionInstall ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Trace.log1(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                "Start Action - Install" 
                + "\n\tOn UP with Product number: " + getDocumentNumber(null) 
                + "\n\tOn UP with Product revision: "  + getDocumentRevision(null)
                + "\n\n\tCurrent active UP information: " + SuLib.getActiveUP_Information());
        Trace.flushToTraceFile();

        try {
            AccessControlHelper.performAccessControl();

            final int theResultInformation = handleActionInstall();
            Trace.log1(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                    "End Action - Install (Action ID: " + theResultInformation + ")\n");
            return theResultInformation;

        } catch (final NoPermissionException e) {
            Trace.log1(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                            "NoPermissionException caught when performing access control,NoPermissionException info: " + e);
            throw e;
        } catch (final ActionNotAllowedException e) {
            throw e;
        } catch (final FtpServerNotAccessibleException e) {
            throw e;
        } catch (final GetFileException e) {
            throw e;
        } catch (final IpAddressException e) {
            throw e;
        } catch (final InsufficientDiskspaceException e) {
            throw e;
        } catch (final UpgradeControlFileException e) {
            throw e;
        } catch (final InstallException e) {
            throw e;
        } catch (final InstallVerifyException e) {
            throw e;
        }
        catch (final UCF_ValidationException e) {
            throw e;
        }
        catch (final InitiateException e) {
            throw e;
        }
        catch (final UpgradePackageException e) {
          throw e;
        } 
        catch (final Throwable e) 
        {
            Trace.error(this.getClass(), "actionInstall ( Coordinator aCoordinator )",
                            "Throwable caught when trying to transfer the install request to the installation part of the Upgrade Package MO."
                                            + "aCoordinator: " + aCoordinator, e);
            throw new InstallException(e.toString());
        } 
         finally {
            Trace.flushToTraceFile();
        }

    }
}
