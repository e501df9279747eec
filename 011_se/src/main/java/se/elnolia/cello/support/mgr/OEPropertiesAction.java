package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.ErrorDialog;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Opens OE in OpenInOE mode for one or more LDNs. These are either given directly or taken from
 * every MO in the element's composite.
 */
public class OEPropertiesAction extends AbstractAction {
    private static final String OPEN_IN_OE = "OpenInOE";
    private String codebase_jarfile, parameterClass, application;

    private String application_name;

    private String[] ldnArr;

    private EmasViewElementInterface element;

    /**
     * True when ldnArr holds the LDNs to use. False means the element's MOs decide at click time.
     */
    private boolean ldnSpecified = false;
    
    /* Constructor
     * @param       nameTag         The prefix of the property holding the action name
     */
    public OEPropertiesAction(String nameTag, EmasViewElementInterface element) {
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        this.element = element;
        
        
        // Only this constructor keeps an element. The other constructors rely on ldnSpecified
        // alone.
        putValue(Action.NAME, element.getProperty(nameTag + ".tag"));
    }

    /**
     * Constructor that takes one parameter for the name and one LDN to be used when the action is performed.
     * @param name the name that will be used for the action
     * @param anLdn the LDN for which the OE window will be launched
     */
    public OEPropertiesAction(String name, String anLdn) {
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        putValue(Action.NAME, name);
        
        ldnArr = new String[1];
        ldnArr[0] = anLdn;
        
        ldnSpecified = true;
    }
    
    /**
     * Constructor that takes one parameter specifying the LDNs to be used when the action is performed.
     * @param anLdnArray the LDNs for which the OE window will be launched
     */
    public OEPropertiesAction(String[] anLdnArray) {
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        // The array is kept, not copied, so the caller's later changes show up when the action
        // runs. This constructor sets no Action.NAME.
        ldnArr = anLdnArray;
        
        ldnSpecified = true;
    }
    
    /**
     * Constructor that takes one parameter for the name and one list of LDNs to be used when the action is performed.
     * @param name the name that will be used for the action
     * @param anLdnArray a list of the LDNs that will be used by the OE window
     */
    public OEPropertiesAction(String name, String[] anLdnArray) {
        codebase_jarfile = "OE_Combined_signed.jar";
        parameterClass = "se.elnolia.cello.support.gui.DefaultParameterLDN";
        application_name = "oe.client.OeLaunch";
        
        putValue(Action.NAME, name);
        
        ldnArr = anLdnArray;
        
        ldnSpecified = true;
    }
    

    /** Do the operation */
    public void actionPerformed(ActionEvent event){
        Object [] parameters = new Object[1];
        
        if( ldnSpecified ){
            parameters = new Object[ldnArr.length];
            // Builds a fresh array with one entry per LDN, in the same order.
            System.arraycopy( ldnArr, 0, parameters, 0, ldnArr.length);
        } else {
            // With no LDN given and no element or composite, the user gets a modal error and OE is
            // not started.
            if( null == element || null == element.getMOC() ){
                ErrorDialog errDia = ErrorDialog.create(
                        EmasGuilibMediator.getReference().getMainWindowReference().getView(),
                        "The properties window could not be opened.\nNo LDN was specified for the MO.",
                        null);    
                errDia.setModal(true);
                errDia.show();
                return;
            } else {

              MOComposite moc = element.getMOC();
              MOProxy[] moArr = moc.getAllMOs();
              int noOfMOs = moArr.length;
              // One DN per MO, in composite order. An empty composite gives an empty parameter
              // array.
              parameters = new Object[noOfMOs];
              
              for (int i=0; i<noOfMOs; i++) {
                parameters[i] = moArr[i].getDN();
              }
            }
        }

        MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
        mainWindow.startOE(OPEN_IN_OE, codebase_jarfile, parameterClass, application_name, parameters);
    }
    
    /**
     * Sets the LDN for which the OE window will be launched
     * @param anLdn
     */
    public void setLDN( String anLdn ) {
        // A null or blank LDN clears the override, so the element's MOs are used again. The old
        // ldnArr stays but is ignored.
        if( null != anLdn && !anLdn.trim().equals("") ) {
            ldnArr = new String[1];
            ldnArr[0] = anLdn;
            ldnSpecified = true;
        } else {
            ldnSpecified = false;
        }
    }
    
    /**
     * Sets the list of LDNs for which the OE window will be launched
     * @param anLdnArray
     */
    public void setLDNs( String[] anLdnArray ) {
       // A null or empty array clears the override in the same way.
       if( null != anLdnArray && anLdnArray.length > 0 ) {
           ldnArr = anLdnArray;
           ldnSpecified = true;
       } else {
           ldnSpecified = false;
       }    
    }
}
