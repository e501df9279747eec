package se.elnolia.cello.managedelement.meaccess;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown when an MO handler cannot read or change the MOs it handles for the managed element.
 */
public class MO_HandlerException extends MoAccessException {

	public MO_HandlerException(String message) {
		super(message);
	}
}
