package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names and accessors of the Equipment managed object. Each accessor takes the
 * transaction Coordinator. lastHwPiChange is read-only and is returned as a String holding a
 * dateAndTime value.
 */
public interface Equipment {

    /**
     * Type name for this managed object.
     */
    public static final String TYPE_NAME = "Equipment";

    /**
     * Name of the Equipment identifier attribute. No accessor for it is declared here.
     */
    public static final String EQUIPMENT_ID = "EquipmentId";

    /**
     * This parameter can be used as a display name.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * userLabel may hold 0 to 128 characters, so the empty default is allowed.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    /**
     * This parameter provides attributes to describe the timestamp
     * indicating when the configuration was last changed.
     * 
     */
    public static final String LAST_HW_PI_CHANGE = "lastHwPiChange";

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
     * Returns value of "lastHwPiChange" attribute (dateAndTime type). <br>
     * This parameter provides attributes to describe the timestamp
     * indicating when the configuration was last changed.
     * 
     * @return value of "lastHwPiChange" attribute (dateAndTime type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public String getLastHwPiChange(Coordinator coordinator) throws MoAccessException;
}
