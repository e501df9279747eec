/*
 * Adds to external reservability a getter for the FRO id behind a remote access point.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpApRemoteMaoi extends ExternallyReservable {
	
	int getFroId(Coordinator coordinator) throws MoAccessException;

}
