package se.elnolia.cello.emas.masu.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

/**
 * Controller for the error dialog. Shows the error description and reason
 * and optionally stops the parent application when OK is pressed.
 */
public class ErrorDialogController extends AbstractDialogController implements ActionListener {
  
  public ErrorDialogView view;
  
  protected void init() {
    
    view = (ErrorDialogView) getView();
    
    getParam();
    
    setButtonListeners();
  }
  
  protected void getParam(){
    
    // Both parameters are expected as Strings; any other type fails the cast.
    String descr = (String) getParameter("ERROR.DESCRIPTION");
    String rsn = (String) getParameter("ERROR.REASON");
    
    view.exception.setValue(descr);
    view.reason.setValue(rsn);
    
  }
  
  private void setButtonListeners() {
    view.okButton.setActionListener(this, "OK");
  }
  
  /**
   *
   * The method actionPerformed
   * execute actions
   *
   * @param  event the action event from the OK button
   */
  public void actionPerformed(java.awt.event.ActionEvent event) {
    
    if (event.getActionCommand().equals("OK")) {
      
      // "stopApplication" must be supplied as a Boolean. If it is missing, pressing OK throws
      // NullPointerException.
      Boolean stopApl = (Boolean) getParameter("stopApplication");
      if (stopApl.booleanValue()) {
        
        final AbstractApplication application = getParentController().getApplication();
        
        // The parent application is stopped later on the event thread, after this dialog has been
        // stopped below.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            application.stopApplication();
          }
        });
        stopDialog();
      }
      else {
        stopDialog();
      }
    }
  }
  
  /**
   *
   * The method canStop
   * tells if the application can be stoped.
   *
   * @return (always true, due to that it should always be possible to
   *          turn off this OK dialog)
   */
  public boolean canStop() {
    return true;
  }
  
  
}
