/*
 * Declares the managed-object contract for a timing unit: constants name its type, identifier and
 * attributes, and each getter or setter maps to one attribute, takes a Coordinator and may throw
 * MoAccessException.
 */
package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface TimingUnit {

    String TYPE_NAME = "TimingUnit";

    String TIMING_UNIT_ID = "TimingUnitId";

    String USER_LABEL = "userLabel";
    /**
     * userLabel length runs from 0 to 128; the empty default sits at the lower bound.
     */
    int USER_LABEL_MAX_LENGTH = 128;
    int USER_LABEL_MIN_LENGTH = 0;
    String USER_LABEL_DEFAULT = "";

    String OPERATIONAL_STATE = "operationalState";

    String AVAILABILITY_STATUS = "availabilityStatus";

    String TU_SYSTEM_CLOCK = "tuSystemClock";

    String GPS_OUT_ENABLED = "gpsOutEnabled";
    /**
     * Both output flags, gpsOutEnabled and hptsiOutEnabled, default to false and are the only
     * attributes besides userLabel that have setters.
     */
    boolean GPS_OUT_ENABLED_DEFAULT = false;

    String HPTSI_OUT_ENABLED = "hptsiOutEnabled";
    boolean HPTSI_OUT_ENABLED_DEFAULT = false;

    String getUserLabel(Coordinator coordinator) throws MoAccessException;

    void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    int getOperationalState(Coordinator coordinator) throws MoAccessException;

    int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * tuSystemClock has only a getter and is returned as an int.
     */
    int getTuSystemClock(Coordinator coordinator) throws MoAccessException;

    boolean getGpsOutEnabled(Coordinator coordinator) throws MoAccessException;

    void setGpsOutEnabled(boolean gpsOutEnabled, Coordinator coordinator)
            throws MoAccessException;

    boolean getHptsiOutEnabled(Coordinator coordinator) throws MoAccessException;

    void setHptsiOutEnabled(boolean hptsiOutEnabled, Coordinator coordinator)
            throws MoAccessException;
}
