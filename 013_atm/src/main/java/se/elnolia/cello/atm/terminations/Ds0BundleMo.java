package se.elnolia.cello.atm.terminations;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object type for a Ds0Bundle: the timeslots of a PDH/SDH termination that a signalling
 * link (Mtp2Tp) or a TDM cross connection reserves and builds its FROs on.
 */
public interface Ds0BundleMo extends ManagedObject, Reservable {

    /**
     * @return the FRO id of the bundle's DS0 bundle FRO, which the users' AAL1 FROs are tied to
     */
    int getDs0BundleMiFroId(Coordinator coordinator) throws MoAccessException;

    /**
     * @return true when the bundle is in TDM mode and may be cross connected
     */
    boolean getTdmMode(Coordinator coordinator) throws MoAccessException;
}
