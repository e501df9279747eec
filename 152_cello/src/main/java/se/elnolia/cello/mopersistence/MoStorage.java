package se.elnolia.cello.mopersistence;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbWrapper;

/**
 * The first MO data table, "modata", with each MO's data serialized to bytes. Only read, to be
 * converted to modata_r2 at start.
 */
public class MoStorage extends DbWrapper {
    private static MoStorage theInstance = null;
    private static final String TABLE_NAME = "modata";

    private MoStorage() throws DbAccessException {
        super(TABLE_NAME);
    }

    public static synchronized MoStorage instance() throws DbAccessException {
        if (theInstance == null) {
            theInstance = new MoStorage();
        }
        return theInstance;
    }
}
