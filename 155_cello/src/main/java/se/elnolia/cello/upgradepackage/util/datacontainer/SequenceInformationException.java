package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Exception for errors concerning system upgrade sequence information.
 * 
 */
public class SequenceInformationException extends MoAccessException {

	/**
	 * Callers that catch MoAccessException also catch this exception.
	 */
	public SequenceInformationException(String message) {
		super(message);
	}

}
