/*
 * A Swing action that, when fired with a non-empty LDN, asks the main window's application manager
 * to launch the tool named by the NEX_CONFIG system property and passes the LDN to it under the
 * "LDNs" key. An empty LDN makes the action log a trace and do nothing else.
 */
package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;

public class OEGoToAction extends AbstractAction {

  private String method_in_oe;
  private String codebase_jarfile, parameterClass, application_name;
  private String ldn;



  /* Constructor
   * 
   * @param anLDN
   *          The LDN of the ManagedObject
   * @param name
   *          The action name
   */
  public OEGoToAction(String anLDN, String name) {
    method_in_oe = "ShowInMIT";
    codebase_jarfile = "OE_Combined_signed.jar";
    parameterClass = "Not_used_parameter";
    application_name = "oe.client.OeLaunch";

    ldn = anLDN;
    putValue(Action.NAME, name);
  }
  
  
  /** Perform action */
  public void actionPerformed(ActionEvent event){
	  Object [] parameters = new Object[1];

    String ldnString = ldn;
    // ldn must not be null, since equals is called on it directly.
    if (!ldn.equals("")) {
       parameters[0] = ldnString;
       MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
       
       Log.trace("OEGoToAction, mainWindow.startOE called for:"+ldnString );
       
       // launch the configured tool with the LDN
       Properties prop = new Properties();
       prop.setProperty("LDNs", ldn);
       // The tool name is read at each firing, so changes to NEX_CONFIG take effect without
       // rebuilding the action.
       mainWindow.getApplicationManager().launchTool( EmasSystemProperties.getProperty("NEX_CONFIG", ""), prop);
       
    } else {
    	Log.trace( "OEGoToAction, no ldn in constructor!");
    }
  }
}
