package se.elnolia.cello.mopersistence;

import se.elnolia.cello.persistence.DbAccessException;
import se.elnolia.cello.persistence.DbStringWrapper;

/**
 * 
 * Purpose: Allow for persistent storage of the mo LDNs in a DB. 
 * 
 * Visibility: This class is public but not part of the external API
 * 
 * External API: This is not part of the external API!
 * 
 * See Also: -
 */
public class MoCompressedLDNStorage extends DbStringWrapper {
    private static MoCompressedLDNStorage theInstance = null;
    private static final String TABLE_NAME = "modata_r2";
 
    private MoCompressedLDNStorage() throws DbAccessException {
	super(TABLE_NAME);
    }
 
    /**
     * Synchronized so that concurrent first calls create only one wrapper. If the constructor
     * throws DbAccessException, theInstance stays null and the next call tries again.
     */
    public static synchronized MoCompressedLDNStorage instance() throws DbAccessException {
	if (theInstance == null) {
	    theInstance = new MoCompressedLDNStorage();
	}
	return theInstance;
    }

}
