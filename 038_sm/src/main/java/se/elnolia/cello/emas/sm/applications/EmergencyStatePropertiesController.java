package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.mgr.cellomom.EmergencyStatus;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;
import se.elnolia.cello.support.proxy.Transaction;

public class EmergencyStatePropertiesController extends AbstractApplicationController implements ActionListener
{
    private EmergencyStatePropertiesView view;
    private MOProxy licenseMo;
    private AttributeBuffer attributeCache;
   
    /**
     * showMoAttributes looks values up by these names, so any attribute it shows must be listed
     * here.
     */
    private static final String[] licenseMoAttributes =
        {
            "guiName",
            "emergencyStateInfo"
        };
    
    private static final NameValue[] NO_ARGS = new NameValue[0];

    /*
     * (non-Javadoc)
     * 
     * @see se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController#init()
     */
    public void init()
    {
        view = (EmergencyStatePropertiesView) getView();

        setButtonListeners();

        getApplication().setTitle("EMERGENCY_STATE_PROPERTIES", null);

        try
        {
            // Uses the first Licensing child found. On CSException an error is only logged and
            // init carries on.
            licenseMo = MOProxy.getRoot().getChildren(2,
                    "Licensing", "")[0];
        }
        catch (CSException e)
        {
            Log.logError("Error in getting the license proxy", e);
        }

        view.closeButton.setEnabled(true);
        
        readAndShowMoAttributes(true);
    }

    /**
     * Always true, so closing never needs confirmation.
     */
    protected boolean canStop()
    {
        return true;
    }

    /**
     * Sets the buttons listeners
     */
    private void setButtonListeners()
    {
        view.closeButton.setActionListener(this, "CLOSE");
    }

    /**
     * Implementation of ActionListener.actionPerformed(), this method handles
     * all the actions performed by the user on this application.
     * 
     * @param event
     *            The button event
     */
    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        if (command.equals("CLOSE"))
        {
            getApplication().stopApplication();
        }
    }

    /**
     * Sets the button status.
     */
    public void setButtonStatus()
    {
        view.closeButton.setEnabled(true);
    }
    
    /**
     * Read the Mo attributes as one read operation and show the attributes.
     * 
     * PRE: The MO exists. 
     * @param useTransaction Enables use of transaction
     * @return true if read was successful, false otherwise
     * @see #readMoAttributes(boolean)
     */
    protected boolean readAndShowMoAttributes (boolean useTransaction)
    {
        boolean isReadSuccessful  = readMoAttributes(useTransaction);
        if (isReadSuccessful)
        {
            showMoAttributes();
        }
        return isReadSuccessful;
        
    }
    
    /**
     * Read the Mo attributes as one read operation.
     * <p>The attributes values are saved in a Buffer, to enable
     * handling of <code>null</code> values.
     * 
     * @param useTransaction Enables use of transaction
     * @return true if read was successful, false otherwise
     * @see #attributeCache
     */
    protected boolean readMoAttributes (boolean useTransaction)
    {
        Log.trace("readMoAttributes("+useTransaction+")");
        Transaction readTransaction = null;
        try 
        {
            Object[] moValues = null;
            
            if(useTransaction)
            {
                // The read gets its own transaction, committed and ended right after the read.
                readTransaction = new Transaction();
                moValues = licenseMo.getAttributes(licenseMoAttributes,readTransaction.session);
                readTransaction.commit();
                readTransaction.end();
            }
            // The cache is replaced only after a successful read; on failure, the previous cache
            // is kept.
            attributeCache = new AttributeBuffer(licenseMoAttributes, moValues);
            return true;
        }
        catch (CSException e)
        {
            reportException(e, "ERROR_GET", null);
            try{readTransaction.rollback();} catch (CSException e0){Log.logError("Error with a transaction", e0);}
        }
        return false;
    }
    
    protected void showMoAttributes ()
    {
        Log.trace("showMoAttributes()");
        if (attributeCache == null)
        {
            // Showing attributes before any successful read is rejected here.
            throw new IllegalStateException ("attributeCache == null");
        }
        
        /*
         *  Show the gui attributes
         */
        try
        {
            // Emergency state
            EmergencyStatus emergencyStatus = 
                EmergencyStatus.get((Integer) ((Struct)attributeCache.get("emergencyStateInfo")).getElementValue("state"));
            view.emergencyState.setValue(getString(emergencyStatus.toString(), null));
            
            // Time left
            view.timeLeft.setValue(((Integer) ((Struct)attributeCache.get("emergencyStateInfo")).getElementValue("time")).toString());
        }
        catch (NoSuchFieldException e)
        {
            Log.logError("No such field found", e);
        }
    }
}
