/*
 * Stores binary rows in a native SQL table keyed by an int primary key, through JNI. The
 * constructor connects, tries to create the table, treats DbTableExistsException as "use the
 * existing table" and always disconnects in finally, so a new object starts disconnected. Writes
 * build SQL text and run it on a caller-supplied connection id. Reads use the connection held in
 * databaseConnection, so callers must call connectToDatabase before reading and
 * disconnectFromDatabase afterwards.
 */
package se.elnolia.cello.persistence;

import java.util.NoSuchElementException;

import se.elnolia.cello.support.debug.Assert;

public class DbWrapper {

	static {
		System.loadLibrary("cellodb");
	}
	
	private String tableName;
	/**
	 * -1 means "not connected"; the assertions in connectToDatabase and disconnectFromDatabase
	 * require the two calls to alternate.
	 */
	private int databaseConnection = -1;

	public DbWrapper(String _tableName) throws DbAccessException {
		tableName = _tableName;
		try {
			// If connectDb throws, databaseConnection stays -1, so the finally block skips
			// disconnecting and the DbAccessException reaches the caller.
			connectToDatabase();
			createTable(databaseConnection, tableName);
		} catch (DbTableExistsException e) {
			// Table does already exist
		} finally {
			if (databaseConnection != -1) {
				disconnectFromDatabase();
			}
		}
	}

	public void connectToDatabase() throws DbAccessException {
		Assert.cppAssert(databaseConnection == -1, "DbWrapper.connectToDatabase() not disconnected");
		databaseConnection = connectDb();
	}

	public void disconnectFromDatabase() throws DbAccessException {
		Assert.cppAssert(databaseConnection != -1, "DbWrapper.disconnectFromDatabase() not connected");
		disconnectDb(databaseConnection);
		// Resetting to -1 lets the next connectToDatabase pass its assertion.
		databaseConnection = -1;
	}
	
	public void createRow(int connectionId, int primaryKey) throws DbAccessException {
		// Create an entry with null_value data
		int updateCount[] = null;
		// Three values fill ID, SIZE and DATA in order, leaving SIZE and DATA as SQL NULL until
		// updateRow fills them.
		update(connectionId, "INSERT INTO " + tableName + " VALUES (" + primaryKey + ", NULL, NULL)");
	}
	
	public void updateRow(int connectionId, int primaryKey, byte[] data) throws DbAccessException {
		int updateCount[] = null;
		String charValuesAsHex = null;
		// Build the hex string representation of the byte array
		String byteArrayAsHex = null;
		// data must be non-null, since data.length is read below; SIZE records the byte count, so
		// 3 bytes give SIZE = 3.
		byteArrayAsHex = Convert.byteArrayToHexString(data);
		charValuesAsHex = "X'" + byteArrayAsHex + "'";
		String command = "UPDATE " + tableName + " SET SIZE = " + data.length +
		", DATA = " + charValuesAsHex +
		" WHERE ID = " + primaryKey;
		// Runs on connectionId, not on the held databaseConnection, so it works whether or not
		// this object is connected.
		update(connectionId, command);
	}
	
	public void deleteRow(int connectionId, int primaryKey) throws DbAccessException {
		int updateCount[] = null;
		String command = "DELETE FROM " + tableName + " WHERE ID = " + primaryKey;
		update(connectionId, command);
	}

	public void deleteTable(int connectionId) throws DbAccessException {
		int updateCount[] = null;
		String command = "DROP TABLE " + tableName;
		update(connectionId, command);
	}
	
	public byte[] retrieveRow(int primaryKey) throws DbAccessException, NoSuchElementException {
		byte[] result = new byte[0];
		byte[][] rawData = null;
		// Uses the held connection, so connectToDatabase must have been called first; a missing
		// key surfaces as NoSuchElementException from the native call.
		result = retrieveRow(databaseConnection, primaryKey, tableName);
		return result;
	}

	public byte[][] retrieveRows(int fromKey, int toKey) throws DbAccessException {
		byte[][] result = null;
		result = retrieveRows(databaseConnection, fromKey, toKey, tableName);
		return result;
	}
	
	public int[] retrieveAllPrimaryKeys() throws DbAccessException {
		int result[] = null;
		result = getAllPrimaryKeys(databaseConnection, tableName);
		return result;
	}
	
	public int getNoOfRows() throws DbAccessException {
		// Counts rows by fetching every primary key and taking the array length, so keys {1, 4, 7}
		// give 3.
		return getAllPrimaryKeys(databaseConnection, tableName).length;
	}

	
	//						J N I
	
	// Connect to the database - returns the connection id
	private native int connectDb() throws DbAccessException;
	
	// Disconnect from the database
	private native int disconnectDb(int dbCommLoar_id) throws DbAccessException;
	
	// Create a table with the columns ID, SIZE and DATA
	private native void createTable(int dbCommLoar_id, String tableName)
					throws DbTableExistsException, DbAccessException;
					
	// Retrieve the data stored under a primary key
	private native byte[] retrieveRow(int dbCommLoar_id, int primaryKey, String tableName)
							throws DbAccessException, NoSuchElementException;
	private native byte[][] retrieveRows(int dbCommLoar_id, int fromKey, int toKey, String tableName)
								throws DbAccessException;
	private native int[] getAllPrimaryKeys(int dbCommLoar_id, String tableName)
						throws DbAccessException;
						
	// Execute an SQL update command
	private native void update(int dbCommLoar_id, String command)
					throws DbAccessException;
}
