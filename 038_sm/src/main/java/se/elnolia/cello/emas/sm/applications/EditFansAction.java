/*
 * Menu action that opens the fan-editing application for one view element, passing the element's
 * DN as LDNLIST and the element itself as SOURCE to EditFansActionApplication.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;

public class EditFansAction extends AbstractAction {
      private String action;
      private String application;
      private EmasViewElementInterface element;
      private MainWindowController mainWindow = EmasGuilibMediator.getReference().getMainWindowReference();
      public EditFansAction(String action, EmasViewElementInterface element) {
          this.action = action;
          this.element = element;
          // The menu label is the element's property whose key is the action string plus ".tag",
          // for example "editFans.tag" for the action "editFans".
          putValue(NAME,element.getProperty(action + ".tag"));
      }
      public void actionPerformed(ActionEvent e) {
          Object[][] parameters = new Object[][] { {"LDNLIST", element.getDN() },{ "SOURCE", element}};
          mainWindow.startApplication("se.elnolia.cello.emas.sm.applications.EditFansActionApplication", parameters, false);
        }
}
