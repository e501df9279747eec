package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * An MO whose reservations are not stored, so its reservers make them again after a restart.
 */
public interface DynamicallyReservable {

    /**
     * Reserves the MO for the reserver again, outside any transaction.
     */
    void recoverReservation(ManagedObject reserver) throws MoAccessException;
}
