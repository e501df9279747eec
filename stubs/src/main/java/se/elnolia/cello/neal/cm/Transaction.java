/*
 * Stand-in for NEAL, the element-manager tools' node-access library (outside code, not in this
 * project): a replacement over the node's own configuration sessions (support.proxy
 * CSFacade/MOProxy/Transaction of 011_se). Only the members the tools call.
 */
package se.elnolia.cello.neal.cm;

import se.elnolia.cello.support.proxy.CSException;
import BasicConfig.Session;

/** A configuration session: what is done in it takes effect on commit. */
public class Transaction {

    private final se.elnolia.cello.support.proxy.Transaction transaction;

    Transaction(int timeout) {
        try {
            transaction = new se.elnolia.cello.support.proxy.Transaction(timeout);
        } catch (CSException e) {
            throw new CmException("Could not start a transaction", e);
        }
    }

    static Session sessionOf(Transaction tx) {
        return tx == null ? se.elnolia.cello.support.proxy.Transaction.SESSION_NULL : tx.transaction.session;
    }

    public void commit() {
        try {
            transaction.commit();
        } catch (CSException e) {
            throw new CmException("Commit failed", e);
        }
    }

    public void rollback() {
        try {
            transaction.rollback();
        } catch (CSException e) {
            throw new CmException("Rollback failed", e);
        }
    }
}
