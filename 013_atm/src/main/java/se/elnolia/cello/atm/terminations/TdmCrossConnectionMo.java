package se.elnolia.cello.atm.terminations;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object type for a TdmCrossConnection: a cross connection between the timeslots of two
 * Ds0Bundle MOs (ds0BundleMoRefA and ds0BundleMoRefB), kept in its FRO.
 */
public interface TdmCrossConnectionMo extends ManagedObject {

    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;
}
