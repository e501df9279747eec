package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class MediumAccessUnit.
 */
public interface MediumAccessUnit {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "MediumAccessUnit";
    

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names of this type.
	 */
	String MEDIUM_ACCESS_UNIT_ID = "MediumAccessUnitId";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	String OPERATIONAL_STATE = "operationalState";
	

	String AVAILABILITY_STATUS = "availabilityStatus";
	

	/**
	 * The connector label has a non-empty default, "Eth". This interface offers only a getter for
	 * it.
	 */
	String CONNECTOR_LABEL = "connectorLabel";
	
	/** Default value for attribute{@value #CONNECTOR_LABEL}. */
	String CONNECTOR_LABEL_DEFAULT = "Eth";

	
	/**
	 * Both pm counters are read as int, so any value returned is limited to the int range. No
	 * bounds are declared for them here.
	 */
	String PM_NO_OF_DOT3_STATS_LATE_COLLISIONS = "pmNoOfDot3StatsLateCollisions";
	

	String PM_NO_OF_DOT3_STATS_FCSERRORS = "pmNoOfDot3StatsFCSErrors";
	

	/**
	 * Link speed, duplex mode and operational mode are read-only ints. No range constants are
	 * declared for any of them.
	 */
	String LINK_SPEED = "linkSpeed";
	

	String DUPLEX_MODE = "duplexMode";
	

	String OPERATIONAL_MODE = "operationalMode";
	

    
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
     * Method getOperationalState.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getOperationalState(Coordinator trans)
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
     * Method getConnectorLabel.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getConnectorLabel(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getPmNoOfDot3StatsLateCollisions.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getPmNoOfDot3StatsLateCollisions(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getPmNoOfDot3StatsFCSErrors.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getPmNoOfDot3StatsFCSErrors(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getLinkSpeed.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getLinkSpeed(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getDuplexMode.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getDuplexMode(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getOperationalMode.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getOperationalMode(Coordinator trans)
		throws MoAccessException;	
	


    
}
