package se.elnolia.cello.emt.motools.common.momodel;

import se.elnolia.cello.emt.nodeservices.NodeServices;

/**
 * Creates the parent MO of the Add MO tool.
 */
public class ParentMoFactory {

    /**
     * @param aLdn
     *            the parent LDN that the tool was started with
     */
    public static ParentMo createParentMo(NodeServices aNodeServices, String aLdn) {
        return new ParentMo(aNodeServices);
    }
}
