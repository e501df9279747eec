package se.elnolia.cello.support.mgr;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

/**
 * An application that starts a wizard at once; the subclass chooses the first slide, for example
 * from the application's parameters.
 */
public abstract class AbstractStartWizardApplication extends AbstractApplication {
  public abstract Class getWizardControllerClass();

  public abstract Class getWizardViewClass();
}
