/*
 * Lays out the about dialog as a word-wrapping, non-focusable text area in a vertically scrolling
 * pane above a centred OK button. The preferred size is 300 by 200 and the dialog is resizable.
 * The controller reads the two public fields, so init must create them first.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * View belonging to the {@link AboutDialogController} class.
 */
class AboutDialogView extends AbstractDialogView {

    public JTextArea informationTextArea;

    public JButton okButton;

    protected void init() {
        setLayout(new GridBagLayout());

        okButton = new JButton("GSL_OK");

        informationTextArea = new JTextArea();
        informationTextArea.setLineWrap(true);
        informationTextArea.setWrapStyleWord(true);
        informationTextArea.setRequestFocusEnabled(false);
        informationTextArea.setBackground(UIManager.getColor("control"));
        informationTextArea.setForeground(UIManager.getColor("controlText"));

        JScrollPane scrollPane = new JScrollPane(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setViewportView(informationTextArea);
        // Row weights of 100 and 1 give this row almost all extra height: growing by 101 pixels
        // adds about 100 here and 1 to the button row. Fill BOTH stretches the pane, while the
        // button keeps its preferred size.
        add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1, 100,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10), 0, 0));

        add(okButton, new GridBagConstraints(0, 1, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        10, 10, 10, 10), 0, 0));

        setPreferredSize(new Dimension(300, 200));
    }

    public boolean isResizable() {
        return true;
    }
}
