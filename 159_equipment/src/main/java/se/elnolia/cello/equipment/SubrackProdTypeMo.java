package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.SubrackProdType;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Equipment MO containing data for actual Subrack product type.
 * It contains allowed configurations for the product type specified
 * by product number and optionally revision.
 */
public interface SubrackProdTypeMo extends ManagedObject, 
                                               SubrackProdType,
                                               Reservable {

	// {{ Attributes
	public static final String IDENTITY = "identity";
	// Administrative product data
	public static final String PRODUCT_NUMBER = "productNumber";
	/**
	 * The revision may be the wildcard "*", which the factory treats as covering every revision of
	 * the same product number.
	 */
	public static final String PRODUCT_REVISION = "productRevision";
	public static final String PRODUCT_NAME = "productName";
	public static final String PRODUCTION_DATE = "productionDate";
	public static final String PRODUCT_INFO = "productInfo";
	// Product structure
	public static final String CMXB_POSITION_A = "cmxbPositionA";
	/**
	 * Each position comes as an A and B pair for CMXB, SCU and TU.
	 */
	public static final String CMXB_POSITION_B = "cmxbPositionB";
	public static final String SCU_POSITION_A = "scuPositionA";
	public static final String SCU_POSITION_B = "scuPositionB";
	public static final String TU_POSITION_A = "tuPositionA";
	public static final String TU_POSITION_B = "tuPositionB";

	// }} Attributes


	// {{ Static constants

	/**
	 * Constant representing that the product configuration
	 * do not have fan units with cpp interface.
	 */
	public final static int NO_CPP_FAN = 0;
	/**
	 * Constant representing that the product configuration
	 * is containing one BFD7422019 fan unit.
	 */
	public final static int BFD7422019_ONE = 1;
	/**
	 * Constant representing that the product configuration
	 * have one BFD528 fan unit.
	 */
	public final static int BFD528_ONE = 2;
	/**
	 * Constant representing that the product configuration
	 * have two BFD528 fan units.
	 */
	public final static int BFD528_TWO = 3;
	/**
	 * Constant representing that the product configuration
	 * have two EGEM2 units.
	 */
	public final static int EGEM2_TWO = 4;
	// }} Static constants

}
