/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.RequestedAttributeSeq;

/** Configuration management of one node over its configuration service facade. */
public class CmService {

    private final CSFacade facade;
    private final NameValueFactory nameValueFactory = new NameValueFactory();

    public CmService(CSFacade facade) {
        this.facade = facade;
    }

    /** The MO of the LDN; whether it exists is asked with Mo.exists(). */
    public Mo getMo(String ldn) {
        return new Mo(new MOProxy(ldn));
    }

    public Mo getRootMo() {
        try {
            return new Mo(new MOProxy(facade.getRootMOName().toString()));
        } catch (CSException e) {
            throw new CmException("Could not read the root MO", e);
        }
    }

    /** Every MO of the type on the node. */
    public Mo[] getMoByType(String type, Transaction tx) {
        Mo root = getRootMo();
        Mo[] below = root.getChildren(type, "", Scope.ALL_LEVELS, tx);
        if (!type.equals(root.getType())) {
            return below;
        }
        Mo[] all = new Mo[below.length + 1];
        all[0] = root;
        System.arraycopy(below, 0, all, 1, below.length);
        return all;
    }

    /** Reads the named attributes of several MOs in one request; no MO asked for, none read. */
    public DnNameValues[] getMoAttributes(DnAttributes[] requests, Transaction tx) {
        if (requests.length == 0) {
            return new DnNameValues[0];
        }
        RequestedAttributeSeq[] seqs = new RequestedAttributeSeq[requests.length];
        for (int i = 0; i < requests.length; i++) {
            seqs[i] = new RequestedAttributeSeq(requests[i].dn, requests[i].attributeNames);
        }
        try {
            se.elnolia.cello.support.proxy.NameValue[][] read = facade.getMOAttributes(seqs, Transaction.sessionOf(tx));
            DnNameValues[] result = new DnNameValues[read.length];
            for (int i = 0; i < read.length; i++) {
                NameValue[] nameValues = new NameValue[read[i].length];
                for (int j = 0; j < nameValues.length; j++) {
                    nameValues[j] = new NameValue(read[i][j].getName(), read[i][j].getValue());
                }
                result[i] = new DnNameValues(requests[i].dn, nameValues);
            }
            return result;
        } catch (CSException e) {
            throw new CmException("Could not read the attributes", e);
        }
    }

    /** A new transaction without timeout. */
    public Transaction createTransaction() {
        return new Transaction(-1);
    }

    public Transaction createTransaction(int timeout) {
        return new Transaction(timeout);
    }

    public NameValueFactory getNameValueFactory() {
        return nameValueFactory;
    }
}
