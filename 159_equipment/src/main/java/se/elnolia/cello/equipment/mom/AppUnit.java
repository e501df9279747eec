package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names and accessors of the AppUnit managed object. Each accessor runs in the
 * transaction of the Coordinator it is given and reports transaction errors as MoAccessException.
 * Enum attributes travel as int, with values from the Enum interfaces named in the see tags.
 * reservedBy comes back as an array of ManagedObject and connectedToScx as a single one. Only
 * userLabel and administrativeState have setters.
 */
public interface AppUnit {

    /**
     * Type name for this managed object.
     */
    public static final String TYPE_NAME = "AppUnit";

    /**
     * Name of the AppUnit identifier attribute. No accessor for it is declared in this interface.
     */
    public static final String APP_UNIT_ID = "AppUnitId";

    /**
     * This containment relation must has its
     * destination ManagedObject. The reference
     * to this destination object cannot be modified after created.
     * This parameter cannot be modified.
     */
    public static final String RESERVED_BY = "reservedBy";

    /**
     * This parameter can be used as a display name.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * userLabel may hold at most 128 characters.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * A minimum of 0 allows an empty userLabel, which the default is.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * Its length of 0 lies within the 0 to 128 bounds above.
     */
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * The operator changes the administrative state of the Appunit to
     * define the permission to use or prohibition against using the unit.
     * This parameter can be changed.
     */
    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Read through getConnectedToScx as a single ManagedObject. No setter is declared for it.
     */
    public static final String CONNECTED_TO_SCX = "connectedToScx";

    /**
     * The LED on the front plate of an AppUnit can be switched on and off.
     * The use of this LED is application dependent and can be used for
     * debugging.
     * This parameter can be changed.
     */
    public static final String MAINTENANCE_INDICATOR = "maintenanceIndicator";

    /**
     * This parameter provides attributes to describe the product type of a
     * physical managed object.
     * This parameter cannot be modified.
     */
    public static final String OPERATIONAL_PRODUCT_DATA = "operationalProductData";

    /**
     * This attribute indicates the operational state of the resource.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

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
     * The operator changes the administrative state of the Appunit to
     * define the permission to use or prohibition against using the unit.
     * This parameter can be changed.
     * 
     * @return value of "administrativeState" attribute (enum type)
     * @see EnumAdministrativeState
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    /**
     * Changes the value of "administrativeState" attribute (enum type). <br>
     * The operator changes the administrative state of the Appunit to
     * define the permission to use or prohibition against using the unit.
     * This parameter can be changed.
     * 
     * @param administrativeState
     *            the new value for "administrativeState" attribute (enum type).
     * @see EnumAdministrativeState
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public void setAdministrativeState(int administrativeState, Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "connectedToScx" attribute (managedObject). <br>
     * This parameter cannot be modified.
     * 
     * @return value of "connectedToScx" attribute (managedObject type)
     * 
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public ManagedObject getConnectedToScx(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns value of "maintenanceIndicator" attribute (enum type). <br>
     * The LED on the front plate of an AppUnit can be switched on and off.
     * The use of this LED is application dependent and can be used for
     * debugging.
     * This parameter can be changed.
     * 
     * @return value of "maintenanceIndicator" attribute (enum type)
     * @see EnumLedStatus
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getMaintenanceIndicator(Coordinator coordinator) throws MoAccessException;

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
     * Returns value of "operationalState" attribute (enum type). <br>
     * This attribute indicates the operational state of the resource.
     * 
     * @return value of "operationalState" attribute (enum type)
     * @see EnumOperationalState
     * @throws MoAccessException
     *             if an transaction error occur.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;
}
