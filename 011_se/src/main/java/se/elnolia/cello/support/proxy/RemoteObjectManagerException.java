package se.elnolia.cello.support.proxy;

/**
 * A name could not be resolved in the node's naming service.
 */
public class RemoteObjectManagerException extends BaseException {
  public RemoteObjectManagerException(String exceptionTag, String message, Throwable cause) {
    super(exceptionTag, message, cause);
  }
}
