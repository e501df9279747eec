/*
 * Confirms and deletes the upgrade package named by the LDNLIST parameter. init fills the
 * confirmation text, and performAction reads the package's isDeletable attribute. If the package
 * is deletable, DeleteThread deletes it inside a transaction while ProgressThread animates a
 * progress monitor. Otherwise a dialog lists the CVs and upgrade packages that block the delete.
 * Both threads read this controller's fields, and the volatile deleting flag tells ProgressThread
 * when to stop. Failures are reported to the main window, and the transaction is rolled back when
 * one is open.
 */
package se.elnolia.cello.emas.sm.applications;

import javax.swing.JOptionPane;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.EmasProgressMonitor;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;
import se.elnolia.cello.support.proxy.Transaction;

public class UpgradePackageDeleteController extends AbstractConfirmApplicationController {
    public String ldnList = null;

    public MOProxy upgradePackageMo = null;

    /**
     * Volatile because DeleteThread writes it while ProgressThread polls it; ProgressThread closes
     * its monitor once it reads false.
     */
    private volatile boolean deleting = false;

    private String progressBarTitle;
    private String progressBarMessage;
    private String message;

    /**
     * Initializes the LDN list parameter and the confirmation message.
     */
    public void init() {
        super.init();
        this.ldnList = (String) getParameter("LDNLIST");
        // Must run before setConfirmationMessage, since message is null until selectMessage sets
        // it; ldnList fills the message's placeholder.
        selectMessage();
        setConfirmationMessage(message, new Object[] { ldnList });
    }

    /**
     * Selects the message to be displayed to the user.
     */
    public void selectMessage() {
        message = "UP_DELETE_MESSAGE";
    }

    /**
     * Performs the delete action on the UpgradePackage MO that was selected by the user.
     */
    public void performAction() {
        // Read again here because DeleteThread uses both ldnList and upgradePackageMo. The
        // progress strings must also be set before any thread starts, since ProgressThread reads
        // them.
        this.ldnList = (String) getParameter("LDNLIST");
        upgradePackageMo = new MOProxy(this.ldnList);
        progressBarTitle = getString("PROGRESS_BAR_TITLE_UP", null);
        progressBarMessage = getString("PROGRESS_BAR_MESSAGE_UP", null);

        try {
            boolean isDeletable = ((Boolean) upgradePackageMo.getAttribute("isDeletable", null)).booleanValue();

            if (isDeletable) {
                new DeleteThread(this).start();
            } else {
                showNotDeletableMessage();
            }

        } catch (CSException e) {
            MainWindowController refMainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();
            refMainWindowController.reportException(e, myApplication.getErrorMessage(e), null);
            Log.logError("Error getting attribute. ", e);
        }
    }

    private void showNotDeletableMessage() {
        try {
            String[] deletePreventingCVs = (String[]) upgradePackageMo.getAttribute("deletePreventingCVs");
            StringBuffer message = new StringBuffer();
            StringBuffer adminDataMessage = new StringBuffer();

            // Each CV goes on its own tab-indented line, so {"cvA","cvB"} becomes
            // "\tcvA\n\tcvB\n".
            for (int i = 0; i < deletePreventingCVs.length; i++) {
                String delPrevCV = new StringBuffer().append("\t").append(deletePreventingCVs[i]).append("\n").toString();
                message.append(delPrevCV);
            }

            Struct[] adminData = (Struct[]) upgradePackageMo.getAttribute("deletePreventingUPs");

            // A null or empty array leaves the second argument as an empty string; otherwise each
            // package gives a line like "\tname number revision\n".
            if (adminData != null && adminData.length != 0) {
                for (int i = 0; i < adminData.length; i++) {
                    adminDataMessage.append(new StringBuffer().append("\t").append((String) adminData[i].getElementValue("productName")).append(" ").append((String) adminData[i].getElementValue("productNumber")).append(" ").append(
                        (String) adminData[i].getElementValue("productRevision")).append("\n").toString());
                }
            }

            String[] messageArgs = { message.toString(), adminDataMessage.toString() };
            // The first argument holds the CV lines and the second the upgrade package lines, in
            // that order for the message's placeholders.
            showMessageDialog("UP_DELETE_ERROR_REFERENCED_BY_CV_MSG", messageArgs, "GSL_ERROR", null, JOptionPane.ERROR_MESSAGE, null);
        } catch (CSException e) {
            reportException(e, "ERROR_GET", (Object[]) null);
            Log.logError("Error getting attribute", e);
        } catch (Exception e) {
            Log.logError("Error getting attribute", e);
        }
    }

