/*
 * Trace property file handler error; the message string is all it adds to MoAccessException.
 */
package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.moframework.MoAccessException;

public class TracePropertyFileHandlerException extends MoAccessException {	
	public TracePropertyFileHandlerException(String anErrorString) {		
		super(anErrorString);		
	}
}
