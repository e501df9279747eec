/*
 * Builds the restore slide's form: a left group with the restore or forced-restore choice and a
 * right group with three autoconfiguration choices, placed side by side, followed by the progress
 * bar box. The controller reads the selected option strings, compares them with the protected
 * constants, which also serve as the option lists of the two radio fields, and enables or disables
 * both fields around a restore.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenLeftRightPanel;
import se.elnolia.cello.support.gui.gengui.GenRadioButtonFieldNoLabel;

public class RestoreSlide4RestoreWizardView extends RestoreWizardView {

    private GenRadioButtonFieldNoLabel restoreRadioButton;
    private GenRadioButtonFieldNoLabel autoconfigurationRadioButton;
    private GenGroupBox restoreGroupBox;
    private GenGroupBox autoConfigurationGroupBox;
    private GenLeftRightPanel myGenLeftRightPanel;

    /**
     * Each constant is both an option in its radio field's list and the value the controller
     * compares the selection with, so the two uses must stay in step when one changes.
     */
    protected String RESTORE_ACTION_SELECTED = "RESTORE_ACTION";
    protected String FORCED_RESTORE_ACTION_SELECTED = "FORCED_RESTORE_ACTION";
    protected String AS_CONFIGURED_IN_DOWNLOADED_CV_SELECTED = "AUTOCONFIGURATION_AS_CONFIGURED_IN_DOWNLOADED_CV";
    protected String ON_SELECTED = "AUTOCONFIGURATION_ON";
    protected String OFF_SELECTED = "AUTOCONFIGURATION_OFF";

    protected void init() {
        super.init();
        buildGUI();
    }

    /**
     * Runs after the base layout: the info text area gets a height of 210, the two group boxes
     * share a panel of 640 by 120, and the progress group box is added after them.
     */
    protected void buildGUI() {
        super.buildGUI();
        setSizeOfInfoJTextArea(new Dimension(1, 210));
        String[] list = new String[] { RESTORE_ACTION_SELECTED, FORCED_RESTORE_ACTION_SELECTED };
        restoreRadioButton = new GenRadioButtonFieldNoLabel(list);
        restoreGroupBox = new GenGroupBox(MY_BUNDLE, "RESTORE_BOXTITLE");
        restoreGroupBox.add(restoreRadioButton);

        // The first entry, the as-configured option, comes before on and off in this list.
        String[] list2 = new String[] { AS_CONFIGURED_IN_DOWNLOADED_CV_SELECTED, ON_SELECTED, OFF_SELECTED };
        autoconfigurationRadioButton = new GenRadioButtonFieldNoLabel(list2);
        autoConfigurationGroupBox = new GenGroupBox(MY_BUNDLE, "AUTOCONFIGURATION_BOXTITLE");
        autoConfigurationGroupBox.add(autoconfigurationRadioButton);

        myGenLeftRightPanel = basePanel.addLeftRightPanel();
        myGenLeftRightPanel.addLeft(restoreGroupBox);
        myGenLeftRightPanel.addRight(autoConfigurationGroupBox);
        myGenLeftRightPanel.setPreferredSize(new Dimension(640, 120));
        basePanel.add(progressBarGroupBox);
    }

    protected String getRestoreRadioButtonValue() {
        return restoreRadioButton.getValue();
    }

    protected String getAutoconfigurationRadioButtonValue() {
        return autoconfigurationRadioButton.getValue();
    }

    protected void setRestoreRadioButtonEnabled(boolean state) {
        restoreRadioButton.setEnabled(state);
    }

    protected void setAutoconfigurationRadioButtonEnabled(boolean state) {
        autoconfigurationRadioButton.setEnabled(state);
    }

    /**
     * Sets the same tooltip resource name on the autoconfiguration field and on its group box.
     */
    protected void setToolTips() {
        autoconfigurationRadioButton.setToolTip("CVAutoConfigurationInformation");
        autoConfigurationGroupBox.setToolTipText("CVAutoConfigurationInformation");
    }
}
