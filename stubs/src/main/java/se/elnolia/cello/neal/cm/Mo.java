/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOName;
import se.elnolia.cello.support.proxy.MOProxy;

/** A managed object of the node, named by its LDN. Null transactions run outside any session. */
public class Mo {

    final MOProxy proxy;

    Mo(MOProxy proxy) {
        this.proxy = proxy;
    }

    public String getLdn() {
        return proxy.getDN();
    }

    public String getType() {
        return proxy.getType();
    }

    /** The MO's identity: the value of its last RDN. */
    public String getName() {
        return proxy.getId();
    }

    /** False for an LDN that names no MO, an empty or unfinished one (no Type=id at its end) included. */
    public boolean exists() {
        try {
            return String.valueOf(proxy.getLastRDN()).indexOf(MOName.TYPE_DELIMITER) > 0 && proxy.isExisting();
        } catch (CSException e) {
            throw new CmException("Could not look up " + getLdn(), e);
        }
    }

    public NameValue getAttribute(String name, Transaction tx) {
        try {
            return new NameValue(name, proxy.getAttribute(name, Transaction.sessionOf(tx)));
        } catch (CSException e) {
            throw new CmException("Could not read " + name + " of " + getLdn(), e);
        }
    }

    public NameValue[] getAttributes(String[] names, Transaction tx) {
        try {
            Object[] values = proxy.getAttributes(names, Transaction.sessionOf(tx));
            NameValue[] nameValues = new NameValue[names.length];
            for (int i = 0; i < names.length; i++) {
                nameValues[i] = new NameValue(names[i], values[i]);
            }
            return nameValues;
        } catch (CSException e) {
            throw new CmException("Could not read the attributes of " + getLdn(), e);
        }
    }

    /** The MO's children, one level down. */
    public Mo[] getChildren(Transaction tx) {
        return getChildren("", "", Scope.ONE_LEVEL, tx);
    }

    /** The MOs below this one, within the scope, of the type (all with "") that pass the filter. */
    public Mo[] getChildren(String type, String filter, Scope scope, Transaction tx) {
        try {
            MOProxy[] found = proxy.getChildren(scope.getDepth(), type, filter, Transaction.sessionOf(tx));
            java.util.List<Mo> children = new java.util.ArrayList<Mo>();
            for (MOProxy child : found) {
                if (!child.equals(proxy)) {
                    children.add(new Mo(child));
                }
            }
            return children.toArray(new Mo[children.size()]);
        } catch (CSException e) {
            throw new CmException("Could not list the children of " + getLdn(), e);
        }
    }

    public Mo createChild(String id, String type, NameValue[] attributes, Transaction tx) {
        Mo child = new Mo(new MOProxy(getLdn() + "," + type + "=" + id));
        try {
            child.proxy.create(toProxy(attributes), Transaction.sessionOf(tx));
        } catch (CSException e) {
            throw new CmException("Could not create " + child.getLdn(), e);
        }
        return child;
    }

    /** Sets the attributes' values on the node. */
    public void setAttributes(NameValue[] attributes, Transaction tx) {
        try {
            proxy.setAttributes(toProxy(attributes), Transaction.sessionOf(tx));
        } catch (CSException e) {
            throw new CmException("Could not set the attributes of " + getLdn(), e);
        }
    }

    /** Runs the action; its result as a NameValue named after the action (null when none). */
    public NameValue action(String name, NameValue[] arguments, Transaction tx) {
        try {
            Object result = proxy.action(name, toProxy(arguments), Transaction.sessionOf(tx));
            return result == null ? null : new NameValue(name, result);
        } catch (CSException e) {
            throw new CmException("Action " + name + " failed on " + getLdn(), e);
        }
    }

    /** A null entry, which MO Add sends for a read-only attribute, sets nothing. */
    private static se.elnolia.cello.support.proxy.NameValue[] toProxy(NameValue[] nameValues) {
        java.util.List<se.elnolia.cello.support.proxy.NameValue> mapped = new java.util.ArrayList<se.elnolia.cello.support.proxy.NameValue>();
        for (int i = 0; i < nameValues.length; i++) {
            if (nameValues[i] != null) {
                mapped.add(nameValues[i].toProxy());
            }
        }
        return mapped.toArray(new se.elnolia.cello.support.proxy.NameValue[mapped.size()]);
    }

    public String toString() {
        return getLdn();
    }
}
