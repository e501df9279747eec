package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names and accessors of the Fan managed object. Each accessor takes the transaction
 * Coordinator and reports transaction errors as MoAccessException. Only userLabel,
 * administrativeState, piuType and the two air temperature limits have setters; every other
 * attribute has a getter only. actionRestartFan is an action, not an attribute, and takes an
 * EnumRestartCause value, so 1 or 2.
 */
public interface Fan {

    /**
     * Type name for this managed object.
     */
    public static final String TYPE_NAME = "Fan";

    /**
     * This containment relation must has its
     * destination ManagedObject. The reference
     * to this destination object cannot be modified after created.
     * This parameter cannot be modified.
     */
    public static final String ACTIVE_SW_ALLOCATION = "activeSwAllocation";

    /**
     * Name of the Fan identifier attribute. No accessor for it is declared here.
     */
    public static final String FAN_ID = "FanId";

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
     * The operator changes the administrative state of the PIU to
     * define the permission to use or prohibition against using the unit.
     * This parameter should not be used directly, but indirectly via
     * the action plugInPiu and pullOutPiu.
     */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Returned as an array of ManagedObject by getConnectedToScu, unlike connectedToScx on
     * AppUnit, which is a single object.
     */
    public static final String CONNECTED_TO_SCU = "connectedToScu";

    /**
     * This attribute indicates the operational state of the resource.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    /**
     * The operator can use this parameter to informational specify the
     * variant of the PIU which he/she may have a stock of.
     * This parameter can be changed.
     */
    public static final String PIU_TYPE = "piuType";

    /**
     * This attribute indicates the board address on the scu.
     * The address is used in the hub communication processor to
     * uniquely identify boards on the scu.
     */
    public static final String HDLC_ADDRESS = "hdlcAddress";

    /**
     * Lowest valid hdlcAddress, so 0 lies outside the range.
     */
    public static final int HDLC_ADDRESS_MIN = 1;

    /**
     * With the minimum above, the range 1 to 255 fits in one unsigned byte.
     */
    public static final int HDLC_ADDRESS_MAX = 255;

    /**
     * Default 7 lies inside 1 to 255. hdlcAddress has a getter only.
     */
    public static final int HDLC_ADDRESS_DEFAULT = 7;

    /**
     * This parameter provides attributes to describe the product type of a
     * physical managed object.
     * This parameter cannot be modified.
     */
    public static final String OPERATIONAL_PRODUCT_DATA = "operationalProductData";

    /**
     * This containment relation must has its
     * destination ManagedObject. The reference
     * to this destination object cannot be modified after created.
     * This parameter cannot be modified.
     */
    public static final String RESERVED_BY = "reservedBy";

    /**
     * If FAN board detects 2 consecutive temperature sensors over the
     * criticalAirTempAlarmLimit, then the FAN should be self restarted.
     * This parameter can be changed.
     */
    public static final String CRITICAL_AIR_TEMP_ALARM_LIMIT = "criticalAirTempAlarmLimit";

    /**
     * criticalAirTempAlarmLimit must lie between 35 and 65 inclusive.
     */
    public static final int CRITICAL_AIR_TEMP_ALARM_LIMIT_MIN = 35;

    /**
     * Upper bound of the critical limit, 10 above the high limit's maximum of 55.
     */
    public static final int CRITICAL_AIR_TEMP_ALARM_LIMIT_MAX = 65;

    /**
     * Default 57 is 10 above the high limit default of 47, which keeps the documented order of
     * high below critical.
     */
    public static final int CRITICAL_AIR_TEMP_ALARM_LIMIT_DEFAULT = 57;

    /**
     * Indicates if yellow LED is on or off.
     */
    public static final String YELLOW_LED = "yellowLed";

    /**
     * This attribute indicates whether the Fan supports alarm limit
     * setting of the air temperature.
     */
    public static final String ALARM_LIMITS_SUPPORTED = "alarmLimitsSupported";

    /**
     * The number which identifies the Fan.
     * This parameter cannot be modified.
     */
    public static final String FAN_NUMBER = "fanNumber";

    /**
     * fanNumber must lie between 1 and 10. It has a getter only.
     */
    public static final int FAN_NUMBER_MIN = 1;

    /**
     * At most 10 distinct fan numbers are possible.
     */
    public static final int FAN_NUMBER_MAX = 10;

    /**
     * Default 1 is also the lowest valid fanNumber.
     */
    public static final int FAN_NUMBER_DEFAULT = 1;

    /**
     * The position of the Fan in the Subrack.
     * This parameter cannot be modified.
     */
    public static final String FAN_POSITION = "fanPosition";

    /**
     * If two consecutive internal temperature sensors are over this limit then
     * the YELLOW_LED is switched ON.
     * This limit should be below the same limit as CriticalAirTempAlarmLimit.
     * This parameter can be changed.
     */
    public static final String HIGH_AIR_TEMP_ALARM_LIMIT = "highAirTempAlarmLimit";

    /**
     * The two limit ranges overlap from 35 to 55, so each value can be in range while high is not
     * below critical: for example, high 50 with critical 40. The order has to be checked across
     * the two attributes, not by their bounds.
     */
    public static final int HIGH_AIR_TEMP_ALARM_LIMIT_MIN = 25;

    /**
     * Upper bound of the high limit, 10 below the critical limit's maximum of 65.
     */
    public static final int HIGH_AIR_TEMP_ALARM_LIMIT_MAX = 55;

    /**
     * Default 47 is 10 below the critical default of 57.
     */
    public static final int HIGH_AIR_TEMP_ALARM_LIMIT_DEFAULT = 47;

