package se.elnolia.cello.configurationversion.util.mohandler.iphostlink;

/**
 * Access to the IpHostLink MOs failed.
 */
public class IpHostLinkMO_HandlerException extends Exception {

    public IpHostLinkMO_HandlerException(String aMessage) {
        super(aMessage);
    }
}
