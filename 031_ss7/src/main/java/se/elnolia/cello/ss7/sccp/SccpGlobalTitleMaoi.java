/*
 * Lets SccpGlobalTitle objects be reserved externally and exposes their function object id.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpGlobalTitleMaoi extends ExternallyReservable {
	public int getFroId(Coordinator coord) throws MoAccessException;
}
