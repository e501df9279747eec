/*
 * Builds a dialog panel with a scrollable list above a right-aligned row of OK, Cancel and Help
 * buttons, laid out on a grid bag. The components are public fields so other code can fill the
 * list and attach listeners. Those fields stay null until init runs.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class WindowsDialogView extends AbstractDialogView {
    public JList list;

    public JButton cancelButton;

    public JButton okButton;

    public JButton helpButton;

    protected void init() {
        putClientProperty("HELP_KEY", "GSL_WINDOWS_BUTTON_HELP");
        setLayout(new GridBagLayout());

        list = new JList();
        JScrollPane scrollPane = new JScrollPane(list);
        // The list spans all four columns of row 0. Its vertical weight of 1000, against 1.0 for
        // row 1, gives it nearly all the extra height when the dialog grows.
        add(scrollPane, new GridBagConstraints(0, 0, 4, 1, 1.0, 1000.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        10, 10, 10, 10), 0, 0));
        // An empty filler in column 0 with a horizontal weight of 1000 takes up the row's spare
        // width, which keeps the three buttons packed at the right edge.
        add(new JPanel(), new GridBagConstraints(0, 1, 1, 1, 1000.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        okButton = new JButton("GSL_OK");
        add(okButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 0), 0, 0));

        cancelButton = new JButton("GSL_CANCEL");
        add(cancelButton, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 0), 0, 0));

        helpButton = new JButton("GSL_HELP");
        helpButton.putClientProperty("HELP_KEY", "GSL_WINDOWS_BUTTON_HELP");
        helpButton.putClientProperty("HELP_ENABLE", "");
        // Only the last button has a right inset, so the row keeps 10 pixels to the dialog edge as
        // well as 10 between buttons.
        add(helpButton, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 10), 0, 0));

        setPreferredSize(new Dimension(250, 250));
    }
}
