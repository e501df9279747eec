/*
 * Base class for a help system. Its only state is the presenter passed to init, and every helper
 * reaches the application, the help bundle name and the controller through it, so init must run
 * before any of them is used.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.util.Locale;

import javax.swing.JComponent;

/**
 * A help system, named by the environment property gsl.help.helphandler.class.
 */
public abstract class AbstractHelp {
  protected AbstractPresenter presenter;

  void init(AbstractPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Gives comp, which has a HELP_KEY client property, its help.
   */
  public abstract void handleComponent(JComponent comp);

  public abstract void updateHelp(Locale locale);

  public void dispose() {
  }

  AbstractPresenter getPresenter() {
    return presenter;
  }

  AbstractApplication getApplication() {
    return presenter.getApplication();
  }

  String getHelpBundleName() {
    return presenter.getResourcePresenter().getResources().getHelpBundleName();
  }

  /**
   * Passes the call to the presenter's controller, so a help system can open its own modal or
   * modeless dialog with the given title and parameters.
   */
  protected AbstractDialogController startDialog(boolean modal, String titleKey, Object[] titleArgs,
      Class dialogViewClass, Class dialogControllerClass, Object[][] params) {
    return presenter.getController().startDialog(modal, titleKey, titleArgs, dialogViewClass,
        dialogControllerClass, params);
  }
}
