package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class InterPiuLink.
 */
public interface InterPiuLink {
 
    /**
     * Managed object type name. Every attribute constant below is a name string within this type,
     * so keep each spelling and letter case exactly as it is.
     */
    String TYPE_NAME = "InterPiuLink";
    

	String AVAILABILITY_STATUS = "availabilityStatus";
	

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names here. Keep that case when adding or renaming.
	 */
	String INTER_PIU_LINK_ID = "InterPiuLinkId";
	

	String OPERATIONAL_STATE = "operationalState";
	

	/**
	 * The primary and secondary slot attributes are read as ManagedObject references, not numbers.
	 * This interface has no setter for either.
	 */
	String PRIMARY_PIU_SLOT = "primaryPiuSlot";
	

	String SECONDARY_PIU_SLOT = "secondaryPiuSlot";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive. Zero is allowed, so the default
	 * label is within the bound.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	String ADMINISTRATIVE_STATE = "administrativeState";
	
    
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
     * Method getPrimaryPiuSlot.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getPrimaryPiuSlot(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getSecondaryPiuSlot.
     * @param trans
     *          Coordinator
     * @return ManagedObject
     * @throws MoAccessException
     */
    ManagedObject getSecondaryPiuSlot(Coordinator trans)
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
	






}
