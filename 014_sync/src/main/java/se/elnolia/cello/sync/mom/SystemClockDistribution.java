/*
 * Declares the managed-object contract for a system clock distribution: string constants name its
 * type, identifier and attributes, and each accessor reads or writes one of those attributes,
 * taking a Coordinator and declaring MoAccessException.
 */
package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SystemClockDistribution {

    String TYPE_NAME = "SystemClockDistribution";

    String SYSTEM_CLOCK_DISTRIBUTION_ID = "SystemClockDistributionId";

    String RESERVED_BY = "reservedBy";
    String USER_LABEL = "userLabel";
    /**
     * userLabel length runs from 0 to 128, so the empty default is within range.
     */
    int USER_LABEL_MAX_LENGTH = 128;
    int USER_LABEL_MIN_LENGTH = 0;
    String USER_LABEL_DEFAULT = "";

    String AVAILABILITY_STATUS = "availabilityStatus";

    String OPERATIONAL_STATE = "operationalState";

    ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    /**
     * Only userLabel has a setter here; reservedBy, availabilityStatus and operationalState are
     * read through getters alone.
     */
    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    int getOperationalState(Coordinator coordinator) throws MoAccessException;

}
