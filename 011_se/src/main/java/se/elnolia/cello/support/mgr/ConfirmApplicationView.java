package se.elnolia.cello.support.mgr;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenTranslatableTextAreaField;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Base View for a confirm application
 *
 */
public class ConfirmApplicationView
    extends AbstractApplicationView {

    /**
     * Package-private so the controller in this package can reach the buttons directly.
     */
    GenButton yesButton = null;

    GenButton noButton = null;

    /**
     * moHelpButton and helpButton stay null unless the application asks for them in buildGUI().
     */
    GenButton moHelpButton = null;

    GenButton helpButton = null;

    GenTranslatableTextAreaField confirmText = null;

    Border border = null;

    /**
     * Sets the layout of the view to BoxLayout and builds the GUI
     */
    public void init() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        buildGUI();
    }

    /**
     * It is possible to resize the view.
     */
    public boolean isResizable() {
        return true;
    }

    /**
     * Sets the confirm text of the view to be the parameter <code>text</code>
     * @param text
     */
    void setConfirmText(String text) {
        confirmText.setValue(text);
    }

    /**
     * Construct the window.
     */
    private void buildGUI() {
        confirmText = new GenTranslatableTextAreaField("");

        // Must be added before the next line, since getParent() is null until the field is in the
        // view. The text area then takes its background from its parent.
        add(confirmText);
        ((JTextArea)confirmText.getFieldComponent()).setBackground(confirmText.getParent().getBackground());
        // A fresh JLabel supplies the font so the confirm text looks like label text, not the text
        // area's default font.
        Font font = (new JLabel("XX")).getFont();
        ((JTextArea)confirmText.getFieldComponent()).setFont(font);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setAlignmentX(0f);

        yesButton = new GenButton("GSL_YES");
        noButton = new GenButton("GSL_NO");
        buttonPanel.add(yesButton);
        buttonPanel.add(noButton);

        // The controller checks the same two flags before touching these buttons, so both sides
        // must agree.
        if (((AbstractConfirmApplication) getApplication()).moHelpButtonNeeded()) { // show the mo help button?
            moHelpButton = new GenButton("GSL_MOHELP");
            buttonPanel.add(moHelpButton);
        }

        if (((AbstractConfirmApplication) getApplication()).helpButtonNeeded()) { // show the help button?
            helpButton = new GenButton("GSL_HELP");
            buttonPanel.add(helpButton);
        }

        add(buttonPanel);
    }

    /**
     * @return 475x150
     */
    public Dimension getPreferredSize() {
        // Fixed size, whatever the length of the confirm text.
        return new Dimension(475, 150);
    }

    public JMenu[] getMenus() {
        return null;
    }

    public JComponent[] getToolBarComponents() {
        return null;
    }

}
