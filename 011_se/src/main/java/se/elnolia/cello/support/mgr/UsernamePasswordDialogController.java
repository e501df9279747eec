/*
 * Controls the username and password dialog. It wires the view's OK and Cancel buttons and the
 * Enter action of the username field to itself. When OK is pressed it stores the entered
 * credentials in public fields. It then re-sends each of the three commands to its own registered
 * listeners, with itself as the source. A listener receiving OK_PRESSED can read username and
 * password, while after CANCEL_PRESSED or ENTERED_USERNAME those fields keep their earlier values.
 */
package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

public class UsernamePasswordDialogController extends AbstractDialogController implements ActionListener
{

    private UsernamePasswordDialogView view;

    /**
     * Both credentials start as "anonymous" and fall back to it again whenever OK is pressed with
     * the matching field null or empty.
     */
    public String username = "anonymous";
    public String password = "anonymous";

    protected EventListenerList listenerList = new EventListenerList();

    @Override
    protected void init()
    {

        // The view's username field and buttons are used from here on, so the view must be a
        // UsernamePasswordDialogView or this cast throws ClassCastException.
        view = (UsernamePasswordDialogView) getView();

        // The OK button is always enabled.
        view.okButton.setEnabled(true);

        setActionListeners();
        setButtonListeners();
    }

    @Override
    protected void afterVisible()
    {

    }

    /** Action listeners */
    private void setActionListeners()
    {
        // These command strings must match the ones compared in actionPerformed, or the events
        // reach no branch there.
        view.username.setActionListener(this, "ENTERED_USERNAME");
    }

    /** ActionButton Pressed */
    private void setButtonListeners()
    {
        view.okButton.setActionListener(this, "OK_PRESSED");
        view.cancelButton.setActionListener(this, "CANCEL_PRESSED");
    }

    public void setUpperInformativeText(String text)
    {
        view.setUpperInformativeText(text);
    }

    public void setLowerInformativeText(String text)
    {
        view.setLowerInformativeText(text);

    }

    public void actionPerformed(ActionEvent event)
    {

        if (event.getActionCommand().equals("OK_PRESSED"))
        {
            // OK was pressed.  
            Log.trace("Dialog-OK button pressed");
            
            // An empty username typed before OK becomes "anonymous" rather than keeping the value
            // from an earlier OK.
            if (view.username.getValue()!= null && !view.username.getValue().equals(""))
                username =view.username.getValue();
            else
                username = "anonymous";
           
            if (view.password.getValue() != null && !view.password.getValue().equals(""))
                password = view.password.getValue();
            else
                password = "anonymous";
            
                   
            // A new event is built so listeners see this controller, not the button or field, as
            // source, while the id and command are kept.
            ActionEvent newEvent = new ActionEvent(this, event.getID(), event.getActionCommand());
            notifyAll(newEvent);
        }
        else if (event.getActionCommand().equals("CANCEL_PRESSED"))
        {
            // Cancel was pressed.
            Log.trace("Dialog-Cancel button pressed");

            ActionEvent newEvent = new ActionEvent(this, event.getID(), event.getActionCommand());
            notifyAll(newEvent);
        }
        else if (event.getActionCommand().equals("ENTERED_USERNAME"))
        {

            ActionEvent newEvent = new ActionEvent(this, event.getID(), event.getActionCommand());
            notifyAll(newEvent);
        }

    }


    public void addActionListener(ActionListener aListener)
    {

        // Each listener is keyed by its own runtime class, and removeActionListener builds the
        // same key, so the same instance removes what it added.
        listenerList.add((Class) aListener.getClass(), aListener);
    }

    public void removeActionListener(ActionListener aListener)
    {

        listenerList.remove((Class) aListener.getClass(), aListener);
    }

    public void notifyAll(ActionEvent aEvent)
    {

        // The list holds class/listener pairs; notify the listeners last-added first.
        Object[] listeners = listenerList.getListenerList();

        // Stepping by two from the last pair: with three listeners the array has six entries, the
        // loop visits indexes 4, 2 and 0, and calls the listener stored just after each.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            ((ActionListener) listeners[i + 1]).actionPerformed(aEvent);
        }
    }

}
