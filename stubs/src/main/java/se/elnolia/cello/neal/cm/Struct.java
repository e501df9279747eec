/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

/** A struct value: its members as name and value pairs. */
public class Struct {

    private final NameValue[] members;

    Struct(se.elnolia.cello.support.proxy.Struct struct) {
        se.elnolia.cello.support.proxy.NameValue[] proxyMembers = struct.getNameValues();
        members = new NameValue[proxyMembers.length];
        for (int i = 0; i < members.length; i++) {
            members[i] = new NameValue(proxyMembers[i].getName(), proxyMembers[i].getValue());
        }
    }

    public NameValue[] getNameValueArray() {
        return members;
    }

    se.elnolia.cello.support.proxy.Struct toProxy() {
        se.elnolia.cello.support.proxy.NameValue[] proxyMembers = new se.elnolia.cello.support.proxy.NameValue[members.length];
        for (int i = 0; i < members.length; i++) {
            proxyMembers[i] = members[i].toProxy();
        }
        return new se.elnolia.cello.support.proxy.Struct(proxyMembers);
    }

    public String toString() {
        return java.util.Arrays.toString(members);
    }
}
