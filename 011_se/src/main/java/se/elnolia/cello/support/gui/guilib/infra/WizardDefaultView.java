/*
 * Builds the button bar shown under each wizard slide: Previous, Next, Cancel, a hidden
 * cancel-action button, a hidden Close button and Help, right-aligned in a flow layout. The button
 * fields are package-private so WizardDefaultController can attach listeners to them. The setters
 * choose which button the root pane treats as default.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;

public class WizardDefaultView extends AbstractView {
    JButton prevButton;

    JButton nextButton;

    JButton cancelButton;

    JButton helpButton;

    JButton closeButton;

    JButton cancelActionButton;

    private static final int WIDTH_BUTTON = 90;

    /**
     * Evaluated once, when the class loads: buttons are 28 pixels high when the os.name property
     * contains "Windows", and 38 otherwise.
     */
    private static final int HEIGHT_BUTTON = System.getProperties()
            .getProperty("os.name").indexOf("Windows") > -1 ? 28 : 38;

    /**
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractView#init()
     */
    protected void init() {
        // All six buttons share one Dimension, 90 pixels wide.
        Dimension dim = new Dimension(WIDTH_BUTTON, HEIGHT_BUTTON);
        prevButton = new JButton("GSL_PREVIOUS");
        prevButton.setPreferredSize(dim);
        nextButton = new JButton("GSL_NEXT");
        nextButton.setPreferredSize(dim);
        cancelButton = new JButton("GSL_CANCEL_NO_MNEM");
        cancelButton.setPreferredSize(dim);
        cancelActionButton = new JButton("GSL_CANCEL_ACTION");
        cancelActionButton.setPreferredSize(dim);
        closeButton = new JButton("GSL_CLOSE");
        closeButton.setPreferredSize(dim);
        helpButton = new JButton("GSL_HELP_NO_MNEM");
        helpButton.setPreferredSize(dim);

        add(prevButton);
        add(nextButton);
        add(cancelButton);
        add(cancelActionButton);
        // The cancel-action and close buttons are added now but hidden, so they take no space in
        // the flow layout until they are shown.
        cancelActionButton.setVisible(false);
        add(closeButton);
        closeButton.setVisible(false);
        add(helpButton);

        setLayout(new FlowLayout(FlowLayout.RIGHT));
    }

    /**
     * getRootPane returns null until the bar sits inside a window, so these setters need the bar
     * to be displayed first.
     */
    public void setNextDefault() {
        getRootPane().setDefaultButton(nextButton);
    }

    public void setCloseDefault() {
        getRootPane().setDefaultButton(closeButton);
    }

    public void setCancelActionDefault() {
        getRootPane().setDefaultButton(cancelActionButton);
    }

    /**
     * Only the width changes; the height stays the platform value.
     */
    public void setPreferredSizeCancelActionButton(int width) {
        cancelActionButton.setPreferredSize(new Dimension(width, HEIGHT_BUTTON));
    }

    public void setTextCancelActionButton(String name) {
        cancelActionButton.setText(name);
    }

}
