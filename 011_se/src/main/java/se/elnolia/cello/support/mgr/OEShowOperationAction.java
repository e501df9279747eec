package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.MainWindowController;

/**
 * Opens OE in ShowActionInOE mode for one action id on one MO.
 */
public class OEShowOperationAction extends AbstractAction {
    // parameters to OE
    private String method_in_oe, codebase_jarfile, parameterClass, application, application_name;

    private String ldn, actionId;
    private EmasViewElementInterface element;
    

    private boolean ldnSpecified = false;
    
    /**
     * Null arguments fall back to empty strings. A null LDN leaves ldnSpecified false, and with no
     * element a click then shows an error. A non-null LDN is used as given, even if blank.
     */
    public OEShowOperationAction(String anLDN, String anMoActionId) {
        method_in_oe = "ShowActionInOE";
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        ldn = "";
        actionId = "";

        if (null != anMoActionId) {
            actionId = anMoActionId;
        }
        
        if (null != anLDN) {
            ldn = anLDN;
            ldnSpecified = true;
        }
    }
    
    
    /* Constructor
     * @param actionTag The prefix of the properties holding the action name and action id
     */
    public OEShowOperationAction(String actionTag, EmasViewElementInterface element) {
        method_in_oe = "ShowActionInOE";
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        ldn = "";
        actionId = "";

        this.element = element;
        
        putValue(Action.NAME, element.getProperty(actionTag + ".tag"));
        // The action id is read from "<actionTag>.actionId" and the name from "<actionTag>.tag".
        actionId = element.getProperty(actionTag + ".actionId");
    }
    
    public void actionPerformed(ActionEvent event){
        // OE receives two parameters, the LDN and then the action id.
        Object[] parameters =  new Object[2];
        
        String ldnString = ldn;
        
        // With no LDN set, the element's DN is read at each click, so it follows the element's
        // current MO.
        if (!ldnSpecified) {    // parameter LDN isn't set through setLDN, get LDN from element 
            if( null == element ){
                    ErrorDialog errDia = ErrorDialog.create(
                            EmasGuilibMediator.getReference().getMainWindowReference().getView(),
                            "The properties window with the action could not be opened.\nNo LDN was specified for the MO.",
                            null);    
                    errDia.setModal(true);
                    errDia.show();
                    return;
            }   
            ldnString = element.getDN();
        }
        
        parameters [0] = ldnString;
        parameters [1] = actionId;
        
        MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
        mainWindow.startOE(method_in_oe, codebase_jarfile, parameterClass, application_name, parameters);
    }
    
    /**
     * Sets the LDN for the MO for which the properties window will be opened.
     * If the parameter anLDN is null or empty (with regards to trim()) then
     * the element set in the constructor is used to determine the LDN.
     * @param anLdn An LDN String. An LDN String example would be "ManagedElement=1"
     */
    public void setLDN( String anLdn ) {
        // Unlike the first constructor, this treats a blank string as unset.
        if( null != anLdn && !anLdn.trim().equals("") ) {
            ldn = anLdn;
            ldnSpecified = true;
        } else {
            ldnSpecified = false;
        }
    }
    
    /**
     * Sets the action id used. If parameter anMoActionId is null then nothing will be done.
     * @param anMoActionId An String that contains the action id. A legal action id example is "ManagedElement.reStart".
     */
    public void setMoActionId(String anMoActionId) {
        if (null != anMoActionId) {
            actionId = anMoActionId;
        }
    }

    
}
