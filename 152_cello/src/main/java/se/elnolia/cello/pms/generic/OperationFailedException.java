/*
 * A failure whose reason text the thrower supplies as the message.
 */
package se.elnolia.cello.pms.generic;

public class OperationFailedException extends Exception {

	public OperationFailedException(String reason) {
		super(reason);
	}
}
