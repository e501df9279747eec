package se.elnolia.cello.support.proxy;

/**
 * The local ORB could not provide an object.
 */
public class LocalObjectManagerException extends BaseException {
  public LocalObjectManagerException(String exceptionTag) {
    super(exceptionTag);
  }
}
