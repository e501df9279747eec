/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

/** The attributes to read of one MO. */
public class DnAttributes {

    final String dn;
    final String[] attributeNames;

    public DnAttributes(String dn, String[] attributeNames) {
        this.dn = dn;
        this.attributeNames = attributeNames;
    }
}
