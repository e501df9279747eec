/*
 * Checked exception, without message or cause, for an invalid triggering object.
 */
package se.elnolia.cello.pms.generic;

public class InvalidTriggeringObjectException extends Exception {

	public InvalidTriggeringObjectException() {
	}
}
