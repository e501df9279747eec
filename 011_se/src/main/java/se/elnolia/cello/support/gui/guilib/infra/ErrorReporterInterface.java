package se.elnolia.cello.support.gui.guilib.infra;

/**
 * Tells the user about an exception.
 */
public interface ErrorReporterInterface {
  void reportException(AbstractController controller, Exception e, String msgFromView);

  void reportException(AbstractController controller, Exception e, String msgKey, Object[] msgArgs);
}
