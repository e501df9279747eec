/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

/** The attributes read of one MO. */
public class DnNameValues {

    private final String dn;
    private final NameValue[] nameValues;

    DnNameValues(String dn, NameValue[] nameValues) {
        this.dn = dn;
        this.nameValues = nameValues;
    }

    public String getDn() {
        return dn;
    }

    public NameValue[] getNameValues() {
        return nameValues;
    }
}
