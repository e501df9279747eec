package se.elnolia.cello.pms.generic;

/**
 * Thrown when the measurements asked for would overload the node.
 */
public class OverloadException extends Exception {

	public OverloadException() {
	}
}
