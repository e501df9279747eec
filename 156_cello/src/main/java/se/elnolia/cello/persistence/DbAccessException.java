package se.elnolia.cello.persistence;

/**
 * Thrown when the database cannot be reached or refuses a statement.
 */
public class DbAccessException extends Exception {

	public DbAccessException(String message) {
		super(message);
	}
}
