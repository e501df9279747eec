package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.PiuTypeMo;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.InstallRejectedReasonEvent;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallListener;
import se.elnolia.cello.upgradepackage.main.interfaces.PiuTypeInstallSupport;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * The PiuType install support that PiuTypeInstallSupportAccess finds: installs the load modules of
 * a PiuType through the current UP's piuTypeInstall action and, once the install has ended, tells
 * the listener: confirmed on the PiuType install's success (871), else rejected with the reason
 * and text of the error event. A refused action reaches the caller as its exception.
 */
public class PiuTypeInstallSupportImpl implements PiuTypeInstallSupport
{
    public int installPiuType(PiuTypeMo aPiuTypeMo, PiuTypeInstallListener aPiuTypeInstallListener) throws MoAccessException
    {
        UpgradePackageMoImpl theCurrentUP = (UpgradePackageMoImpl) ServiceFinder.getConfigurationVersionMO_HandlerInterface().getCurrentUpgradePackage(null);
        InstallEnd theInstallEnd = new InstallEnd(aPiuTypeInstallListener);
        // The end is told only once the action id is known: the listener waits for this lock.
        synchronized (theInstallEnd) {
            UpgradeCoordinator.instance().addActionListener(theInstallEnd);
            try {
                theInstallEnd.myActionID = theCurrentUP.actionPiuTypeInstall(aPiuTypeMo, null);
            } catch (MoAccessException e) {
                UpgradeCoordinator.instance().removeActionListener(theInstallEnd);
                throw e;
            }
            return theInstallEnd.myActionID;
        }
    }

    /** Listens to the install progress of one PiuType install until its end. */
    private static class InstallEnd implements ActionListener
    {
        private final PiuTypeInstallListener myListener;

        private int myActionID = -1;

        InstallEnd(PiuTypeInstallListener aListener)
        {
            myListener = aListener;
        }

        public synchronized void actionPerformed(ActionEvent anActionEvent)
        {
            int id = anActionEvent.getID();
            if (!InstallHandler.endsInstall(id)) {
                return;
            }
            UpgradeCoordinator.instance().removeActionListener(this);
            if (id == 871) {
                myListener.installPiuTypeConfirmed(myActionID);
            } else {
                InstallRejectedReasonEvent rejected = new InstallRejectedReasonEvent(anActionEvent.getSource(), id, anActionEvent.getActionCommand());
                myListener.installPiuTypeRejected(myActionID, rejected.getInstallRejectReason(), rejected.detailedReason);
            }
        }
    }
}
