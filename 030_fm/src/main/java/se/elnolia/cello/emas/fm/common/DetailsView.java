package se.elnolia.cello.emas.fm.common;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

/**
 * Dialog showing the details (additional information) of the selected alarm,
 * with a copy popup menu on its text.
 */
public class DetailsView extends AbstractDialogView {

    /** The details are an HTML page (RowDataInterface.getAdditionalInfo). */
    public JEditorPane addinfotextarea;
    public JButton closeButton;
    public JPopupMenu copyPopupmenu;
    public JMenuItem popupmenuitemCopy;

    protected void init() {
        setLayout(new GridBagLayout());

        addinfotextarea = new JEditorPane("text/html", "");
        addinfotextarea.setEditable(false);
        closeButton = new JButton("GSL_CLOSE");
        copyPopupmenu = new JPopupMenu();
        popupmenuitemCopy = new JMenuItem("GSL_COPY");
        copyPopupmenu.add(popupmenuitemCopy);

        add(new JScrollPane(addinfotextarea), new GridBagConstraints(0, 0, 1, 1, 1, 100,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
        add(closeButton, new GridBagConstraints(0, 1, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

        setPreferredSize(new Dimension(400, 300));
    }

    public boolean isResizable() {
        return true;
    }

    /**
     * Releases the components when the dialog closes.
     */
    public void tidyUp() {
        removeAll();
    }
}
