package se.elnolia.cello.mopersistence;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;

/**
 * The second MO data table, "modata_r1", with each MO's data as a string holding full LDNs. Only
 * read, to be converted to modata_r2 at start.
 */
public class MoStringStorage extends DbStringWrapper {
    private static MoStringStorage theInstance = null;
    private static final String TABLE_NAME = "modata_r1";

    private MoStringStorage() throws DbAccessException {
        super(TABLE_NAME);
    }

    public static synchronized MoStringStorage instance() throws DbAccessException {
        if (theInstance == null) {
            theInstance = new MoStringStorage();
        }
        return theInstance;
    }
}
