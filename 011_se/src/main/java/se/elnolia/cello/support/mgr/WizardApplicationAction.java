/*
 * Wraps one configured wizard entry of a view element as a Swing action. Its label and target
 * application come from the element's properties, and firing it starts that application in the
 * main window for the element.
 */
package se.elnolia.cello.support.mgr;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;

public class WizardApplicationAction extends AbstractAction {
 private String application;
 private String action;
 private EmasViewElementInterface element;

    public WizardApplicationAction(String action,EmasViewElementInterface element){
      this.action = action;
      this.element = element;
      // Keys are built from the action name, so for action "x" the label is read from "x.tag" and
      // the application from "x.application".
      putValue(Action.NAME,element.getProperty(action+".tag"));
      application = element.getProperty(action+".application");
      if(application == null)
       Log.logError("Parse error: property "+action+".application is null");
    }
    
    public void actionPerformed(ActionEvent event){
        // A missing application property, already logged at construction, leaves this action only
        // logging again.
        if(application == null){
          Log.logError("Application not defined!");
          return;
        }
        String ldn = element.getDN();
        // The element's DN goes in as LDNLIST and the element itself as VIEWELEMENT.
        Object[][] parameters = {{"LDNLIST", ldn},{"VIEWELEMENT",element}};
        MainWindowController mainWindow = EmasGuilibMediator.
                                         getReference().getMainWindowReference();  			
		mainWindow.startApplication(application, parameters, false);
    }
}
