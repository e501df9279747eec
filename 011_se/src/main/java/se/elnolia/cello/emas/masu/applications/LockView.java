/*
 * Builds the lock dialog: an LDN label field, a radio group that picks shutting-down or locked,
 * and LOCK/CANCEL buttons, all inside one GenGui. LockController fills in the fields and reads the
 * choice after init. It then calls setToolTipsOnLabels before the view is shown and stop when it
 * is done.
 */
package se.elnolia.cello.emas.masu.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabelField;
import se.elnolia.cello.support.gui.gengui.GenRadioButtonFieldNoLabel;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

public class LockView extends AbstractApplicationView {

  public Dimension getPreferredSize() {
      return new Dimension(500, 220);
  }

  public boolean isResizable() {
      return true;
  }

  public JMenu[] getMenus() {
      return null;
  }

  public JComponent[] getToolBarComponents() {
      return null;
  }

  /**
   * Reads the bundle names, sets the layout and builds the gui.
   *
   */
  protected void init() {
    // The bundle names must be read before buildGUI, because GenGui and the fields are built with
    // MY_BUNDLE.
    MY_BUNDLE = getApplication().getLanguageBundleName();
    MY_TOOLTIP_BUNDLE = getApplication().getToolTipBundleName();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    buildGUI();
  }

  /**
   * Creates the gui.
   */
  protected void buildGUI() {

    Log.trace(CLASS_NAME + ": buildGUI()");
    myGui = new GenGui(MY_BUNDLE);

    // add the ldn field
    ldnField = new GenLabelField(MY_BUNDLE, "LDN");
    ldnField.setUnderneath(true);
    myGui.add(ldnField);

    // the group box
    lockTypeGroup = new GenGroupBox("LOCK_TYPE");


    // LockController sets "ADMSTATE.SHUTTING_DOWN" as the initial choice. When the choice is
    // "ADMSTATE.LOCKED", its lock() writes administrativeState 0, and in every other case it
    // writes 2.
    String [] types = new String[2];
    types[0] = "ADMSTATE.SHUTTING_DOWN";
    types[1] = "ADMSTATE.LOCKED";
    type = new GenRadioButtonFieldNoLabel(MY_BUNDLE, types);
    lockTypeGroup.add(type);
    // the group box ends here.

    myGui.add(lockTypeGroup);

    // the ok and cancel buttons
    okButton = myGui.addButton("LOCK_BTN");
    cancelButton = myGui.addButton("CANCEL");
    // Escape triggers CANCEL, and Enter triggers the default LOCK button.
    myGui.setEscButton(cancelButton);
    myGui.setDefaultButton(okButton);

    add(myGui);

    // Starting the GenGui here is paired with myGui.stop() in stop.
    myGui.start();

  }

  /**
   * Needs buildGUI to have run first, because lockTypeGroup and ldnField stay null until then.
   */
  protected void setToolTipsOnLabels() {
    lockTypeGroup.setToolTipText("administrativeState");
    ldnField.getLabel().setToolTipText("Local Distinguished Name");
  }

  protected void stop() {
    myGui.stop();
  }

  private GenGui myGui = null;

  private String MY_BUNDLE;
  private String MY_TOOLTIP_BUNDLE;

  // The name of this class.
  private static final String CLASS_NAME = "LockView";

  protected GenButton okButton;
  protected GenButton cancelButton;
  private GenGroupBox lockTypeGroup;
  protected GenRadioButtonFieldNoLabel type;
  protected GenLabelField ldnField;

}
