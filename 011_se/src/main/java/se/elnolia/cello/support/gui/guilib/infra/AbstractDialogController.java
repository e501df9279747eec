package se.elnolia.cello.support.gui.guilib.infra;

/**
 *
 * AbstractDialogController manages control flow
 * from a dialog view.
 */
public abstract class AbstractDialogController extends AbstractController {

  /**
   * Returns the title of the dialog.
   * @return the title.
   */
  public String getDialogTitle() {
    return getPresenter().getTitle();
  }

  /**
   * Sets the title of the dialog.
   * @param titleKey the language key for the title of the dialog.
   * @param titleArgs an array of arguments for MessageFormat.format.
   */
  public void setDialogTitle(String titleKey, Object[] titleArgs) {
    getPresenter().setTitle(titleKey, titleArgs);  
  }

  /**
   * Stops this dialog.
   */
  public void stopDialog() {
    getPresenter().stop();
  }

  /**
   * Called when view is closing.
   * For a dialog this stops the dialog.
   */
  protected void viewClosing() {
    // Closing the view stops the dialog; an override must call stopDialog itself to keep that
    // behaviour.
    stopDialog();	
  }

}
