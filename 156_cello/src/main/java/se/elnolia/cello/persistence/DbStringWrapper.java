package se.elnolia.cello.persistence;

import java.util.NoSuchElementException;

import se.elnolia.cello.support.debug.Assert;

/**
 * Database string wrapper class.
 * 
 * This class wraps the string functionality of
 * the native interface to a SQL-database.
 * The database is accessed through JNI.
 * 
 * @see se.elnolia.cello.persistence.DbWrapper Database binary wrapper class.
 */
public class DbStringWrapper {

	static {
		System.loadLibrary("cellodb");
	}
	
	/**
	 * -1 means no open connection. The connect and disconnect asserts rely on this value, so calls
	 * must strictly alternate.
	 */
	private int databaseConnection = -1;
	private String tableName;

	/** 
	 * Constructor for managing persistent data stored in a column called 'DATA'.<br>
	 * <br>
	 * The method will first try to create a new table with a specified name. <br> 
	 * If the creation of the table fails because the table already exists, 
	 * the constructor will assume that the existing table shall be used. 
	 * 
 	 * @param _tableName the name of the table in the target database.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public DbStringWrapper(String _tableName) throws DbAccessException {
		// The constructor only makes sure the table exists. The finally block closes the
		// connection again, so callers must call connectToDatabase before using methods that read
		// databaseConnection.
		tableName = _tableName;
		try {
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

	/** 
	 * Connect to the target database.
	 * 
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public void connectToDatabase() throws DbAccessException {
		// A failed assert exits the whole process, so a second connect without a disconnect
		// terminates the program.
		Assert.cppAssert(databaseConnection == -1, "DbWrapper.connectToDatabase() not disconnected");
		databaseConnection = connectDb();
	}

	/** 
	 * Disconnect from the target database.
	 * 
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public void disconnectFromDatabase() throws DbAccessException {
		Assert.cppAssert(databaseConnection != -1, "DbWrapper.disconnectFromDatabase() not connected");
		disconnectDb(databaseConnection);
		// Resetting to -1 lets the next connectToDatabase pass its assert.
		databaseConnection = -1;
	}

	/** 
	 * Creates a new row in the target table based on the 
	 * provided primary key with empty data.
	 * 
 	 * @param primaryKey the primary key on which to base the creation.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public void createRow(int connectionId, int primaryKey) throws DbAccessException {
		// Create an entry with null_value data
		int updateCount[] = null;
		// The VALUES list is positional and matches the two columns ID and DATA. Key 7 gives
		// "INSERT INTO T VALUES (7, NULL)".
		update(connectionId, "INSERT INTO " + tableName + " VALUES (" + primaryKey + ", NULL)");
	}
	
	/** 
	 * Creates a new row in the target table based on the 
	 * provided primary key.
	 * 
 	 * @param primaryKey the primary key on which to store the created data.
 	 * @param data the data associated with the provided primary key.
 	 * @throws DbAccessException if there is a general access error to the database. 
	 */
	public void createRow(int connectionId, int primaryKey, String data) throws DbAccessException {
		// Call the native update method
		int updateCount[] = null;
		// Data "it's" with key 7 gives "VALUES (7, 'it''s')". A null data becomes the quoted text
		// null, not SQL NULL; use the two-argument createRow for an empty row.
		String command = "INSERT INTO " + tableName + " VALUES (" + primaryKey + ", " + "'" + escapeQuotes(data) + "')";
		update(connectionId, command);
	}
	
	/** 
	 * Updates a specified row in the target table based on the 
	 * provided primary key.
	 * 
 	 * @param primaryKey the primary key on which to update.
 	 * @param data the data to be associated with the provided primary key.
 	 * @throws DbAccessException if there is a general access error to the database. 
	 */
	public void updateRow(int connectionId, int primaryKey, String data) throws DbAccessException {
		int updateCount[] = null;
		// The quotes are escaped as in createRow, so a value containing ' stays inside the
		// literal.
		String command = "UPDATE " + tableName + " SET DATA = " + "'" + escapeQuotes(data) + "'" +
			" WHERE ID = " + primaryKey;
		update(connectionId, command);
	}
	