    private static class DeleteThread extends Thread {
        private final UpgradePackageDeleteController controller;

        public DeleteThread(UpgradePackageDeleteController controller) {
            this.controller = controller;
        }

        public void run() {
            Transaction transactionId = null;

            try {
                // Opened before validation, so handleException always receives a transaction to
                // roll back.
                transactionId = new Transaction(1800000);

                // Validation failures throw IllegalArgumentException so they take the same
                // rollback and report path as a CSException.
                if (controller.ldnList == null)
                    throw new IllegalArgumentException();

                if (!controller.upgradePackageMo.getType().equals("UpgradePackage"))
                    throw new IllegalArgumentException();

                NameValue[] args = new NameValue[0];
     
                // Set before ProgressThread starts; otherwise its loop would see false, exit at
                // once and close the monitor.
                controller.deleting = true;
                new ProgressThread(controller).start();

                // delete the UP
                controller.upgradePackageMo.delete(transactionId.session);

                // commit the transaction
                transactionId.commit();
                transactionId.end();
            } catch (CSException e) {
                // Cleared before handleException so the progress monitor stops before the error is
                // reported.
                controller.deleting = false;
                controller.handleException(e, transactionId);
            } catch (IllegalArgumentException e) {
                controller.deleting = false;
                controller.handleException(e, transactionId);
            }

            // Cleared on both the success and the failure path so that ProgressThread always ends.
            controller.deleting = false;
        }
    }

    /**
     * Handles exception by rolling back the transaction and showing an error dialog
     * 
     * @param e the exception to report
     * @param transaction the transaction to roll back
     */
    private void handleException(Exception e, Transaction transaction) {
        // A failed rollback or end is only logged, and the original exception is still reported
        // afterwards.
        try {
            transaction.rollback();
            transaction.end();
        } catch (CSException rollbackE) {
            Log.logError("Error rolling back transaction.", rollbackE);
        }

        MainWindowController refMainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();
        refMainWindowController.reportException(e, myApplication.getErrorMessage(e), null);
    }

    private static class ProgressThread extends Thread {
        private final UpgradePackageDeleteController controller;

        public ProgressThread(UpgradePackageDeleteController controller) {
            this.controller = controller;
        }

        public void run() {
            EmasProgressMonitor pm = new EmasProgressMonitor(null, controller.progressBarTitle, controller.progressBarMessage, controller.upgradePackageMo.getDN(), 0, 100);
            int progressCount = 0;
            // Zero delays make the monitor show at once instead of waiting to judge how long the
            // work will take.
            pm.setMillisToPopup(0);
            pm.setMillisToDecideToPopup(0);

            while (controller.deleting) {
                // Progress cycles through 0..98 and resets at 99, so the bar never reaches 100
                // while the delete runs; at 12 ms per step one cycle takes about 99 × 12 = 1188
                // ms.
                if (progressCount == 99) {
                    progressCount = 0;
                    pm.resetProgressBar();
                }
                pm.setProgress(progressCount++);

                try {
                    // An interrupt is ignored; the loop ends only when deleting becomes false.
                    sleep(12);
                } catch (InterruptedException e) {
                }
            }
            pm.close();
        }
    }
}
