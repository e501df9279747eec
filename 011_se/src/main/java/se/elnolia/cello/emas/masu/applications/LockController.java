package se.elnolia.cello.emas.masu.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.gengui.SyntaxException;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * This application allows the user to lock an MO by setting its
 * administrative state.
 */
public class LockController extends AbstractApplicationController
        implements ActionListener {

    public LockView view;

    /**
     * Takes action on user event. This method controls the execution of all
     * user events.
     *
     * @param event the user event
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        if (event.getActionCommand().equals("LOCK")) {
            // The application stops after lock() whether the change succeeded or was reported as
            // an error.
            lock();

            getApplication().stopApplication();
        } else if (event.getActionCommand().equals("CANCEL")) {
            getApplication().stopApplication();
        }
    }

    /**
     * The application can always be stopped.
     *
     * @return true, always
     */
    public boolean canStop() {
        return true;
    }

    /**
     * initialization of the class
     */
    protected void init() {
        view = (LockView) getView();

        getApplication().setTitle("LOCK_TITLE", null);
        
        try {
           // The initial choice is shutting down, which matches types[0] in LockView. The value is
           // one of the offered keys, so no SyntaxException is expected.
           view.type.setValue("ADMSTATE.SHUTTING_DOWN");
        } catch(SyntaxException se) {
           // Will not occur
        }
        // "LDNLIST" must be a single LDN String. It is used again in lock().
        MOProxy mo = new MOProxy((String) getParameter("LDNLIST"));
        view.ldnField.setValue(mo.getDN());

        setButtonListeners();
    }

    /**
     * this method should be called after the view is beginning to be used
     * the first time
     */
    protected void afterVisible() {
    }

    /**
     * this method should be called before the view is beginning to be used
     * the first time
     */
    protected void beforeVisible() {
        view.setToolTipsOnLabels();
    }

    /**
     * these method should be called after the view is no longer in use
     */
    protected void stop() {
        // Listeners are detached before the view's GUI is stopped.
        view.okButton.removeActionListener(this);
        view.cancelButton.removeActionListener(this);

        view.stop();
    }

    /**
     * Place a listener to each button.
     */
    private void setButtonListeners() {
        view.okButton.setActionListener(this, "LOCK");
        view.cancelButton.setActionListener(this, "CANCEL");
    }

    /**
     * Sets the administrative state of the MO to locked or shutting down.
     */
    private void lock() {
        // Any selection other than ADMSTATE.LOCKED sends the shutting-down value.
        Integer lockedInteger = new Integer(0);
        Integer shuttingDownInteger = new Integer (2);
        Integer value = shuttingDownInteger;

        String result = view.type.getValue();

        if (result.equals("ADMSTATE.LOCKED")) {
            value = lockedInteger;
        }

        // The attribute is set inside a transaction. On CSException it is rolled back and
        // reported; a failed rollback is only logged.
        try {
            MOProxy.beginTransaction();

            MOProxy myMo = new MOProxy((String) getParameter("LDNLIST"));
            myMo.setAttribute("administrativeState", value);

            MOProxy.endTransaction(true);
        } catch (CSException c) {
            try {
                MOProxy.endTransaction(false);
            } catch (CSException s) {
                Log.logError("error rolling back");
            }
            reportException(c, "LOCK_ERROR", null);
        }
    }

}