	/** 
	 * Delete a row in the target table based on the
	 * provided primary key.
	 * 
 	 * @param primaryKey the primary key on which to base the deletion.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public void deleteRow(int connectionId, int primaryKey) throws DbAccessException {
		int updateCount[] = null;
		// Statement methods take an explicit connection id, while the retrieval methods use this
		// object's own connection.
		String command = "DELETE FROM " + tableName + " WHERE ID = " + primaryKey;
		update(connectionId, command);
	}

	/** 
	 * Delete this table in the target database.  
	 * 
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public void deleteTable(int connectionId) throws DbAccessException {
		int updateCount[] = null;
		String command = "DROP TABLE " + tableName;
		update(connectionId, command);
	}
	
	/** 
	 * Retrieve data in the target table based on the 
	 * provided primary key.
	 * 
 	 * @param primaryKey the primary key on which to base the retrieval.
 	 * @return data based on the provided primary key.
 	 * @throws DbAccessException if there is a general access error to the database.
 	 * @throws NoSuchElementException if there is no data available for the provided primary key. 
	 */
	public String retrieveRow(int primaryKey) throws DbAccessException, NoSuchElementException {
		String result = "";
		String rawData[] = null;
		// This uses the connection opened by connectToDatabase. The native call throws
		// NoSuchElementException when the key has no row.
		result = retrieveRow(databaseConnection, primaryKey, tableName);
		return result;
	}

	/** 
	 * Retrieve all data in the target table.
	 * 
	 * @param fromKey the lower limit primary key on which to base the retrieval.
	 * @param toKey the upper limit primary key on which to base the retrieval.
 	 * @return retrieved data.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public String[] retrieveRows(int fromKey, int toKey) throws DbAccessException {
		String result[] = null;
		// Both limits are passed to the native query unchanged.
		result = retrieveRows(databaseConnection, fromKey, toKey, tableName);
		return result;
	}
	
	/** 
	 * Retrieve all the primary keys in the target table.
	 * 
	 * @return retrieved primary keys.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public int[] retrieveAllPrimaryKeys() throws DbAccessException {
		int result[] = null;
		result = getAllPrimaryKeys(databaseConnection, tableName);
		return result;
	}
	
	/** 
	 * Get the number of rows (row count) in the target table.
	 * 
	 * @return number of rows in the target table.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public int getNoOfRows() throws DbAccessException {
		// The row count is computed natively here, unlike DbWrapper, which counts the returned
		// keys.
		return getRowCount(databaseConnection, tableName);
	}
	
	/** 
	 * Check if the target table exists in the target database.   
	 * 
	 * @return true if the target table exists in the target database.
	 * @return false if the target table does not exist in the target database.
 	 * @throws DbAccessException if there is a general access error to the database.
	 */
	public static native boolean tableExists(String tableName) throws DbAccessException;

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeQuotes(String value) {
		// Null passes through unchanged and is never escaped.
		if (value == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int index = 0; index < value.length(); index++) {
			char c = value.charAt(index);
			// Each quote is written twice: "a'b" becomes "a''b", one extra character per quote.
			if (c == '\'') {
				escaped.append('\'');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}
	
	// JNI methods
	
	// Connect to the database - returns the connection id
	private native int connectDb() throws DbAccessException;
	
	// Disconnect from the database
	private native int disconnectDb(int dbCommLoar_id) throws DbAccessException;
	
	// Create a table with the columns ID and DATA
	private native void createTable(int dbCommLoar_id, String tableName)
					throws DbTableExistsException, DbAccessException;
					
	// Retrieve the data stored under a primary key
	private native String retrieveRow(int dbCommLoar_id, int primaryKey, String tableName)
							throws DbAccessException, NoSuchElementException;
	private native String[] retrieveRows(int dbCommLoar_id, int fromKey, int toKey, String tableName)
								throws DbAccessException;
	private native int[] getAllPrimaryKeys(int dbCommLoar_id, String tableName)
						throws DbAccessException;
	private native int getRowCount(int dbCommLoar_id, String tableName)
						throws DbAccessException;
						
	// Execute an SQL update command
	private native void update(int dbCommLoar_id, String command)
					throws DbAccessException;
}
