package se.elnolia.cello.pdhsdhtrans;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A PDH/SDH termination (E1/T1/J1 physical path or E1/T1 trail termination) that an ImaLink
 * reserves and builds its FRO on.
 */
public interface ImaReservable extends Reservable {

    /**
     * @return the FRO id of the termination, which the ImaLink FRO is built on
     */
    int getFroId(Coordinator coordinator) throws MoAccessException;
}
