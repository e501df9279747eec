package se.elnolia.cello.support.mgr;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * An application that asks the user to confirm one action (ConfirmApplicationView with an
 * AbstractConfirmApplicationController). The subclass gives the texts.
 */
public abstract class AbstractConfirmApplication extends AbstractApplication {
  public abstract String getConfirmTitle();

  public abstract String getConfirmMessage();

  /**
   * @return the message to show when the confirmed action failed with e
   */
  public abstract String getErrorMessage(Exception e);

  public abstract String getErrorTitle(Exception e);

  /**
   * @return true to show a help button, with the help of getHelpTag()
   */
  public boolean helpButtonNeeded() {
    return false;
  }

  public String getHelpTag() {
    return null;
  }

  /**
   * @return true to show a button with the help of the MO type getMOHelpName()
   */
  public boolean moHelpButtonNeeded() {
    return false;
  }

  public String getMOHelpName() {
    return null;
  }
}
