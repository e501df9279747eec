/*
 * Each call to getTable makes a new wrapper, connects it before wrapping it in a StringTable, and
 * turns any failure into an AueException naming the table.
 */
package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.persistence.DbStringWrapper;

/**
 * The node database's text tables, by name.
 */
public class StringDatabase {

    public StringTable getTable(String name) throws AueException {
        try {
            DbStringWrapper table = new DbStringWrapper(name);
            table.connectToDatabase();
            return new StringTable(table);
        } catch (Exception e) {
            throw new AueException("Could not open table " + name, e);
        }
    }
}
