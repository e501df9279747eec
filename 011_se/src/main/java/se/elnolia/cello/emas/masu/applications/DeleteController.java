/*
 * Runs a yes/no delete confirmation: init takes the DeleteView, sets the title, lets the subclass
 * fill in the text and wires the buttons. YES runs the subclass delete and then stops the
 * application, while NO only stops it.
 */
package se.elnolia.cello.emas.masu.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;

/**
 * Controller for a delete confirmation dialog. Subclasses supply the
 * confirmation text and perform the actual delete.
 */
public abstract class DeleteController extends AbstractApplicationController
    implements ActionListener {

  protected void init() {

    view = (DeleteView) getView();
    getApplication().setTitle("CONFIRM_TITLE",null);
    // Runs after view is assigned, so subclasses can write to view's labels in setText.
    setText(); 

    setButtonListeners();

  }
  
  protected void afterVisible(){
    // Focus starts on NO, so pressing the focused button by default cancels rather than deletes.
    setDefaultFocusNoButton();
  } 
  
  public abstract void setText();

  public void setDefaultFocusNoButton(){
    view.noButton.requestFocus();
  }

  public void setDefaultFocusYesButton(){
    view.yesButton.requestFocus();
  }

  private void setButtonListeners() {
    view.yesButton.setActionListener(this, "YES");
    view.noButton.setActionListener(this, "NO");
  }
    
  public void actionPerformed(java.awt.event.ActionEvent event) {

    if (event.getActionCommand().equals("YES")) {
      delete();
      getApplication().stopApplication();
    }
    else {
      getApplication().stopApplication();
    }
  }

  public boolean canStop() {
    return true;
  }
  
  public abstract void delete();

  public DeleteView view;
  
  
  
}
