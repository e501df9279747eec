/*
 * Shows a stored description in a wrapped, read-only text area inside a message dialog when the
 * button is pressed.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;

/**
 * The "i" button beside an attribute, parameter or action: it shows the MOM's description of it.
 */
public class InformationButtonGui extends JButton {

    private static final long serialVersionUID = 1L;

    private String myDescription = "";
    private JPanel myPanel = null;

    public InformationButtonGui(GUI_Container aContainer, ToolServices aToolServices) {
        super("i");
        setToolTipText("Description");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads the description at each press, so setDescription takes effect at any time;
                // the dialog's title is the component's name.
                JTextArea text = new JTextArea(myDescription, 10, 50);
                text.setLineWrap(true);
                text.setWrapStyleWord(true);
                text.setEditable(false);
                JOptionPane.showMessageDialog(InformationButtonGui.this, new JScrollPane(text), getName(),
                    JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }

    public void setDescription(String aDescription) {
        // Null is kept as an empty string so the text area is given text.
        myDescription = aDescription == null ? "" : aDescription;
    }

    /**
     * The button in a panel of its own.
     */
    public JPanel getPanel() {
        // Made once and then reused, so each call returns the same panel; adding the button moves
        // it out of any earlier parent, as a Swing component has only one.
        if (myPanel == null) {
            myPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            myPanel.add(this);
        }
        return myPanel;
    }
}
