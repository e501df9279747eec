/*
 * Reports a failed transform step as a MoAccessException carrying only a message.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import se.elnolia.cello.moframework.MoAccessException;

public class TransformException extends MoAccessException {

	public TransformException(String message) {
		super(message);
	}
}
