package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class PiuDevice.
 */
public interface PiuDevice {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "PiuDevice";
    

	String ADMINISTRATIVE_STATE = "administrativeState";
	

	String AVAILABILITY_STATUS = "availabilityStatus";
	

	String OPERATIONAL_STATE = "operationalState";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	/**
	 * The identity attribute name starts with an upper-case letter, unlike the lower-case deviceId
	 * below. The two are distinct attributes.
	 */
	String PIU_DEVICE_ID = "PiuDeviceId";
	

	/**
	 * The deviceId range is 1 to 65535 inclusive, so 0 falls outside it. Only a getter is offered
	 * for it.
	 */
	String DEVICE_ID = "deviceId";
	
	/** Minimum value of attribute{@value #DEVICE_ID}. */
	int DEVICE_ID_MIN = 1;
    
	/** Maximum value of attribute{@value #DEVICE_ID}. */
	int DEVICE_ID_MAX = 65535;
    

	/**
	 * Read-only and returned as an array of references.
	 */
	String RESERVED_BY = "reservedBy";
	

    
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
     * Method getAvailabilityStatus.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getAvailabilityStatus(Coordinator trans)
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
     * Method getDeviceId.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getDeviceId(Coordinator trans)
		throws MoAccessException;	
	


    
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
     * Method actionManualRestart.
	 * @param force
	 *			int 
	 * @param level
	 *			int 
	 * @param reason
	 *			String 
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionManualRestart(int force,int level,String reason,Coordinator trans)
        throws MoAccessException;
	


    
}
