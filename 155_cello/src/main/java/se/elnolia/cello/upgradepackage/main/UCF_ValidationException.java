/*
 * A MoAccessException subtype that adds nothing but its own type, built from a message alone.
 */
package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.moframework.MoAccessException;

public class UCF_ValidationException extends MoAccessException {

	public UCF_ValidationException(String message) {
		super(message);
	}
}
