/*
 * Adds transactional FRO id lookup to externally reservable objects, so that referrers can pass
 * this object's FRO id.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2HslTpMaoi extends ExternallyReservable {

    int getFroId(Coordinator transaction) throws MoAccessException;
}
