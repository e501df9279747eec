package se.elnolia.cello.managedelement.suaccess;

/**
 * Thrown when the versions an SU_ConditionalAccess supports right now cannot be found out.
 */
public class SU_ConditionalException extends Exception {

	public SU_ConditionalException(String message) {
		super(message);
	}
}
