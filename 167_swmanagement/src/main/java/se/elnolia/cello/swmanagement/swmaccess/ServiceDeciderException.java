package se.elnolia.cello.swmanagement.swmaccess;

/**
 * The service decider could not tell whether a restore is going on.
 */
public class ServiceDeciderException extends Exception {

  public ServiceDeciderException(String aMessage) {
    super(aMessage);
  }
}
