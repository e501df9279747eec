package se.elnolia.cello.pms.generic;

/**
 * The monitoring task does not accept the given observation objects (null when the list is
 * missing); the message names how many were given.
 */
public class InvalidObservationObjectListException extends Exception {

	public InvalidObservationObjectListException(ObservationObject[] invalidObjects) {
		super(invalidObjects == null ? "no observation objects" : invalidObjects.length + " observation objects");
	}
}
