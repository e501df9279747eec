/*
 * Wraps one connected DbStringWrapper from StringDatabase.getTable. Writes and deletes pass the
 * coordinator's transaction id to the wrapper, so they join that transaction. Database failures
 * come back as AueException with the key.
 */
package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;
import se.elnolia.cello.transaction.Coordinator;

/**
 * One table of text rows in the node database; writes join the given transaction.
 */
public class StringTable {

    private final DbStringWrapper table;

    StringTable(DbStringWrapper table) {
        this.table = table;
    }

    public int[] getAllPrimaryKeys() throws AueException {
        try {
            return table.retrieveAllPrimaryKeys();
        } catch (DbAccessException e) {
            throw new AueException("Could not read the table's keys", e);
        }
    }

    public String readRow(int key, Coordinator coordinator) throws AueException {
        try {
            return table.retrieveRow(key);
        } catch (Exception e) {
            throw new AueException("Could not read row " + key, e);
        }
    }

    /**
     * Chooses update or create by whether the key already exists. Example: with keys {3, 7},
     * writeRow(7, ...) updates row 7 and writeRow(5, ...) creates row 5.
     */
    public void writeRow(int key, String data, Coordinator coordinator) throws AueException {
        try {
            if (contains(key)) {
                table.updateRow(coordinator.getTransactionID(), key, data);
            } else {
                table.createRow(coordinator.getTransactionID(), key, data);
            }
        } catch (DbAccessException e) {
            throw new AueException("Could not write row " + key, e);
        }
    }

    public void deleteRow(int key, Coordinator coordinator) throws AueException {
        try {
            table.deleteRow(coordinator.getTransactionID(), key);
        } catch (DbAccessException e) {
            throw new AueException("Could not delete row " + key, e);
        }
    }

    /**
     * Reads every key and scans them on each call, so the cost of each writeRow grows with the
     * size of the table.
     */
    private boolean contains(int key) throws AueException {
        int[] keys = getAllPrimaryKeys();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == key) {
                return true;
            }
        }
        return false;
    }
}
