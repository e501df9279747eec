package se.elnolia.cello.support.proxy;

/**
 * A request to the node's configuration service failed.
 */
public class CSException extends BaseException {
  public CSException(String exceptionTag) {
    super(exceptionTag);
  }

  public CSException(String exceptionTag, String message, Throwable cause) {
    super(exceptionTag, message, cause);
  }
}
