/*
 * Drives the last step of the restore wizard, where the user confirms or cancels a restore on the
 * configuration version managed object. init fills the info text and subscribes to that object's
 * attribute changes; beforeVisible reads the current confirmation deadline, and attributesChanged
 * keeps it up to date while the slide is open. finish sends either a confirmRestore or a
 * cancelRestore action and unsubscribes. close and viewClosing also unsubscribe, so the listener
 * is dropped whichever way the slide ends. The managed object is fetched lazily from
 * RestoreConfirm by whichever method needs it first.
 */
package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.RestoreConfirm;
import se.elnolia.cello.support.mgr.TimeConverter;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

public class RestoreSlide5ConfirmWizardController extends RestoreSlidesController implements MOProxy.MOListener {
    private RestoreSlide5ConfirmWizardView view;
    /**
     * Raw deadline text, kept as received. The placeholder stays only if the managed object cannot
     * be read, and it is non-empty, so setDeadLine sends it through TimeConverter rather than
     * showing the empty-deadline message.
     */
    private String confirmationRestoreDeadline = "emptyDateTime";

    protected void init() {
        view = (RestoreSlide5ConfirmWizardView) getView();
        // Both helpers run before configurationVersionMo is assigned below, so each fetches the
        // managed object itself when the field is still null.
        Object args[] = { getCurrentLoadedCvName(), getFirstCvInRollBackList() };
        view.setInfoJTextArea(getString("RESTORE_INFO_TEXT_WIZARD_SLIDE5", args));

        configurationVersionMo = RestoreConfirm.getConfigurationVersionMo();
        try {
            if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                // Registers for change events only when the object exists, so the deadline shown
                // can follow updates made while the slide is open.
                configurationVersionMo.addMOListener(this);
            }
        } catch (CSException e) {
            Log.logError("Error getting MO configurationVersionMo", e);
            reportException(e, "", null);
        }
    }

    public void attributesChanged(final MOProxy anMO, final NameValue aAttributes[]) {
        Log.trace("------  method attributesChanged in class RestoreSlide5ConfirmWizardController");
        try {
            // Every attribute in the batch is scanned, and only restoreConfirmationDeadline is
            // used; the others are ignored.
            for (int i = 0; i < aAttributes.length; i++) {
                if (aAttributes[i].name.equals("restoreConfirmationDeadline")) {
                    // A value that is not a String throws ClassCastException here, which the catch
                    // below logs and reports.
                    confirmationRestoreDeadline = (String) aAttributes[i].value;
                    setDeadLine(confirmationRestoreDeadline);
                }
            }
        } catch (Exception e) {
            Log.logError("Error getting attribute", e);
            reportException(e, "ERROR_GET", null);
        }
    }

    protected boolean finish() {

        // Disabling both controls before sending the action stops a second click from sending
        // another action while this one is pending; letTheUserTryAgain turns them back on after a
        // failure.
        setFinishEnabled(false);
        view.setConfirmRadioButtonEnabled(false);

        try {
            // When the object is missing or no longer exists, no action is sent and finish still
            // returns true.
            if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                final NameValue NO_ARGUMENTS[] = new NameValue[0];
                if (confirmRestoreSelected()) {
                    configurationVersionMo.action("confirmRestore", NO_ARGUMENTS);
                } else {
                    configurationVersionMo.action("cancelRestore", NO_ARGUMENTS);
                }
                // The listener is removed only after the action call succeeds; on failure it stays
                // so the user can retry.
                configurationVersionMo.removeMOListener(this);
            }
            return true;
        } catch (CSException e) {
            Log.logError("Error sending confirmRestore/cancelRestore action", e);
            reportException(e, "", null);
            // Returning false after re-enabling the controls leaves the slide open for another
            // attempt.
            letTheUserTryAgain();
            return false;
        }
    }

    /**
     * Both next-class methods return null because this slide has no following slide.
     */
    protected Class getNextViewClass() {
        return null;
    }

    protected Class getNextControllerClass() {
        return null;
    }

    protected void beforeVisible() {
        setWizardTitle("CV_RESTORE_WIZARD_SLIDE_5", new Object[] { getCurrentLoadedCvName() });
        setCancelVisible(false);
        setCloseVisible(true);
        requestFocusNextButton();
        setNextAsDefaultButton();
        // Previous is disabled and Cancel is replaced by Close, so the user can only confirm,
        // cancel through the radio button, or close.
        setPreviousEnabled(false);

        try {
            if (configurationVersionMo == null) {
                configurationVersionMo = RestoreConfirm.getConfigurationVersionMo();
            }
            if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                confirmationRestoreDeadline = (String) configurationVersionMo.getAttribute("restoreConfirmationDeadline");
            }
        } catch (Exception e) {
            Log.logError("Error getting attribute confirmationRestoreDeadline", e);
            reportException(e, "ERROR_GET", null);
        }
        // Called even when the read failed, in which case the label shows the last value still
        // held in the field.
        setDeadLine(confirmationRestoreDeadline);
    }

    private void setDeadLine(String confirmationRestoreDeadline) {
        // The parameter shadows the field, so the formatted or translated text changes only this
        // local copy, and the field keeps the raw value.
        if (confirmationRestoreDeadline == null || confirmationRestoreDeadline.equals("")) {
            confirmationRestoreDeadline = getString("RESTORECONFIRMATIONDEADLINE_ATTRIBUTE_IS_EMPTY", null);
        } else {
            confirmationRestoreDeadline = new TimeConverter().formatTime(confirmationRestoreDeadline);
        }
        view.setConfirmationRestoreDeadLine(confirmationRestoreDeadline);
    }

    protected boolean close() {
        if (configurationVersionMo != null) {
            configurationVersionMo.removeMOListener(this);
        }

        return true;
    }

    protected void viewClosing() {
        if (configurationVersionMo != null) {
            configurationVersionMo.removeMOListener(this);
        }
        exitApplication();
    }

    public void childDeleted(final MOProxy childMO) {
    }

    public void childCreated(final MOProxy childMO) {
    }

    private boolean confirmRestoreSelected() {
        // Compares the radio button's value with the constant the view gave that option.
        return view.getConfirmationRadioButtonValue().equals(view.CONFIRM_RESTORE_SELECTED);
    }

    private void letTheUserTryAgain() {
        setFinishEnabled(true);
        view.setConfirmRadioButtonEnabled(true);
    }

    private String getFirstCvInRollBackList() {
        String[] rollbackList = null;
        if (configurationVersionMo == null) {
            configurationVersionMo = RestoreConfirm.getConfigurationVersionMo();
        }
        
        try {
            // If the managed object is still null here, the exception from the call is caught
            // below and the method falls back to the empty-list text.
            rollbackList = (String[]) configurationVersionMo.getAttribute("rollbackList");
        } catch (Exception e) {
            Log.logError("Error getting RBL name", e);
            reportException(e, "", null);
        }
        // A null list, an empty array and an empty first entry all give the same message. For
        // example, a list of CV_A then CV_B returns CV_A.
        if (rollbackList == null) {
            return getString("THE_ROLLBACKLIST_IS_EMPTY", null);
        } else if (rollbackList.length == 0) {
            return getString("THE_ROLLBACKLIST_IS_EMPTY", null);
        } else if (rollbackList[0].equals("")) {
            return getString("THE_ROLLBACKLIST_IS_EMPTY", null);
        } else
            return rollbackList[0];
    }

    private String getCurrentLoadedCvName() {

        String currentLoadedCV = null;
        if (configurationVersionMo == null) {
            configurationVersionMo = RestoreConfirm.getConfigurationVersionMo();
        }
        try {
            currentLoadedCV = (String) configurationVersionMo.getAttribute("currentLoadedConfigurationVersion");
        } catch (Exception e) {
            Log.logError("Error getting CURRENTLOADEDCONFIGURATIONVERSION_NAME", e);
            reportException(e, "", null);
        }
        // Both null and an empty string are shown as the translated empty-attribute message
        // instead of a blank name.
        if (currentLoadedCV == null || currentLoadedCV.equals("")) {
            return getString("CURRENTLOADED_CV_ATTRIBUTE_IS_EMPTY", null);
        } else
            return currentLoadedCV;
    }
}
