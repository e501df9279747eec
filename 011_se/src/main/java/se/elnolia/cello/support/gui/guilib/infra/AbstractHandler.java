package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;

import javax.swing.JComponent;

/**
 * Handles the components of a presenter's view that the ComponentSniffer finds, and follows the
 * language of the application.
 */
abstract class AbstractHandler {
  protected AbstractPresenter presenter;

  void init(AbstractPresenter presenter) {
    this.presenter = presenter;
  }

  public abstract void init();

  /**
   * @return true if the components inside comp are to be handled as well
   */
  public abstract boolean handleComponent(JComponent comp);

  public abstract void updateLocale(Locale locale);

  public void dispose() {
  }

  AbstractApplication getApplication() {
    return presenter.getApplication();
  }

  Resources getResources() {
    return presenter.getResourcePresenter().getResources();
  }
}