    /**
     * Returns value of "activeSwAllocation" attribute (managedObject). <br>
     * This containment relation must has its
     * destination ManagedObject. The reference
     * to this destination object cannot be modified after created.
     * This parameter cannot be modified.
     * 
     * @return value of "activeSwAllocation" attribute (managedObject type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public ManagedObject getActiveSwAllocation(Coordinator coordinator) throws MoAccessException;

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
     * Returns value of "administrativeState" attribute (enum type). <br>
     * The operator changes the administrative state of the PIU to
     * define the permission to use or prohibition against using the unit.
     * This parameter should not be used directly, but indirectly via
     * the action plugInPiu and pullOutPiu.
     * 
     * @return value of "administrativeState" attribute (enum type)
     * @see EnumAdministrativeState
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "administrativeState" attribute (enum type). <br>
     * The operator changes the administrative state of the PIU to
     * define the permission to use or prohibition against using the unit.
     * This parameter should not be used directly, but indirectly via
     * the action plugInPiu and pullOutPiu.
     * 
     * @param administrativeState
     *            the new value for "administrativeState" attribute (enum type).
     * @see EnumAdministrativeState
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "connectedToScu" attribute (managedObjects). <br>
     * This parameter cannot be modified.
     * 
     * @return value of "connectedToScu" attribute (managedObjects type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public ManagedObject[] getConnectedToScu(Coordinator coordinator) throws MoAccessException;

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
     * Returns value of "piuType" attribute (managedObject). <br>
     * The operator can use this parameter to informational specify the
     * variant of the PIU which he/she may have a stock of.
     * This parameter can be changed.
     * 
     * @return value of "piuType" attribute (managedObject type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public ManagedObject getPiuType(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "piuType" attribute (managedObject). <br>
     * The operator can use this parameter to informational specify the
     * variant of the PIU which he/she may have a stock of.
     * This parameter can be changed.
     * 
     * @param piuType
     *            the new value for "piuType" attribute (managedObject).
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setPiuType(ManagedObject piuType, Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "hdlcAddress" attribute (signedInteger type). <br>
     * This attribute indicates the board address on the scu.
     * The address is used in the hub communication processor to
     * uniquely identify boards on the scu.
     * 
     * @return value of "hdlcAddress" attribute (signedInteger type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getHdlcAddress(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "operationalProductData" attribute (struct type). <br>
     * This parameter provides attributes to describe the product type of a
     * physical managed object.
     * This parameter cannot be modified.
     * 
     * @return value of "operationalProductData" attribute (struct type)
     * @see OperationalProductData
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public Struct getOperationalProductData(Coordinator coordinator) throws MoAccessException;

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
     * Returns value of "criticalAirTempAlarmLimit" attribute (integer type). <br>
     * If FAN board detects 2 consecutive temperature sensors over the
     * criticalAirTempAlarmLimit, then the FAN should be self restarted.
     * This parameter can be changed.
     * 
     * @return value of "criticalAirTempAlarmLimit" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getCriticalAirTempAlarmLimit(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "criticalAirTempAlarmLimit" attribute (integer type). <br>
     * If FAN board detects 2 consecutive temperature sensors over the
     * criticalAirTempAlarmLimit, then the FAN should be self restarted.
     * This parameter can be changed.
     * 
     * @param criticalAirTempAlarmLimit
     *            the new value for "criticalAirTempAlarmLimit" attribute (integer type).
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setCriticalAirTempAlarmLimit(int criticalAirTempAlarmLimit, Coordinator coordinator)
            throws MoAccessException;

    /**
     * Returns value of "yellowLed" attribute (enum type). <br>
     * Indicates if yellow LED is on or off.
     * 
     * @return value of "yellowLed" attribute (enum type)
     * @see EnumLedStatus
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getYellowLed(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "alarmLimitsSupported" attribute (boolean type). <br>
     * This attribute indicates whether the Fan supports alarm limit
     * setting of the air temperature.
     * 
     * @return value of "alarmLimitsSupported" attribute (boolean type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public boolean getAlarmLimitsSupported(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "fanNumber" attribute (integer type). <br>
     * The number which identifies the Fan.
     * This parameter cannot be modified.
     * 
     * @return value of "fanNumber" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getFanNumber(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "fanPosition" attribute (string type). <br>
     * The position of the Fan in the Subrack.
     * This parameter cannot be modified.
     * 
     * @return value of "fanPosition" attribute (string type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public String getFanPosition(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "highAirTempAlarmLimit" attribute (integer type). <br>
     * If two consecutive internal temperature sensors are over this limit then
     * the YELLOW_LED is switched ON.
     * This limit should be below the same limit as CriticalAirTempAlarmLimit.
     * This parameter can be changed.
     * 
     * @return value of "highAirTempAlarmLimit" attribute (integer type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getHighAirTempAlarmLimit(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "highAirTempAlarmLimit" attribute (integer type). <br>
     * If two consecutive internal temperature sensors are over this limit then
     * the YELLOW_LED is switched ON.
     * This limit should be below the same limit as CriticalAirTempAlarmLimit.
     * This parameter can be changed.
     * 
     * @param highAirTempAlarmLimit
     *            the new value for "highAirTempAlarmLimit" attribute (integer type).
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setHighAirTempAlarmLimit(int highAirTempAlarmLimit, Coordinator coordinator) throws MoAccessException;

    /**
     * Reset the piu where the MO exist. <br>
     * This action should only be invoked on a piu if its
     * operationalState is either enabled (usable for production
     * traffic) or disabled (not usable for production traffic).
     * 
     * @param cause
     *            Parameter of action.
     * @see EnumRestartCause
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void actionRestartFan(int cause, Coordinator coordinator) throws MoAccessException;

}
