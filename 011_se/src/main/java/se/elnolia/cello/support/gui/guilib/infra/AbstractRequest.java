package se.elnolia.cello.support.gui.guilib.infra;

/**
 * A lengthy request that a controller runs off the event thread through
 * AbstractController.invokeRequest. The request says whether its application is blocked while it
 * runs and whether progress is shown; the handle methods then run on the event thread.
 */
public abstract class AbstractRequest {
  /**
   * Whether the application takes input while the request runs.
   */
  public static final class BlockMode {
    private BlockMode() {
    }
  }

  /**
   * Whether a progress dialog is shown while the request runs.
   */
  public static final class ProgressMode {
    private ProgressMode() {
    }
  }

  public static final BlockMode BLOCK_NOTHING = new BlockMode();

  public static final BlockMode BLOCK_THIS_APPLICATION = new BlockMode();

  public static final ProgressMode NO_PROGRESS = new ProgressMode();

  public static final ProgressMode PROGRESS_WITH_CANCEL_DIALOG = new ProgressMode();

  private BlockMode blockMode = BLOCK_THIS_APPLICATION;

  private ProgressMode progressMode = PROGRESS_WITH_CANCEL_DIALOG;

  private AbstractController controller;

  private String dialogTitleKey;

  private Object[] dialogTitleArgs;

  private String dialogMessageKey;

  private Object[] dialogMessageArgs;

  /**
   * Does the work; runs off the event thread.
   */
  protected abstract void invoke() throws Exception;

  /**
   * Runs after invoke, also when it failed.
   */
  protected void invokeFinally() throws Exception {
  }

  protected void handleSuccesful() {
  }

  protected void handleException(Exception exception) {
    getController().reportException(exception, null, null);
  }

  protected void handleCancelled() {
  }

  public AbstractController getController() {
    return controller;
  }

  void setController(AbstractController controller) {
    this.controller = controller;
  }

  BlockMode getBlockMode() {
    return blockMode;
  }

  protected void setBlockMode(BlockMode blockMode) {
    this.blockMode = blockMode;
  }

  ProgressMode getProgressMode() {
    return progressMode;
  }

  protected void setProgressMode(ProgressMode progressMode) {
    this.progressMode = progressMode;
  }

  String getDialogTitleKey() {
    return dialogTitleKey;
  }

  Object[] getDialogTitleArgs() {
    return dialogTitleArgs;
  }

  /**
   * Sets the title of the progress dialog from the language bundle.
   */
  protected void setDialogTitle(String titleKey, Object[] titleArgs) {
    dialogTitleKey = titleKey;
    dialogTitleArgs = titleArgs;
  }

  String getDialogMessageKey() {
    return dialogMessageKey;
  }

  Object[] getDialogMessageArgs() {
    return dialogMessageArgs;
  }

  /**
   * Sets the message of the progress dialog from the language bundle.
   */
  protected void setDialogMessage(String messageKey, Object[] messageArgs) {
    dialogMessageKey = messageKey;
    dialogMessageArgs = messageArgs;
  }
}
