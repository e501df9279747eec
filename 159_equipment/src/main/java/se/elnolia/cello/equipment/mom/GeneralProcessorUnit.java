package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names and accessors of the GeneralProcessorUnit managed object. Each accessor takes
 * the transaction Coordinator and reports transaction errors as MoAccessException. The four
 * hdVolume attributes are read-only ints in MB: D for the hard disk data storage and P for the AP
 * share in case of MZO. Only userLabel and minimumHdVolumeDFreespace have setters.
 */
public interface GeneralProcessorUnit {

    /**
     * Type name for this managed object.
     */
    public static final String TYPE_NAME = "GeneralProcessorUnit";

    /**
     * Name of the GeneralProcessorUnit identifier attribute. No accessor for it is declared here.
     */
    public static final String GENERAL_PROCESSOR_UNIT_ID = "GeneralProcessorUnitId";

    /**
     * This parameter can be used as a display name.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * userLabel may hold at most 128 characters.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * A minimum of 0 allows an empty userLabel.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * Its length of 0 lies within the 0 to 128 bounds above.
     */
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * This attribute indicates the operational state of the resource.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    /**
     * Total storage hard disk storage size in MB.
     * 
     */
    public static final String HD_VOLUME_DSIZE = "hdVolumeDSize";

    /**
     * Available storage hard disk storage size in MB.
     * 
     */
    public static final String HD_VOLUME_DFREESPACE = "hdVolumeDFreespace";

    /**
     * Total storage storage size in MB available for the AP in case of MZO.
     * 
     */
    public static final String HD_VOLUME_PSIZE = "hdVolumePSize";

    /**
     * Available storage size in MB available for the AP in case of MZO.
     * 
     */
    public static final String HD_VOLUME_PFREESPACE = "hdVolumePFreespace";

    /**
     * This containment relation must has its
     * destination ManagedObject. The reference
     * to this destination object cannot be modified after created.
     * This parameter cannot be modified.
     */
    public static final String RESERVED_BY = "reservedBy";

    /**
     * Observe the minimum Free size on the data partition,
     * and report as a Performance measurement when the
     * value is going below this attribute.
     * This parameter can be changed.
     */
    public static final String MINIMUM_HD_VOLUME_DFREESPACE = "minimumHdVolumeDFreespace";

    /**
     * The threshold is compared with hdVolumeDFreespace, which is in MB. Free space cannot go
     * below 0, so a threshold of 0 is never crossed and never reported.
     */
    public static final int MINIMUM_HD_VOLUME_DFREESPACE_MIN = 0;

    /**
     * Thresholds of 1000 MB or more cannot be set.
     */
    public static final int MINIMUM_HD_VOLUME_DFREESPACE_MAX = 999;

    /**
     * With the default of 20, a report is made once hdVolumeDFreespace drops below 20 MB.
     */
    public static final int MINIMUM_HD_VOLUME_DFREESPACE_DEFAULT = 20;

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
     * Returns value of "hdVolumeDSize" attribute (integer type). <br>
     * Total storage hard disk storage size in MB.
     * 
     * @return value of "hdVolumeDSize" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getHdVolumeDSize(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "hdVolumeDFreespace" attribute (integer type). <br>
     * Available storage hard disk storage size in MB.
     * 
     * @return value of "hdVolumeDFreespace" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getHdVolumeDFreespace(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "hdVolumePSize" attribute (integer type). <br>
     * Total storage storage size in MB available for the AP in case of MZO.
     * 
     * @return value of "hdVolumePSize" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getHdVolumePSize(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "hdVolumePFreespace" attribute (integer type). <br>
     * Available storage size in MB available for the AP in case of MZO.
     * 
     * @return value of "hdVolumePFreespace" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getHdVolumePFreespace(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "reservedBy" attribute (managedObjects). <br>
     * This containment relation must has its
     * destination ManagedObject. The reference
     * to this destination object cannot be modified after created.
     * This parameter cannot be modified.
     * 
     * @return value of "reservedBy" attribute (managedObjects type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "minimumHdVolumeDFreespace" attribute (integer type). <br>
     * Observe the minimum Free size on the data partition,
     * and report as a Performance measurement when the
     * value is going below this attribute.
     * This parameter can be changed.
     * 
     * @return value of "minimumHdVolumeDFreespace" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getMinimumHdVolumeDFreespace(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "minimumHdVolumeDFreespace" attribute (integer type). <br>
     * Observe the minimum Free size on the data partition,
     * and report as a Performance measurement when the
     * value is going below this attribute.
     * This parameter can be changed.
     * 
     * @param minimumHdVolumeDFreespace
     *            the new value for "minimumHdVolumeDFreespace" attribute (integer type).
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setMinimumHdVolumeDFreespace(int minimumHdVolumeDFreespace, Coordinator coordinator)
            throws MoAccessException;
}
