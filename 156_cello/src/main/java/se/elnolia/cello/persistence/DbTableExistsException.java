package se.elnolia.cello.persistence;

/**
 * Thrown by createTable when the table is already in the database.
 */
public class DbTableExistsException extends DbAccessException {

	public DbTableExistsException(String message) {
		super(message);
	}
}
