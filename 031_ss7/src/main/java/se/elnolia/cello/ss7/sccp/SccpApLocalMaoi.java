/*
 * Declares a contract for an externally reservable local SCCP access point that also reports its
 * FRO id within a transaction.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpApLocalMaoi extends ExternallyReservable {
	/**
	 * get FroId
	 * @return froId
	 */
	int getFroId(Coordinator coord) throws MoAccessException;
}
