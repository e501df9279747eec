package se.elnolia.cello.support.proxy;

/**
 * An exception that carries a tag; the error reporters look the tag up to tell the user what
 * went wrong.
 */
public class BaseException extends Exception {
  private final String exceptionTag;

  public BaseException(String exceptionTag) {
    this(exceptionTag, null, null);
  }

  public BaseException(String exceptionTag, String message, Throwable cause) {
    super(message == null ? exceptionTag : message, cause);
    this.exceptionTag = exceptionTag;
  }

  public String getExceptionTag() {
    return exceptionTag;
  }
}
