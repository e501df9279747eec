package se.elnolia.cello.mao;

/**
 * A {@link Reservable} MO that MOs of other load modules reserve.
 */
public interface ExternallyReservable extends Reservable {
}
