package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO with the availabilityStatus attribute, as the MOM's bit value.
 */
public interface AvailabilityStatus {

    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;
}
