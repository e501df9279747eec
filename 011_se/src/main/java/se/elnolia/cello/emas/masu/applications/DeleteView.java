/*
 * Lays out a confirmation dialog as vertically stacked panels: the confirm text, an optional extra
 * text, a fixed "AREYOUSURE" label and the YES/NO buttons. buildGUI creates the basic layout from
 * init. setConfirmTextAdditional clears the view and rebuilds it with the extra row.
 */
package se.elnolia.cello.emas.masu.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * View for a delete confirmation dialog with a confirmation text,
 * an optional additional text and YES / NO buttons.
 */
public class DeleteView extends AbstractApplicationView {
  
  public JLabel confirmText = null;
  public JLabel confirmTextAdditional = null;
  JPanel buttonPanel = new JPanel();
  JPanel errorTextPanel = new JPanel();
  JPanel errorTextPanel2 = new JPanel();
  JPanel errorTextPanel3 = new JPanel();
  JLabel sure = new JLabel("AREYOUSURE");
  GenButton yesButton = new GenButton("YES");
  GenButton noButton = new GenButton("NO");
  /**
   * Set to true once setConfirmTextAdditional has rebuilt the layout with the extra text row; it
   * is never reset to false.
   */
  boolean additionalText = false;
  
  protected void init() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    buildGUI();
  }

  public boolean isResizable() {
    return false;
  }

  public void setConfirmText(String myText){
    confirmText.setText(myText);
    updateUI();
  }

  public void setConfirmTextAdditional(String myText){
    additionalText = true;
    // Removes the top-level panels and rebuilds them. rebuildGUI assigns a new confirmText label,
    // so text given earlier to setConfirmText must be set again afterwards.
    removeAll();
    rebuildGUI();
    confirmTextAdditional.setText(myText);
    
    updateUI();
  }

  protected void rebuildGUI(){

    // The existing panels and buttons are reused, and the new labels are added to them;
    // errorTextPanel2 is placed between the confirm text and the "AREYOUSURE" row.
    confirmText = new JLabel();
    confirmTextAdditional = new JLabel();
    errorTextPanel.add(confirmText);
    buttonPanel.add(yesButton);
    buttonPanel.add(noButton);
    errorTextPanel3.add(sure);
    add(errorTextPanel);
    errorTextPanel2.add(confirmTextAdditional);
    add(errorTextPanel2);
    add(errorTextPanel3);
    add(buttonPanel);

  }
  
  protected void buildGUI()

  {
    confirmText = new JLabel();
    errorTextPanel.add(confirmText);
    buttonPanel.add(yesButton);
    buttonPanel.add(noButton);
    errorTextPanel3.add(sure);
    add(errorTextPanel);
    add(errorTextPanel3);
    add(buttonPanel);
  }

  public Dimension getPreferredSize() {
    // Fixed at 400 by 120 pixels, and isResizable returns false, so long texts are not given more
    // room.
    return new Dimension(400, 120);
  }

  public javax.swing.JMenu[] getMenus() {
    return null;
  }

  public JComponent[] getToolBarComponents() {
    return null;
  }

}
