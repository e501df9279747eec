/*
 * Builds the Swing layout of the progress dialog in three rows. The first row holds the message.
 * The second holds the progress bar, with the minimum and maximum labels on either side and the
 * current value beneath it. The third holds the cancel and help buttons, pushed to the right. The
 * components are package-visible because ProgressDialogController, in the same package, fills the
 * labels and bar and listens on the cancel button after init has run; init only creates and places
 * them.
 */
package se.elnolia.cello.support.gui.guilib.comp;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

/**
 * View class for the progress dialog.
 * <p>
 * It holds a message panel, a progress panel with the minimum, maximum and
 * current values around the progress bar, and a button panel with the
 * cancel and help buttons.
 */
public class ProgressDialogView extends AbstractDialogView {
    /**
     * Package-private so ProgressDialogController can set text and values directly; each is null
     * until init builds it.
     */
    JLabel messageLabel;
    JLabel minimumLabel;
    JLabel maximumLabel;
    JLabel currentLabel;
    JProgressBar progressBar;
    JButton cancelButton;
    JButton helpButton;

    private JPanel messagePanel;
    private JPanel progressPanel;
    private JPanel buttonPanel;

    /**
     * Returns a sensible preferred size for this class.
     * @return a sensible preferred size for this class.
     */
    public Dimension getPreferredSize() {
        // Fixed preferred size in pixels, whatever the message length.
        return new Dimension(650, 250);
    }

    /**
     * Returns true.
     * @return true
     */
    public boolean isResizable() {
        return true;
    }

    /**
     * Builds this view from subcomponents.
     * @see AbstractDialogView#init
     */
    protected void init() {
        // The dialog's help key; the help button below carries the same key.
        putClientProperty("HELP_KEY", "GSL_PROGRESS_DIALOG");
        setLayout(new GridBagLayout());

        // -------------------------------------
        // Message panel
        // -------------------------------------
        messagePanel = new JPanel();
        messagePanel.setLayout(new GridBagLayout());
        messageLabel = new JLabel();
        messagePanel.add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
        // Row 0 of the dialog. Each of the three rows fills horizontally and has weighty 1.0, so
        // they share extra height equally.
        add(messagePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 0), 0, 0));

        // -------------------------------------
        // Progress panel
        // -------------------------------------
        progressPanel = new JPanel();
        progressPanel.setLayout(new GridBagLayout());
        minimumLabel = new JLabel();

        progressPanel.add(minimumLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        progressBar.setToolTipText("GSL_PROGRESS_BAR");
        progressBar.putClientProperty("HELP_KEY", "GSL_PROGRESS_BAR");
        // The bar starts at column 1, spans five columns and has weight 0, so it keeps its
        // preferred width while the weighted label cells take the extra width. The minimum label
        // anchors NORTHEAST and the maximum NORTHWEST, so both sit against the bar.
        progressPanel.add(progressBar, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));

        maximumLabel = new JLabel();
        progressPanel.add(maximumLabel, new GridBagConstraints(7, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 10), 0, 0));

        currentLabel = new JLabel();
        // Column 4 lies inside the bar's span, and row 1 is empty, so the current value sits
        // directly beneath the bar.
        progressPanel.add(currentLabel, new GridBagConstraints(4, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

        // These labels are marked with LANGUAGE_CONTROLLED set to NT. Their text comes at runtime
        // from the controller, as numbers and a resolved message, while the buttons are given GSL_
        // keys.
        messageLabel.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        minimumLabel.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        maximumLabel.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        currentLabel.putClientProperty("LANGUAGE_CONTROLLED", "NT");

        add(progressPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0, 0));

        // -------------------------------------
        // Button panel
        // -------------------------------------
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        JPanel pushPanel = new JPanel();
        // The empty pushPanel has weight 1000 against 1.0 for each button, so it takes almost all
        // spare width and the buttons end up at the right edge.
        buttonPanel.add(pushPanel, new GridBagConstraints(0, 0, 1, 1, 1000.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));

        cancelButton = new JButton("GSL_CANCEL");
        cancelButton.setToolTipText("GSL_CANCEL");
        cancelButton.putClientProperty("HELP_KEY", "GSL_CANCEL");
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        helpButton = new JButton("GSL_HELP");
        helpButton.setToolTipText("GSL_HELP");
        // The help button carries HELP_ENABLE and the same HELP_KEY value that init sets on the
        // view.
        helpButton.putClientProperty("HELP_ENABLE", "");
        helpButton.putClientProperty("HELP_KEY", "GSL_PROGRESS_DIALOG");
        buttonPanel.add(helpButton, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));
    }
}
