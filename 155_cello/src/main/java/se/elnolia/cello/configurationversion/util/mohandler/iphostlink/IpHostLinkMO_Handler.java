package se.elnolia.cello.configurationversion.util.mohandler.iphostlink;

import se.elnolia.cello.ipoam.mom.IpHostLink;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;

/**
 * Reads the node's IpHostLink MO, the first one the repository holds.
 */
public class IpHostLinkMO_Handler implements IpHostLinkMO_HandlerInterface {

    public boolean existsIpHostLinkMo() {
        return getIpHostLinkMo() != null;
    }

    /** @return the interface name of the IpHostLink MO, null when there is none. */
    public String getInterfaceName() throws IpHostLinkMO_HandlerException {
        try {
            IpHostLink theLink = getIpHostLinkMo();
            return theLink == null ? null : theLink.getInterfaceName(null);
        } catch (Exception e) {
            throw new IpHostLinkMO_HandlerException("Class name: " + getClass().getName()
                    + "\n\tgetInterfaceName()\n\tException: " + e);
        }
    }

    private static IpHostLink getIpHostLinkMo() {
        MoIterator theIter = MoRepository.instance().lookupType("IpHostLink");
        return (theIter == null || !theIter.hasMoreElements()) ? null : (IpHostLink) theIter.nextMo();
    }
}
