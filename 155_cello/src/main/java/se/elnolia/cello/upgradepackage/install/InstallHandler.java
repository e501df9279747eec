package se.elnolia.cello.upgradepackage.install;

import java.util.Vector;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallConfirmedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedReasonEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;
import se.elnolia.cello.upgradepackage.main.util.ActionResultHandler;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.IdleProgressInformation;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Hands install and cancel-install requests of an UP to the UpgradeCoordinator. The installed-type
 * handler listens while the install runs, so the type that the install reports is kept, and so
 * does the UP to the progress information (the download's progress header, which a cancel needs;
 * idle again at the install's end) and to whether the install is forced and to its action id, which it
 * stores so that an install resumed at the node's start is forced again and ends with its action's id;
 * the install's end stores it no longer forced, with no action ongoing. While the install runs this handler listens to the
 * coordinator's install progress: the install-finished event (992) puts the UP in
 * INSTALL_COMPLETED with the number of load module files installed, a PiuType install's (871)
 * puts it back in its previous state with a successful action result; the progress events give it
 * its progress total (998, the files to install) and count (997, one a file installed); the
 * load-modules-installed events (856, 857) give it its load module list; an error event (the
 * other ids but the progress counters and step labels, 997-999 and 893, and an executing or
 * failed cancel, 888 and 889) puts it back in its previous state with the reason as the action
 * result. The UP gets installResponse either way. A blocking request returns once the UP has left
 * the INSTALL_EXECUTING state and throws the rejection's exception; a non-blocking one frees the
 * install mark when the response comes.
 */
public class InstallHandler implements ActionListener
{
    private static final long POLL_INTERVAL_MS = 200;

    private final UpgradePackageMoImpl myUpgradePackage;

    private final AttributeInstalledTypeOfUP_Handler myInstalledTypeOfUP_Handler;

    private final AttributeActivatedTypeOfUP_Handler myActivatedTypeOfUP_Handler;

    private boolean myIsBlocking = false;

    private volatile InstallRejectedReasonEvent myRejection = null;

    private int myNumberOfInstalledLMs = 0;

    public InstallHandler(UpgradePackageMoImpl anUpgradePackage)
    {
        this(anUpgradePackage, null, null);
    }

    public InstallHandler(UpgradePackageMoImpl anUpgradePackage, AttributeInstalledTypeOfUP_Handler anInstalledTypeOfUP_Handler,
        AttributeActivatedTypeOfUP_Handler anActivatedTypeOfUP_Handler)
    {
        myUpgradePackage = anUpgradePackage;
        myInstalledTypeOfUP_Handler = anInstalledTypeOfUP_Handler;
        myActivatedTypeOfUP_Handler = anActivatedTypeOfUP_Handler;
    }

    public void nonBlockingInstallRequest(InstallRequestEvent anInstallRequestEvent)
    {
        if (myInstalledTypeOfUP_Handler != null) {
            myInstalledTypeOfUP_Handler.activate();
        }
        if (myUpgradePackage.getStateValue() != EnumUpgradePackageState.INSTALL_EXECUTING) {
            // An install resumed after a restart keeps the previous state saved when it began.
            myUpgradePackage.setPreviousState(myUpgradePackage.getStateValue());
        }
        myUpgradePackage.setStateValue(EnumUpgradePackageState.INSTALL_EXECUTING);
        if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.ProgressInformation, myUpgradePackage)) {
            ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, myUpgradePackage);
        }
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.IsForcedInstall, myUpgradePackage);
        ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.OngoingActionID, myUpgradePackage);
        UpgradeCoordinator.instance().addActionListener(this);
        UpgradeCoordinator.instance().installRequest(anInstallRequestEvent);
    }

    public void actionPerformed(ActionEvent anActionEvent)
    {
        int id = anActionEvent.getID();
        if (id == UpgradePackageConst.AID_SET_TOTAL_PROGRESS_COUNTER) {
            // The number of load module files to install: the UP's progress total.
            myNumberOfInstalledLMs = 0;
            myUpgradePackage.setProgressTotalValue(Integer.parseInt(anActionEvent.getActionCommand()));
            myUpgradePackage.setProgressCountValue(0);
        } else if (id == UpgradePackageConst.AID_INCR_PROGRESS_COUNTER) {
            // One more load module file installed: the UP's progress count.
            myUpgradePackage.setProgressCountValue(++myNumberOfInstalledLMs);
        }
        if (id == 856 || id == 857) {
            // The load modules are installed: the event carries their MOs and whether the UP is
            // to be treated as a selective UP.
            myUpgradePackage.setLoadModules((ManagedObject[]) anActionEvent.getSource());
            try {
                myUpgradePackage.setIsUP_ToBeTreatedAsA_SelectiveUP(Boolean.valueOf(anActionEvent.getActionCommand()).booleanValue());
            } catch (MoAccessException e) {
                Trace.error(getClass(), "actionPerformed(ActionEvent anActionEvent)", "The selective mark of the UP could not be set.", e);
            }
            return;
        }
        if (!endsInstall(id)) {
            return;
        }
        UpgradeCoordinator.instance().removeActionListener(this);
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.ProgressInformation, myUpgradePackage);
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.IsForcedInstall, myUpgradePackage);
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.OngoingActionID, myUpgradePackage);
        myUpgradePackage.setProgressHeaderValue(new IdleProgressInformation(this));
        try {
            // The installer announces the install no longer forced and no action ongoing only after its
            // response, to no listener by then.
            myUpgradePackage.setIsForcedRestore(false);
            myUpgradePackage.setOngoingActionID(0);
            if (id == UpgradePackageConst.AID_INSTALL_FINISHED || id == 871) {
                InstallConfirmedEvent confirmed = new InstallConfirmedEvent(anActionEvent.getSource());
                confirmed.numberOfInstalledLMs = myNumberOfInstalledLMs;
                ActionResultHandler.setActionResult(confirmed, new Vector(), myUpgradePackage, ActionResultDataTypeOfInvokedActionValue.Install);
                myUpgradePackage.setStateValue(id == UpgradePackageConst.AID_INSTALL_FINISHED ? EnumUpgradePackageState.INSTALL_COMPLETED : myUpgradePackage.getPreviousState(null));
                myUpgradePackage.installResponse(new InstallConfirmedEvent(this));
            } else {
                String detail = anActionEvent.getActionCommand();
                if ((detail == null || detail.length() == 0 || detail.equals("--")) && anActionEvent.getSource() instanceof Throwable) {
                    detail = ((Throwable) anActionEvent.getSource()).getMessage();
                }
                InstallRejectedReasonEvent rejected = new InstallRejectedReasonEvent(anActionEvent.getSource(), id, detail);
                ActionResultHandler.setActionResult(rejected, new Vector(), myUpgradePackage,
                    ActionResultDataTypeOfInvokedActionValue.Install);
                myRejection = rejected;
                myUpgradePackage.setStateValue(myUpgradePackage.getPreviousState(null));
                myUpgradePackage.installResponse(rejected);
            }
        } catch (MoAccessException e) {
            InstallRejectedReasonEvent rejected = new InstallRejectedReasonEvent(e, id, e.getMessage());
            myRejection = rejected;
            myUpgradePackage.setStateValue(EnumUpgradePackageState.NOT_INSTALLED);
            myUpgradePackage.installResponse(rejected);
        }
        // The install has ended: no previous state is kept, which a refused delete would put the UP back in.
        myUpgradePackage.setPreviousState(-1);
        if (!myIsBlocking) {
            UpgradeCoordinator.instance().freeMark(myUpgradePackage, ServiceSubType.install);
        }
    }

    /**
     * Whether an install progress event ends the install: all but the progress counters, step
     * labels, an executing (888) or failed cancel (889; a cancel ends it with 887) and the
     * installed load modules.
     */
    static boolean endsInstall(int anID)
    {
        return !(anID >= UpgradePackageConst.AID_INCR_PROGRESS_COUNTER && anID <= UpgradePackageConst.AID_NEW_STEP_LABEL || anID == UpgradePackageConst.AID_UPDATE_PROGRESS_HEADER || anID == 888 || anID == 889 || anID == 856 || anID == 857);
    }

    public void blockingInstallRequest(InstallRequestEvent anInstallRequestEvent) throws MoAccessException
    {
        myIsBlocking = true;
        nonBlockingInstallRequest(anInstallRequestEvent);
        try {
            while (myUpgradePackage.getStateValue() == EnumUpgradePackageState.INSTALL_EXECUTING) {
                Thread.sleep(POLL_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InstallException("Interrupted while waiting for the installation to finish.");
        }
        if (myRejection != null) {
            if (myRejection.getSource() instanceof MoAccessException) {
                throw (MoAccessException) myRejection.getSource();
            }
            throw new InstallException(myRejection.detailedReason);
        }
    }

    public void cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) throws CancelInstallRequestException
    {
        UpgradeCoordinator.instance().cancelInstallRequest(aCancelInstallRequestEvent);
    }
}
