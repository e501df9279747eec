/*
 * Checked exception of the PMS package that carries no message or cause.
 */
package se.elnolia.cello.pms.generic;

public class FailedException extends Exception {

	public FailedException() {
	}
}
