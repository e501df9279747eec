package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Service (looked up in the service repository) naming the AAL5 connection end points that
 * reserve a processor of a plug-in unit, given the processor's instance id and its
 * ProcessorType value. With no such service registered, a processor has no reserving CEPs.
 */
public interface Aal5ReservingPiu {

    ManagedObject[] getReservingAal5CepFroIds(Coordinator transact, int processorInstanceId, int processorType)
            throws MoAccessException;
}
