/*
 * Thrown by TraceOutputHandler.deleteLogFile; it carries only a message.
 */
package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.moframework.MoAccessException;

public class TraceWriterException extends MoAccessException {	
	public TraceWriterException(String anErrorString) {		
		super(anErrorString);		
	}
}
