package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;

/**
 * Opens an OE window for creating an MO of a given type under an LDN
 */
public class OEAddAction extends AbstractAction {
    // parameters to OE
    private String method_in_oe, codebase_jarfile, parameterClass, application, application_name;
    /**
     * The element constructor leaves the LDN empty, so the element's DN is read at click time
     * instead.
     */
    private String ldn, moType;
    private EmasViewElementInterface element;
    
    /* Constructor
     * @param 
     *	actionTag The prefix of the properties holding the action name and MO type
     */
    public OEAddAction(String actionTag, EmasViewElementInterface element) {
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        ldn = "";
        this.element = element;
        method_in_oe = "CreateInOE";
        
        // The name and MO type come from the properties "<actionTag>.tag" and
        // "<actionTag>.motype".
        putValue(Action.NAME, element.getProperty(actionTag + ".tag"));
        moType = element.getProperty(actionTag + ".motype");           
    }
    
    
    /**
     * Construcor that takes a parameter for the name, ldn and mo type that will be used when the action is performed.
     * @param name name that will be given to the action (and show up in the menus). Example: "Create ManagedElement..."
     * @param anLDN the LDN that will be used as a parameter in the OE window. Example: "ManagedElement=1"
     * @param anMoType the MO type that will be used as a parameter in the OE window. Example: "ManagedElement"
     */
    public OEAddAction(String name, String anLDN, String anMoType) {
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        method_in_oe = "CreateInOE";
        
        putValue(Action.NAME, name);
        
        // The element stays null here, so an empty LDN is passed on as it is.
        ldn = anLDN;
        moType = anMoType;
    }
    
    
    /** Do the operation */
    public void actionPerformed(ActionEvent event){
        // OE receives exactly two parameters, the LDN first and then the MO type.
        Object[] parameters =  new Object[2];
        
        String ldnString = ldn;
        // An LDN from the constructor or from setLDN wins over the element's DN.
        if( ldn.equals("") && null != element ){
            ldnString = element.getDN();
        }
        
        parameters [0] = ldnString;
        parameters [1] = moType;
        
        MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
        mainWindow.startOE(method_in_oe, codebase_jarfile, parameterClass, application_name, parameters);
    }
    
    
    /**
     * Sets the ldn (Logical Distinguised Name) for the MO that the OE window will be launched for.
     * @param anLDN A string with the name of the LDN (Logical Distinguised Name). Example: "ManagedElement=1"
     */
    public void setLDN(String anLDN) {
        ldn = anLDN;
    }
    
    /**
     * Sets the MO type for which the OE window will be launched for.
     * @param anMoType the type of the MO. Example: "ManagedElement"
     */
    public void setMoType(String anMoType) {
        moType = anMoType;
    }
    
}
