/*
 * Trace output handler error that passes only its message on to MoAccessException.
 */
package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.moframework.MoAccessException;

public class TraceOutputHandlerException extends MoAccessException {

	public TraceOutputHandlerException(String anErrorString) {		
		super(anErrorString);		
	}
}
