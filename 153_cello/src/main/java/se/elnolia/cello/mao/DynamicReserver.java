package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * An MO that reserves {@link DynamicallyReservable} MOs and makes those reservations again after a
 * restart.
 */
public interface DynamicReserver {

    void recoverReservations() throws MoAccessException;
}
