package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class PfmUnit.
 */
public interface PfmUnit {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "PfmUnit";
    

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names of this type.
	 */
	String PFM_UNIT_ID = "PfmUnitId";
	

	/**
	 * Read-only and returned as an array of references, so several holders can appear at once.
	 */
	String RESERVED_BY = "reservedBy";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	/**
	 * A single read-only reference, unlike reservedBy, which is an array.
	 */
	String ACTIVE_SW_ALLOCATION = "activeSwAllocation";
	

	/**
	 * The administrative state is the only writable int attribute of this type.
	 */
	String ADMINISTRATIVE_STATE = "administrativeState";
	

	String CONNECTED_TO_SCX = "connectedToScx";
	

	String MAINTENANCE_INDICATOR = "maintenanceIndicator";
	

	/**
	 * Returned as a generic Struct. This interface does not type its members.
	 */
	String OPERATIONAL_PRODUCT_DATA = "operationalProductData";
	

	String OPERATIONAL_STATE = "operationalState";
	

	/**
	 * The piuType attribute is writable here and takes a ManagedObject reference. PlugInUnit's
	 * piuType, by contrast, has only a getter.
	 */
	String PIU_TYPE = "piuType";
	

	/**
	 * The position attribute is a read-only String with no length constants declared here. Shelf's
	 * position, by contrast, is bounded to 3 characters.
	 */
	String POSITION = "position";
	

    
    /**
     * Method getReservedBy.
     * @param trans
     *          Coordinator
     * @return ManagedObject[]
     * @throws MoAccessException
     */
    ManagedObject[] getReservedBy(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getUserLabel.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getUserLabel(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setUserLabel.
     * @param value
     *          String 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setUserLabel(String value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getActiveSwAllocation.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getActiveSwAllocation(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getAdministrativeState.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getAdministrativeState(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setAdministrativeState.
     * @param value
     *          int 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setAdministrativeState(int value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getConnectedToScx.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getConnectedToScx(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getMaintenanceIndicator.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getMaintenanceIndicator(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getOperationalProductData.
     * @param trans
     *          Coordinator
     * @return Struct
     * @throws MoAccessException
     */
    Struct getOperationalProductData(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getOperationalState.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getOperationalState(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getPiuType.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getPiuType(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setPiuType.
     * @param value
     *          ManagedObject 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setPiuType(ManagedObject value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getPosition.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getPosition(Coordinator trans)
		throws MoAccessException;	
	


    
}
