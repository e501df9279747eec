package se.elnolia.cello.emas.sm.elements;

import java.util.Properties;

import javax.swing.JOptionPane;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.EmasViewElementCreator;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.Struct;

/**
 * Element holding the stored CVs in the tree. On refresh it checks whether the tree
 * still matches the stored CVs of the node.
 */
public class CVsElement extends EmasViewElement {

  /**
   * Constructor.
   */
  public CVsElement(MOComposite moc, Properties properties, EmasViewElementCreator creator) {
    super(moc, properties, creator);
  }

  /**
   * Check if the stored CVs differ from the CVs in the tree and offer to reload the view.
   */
  @Override
	public void refresh() {
	  Log.trace("REFRESH ELEMENT CVsElement");
    boolean updateIsNeeded = false;

    // CHECK IF THE STORED CVS HAVE CHANGED COMPARED TO THE TREE OF CVS
    try {
      MOProxy cvMO = getMO("ConfigurationVersion");
      Struct[] cvList = (Struct[]) cvMO.getAttribute("storedConfigurationVersions", null);

      // A null list gives nothing to compare, so no reload is offered.
      if (cvList != null) {
        int numberOfCVs = cvList.length;
        AbstractViewElement[] children = getChildren();
        int numberOfChildren = children.length;

        // MAKE SURE THAT THE LIST OF CVS HAVE THE SAME LENGTH AS THE TREE OF CVS
        if (numberOfCVs == numberOfChildren) {

          // Equal counts plus every stored name present among the children count as a match. The
          // order of the children is not compared.
          for (int count = 0; count < numberOfCVs; count++) {
            boolean found = false;

            // CHECK IF EACH CV IN THE LIST OF CVS ARE ALSO IN THE TREE OF CVS BY MATCHING NAMES
            for (int count2 = 0; count2 < numberOfChildren; count2++) {

              try {
                if (cvList[count].getElementValue("name").equals(children[count2].getName())) {
                  found = true;
                  break;
                }
              } catch (NoSuchFieldException nsfe) {
                // A CV struct without a name cannot match, so it counts as not found.
                Log.logError("Error getting the value ", nsfe);
              }
            }

            // IF THERE IS A MISMATCH, THE GUI NEEDS TO BE UPDATED.
            if (!found) {
              updateIsNeeded = true;
              break;
            }
          }
        } else {
          updateIsNeeded = true;
        }
      }
    } catch (CSException e) {
      // If the read fails, updateIsNeeded stays false and no dialog is shown.
      Log.logError("Error when checking for new CVs ", e);
    }

    // ASK THE USER WHETHER THE VIEW SHALL BE RELOADED
    if (updateIsNeeded) {
      String buttons[] = { translate("GSL_YES"), translate("GSL_NO") };

      int result = showOptionDialog("RELOAD_VIEW_NEEDED", null, "REFRESH_MESSAGE_TITLE", null, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
          null, buttons, buttons[0]);

      if (result == JOptionPane.YES_OPTION) {
        MainWindowController refMainWindowController = EmasGuilibMediator.getReference()
            .getMainWindowReference();
        // Answering yes restarts the whole sm manager instead of adjusting the tree in place.
        refMainWindowController.restartManager("sm");
      }
    }
  }
}
