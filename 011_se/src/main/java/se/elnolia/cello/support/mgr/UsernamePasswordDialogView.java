/*
 * Builds the contents of the username and password dialog. A GenGui panel gets an upper wrapped
 * text area, the username field, the password field, a lower wrapped text area and OK and CANCEL
 * buttons, added in that order. The controller uses the public fields and buttons and sets both
 * texts through the protected setters.
 */
package se.elnolia.cello.support.mgr;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenPasswordField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

public class UsernamePasswordDialogView extends AbstractDialogView
{
    private GenGui          dialogGui;

    public GenStringField        username = new GenStringField("USERNAME_FTPSERVER_IN_THE_NODE",new Integer(12));
    public GenPasswordField        password = new GenPasswordField("PASSWORD_FTPSERVER_IN_THE_NODE",new Integer(19));

    /**
     * Both buttons stay null until buildGUI runs from init, since they are created by the GenGui
     * panel, so nothing may use them before then.
     */
    public GenButton           okButton, cancelButton;

    private Dimension preferredSized = new Dimension(420, 380);
    private JTextArea  lowerInformativeTextLabel = new JTextArea("");
    private JTextArea  upperInformativeTextLabel = new JTextArea("");

    protected void init()
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        buildGUI();
    }

    /**
     * Builds all GUI elements of the dialog
     */
    private void buildGUI()
    {
        Log.trace("buildGUI()");
        dialogGui = new GenGui();
        // The text areas take the panel's background so that they match the panel around them.
        Color myColor = dialogGui.getBackground();
        add(dialogGui);

        lowerInformativeTextLabel.setBackground(myColor);
        upperInformativeTextLabel.setBackground(myColor);

        // Read-only and word-wrapped, so long messages break between words instead of widening the
        // dialog.
        lowerInformativeTextLabel.setEditable(false);
        upperInformativeTextLabel.setEditable(false);

        lowerInformativeTextLabel.setLineWrap(true);
        lowerInformativeTextLabel.setWrapStyleWord(true);
        upperInformativeTextLabel.setLineWrap(true);
        upperInformativeTextLabel.setWrapStyleWord(true);

        JPanel usernameJPanel = new JPanel();
        JPanel passwordJPanel = new JPanel();

        usernameJPanel.add(username);
        passwordJPanel.add(password);

        dialogGui.add(upperInformativeTextLabel);
        dialogGui.add(usernameJPanel);
        dialogGui.add(passwordJPanel);
        dialogGui.add(lowerInformativeTextLabel);

        okButton = dialogGui.addButton("OK");
        cancelButton= dialogGui.addButton("CANCEL");

        // Called only after every component and both buttons have been added to the panel.
        dialogGui.start();
       
    }

    protected void setUpperInformativeText(String text)
    {
        upperInformativeTextLabel.setText(text);
    }
    protected void setLowerInformativeText(String text)
    {
        lowerInformativeTextLabel.setText(text);
    }

    
    //  #################### interface methods to be implemented ########################
    /**
     * Returns the preferred size.
     */
    public Dimension getPreferredSize()
    {
        // A fixed 420 by 380 size is returned whatever the lengths of the informative texts.
        return preferredSized;
    }

    public JComponent[] getToolBarComponents()
    {
        // Null here, as the dialog supplies no toolbar components.
        return null;
    }


}
