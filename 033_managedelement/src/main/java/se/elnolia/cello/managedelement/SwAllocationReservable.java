package se.elnolia.cello.managedelement;

import se.elnolia.cello.mao.Reservable;

/**
 * An MO that a SwAllocation may reserve, such as the WebServer.
 */
public interface SwAllocationReservable extends Reservable {
}
