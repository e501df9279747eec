package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class PlugInUnit.
 */
public interface PlugInUnit {
 
    /**
     * Managed object type name. The attribute constants below are name strings within this type
     * and must keep their exact spelling and case.
     */
    String TYPE_NAME = "PlugInUnit";
    

	/**
	 * The identity attribute name starts with an upper-case letter, unlike the other attribute
	 * names of this type.
	 */
	String PLUG_IN_UNIT_ID = "PlugInUnitId";
	

	String USER_LABEL = "userLabel";
	

	/**
	 * The label length runs from 0 to 128 characters inclusive.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	
    
	int USER_LABEL_MIN_LENGTH = 0;
	
	/** Default value for attribute{@value #USER_LABEL}. */
	String USER_LABEL_DEFAULT = "";

	
	/**
	 * The administrative state is writable here, while the operational state next to it is
	 * read-only.
	 */
	String ADMINISTRATIVE_STATE = "administrativeState";
	

	String OPERATIONAL_STATE = "operationalState";
	

	/**
	 * The productType attribute is a read-only String. The piuType attribute that follows is a
	 * read-only reference and, unlike PfmUnit's, has no setter here.
	 */
	String PRODUCT_TYPE = "productType";
	

	String PIU_TYPE = "piuType";
	

	/**
	 * The range is 0 to 65536 inclusive, with the default at the lower end. The top value, 65536,
	 * does not fit in 16 bits, so check any narrowing of this value against the bound.
	 */
	String PIU_GROUP_NUMBER = "piuGroupNumber";
	
	/** Minimum value of attribute{@value #PIU_GROUP_NUMBER}. */
	int PIU_GROUP_NUMBER_MIN = 0;
    
	/** Maximum value of attribute{@value #PIU_GROUP_NUMBER}. */
	int PIU_GROUP_NUMBER_MAX = 65536;
    
	/** Default value for attribute{@value #PIU_GROUP_NUMBER}. */
	int PIU_GROUP_NUMBER_DEFAULT = 0;

	
	String AVAILABILITY_STATUS = "availabilityStatus";
	

	String RESERVED_BY = "reservedBy";
	

	/**
	 * The range is 0 to 100 inclusive. These bounds apply to the scalar load only, and the
	 * attribute is read-only.
	 */
	String PM_PROCESSOR_LOAD = "pmProcessorLoad";
	
	/** Minimum value of attribute{@value #PM_PROCESSOR_LOAD}. */
	int PM_PROCESSOR_LOAD_MIN = 0;
    
	/** Maximum value of attribute{@value #PM_PROCESSOR_LOAD}. */
	int PM_PROCESSOR_LOAD_MAX = 100;
    

	/**
	 * The allowedSeqRestarts attribute is writable, but no range constants are declared for it, so
	 * any int passes at this level.
	 */
	String ALLOWED_SEQ_RESTARTS = "allowedSeqRestarts";
	

	/**
	 * The test result is a String while the test status is an int. Read both together when judging
	 * a test outcome.
	 */
	String HW_TEST_RESULT = "hwTestResult";
	

	String HW_TEST_STATUS = "hwTestStatus";
	

	/**
	 * The three LED attributes are read-only ints with no declared range.
	 */
	String GREEN_LED = "greenLed";
	

	String RED_LED = "redLed";
	

	String YELLOW_LED = "yellowLed";
	

	String UNIT_TYPE = "unitType";
	

	/**
	 * The unitType length runs from 1 to 12 characters, so an empty value is outside the bound. No
	 * default is declared, and the attribute is read-only here.
	 */
	int UNIT_TYPE_MAX_LENGTH = 12;
	
    
	int UNIT_TYPE_MIN_LENGTH = 1;
	
	/**
	 * The four indicator attributes are read-only ints with no declared range.
	 */
	String MAINTENANCE_INDICATOR = "maintenanceIndicator";
	

	String FAULT_INDICATOR = "faultIndicator";
	

	String OPERATIONAL_INDICATOR = "operationalIndicator";
	

	String STATUS_INDICATOR = "statusIndicator";
	

	/**
	 * Returned as int[], with one entry per element. The 0 to 100 bounds above are declared for
	 * the scalar pmProcessorLoad only, not for these entries.
	 */
	String PM_PROCESSOR_CORE_LOAD = "pmProcessorCoreLoad";
	

    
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
     * Method getProductType.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getProductType(Coordinator trans)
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
     * Method getPiuGroupNumber.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getPiuGroupNumber(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setPiuGroupNumber.
     * @param value
     *          int 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setPiuGroupNumber(int value, Coordinator trans)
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
     * Method getReservedBy.
     * @param trans
     *          Coordinator
     * @return ManagedObject[]
     * @throws MoAccessException
     */
    ManagedObject[] getReservedBy(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getPmProcessorLoad.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getPmProcessorLoad(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getAllowedSeqRestarts.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getAllowedSeqRestarts(Coordinator trans)
		throws MoAccessException;	
	
    /**
     * method setAllowedSeqRestarts.
     * @param value
     *          int 
     * @param trans
     *          Coordinator
     * @throws MoAccessException
     */
	void setAllowedSeqRestarts(int value, Coordinator trans)
		throws MoAccessException;
	


    
    /**
     * Method getHwTestResult.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getHwTestResult(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getHwTestStatus.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getHwTestStatus(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getGreenLed.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getGreenLed(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getRedLed.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getRedLed(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getYellowLed.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getYellowLed(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getUnitType.
     * @param trans
     *          Coordinator
     * @return String
     * @throws MoAccessException
     */
    String getUnitType(Coordinator trans)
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
     * Method getFaultIndicator.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getFaultIndicator(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getOperationalIndicator.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getOperationalIndicator(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getStatusIndicator.
     * @param trans
     *          Coordinator
     * @return int
     * @throws MoAccessException
     */
    int getStatusIndicator(Coordinator trans)
		throws MoAccessException;	
	


    
    /**
     * Method getPmProcessorCoreLoad.
     * @param trans
     *          Coordinator
     * @return int[]
     * @throws MoAccessException
     */
    int[] getPmProcessorCoreLoad(Coordinator trans)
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
	


    
	
	/**
     * Method actionWriteRepairDelivNote.
	 * @param data
	 *			String 
	 * @param reconfirmFault
	 *			String 
	 * @param reconfirmInfo
	 *			String 
	 * @param troubleReport
	 *			String 
	 * @param meansOfTransport
	 *			String 
	 * @param timeDate
	 *			String 
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionWriteRepairDelivNote(String data,String reconfirmFault,String reconfirmInfo,String troubleReport,String meansOfTransport,String timeDate,Coordinator trans)
        throws MoAccessException;
	


    
	
	/**
     * Method actionReadRepairDelivNote.
	 * @param trans
	 *			Coordinator
	 * @return Struct
	 * @throws MoAccessException
     */
    Struct actionReadRepairDelivNote(Coordinator trans)
        throws MoAccessException;
	


    
	
	/**
     * Method actionReconfigureProgramPrepare.
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionReconfigureProgramPrepare(Coordinator trans)
        throws MoAccessException;
	


    
	
	/**
     * Method actionRemoveDisabledPrograms.
	 * @param trans
	 *			Coordinator
	 * @throws MoAccessException
     */
    void actionRemoveDisabledPrograms(Coordinator trans)
        throws MoAccessException;
	


    
}
