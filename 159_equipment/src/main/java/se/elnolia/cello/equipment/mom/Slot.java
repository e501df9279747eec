package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class Slot.
 */
public interface Slot {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "Slot";
    

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names of this type.
	 */
	String SLOT_ID = "SlotId";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	/**
	 * The slot state and slot number are read-only ints with no declared range.
	 */
	String SLOT_STATE = "slotState";
	

	String SLOT_NUMBER = "slotNumber";
	

	String RESERVED_BY = "reservedBy";
	

	/**
	 * Returned as a generic Struct. This interface does not type its members.
	 */
	String PRODUCT_DATA = "productData";
	

	/**
	 * Writable, with a default of 0. No range constants are declared, so negative values are not
	 * excluded at this level.
	 */
	String UPGRADE_GROUP_ID = "upgradeGroupId";
	
	/** Default value for attribute{@value #UPGRADE_GROUP_ID}. */
	int UPGRADE_GROUP_ID_DEFAULT = 0;

	
	/**
	 * Writable, with a zero-length default. No length bound is declared for it.
	 */
	String UPGRADE_GROUP_TYPE_NAME = "upgradeGroupTypeName";
	
	/** Default value for attribute{@value #UPGRADE_GROUP_TYPE_NAME}. */
	String UPGRADE_GROUP_TYPE_NAME_DEFAULT = "";

	
	/**
	 * A single read-only reference, unlike reservedBy, which is an array.
	 */
	String ACTIVE_SW_ALLOCATION = "activeSwAllocation";
	

    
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
     * Method getSlotState.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getSlotState(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getSlotNumber.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getSlotNumber(Coordinator trans)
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
     * Method getProductData.
     * @param trans
     *          Coordinator
     * @return Struct
     * @throws MoAccessException
     */
    Struct getProductData(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getUpgradeGroupId.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getUpgradeGroupId(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setUpgradeGroupId.
     * @param value
     *          int 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setUpgradeGroupId(int value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getUpgradeGroupTypeName.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getUpgradeGroupTypeName(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setUpgradeGroupTypeName.
     * @param value
     *          String 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setUpgradeGroupTypeName(String value, Coordinator trans)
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
     * Method actionUpdateConfiguration.
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionUpdateConfiguration(Coordinator trans)
        throws MoAccessException;
	


    
}
