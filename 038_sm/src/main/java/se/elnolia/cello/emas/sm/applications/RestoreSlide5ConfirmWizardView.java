/*
 * Builds the confirmation slide of the restore wizard: the inherited info text area, a two-option
 * radio group for confirming or cancelling the restore, and a label for the confirmation deadline.
 * The controller reads the selected option, writes the deadline and enables or disables the radio
 * group through the small accessors here.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenLabel;
import se.elnolia.cello.support.gui.gengui.GenRadioButtonFieldNoLabel;
import se.elnolia.cello.support.gui.gengui.GenTranslatableLabelField;

public class RestoreSlide5ConfirmWizardView extends RestoreWizardView {

    /**
     * The controller compares the radio value with this constant, so it must stay equal to the
     * first entry in the radio list.
     */
    protected String CONFIRM_RESTORE_SELECTED = "CONFIRM_RESTORE";
    protected String CANCEL_RESTORE_SELECTED = "CANCEL_RESTORE";

    private GenRadioButtonFieldNoLabel confirmRadioButton;
    private GenGroupBox confirmGroupBox;
    private GenTranslatableLabelField confirmationDeadLineLabel;
    private Dimension preferredSize = new Dimension(650, 450);

    /**
     * super.init runs first so the inherited panel exists before buildGUI adds controls to it.
     */
    protected void init() {
        super.init();
        buildGUI();
    }

    protected void buildGUI() {

        super.buildGUI();
        setSizeOfInfoJTextArea(new Dimension(1, 180));


        // Option order follows this array, with confirm first and cancel second.
        String list[] = new String[] { CONFIRM_RESTORE_SELECTED, CANCEL_RESTORE_SELECTED };
        confirmRadioButton = new GenRadioButtonFieldNoLabel(list);
        confirmGroupBox = new GenGroupBox(MY_BUNDLE, "CONFIRM_BOXTITLE");
        confirmGroupBox.add(confirmRadioButton);
        confirmGroupBox.setPreferredSize(new Dimension(550, 100));
        // The deadline value starts empty and is filled in later by
        // setConfirmationRestoreDeadLine.
        confirmationDeadLineLabel = new GenTranslatableLabelField("CONFIRMATION_DEAD_LINE", "");

        // Blank labels act as spacers between the controls
        basePanel.add(new GenLabel(" "));
        basePanel.add(confirmGroupBox);
        basePanel.add(new GenLabel(" "));
        basePanel.add(confirmationDeadLineLabel);
        basePanel.add(new GenLabel(" "));

    }

    protected void setConfirmationRestoreDeadLine(String deadLine) {
        confirmationDeadLineLabel.setValue(deadLine);
    }

    protected String getConfirmationRadioButtonValue() {
        return confirmRadioButton.getValue();
    }

    protected void setConfirmRadioButtonEnabled(boolean status) {
        confirmRadioButton.setEnabled(status);
    }

    /**
     * Returns a fixed 650 by 450 size, whatever the content.
     */
    public Dimension getPreferredSize() {
        return preferredSize;
    }

}
