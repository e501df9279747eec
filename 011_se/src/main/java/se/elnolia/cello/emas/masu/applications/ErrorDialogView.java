/*
 * Builds an error dialog as a vertical stack of two translatable text areas, description and
 * reason, above an OK button. ErrorDialogController fills the areas and listens on the button.
 */
package se.elnolia.cello.emas.masu.applications;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenTranslatableTextAreaField;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

public class ErrorDialogView extends AbstractDialogView {
  
  protected GenTranslatableTextAreaField exception;
  protected GenTranslatableTextAreaField reason;
  protected GenButton okButton;
  
  
  protected void init() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    buildGUI();
  }
  
  public boolean isResizable() {
    return true;
  }
  
  protected void buildGUI() {
    
    JPanel buttonPanel = new JPanel();
    okButton = new GenButton("OK");
    buttonPanel.add(okButton);
    
    exception = new GenTranslatableTextAreaField("DESCRIPTION");   
    // Unlike the description field, the reason label is looked up in an explicitly named
    // error-language bundle.
    reason = new GenTranslatableTextAreaField("se.elnolia.cello.emas.masu.applications.resources.language.ErrorLanguage","REASON");   
    
    add(exception);
    add(reason);
    add(buttonPanel);
    
    
  }
  
  
}
