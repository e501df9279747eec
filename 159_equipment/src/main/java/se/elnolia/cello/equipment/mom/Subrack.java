/*
 * Declares the attribute contract of the Subrack managed object as an interface. Each attribute
 * name is a string constant, and some are paired with length, value-range or default constants.
 * Every accessor takes a Coordinator as its last argument and may throw MoAccessException. Setters
 * exist only for userLabel, administrativeProductData, subrackPosition, cabinetPosition and
 * numberOfDenibDevices, so all other attributes are read-only through this interface.
 */
package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Subrack
{
	static public final String TYPE_NAME = "Subrack";
	static public final String SUBRACK_ID = "SubrackId";
	static public final String USER_LABEL = "userLabel";
	/**
	 * The user label length is bounded by USER_LABEL_MIN_LENGTH (0) and USER_LABEL_MAX_LENGTH
	 * (128), so the empty default is within range.
	 */
	static public final int USER_LABEL_MAX_LENGTH = 128;
	static public final int USER_LABEL_MIN_LENGTH = 0;
	static public final String USER_LABEL_DEFAULT = "";
	static public final String SWITCH_MODULE = "switchModule";
	static public final String SUBRACK_TYPE = "subrackType";
	static public final String PRODUCT_TYPE = "productType";
	static public final String ADMINISTRATIVE_PRODUCT_DATA = "administrativeProductData";
	static public final String SUBRACK_POSITION = "subrackPosition";
	static public final String SUBRACK_POSITION_DEFAULT = "";
	static public final String CABINET_POSITION = "cabinetPosition";
	static public final String CABINET_POSITION_DEFAULT = "";
	static public final String NUMBER_OF_SLOTS = "numberOfSlots";
	static public final int NUMBER_OF_SLOTS_MIN = 1;
	static public final int NUMBER_OF_SLOTS_MAX = 28;
	/**
	 * The default is defined as the maximum, so changing NUMBER_OF_SLOTS_MAX to 20 would also make
	 * the default 20.
	 */
	static public final int NUMBER_OF_SLOTS_DEFAULT = NUMBER_OF_SLOTS_MAX;
	static public final String OPERATIONAL_PRODUCT_DATA = "operationalProductData";
	static public final String RESERVED_BY = "reservedBy";
	static public final String SUBRACK_PROD_TYPE_REF = "subrackProdTypeRef";
	static public final String SUBRACK_NUMBER = "subrackNumber";
	static public final int SUBRACK_NUMBER_MIN = 0;
	static public final int SUBRACK_NUMBER_MAX = 65535;
	/**
	 * The default is bound to the minimum, giving 0 within the range 0 to 65535.
	 */
	static public final int SUBRACK_NUMBER_DEFAULT = SUBRACK_NUMBER_MIN;
	static public final String POWER_MEASUREMENTS = "powerMeasurements";
	static public final String MAX_POWER_DISSIPATION = "maxPowerDissipation";
	static public final String NUMBER_OF_DENIB_DEVICES = "numberOfDenibDevices";
	static public final int NUMBER_OF_DENIB_DEVICES_MIN = -1;
	static public final int NUMBER_OF_DENIB_DEVICES_MAX = 10;
	/**
	 * This is the only range here that allows a negative value, and its default is the minimum of
	 * -1, not 0.
	 */
	static public final int NUMBER_OF_DENIB_DEVICES_DEFAULT = NUMBER_OF_DENIB_DEVICES_MIN;
	
	/**
	 * Each getter reads one of the attribute names declared above, and each setter writes one,
	 * under the given Coordinator.
	 */
	String 			getUserLabel				(Coordinator coordinator) throws MoAccessException;
	void   			setUserLabel				(String userLabel, Coordinator coordinator) throws MoAccessException;
	ManagedObject   getSwitchModule				(Coordinator coordinator) throws MoAccessException;
	int             getSubrackType				(Coordinator coordinator) throws MoAccessException;
	String          getProductType				(Coordinator coordinator) throws MoAccessException;
	Struct			getAdministrativeProductData(Coordinator coordinator) throws MoAccessException;
	void 			setAdministrativeProductData(Struct administrativeProductData,Coordinator coordinator) throws MoAccessException;
	String 			getSubrackPosition			(Coordinator coordinator) throws MoAccessException;
	void   			setSubrackPosition			(String  subrackPosition, Coordinator coordinator) throws MoAccessException;
	String 			getCabinetPosition			(Coordinator coordinator) throws MoAccessException;
	void   			setCabinetPosition			(String  cabinetPosition, Coordinator coordinator) throws MoAccessException;
	/**
	 * There is no setNumberOfSlots, so callers cannot write numberOfSlots through this interface
	 * despite its bounds constants.
	 */
	int             getNumberOfSlots    		(Coordinator coordinator) throws MoAccessException;
	Struct    		getOperationalProductData   (Coordinator coordinator) throws MoAccessException;
	ManagedObject[] getReservedBy				(Coordinator coordinator) throws MoAccessException;
	ManagedObject   getSubrackProdTypeRef   	(Coordinator coordinator) throws MoAccessException;
	int             getSubrackNumber			(Coordinator coordinator) throws MoAccessException;
	Struct 			getPowerMeasurements		(Coordinator coordinator) throws MoAccessException;
	int             getMaxPowerDissipation		(Coordinator coordinator) throws MoAccessException;
	int             getNumberOfDenibDevices		(Coordinator coordinator) throws MoAccessException;
	void   			setNumberOfDenibDevices		(int  numberOfDenibDevices, Coordinator coordinator) throws MoAccessException;
	/**
	 * This is the only member that is neither a getter nor a setter; it takes a count and a
	 * Coordinator like the setters.
	 */
	void 			actionRemoveSlots			(int  numberOfUnits, Coordinator coordinator) throws MoAccessException; 
}
