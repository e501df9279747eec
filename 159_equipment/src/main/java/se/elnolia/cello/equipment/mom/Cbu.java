package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names and accessors of the Cbu managed object. Each accessor takes the transaction
 * Coordinator and reports transaction errors as MoAccessException. Only userLabel can be written.
 * operationalState and the two availability statuses are read-only ints.
 */
public interface Cbu {

    /**
     * Type name for this managed object.
     */
    public static final String TYPE_NAME = "Cbu";

    /**
     * Name of the Cbu identifier attribute. No accessor for it is declared here.
     */
    public static final String CBU_ID = "CbuId";

    /**
     * This parameter can be used as a display name.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * userLabel may hold at most 128 characters.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * A minimum of 0 allows the empty default below.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    /**
     * This attribute indicates the operational state of the resource.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    /**
     * This parameter indicates the availability for the CBU.
     */
    public static final String AVAILABILITY_STATUS_ET = "availabilityStatusEt";

    /**
     * This parameter indicates the availability for the CBU TU
     */
    public static final String AVAILABILITY_STATUS_TU = "availabilityStatusTu";

    /**
     * Returns value of "userLabel" attribute (string type). <br>
     * This parameter can be used as a display name.
     * 
     * @return value of "userLabel" attribute (string type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "userLabel" attribute (string type). <br>
     * This parameter can be used as a display name.
     * 
     * @param userLabel
     *            the new value for "userLabel" attribute (string type).
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "operationalState" attribute (enum type). <br>
     * This attribute indicates the operational state of the resource.
     * 
     * @return value of "operationalState" attribute (enum type)
     * @see EnumOperationalState
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "availabilityStatusEt" attribute (enum type). <br>
     * This parameter indicates the availability for the CBU.
     * 
     * @return value of "availabilityStatusEt" attribute (enum type)
     * @see AvailabilityStatusEtCheck
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getAvailabilityStatusEt(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "availabilityStatusTu" attribute (enum type). <br>
     * This parameter indicates the availability for the CBU TU
     * 
     * @return value of "availabilityStatusTu" attribute (enum type)
     * @see AvailabilityStatusTuCheck
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getAvailabilityStatusTu(Coordinator coordinator) throws MoAccessException;
}
