package se.elnolia.cello.atm.terminations;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object type for an Aal5TpVccTp, the AAL5 termination that an NNI SAAL termination
 * point reserves and builds its FRO on.
 */
public interface Aal5TpVccTpMo extends ManagedObject, Reservable {

    /**
     * @return the processor (a PlugInUnit MO) that runs the AAL5 termination, or null
     */
    ManagedObject getProcessorId(Coordinator coordinator) throws MoAccessException;

    /**
     * @return the FRO id of the AAL5 connection end point
     */
    int getAal5CepFroId(Coordinator coordinator) throws MoAccessException;
}
