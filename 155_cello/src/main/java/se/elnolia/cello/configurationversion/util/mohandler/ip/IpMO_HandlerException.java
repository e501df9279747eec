package se.elnolia.cello.configurationversion.util.mohandler.ip;

/**
 * Access to the Ip MO failed.
 */
public class IpMO_HandlerException extends Exception {

    public IpMO_HandlerException(String aMessage) {
        super(aMessage);
    }
}
