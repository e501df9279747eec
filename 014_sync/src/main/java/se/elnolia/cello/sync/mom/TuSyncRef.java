/*
 * Declares the managed-object contract for a TuSyncRef: constants name its type, identifier and
 * attributes, and each accessor maps to one attribute, takes a Coordinator and may throw
 * MoAccessException.
 */
package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface TuSyncRef {

    String TYPE_NAME = "TuSyncRef";

    String TU_SYNC_REF_ID = "TuSyncRefId";

    String USER_LABEL = "userLabel";
    /**
     * userLabel length runs from 0 to 128, and the empty default sits at the lower bound.
     */
    int USER_LABEL_MAX_LENGTH = 128;
    int USER_LABEL_MIN_LENGTH = 0;
    String USER_LABEL_DEFAULT = "";

    String OPERATIONAL_STATE = "operationalState";

    String ADMINISTRATIVE_STATE = "administrativeState";

    String AVAILABILITY_STATUS = "availabilityStatus";

    String RESERVED_BY = "reservedBy";

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    /**
     * administrativeState is the only int-valued attribute here with a setter; operationalState
     * and availabilityStatus have getters only.
     */
    void setAdministrativeState(int administrativeState, Coordinator coordinator)
            throws MoAccessException;

    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * reservedBy comes back as an array of ManagedObject references rather than a scalar value.
     */
    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

}
