package se.elnolia.cello.pms.generic;

/**
 * Thrown when an observed type, instance or counter is not registered.
 */
public class ParameterNotAcceptedException extends Exception {

	public ParameterNotAcceptedException() {
	}
}
