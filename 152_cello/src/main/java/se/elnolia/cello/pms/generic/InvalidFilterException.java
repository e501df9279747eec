/*
 * Checked exception, without message or cause, for an invalid filter.
 */
package se.elnolia.cello.pms.generic;

public class InvalidFilterException extends Exception {

	public InvalidFilterException() {
	}
}
