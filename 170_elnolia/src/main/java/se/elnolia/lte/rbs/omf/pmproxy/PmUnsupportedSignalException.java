package se.elnolia.lte.rbs.omf.pmproxy;

public class PmUnsupportedSignalException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * The listener was handed a signal it did not register for.
   */
  public PmUnsupportedSignalException() {
    super("Signal not supported by the listener");
  }

}
