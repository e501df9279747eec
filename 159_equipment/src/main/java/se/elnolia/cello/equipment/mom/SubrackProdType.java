/*
 * Declares the attribute contract of the SubrackProdType managed object, with name constants,
 * range bounds and defaults. Its accessors follow the same pattern as Subrack: each takes a
 * Coordinator and may throw MoAccessException. It shares the attribute names maxPowerDissipation,
 * reservedBy and userLabel with Subrack, and setUserLabel is its only setter.
 */
package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface SubrackProdType
{
	static public final String TYPE_NAME = "SubrackProdType";
	static public final String BOARD_POSITIONS = "boardPositions";
	static public final String DEF_NUMBER_OF_SLOTS = "defNumberOfSlots";
	static public final int DEF_NUMBER_OF_SLOTS_MIN = 1;
	/**
	 * The range 1 to 28 matches Subrack's numberOfSlots bounds, but no default constant is
	 * declared here.
	 */
	static public final int DEF_NUMBER_OF_SLOTS_MAX = 28;
	static public final String FAN_CONFIGURATION = "fanConfiguration";
	static public final String MAX_POWER_DISSIPATION = "maxPowerDissipation";
	static public final int MAX_POWER_DISSIPATION_MIN = 0;
	static public final int MAX_POWER_DISSIPATION_MAX = 100000;
	/**
	 * The default is bound to the minimum, so it is 0 within the range 0 to 100000.
	 */
	static public final int MAX_POWER_DISSIPATION_DEFAULT = MAX_POWER_DISSIPATION_MIN;
	static public final String PRODUCT_DATA = "productData";
	static public final String RESERVED_BY = "reservedBy";
	static public final String SUBRACK_PROD_TYPE_ID = "SubrackProdTypeId";
	static public final String TRANSMISSION_TYPE = "transmissionType";
	static public final String USER_LABEL = "userLabel";
	static public final int USER_LABEL_MAX_LENGTH = 128;
	static public final int USER_LABEL_MIN_LENGTH = 0;
	static public final String USER_LABEL_DEFAULT = "";
	
    Struct    		getBoardPositions			(Coordinator coordinator) throws MoAccessException;
    int             getDefNumberOfSlots    		(Coordinator coordinator) throws MoAccessException;
    int             getFanConfiguration			(Coordinator coordinator) throws MoAccessException;
    int             getMaxPowerDissipation		(Coordinator coordinator) throws MoAccessException;
	Struct 			getProductData				(Coordinator coordinator) throws MoAccessException;
	ManagedObject[] getReservedBy				(Coordinator coordinator) throws MoAccessException;
    int             getTransmissionType			(Coordinator coordinator) throws MoAccessException;
	String          getUserLabel				(Coordinator coordinator) throws MoAccessException;
	void   			setUserLabel				(String userLabel, Coordinator coordinator) throws MoAccessException;
}
