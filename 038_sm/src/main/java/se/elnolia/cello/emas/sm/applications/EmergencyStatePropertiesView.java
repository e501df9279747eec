/*
 * Builds a dialog with two label fields, keyed EMERGENCY_STATE and TIME_LEFT, and a close button,
 * all created from the application's language bundle. init must run first, because every component
 * and the GenGui are created with the bundle name it reads. Nothing here fills the fields. stop
 * stops the GenGui that buildGUI started.
 */
package se.elnolia.cello.emas.sm.applications;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenLabelField;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * Shows the emergency state of the Licensing MO and the time left in it.
 */
public class EmergencyStatePropertiesView extends AbstractApplicationView {

  /**
   * Fixed initial size of 400 by 160; isResizable returns true.
   */
  public Dimension getPreferredSize() {
      return new Dimension(400, 160);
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
   * Reads the bundle name, sets the layout and builds the gui.
   */
  protected void init() {
    MY_BUNDLE = getApplication().getLanguageBundleName();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    buildGUI();
  }

  /**
   * Creates the gui.
   */
  protected void buildGUI() {

    Log.trace(CLASS_NAME + ": buildGUI()");
    myGui = new GenGui(MY_BUNDLE);

    emergencyState = new GenLabelField(MY_BUNDLE, "EMERGENCY_STATE");
    myGui.add(emergencyState);
    timeLeft = new GenLabelField(MY_BUNDLE, "TIME_LEFT");
    myGui.add(timeLeft);

    // The one button is registered as both the escape and the default button of the GenGui.
    closeButton = myGui.addButton("CLOSE");
    myGui.setEscButton(closeButton);
    myGui.setDefaultButton(closeButton);

    add(myGui);

    // Started only after every component is added; stop() makes the matching myGui.stop() call.
    myGui.start();
  }

  /**
   * myGui is null until buildGUI has run, so calling this earlier throws NullPointerException.
   */
  protected void stop() {
    myGui.stop();
  }

  private GenGui myGui = null;

  private String MY_BUNDLE;

  // The name of this class.
  private static final String CLASS_NAME = "EmergencyStatePropertiesView";

  protected GenButton closeButton;
  protected GenLabelField emergencyState;
  protected GenLabelField timeLeft;

}
