/*
 * Runs the fourth restore-wizard slide. After a confirmation dialog, next() invokes a restore or
 * forced restore action on the ConfigurationVersion MO and keeps the wizard on this slide while
 * the node works. Progress arrives through attributesChanged, whose currentDetailedActivity values
 * update the progress text and, on failure or on awaiting confirmation, move on to the
 * verification-results or confirm slide. A 20-second timer polls currentMainActivity and shuts the
 * wizard down if it leaves the restoring state. The flags restoreIsOngoing, cancelRestoreIsOngoing
 * and theWizardHasBeenClosed are shared by the Swing side, the timer thread, the cancel thread and
 * the MO callbacks, and they decide which of them still acts.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.mgr.RestoreConfirm;
import se.elnolia.cello.support.mgr.cellomom.CVActionResultInformation;
import se.elnolia.cello.support.mgr.cellomom.CVAutoConfigurationInformation;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentMainActivity;
import se.elnolia.cello.support.mgr.cellomom.CVInvokedAction;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;

public class RestoreSlide4RestoreWizardController extends RestoreSlidesController implements ActionListener,
        MOProxy.MOListener {

    private RestoreSlide4RestoreWizardView view;
    /**
     * True from a successful restore or forcedRestore call until a cancel completes, the next
     * slide is shown or an attribute update fails. While it is set, next() returns true at once
     * and the poller and listener act.
     */
    private boolean restoreIsOngoing = false;
    /**
     * Set only while the cancelRestore action call is in progress, so attribute updates caused by
     * the cancel still reach the progress text.
     */
    private boolean cancelRestoreIsOngoing = false;
    /**
     * Once close, stop or viewClosing sets this, letTheUserTryAgain no longer resets the slide and
     * waitForAttributes ends its wait.
     */
    private boolean theWizardHasBeenClosed = false;
    /**
     * Filled by next() with cvName and autoConfigurationInformation, in that order, as the
     * arguments of the restore action.
     */
    private NameValue[] restoreParameters = new NameValue[2];
    /**
     * Pause in milliseconds between failed reads in waitForAttributes.
     */
    private int WAIT_TIME = 5000;

    /**
     * Tick counter for the poller, set to 1 by startTimer; it is only shown in the timeout log
     * message.
     */
    private int number = 0;

    /**
     * Poller created by startTimer; replaced on each start and cancelled by stopTimer, by
     * checkCVVersion and by the slide change.
     */
    private Timer clockTimerNodeTime;

    protected void init() {
        view = (RestoreSlide4RestoreWizardView) getView();
        view.setInfoJTextArea(getString("RESTORE_INFO_TEXT_WIZARD_SLIDE4", null));
        // A proxy already held in the inherited field is reused; only when it is null is one built
        // from the LDN passed as the LDNLIST parameter.
        if (configurationVersionMo == null) {
            ldn = (String) getParameter("LDNLIST");
            configurationVersionMo = new MOProxy(ldn);
        }
    }

    /**
     * Schedules checkCVVersion every 20 s, with the first run 20 s after start. The scheduling
     * runs on its own thread, which first cancels any earlier timer so two pollers don't overlap.
     * A fresh TimerTask is built per call because a java.util.TimerTask can be scheduled only
     * once.
     */
    private void startTimer() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                checkCVVersion();
            }
        };
        number = 1;

        Runnable starter = new Runnable() {
            public void run() {
                stopTimer();
                clockTimerNodeTime = new Timer();
                clockTimerNodeTime.schedule(task, 20000, 20000);
            }
        };

        new Thread(starter, "clockTimerNodeTime").start();
    }

    /**
     * A null timer means none was started; cancelling a java.util.Timer discards its scheduled
     * tasks and does nothing if it was already cancelled.
     */
    private void stopTimer() {
        if (clockTimerNodeTime != null) {
            clockTimerNodeTime.cancel();
        }
    }

    /**
     * Returns false to stay on this slide and true to let the wizard advance. With no restore
     * running, it asks the user, then fires the action and stays; the move to the next slide comes
     * later from attributesChanged. When a restore is already flagged, it returns true at once.
     */
    protected boolean next() {
        if (!restoreIsOngoing) {
            // Only Proceed, button index 0, which equals OK_OPTION, continues. Cancel gives 1 and
            // closing the dialog gives -1, and both leave the slide as it is.
            if (getUserChoice() != JOptionPane.OK_OPTION) {
                return false;
            }

            // start the timer if we are starting a restore operation
            startTimer();

            // Locks the slide during the restore. Only the cancel-action button stays usable, and
            // it takes focus and the default role.
            setNextEnabled(false);
            setCancelActionEnabled(true);
            setCancelActionAsDefaultButton();
            requestFocusCancelActionButton();
            setPreviousEnabled(false);
            view.setRestoreRadioButtonEnabled(false);
            view.setAutoconfigurationRadioButtonEnabled(false);
            // Registered before the action call, so the attribute changes the action triggers
            // reach attributesChanged.
            configurationVersionMo.addMOListener(this);
            try {
                if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                    restoreParameters[0] = new NameValue("cvName", downloadedCv);
                    restoreParameters[1] = new NameValue("autoConfigurationInformation", getAutoConfigurationInformation());
                    // The restore radio button decides between the forcedRestore and restore
                    // actions; both take the same two arguments.
                    if (forcedRestoreSelected()) {
                        configurationVersionMo.action("forcedRestore", restoreParameters);
                    } else {
                        configurationVersionMo.action("restore", restoreParameters);
                    }
                    // Cleared here so a failure flag left by an earlier attempt does not steer
                    // getNextViewClass.
                    restore_forcedRestore_failed = false;
                    restoreIsOngoing = true;
                    view.startIndeterminateProgressBar();
                    RestoreConfirm.createRestoreMemoryFile();
                    // Stays on the slide; from here on, progress comes through attributesChanged
                    // and the poller.
                    return false;
                }
            } catch (CSException e) {
                // A failed action call stops the timer, reports the error and unlocks the slide
                // through letTheUserTryAgain so the user can retry.
                stopTimer();
                reportException(e, "", null);
                letTheUserTryAgain();
                return false;
            }
            // Reached when the proxy is null or the MO does not exist: the timer and listener are
            // dropped and the wizard advances with the current failure flag.
            stopTimer();
            configurationVersionMo.removeMOListener(this);
        }
        return true;
    }

    /**
     * Timer callback, run on the timer thread. While a restore is flagged, it reads
     * currentMainActivity. Any value other than RESTORING_DOWNLOADED_BACKUP_CV ends the restore
     * with an error dialog, the failure flag and viewClosing, which exits the application. A read
     * error is only logged, as the node may be down.
     */
    public void checkCVVersion() {
        if (restoreIsOngoing) {
            try {
                if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                    Integer currentMainActivity = (Integer) configurationVersionMo.getAttribute("currentMainActivity");

                    // If currentMainActivity is not RESTORING_DOWNLOADED_BACKUP_CV anymore, something has
                    // gone wrong during the restore: inform the user and close the wizard
                    if (!currentMainActivity.equals(CVCurrentMainActivity.RESTORING_DOWNLOADED_BACKUP_CV.toInteger())) {
                        String currentExecutingCv = (String) configurationVersionMo.getAttribute("executingCv");
                        String cMainAct = CVCurrentMainActivity.get(currentMainActivity).toString();
                        JOptionPane.showMessageDialog(
                                null,
                                "The Restore Wizard has encountered a problem. The node could probably not\n"
                                        + "start on the CV that was being restored.\n" + "The executing CV is now: "
                                        + currentExecutingCv + "\n"
                                        + "The currentMainActivity of the ConfigurationVersion MO has changed unexpectedly\n"
                                        + "during restore. currentMainActivity is now " + cMainAct + "\n"
                                        + "it should have been CVCURRENTMAINACTIVITY.RESTORING_DOWNLOADED_BACKUP_CV.\n"
                                        + "The Restore Wizard will now close down!\n"
                                        + "Please, start it again if you still need to restore a CV.", "Restore Error",
                                JOptionPane.ERROR_MESSAGE);

                        // Cancels the poller from inside its own task, so no further checks run
                        // once the wizard closes.
                        clockTimerNodeTime.cancel();

                        restore_forcedRestore_failed = true;

                        viewClosing();
                    }
                }
            } catch (CSException e) {
                Log.trace("Can't read ConfigurationVersion MP, the node is probably down, number of timeouts(20s): "
                        + number);
            }
            // The n-th tick logs n, about 20·n seconds after startTimer; for example, a failed
            // read on the third tick reports 3, roughly one minute in.
            number++;
        }
    }

    /**
     * Sends cancelRestore on a background thread so the blocking MO call runs off the calling
     * thread. It always returns false; the outcome is handled on the worker thread.
     */
    protected boolean cancelAction() {
        setCancelActionEnabled(false);
        view.setTextInProgressBar((getString("CVCURRENTMAINACTIVITY.CANCELLING_RESTORE_OF_DOWNLOADED_BACKUP_CV", null)));
        try {
            Runnable executeCancelRestore = new Runnable() {
                public void run() {
                    try {
                        if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                            NameValue[] NO_ARGUMENTS = new NameValue[0];
                            // The flag frames the blocking call, so progress updates caused by the
                            // cancel are still shown by attributesChanged.
                            cancelRestoreIsOngoing = true;
                            configurationVersionMo.action("cancelRestore", NO_ARGUMENTS);
                            cancelRestoreIsOngoing = false;
                            // After a completed cancel, both flags are clear and the timer is
                            // stopped, so beforeVisible re-enables next, previous and the radio
                            // buttons.
                            restoreIsOngoing = false;
                            stopTimer();
                            letTheUserTryAgain();
                        }
                    } catch (CSException e) {
                        // On failure only the cancel flag is dropped; restoreIsOngoing stays set,
                        // so the poller and listener keep watching the restore.
                        cancelRestoreIsOngoing = false;
                        letTheUserTryAgain();
                        reportException(e, "", null);
                    }
                }
            };
            new Thread(executeCancelRestore).start();
        } catch (Exception e) {
            reportException(e, "", null);
        }
        return false;
    }

    /**
     * Only currentDetailedActivity matters here. Its enum name is used as the resource key for the
     * progress text. EXECUTION_FAILED moves on to the verification-results slide and
     * AWAITING_RESTORE_CONFIRMATION to the confirm slide, and that move blocks this callback until
     * waitForAttributes returns. Any exception clears restoreIsOngoing, resets the slide and
     * reports the error.
     */
    public void attributesChanged(MOProxy anMO, NameValue[] someAttributes) {
        Log.trace("------  method attributesChanged in class RestoreSlide4RestoreWizardController");
        try {
            if (restoreIsOngoing || cancelRestoreIsOngoing) {
                int i = 0;
                for (i = 0; i < someAttributes.length; i++) {
                    if (someAttributes[i].name.equals("currentDetailedActivity")) {
                        view.setTextInProgressBar((getString(
                                CVCurrentDetailedActivity.get(someAttributes[i].value).toString(), null)));
                        // The failure flag set here is read later by getNextViewClass and
                        // getNextControllerClass.
                        if (CVCurrentDetailedActivity.get(someAttributes[i].value) == CVCurrentDetailedActivity.EXECUTION_FAILED) {
                            restore_forcedRestore_failed = true;
                            goToVerificationResultsOrConfirmSlide();
                        } else if (CVCurrentDetailedActivity.get(someAttributes[i].value) == CVCurrentDetailedActivity.AWAITING_RESTORE_CONFIRMATION) {
                            restore_forcedRestore_failed = false;
                            goToVerificationResultsOrConfirmSlide();
                        }
                    }
                }
            }
        } catch (Exception e) {
            restoreIsOngoing = false;
            letTheUserTryAgain();
            reportException(e, "ERROR_GET", null);
        }
    }

    /**
     * Cancels the poller, then waits until restoreConfirmationDeadline is readable before leaving
     * the slide. restoreIsOngoing is cleared only after showNext, so until then the listener keeps
     * treating the restore as running.
     */
    private void goToVerificationResultsOrConfirmSlide() {
        clockTimerNodeTime.cancel();
        waitForAttributes();
        // Closed or stopped meanwhile: the memory file stays, so RestoreConfirm brings up the
        // confirm slide when the main window connects to the node again.
        if (theWizardHasBeenClosed) {
            return;
        }
        view.stopIndeterminateProgressBar();
        view.setTextInProgressBar("");
        // With the next slide reached, the in-progress marker file is deleted and the listener is
        // detached before the slide changes.
        RestoreConfirm.deleteMemoryfile();
        configurationVersionMo.removeMOListener(this);
        getWizardPresenter().showNext();
        restoreIsOngoing = false;
    }

    /**
     * A failed restore leads to the verification-results slide; otherwise the confirm slide
     * follows.
     */
    protected Class getNextViewClass() {
        if (restore_forcedRestore_failed)
            return RestoreSlide3VerificationResultsWizardView.class;
        else
            return RestoreSlide5ConfirmWizardView.class;
    }

    protected Class getNextControllerClass() {
        if (restore_forcedRestore_failed)
            return RestoreSlide3VerificationResultsWizardController.class;
        else
            return RestoreSlide5ConfirmWizardController.class;
    }

    /**
     * Resets the slide to its idle state; letTheUserTryAgain also calls it after a failed or
     * cancelled restore. Next and previous stay disabled while either operation is still flagged.
     */
    protected void beforeVisible() {
        setWizardTitle("CV_RESTORE_WIZARD_SLIDE_4", new Object[] { downloadedCv });
        setCancelVisible(false);
        setCancelActionVisible(true);
        setCancelActionEnabled(false);
        setPreferredSizeCancelActionButton(120);
        setNextEnabled(!restoreIsOngoing && !cancelRestoreIsOngoing);
        setPreviousEnabled(!restoreIsOngoing && !cancelRestoreIsOngoing);
        setCloseVisible(true);
        requestFocusNextButton();
        setNextAsDefaultButton();
        view.setTextInProgressBar("");
        view.setRestoreRadioButtonEnabled(true);
        view.setAutoconfigurationRadioButtonEnabled(true);
        view.setToolTips();
        view.stopIndeterminateProgressBar();
    }

    /**
     * Maps the selected autoconfiguration option onto the CVAutoConfigurationInformation integer
     * sent as an action argument; a value matching none of the three options yields null.
     */
    private Integer getAutoConfigurationInformation() {
        Integer autoConfigurationInformation = null;
        String autoconfigurationInformationRadioButton = view.getAutoconfigurationRadioButtonValue();

        if (autoconfigurationInformationRadioButton.equals(view.ON_SELECTED)) {
            autoConfigurationInformation = CVAutoConfigurationInformation.ON.toInteger();
        } else if (autoconfigurationInformationRadioButton.equals(view.OFF_SELECTED)) {
            autoConfigurationInformation = CVAutoConfigurationInformation.OFF.toInteger();
        } else if (autoconfigurationInformationRadioButton.equals(view.AS_CONFIGURED_IN_DOWNLOADED_CV_SELECTED)) {
            autoConfigurationInformation = CVAutoConfigurationInformation.AS_CONFIGURED.toInteger();
        }
        return autoConfigurationInformation;
    }

    private boolean forcedRestoreSelected() {
        return view.getRestoreRadioButtonValue().equals(view.FORCED_RESTORE_ACTION_SELECTED);
    }

    /**
     * Re-runs beforeVisible to unlock the slide, unless the wizard has already been closed.
     */
    private void letTheUserTryAgain() {
        if (!theWizardHasBeenClosed) {
            beforeVisible();
        }
    }

    /**
     * Shows the Proceed/Cancel question and returns the index of the pressed button, or -1 if the
     * dialog is closed. If the last action result was VERIFY_RESTORE on the CV named by the
     * CV_NAME system property, the additional result data picks the text. Restore not allowed with
     * forced restore allowed gives the FORCED message, both not allowed gives FAILED, and anything
     * else keeps the default. A read error is reported, but the question is still shown with the
     * default text.
     */
    private int getUserChoice() {
        int userChoice = JOptionPane.OK_OPTION;
        String[] buttons = new String[] { getString("GSL_PROCEED", null), getString("GSL_CANCEL", null) };
        final Object[] NO_ARGS = null;
        String stringQuestionMessage = getString("RESTORE_RESTORE_QUESTION_MESSAGE", NO_ARGS);
        try {
            actionResult = (Struct) configurationVersionMo.getAttribute("actionResult");
            Object structMemberInvokedAction = actionResult.getElementValue("invokedAction");
            Integer invokedAction = CVInvokedAction.get(structMemberInvokedAction).toInteger();
            Integer expectedInvokedAction = CVInvokedAction.VERIFY_RESTORE.toInteger();
            String lastActionCv = actionResult.getElementValue("configurationVersionName").toString();
            String selectedRestoreCv = EmasSystemProperties.getProperty("CV_NAME");

            if (invokedAction.equals(expectedInvokedAction) && lastActionCv.equals(selectedRestoreCv)) {
                HashMap additionalActionResultDataMap = new HashMap();
                getAdditionalActionResultData(additionalActionResultDataMap);
                if (additionalActionResultDataMap
                        .containsKey(CVActionResultInformation.ACTION_FORCED_RESTORE_IS_NOT_ALLOWED.toInteger())
                        && additionalActionResultDataMap
                                .containsKey(CVActionResultInformation.ACTION_RESTORE_IS_NOT_ALLOWED.toInteger())) {
                    stringQuestionMessage = getString("RESTORE_RESTORE_QUESTION_MESSAGE_FAILED", NO_ARGS);

                } else if (additionalActionResultDataMap.containsKey(CVActionResultInformation.ACTION_RESTORE_IS_NOT_ALLOWED
                        .toInteger())
                        && additionalActionResultDataMap
                                .containsKey(CVActionResultInformation.ACTION_FORCED_RESTORE_IS_ALLOWED.toInteger())) {
                    stringQuestionMessage = getString("RESTORE_RESTORE_QUESTION_MESSAGE_FORCED", NO_ARGS);
                }
            }
            configurationVersionMo.removeMOListener(this);
        } catch (Exception e) {
            Log.logError("Exception getting parameters.", e);
            reportException(e, "ERROR_GET", null);
        }
        userChoice = JOptionPane.showOptionDialog(view, new JScrollPane(getQuestion(stringQuestionMessage)),
                getString("RESTORE_RESTORE_QUESTION", null), JOptionPane.YES_NO_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, buttons, buttons[0]);

        return userChoice;
    }

    /**
     * Adds one entry per additionalActionResultData element of the first ConfigurationVersion
     * child under the root. Each key is the information code's integer and each value its name, so
     * getUserChoice can test codes with containsKey. A null array leaves the map unchanged, and
     * lookup errors are only logged.
     */
    protected void getAdditionalActionResultData(HashMap additionalActionResultDataMap) {
        try {
            MOProxy cvMO = (MOProxy.getRoot().getChildren(2, "ConfigurationVersion", "", null))[0];
            Struct[] additionalActionResultData = (Struct[]) cvMO.getAttribute("additionalActionResultData");
            if (additionalActionResultData != null) {
                for (int i = 0; i < additionalActionResultData.length; i++) {
                    Object memberInformationName = additionalActionResultData[i].getElementValue("information");
                    Integer memberInformationNameInteger = CVActionResultInformation.get(memberInformationName)
                            .toInteger();
                    String memberInformationNameString = CVActionResultInformation.get(memberInformationName).toString();
                    additionalActionResultDataMap.put(memberInformationNameInteger, memberInformationNameString);
                }
            }
        } catch (NoSuchFieldException e) {
            Log.logError("Error building fault information", e);
        } catch (CSException e) {
            Log.logError("Error getting the ConfigurationVersion MO", e);
        }
    }

    /**
     * Wraps the question in a read-only, word-wrapped text area sized 300 by 80 and coloured like
     * the view's base panel, so long messages fit the dialog's scroll pane.
     */
    private JTextArea getQuestion(String stringQuestionMessage) {
        JTextArea jTextAreaWarningMessage = new JTextArea(stringQuestionMessage);
        jTextAreaWarningMessage.setEditable(false);
        jTextAreaWarningMessage.setSize(new Dimension(300, 80));
        jTextAreaWarningMessage.setLineWrap(true);
        jTextAreaWarningMessage.setWrapStyleWord(true);
        jTextAreaWarningMessage.setBackground(view.basePanel.getBackground());
        return jTextAreaWarningMessage;
    }

    /**
     * Blocks the caller until restoreConfirmationDeadline can be read from an existing MO, or
     * until the wizard is closed; the value read is not used. Each failed read waits WAIT_TIME, 5
     * s, before the next try. When this controller holds no proxy, it uses the one from
     * RestoreConfirm.
     */
    private void waitForAttributes() {
        if (configurationVersionMo == null) {
            configurationVersionMo = RestoreConfirm.getConfigurationVersionMo();
        }
        while (!theWizardHasBeenClosed) {
            try {
                if (configurationVersionMo != null && configurationVersionMo.isExisting()) {
                    Object restoreConfirmationDeadline = configurationVersionMo
                            .getAttribute("restoreConfirmationDeadline");
                    break;
                }
            } catch (Exception e) {
                try {
                    Thread.sleep(WAIT_TIME);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Stops polling and listening and marks the wizard closed so pending work no longer touches
     * the slide; it always returns true.
     */
    protected boolean close() {
        stopTimer();
        configurationVersionMo.removeMOListener(this);
        theWizardHasBeenClosed = true;
        return true;
    }

    /** Stopped with its application, as the main window does when it connects to the node again. */
    protected void stop() {
        theWizardHasBeenClosed = true;
    }

    /**
     * Marks the wizard closed before exitApplication, so a waitForAttributes loop or a late
     * letTheUserTryAgain stops acting on the slide.
     */
    protected void viewClosing() {
        configurationVersionMo.removeMOListener(this);
        theWizardHasBeenClosed = true;
        exitApplication();
    }

    /**
     * Child creation, child deletion and action events need no reaction here; only attribute
     * changes drive this slide.
     */
    public void childCreated(MOProxy childMO) {
    }

    public void childDeleted(MOProxy childMO) {
    }

    public void actionPerformed(ActionEvent e) {
    }
}
