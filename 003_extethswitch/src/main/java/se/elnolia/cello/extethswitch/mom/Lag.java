/*
 * Declares the attribute names, limits and typed accessors of a Lag managed object. lacpMode,
 * userLabel and requiredNumberOfLinks can be set, while availability status, operational state,
 * aggregated port speed, master port and the reservedBy list are read-only. Every accessor takes a
 * Coordinator and declares MoAccessException.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Lag {

    public static final String TYPE_NAME = "Lag";

    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    public static final String LACP_MODE = "lacpMode";

    public static final String USER_LABEL = "userLabel";

    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    /**
     * The naming attribute LagId has a name constant but no accessor.
     */
    public static final String LAG_ID = "LagId";

    /**
     * reservedBy returns an array of ManagedObject references and masterPort returns a single one;
     * neither has a setter here.
     */
    public static final String RESERVED_BY = "reservedBy";

    public static final String OPERATIONAL_STATE = "operationalState";

    public static final String AGGREGATED_PORT_SPEED = "aggregatedPortSpeed";

    public static final String MASTER_PORT = "masterPort";

    /**
     * requiredNumberOfLinks ranges 0 to 8 with a default of 0; these limits are constants only and
     * nothing in this interface applies them.
     */
    public static final String REQUIRED_NUMBER_OF_LINKS = "requiredNumberOfLinks";

    public static final int REQUIRED_NUMBER_OF_LINKS_MIN = 0;

    public static final int REQUIRED_NUMBER_OF_LINKS_MAX = 8;

    public static final int REQUIRED_NUMBER_OF_LINKS_DEFAULT = 0;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getLacpMode(Coordinator coordinator) throws MoAccessException;

    public void setLacpMode(int lacpMode, Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public int getAggregatedPortSpeed(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getMasterPort(Coordinator coordinator) throws MoAccessException;

    public int getRequiredNumberOfLinks(Coordinator coordinator) throws MoAccessException;

    public void setRequiredNumberOfLinks(int requiredNumberOfLinks, Coordinator coordinator)
            throws MoAccessException;
}
