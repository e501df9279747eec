/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

/** Makes the NameValues that the tools send: a value, or an Mo that is sent as its reference. */
public class NameValueFactory {

    public NameValueFactory() {
    }

    public NameValue create(String name, Object value) {
        return new NameValue(name, value);
    }
}
