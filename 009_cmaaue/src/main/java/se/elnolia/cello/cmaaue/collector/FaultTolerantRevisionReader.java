/*
 * Wraps another revision reader and returns a fixed default revision whenever the wrapped reader
 * throws AueException; any other result is passed through unchanged.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.RevisionReader;
import se.elnolia.cello.transaction.Coordinator;

public class FaultTolerantRevisionReader implements RevisionReader {

	private RevisionReader reader;
	private String defaultRev;

	public FaultTolerantRevisionReader(RevisionReader reader, String defaultRev) {
		this.reader = reader;
		this.defaultRev = defaultRev;
	}

	public String readRevision(Coordinator coord) {
		String revision = defaultRev;
		try {
			revision =  reader.readRevision(coord);
		} catch (AueException e) {
		}
		return revision;
	}
}
