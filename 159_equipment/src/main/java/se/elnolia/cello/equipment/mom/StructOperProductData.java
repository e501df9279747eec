package se.elnolia.cello.equipment.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Abstract struct StructOperProductData. 
 */
public abstract class StructOperProductData {
	

	/** Member */
	public static final String PRODUCT_NAME = "productName";
	/** Maximum length of attribute{@value #PRODUCT_NAME}. */
	public static final int PRODUCT_NAME_MAX_LENGTH = 12;
	/** Minimum length of attribute{@value #PRODUCT_NAME}. */
	public static final int PRODUCT_NAME_MIN_LENGTH = 1;
	/** Member */
	public static final String PRODUCT_NUMBER = "productNumber";
	/** Maximum length of attribute{@value #PRODUCT_NUMBER}. */
	public static final int PRODUCT_NUMBER_MAX_LENGTH = 24;
	/** Minimum length of attribute{@value #PRODUCT_NUMBER}. */
	public static final int PRODUCT_NUMBER_MIN_LENGTH = 1;
	/** Member */
	public static final String PRODUCT_REVISION = "productRevision";
	/** Maximum length of attribute{@value #PRODUCT_REVISION}. */
	public static final int PRODUCT_REVISION_MAX_LENGTH = 7;
	/** Minimum length of attribute{@value #PRODUCT_REVISION}. */
	public static final int PRODUCT_REVISION_MIN_LENGTH = 1;
	/** Member */
	public static final String SERIAL_NUMBER = "serialNumber";
	/** Member */
	public static final String PRODUCTION_DATE = "productionDate";
	/** Maximum length of attribute{@value #PRODUCTION_DATE}. */
	public static final int PRODUCTION_DATE_MAX_LENGTH = 8;
	/** Minimum length of attribute{@value #PRODUCTION_DATE}. */
	public static final int PRODUCTION_DATE_MIN_LENGTH = 5;
	
	/** Array of element names */
	public static String[] ELEMENT_NAMES = {"productName", "productNumber", "productRevision", "serialNumber", "productionDate"};
	
	/**
	 * Builds a product data struct from its five members. No lengths are checked here. The
	 * serialNumber member has no length constants at all, while productionDate must be 5 to 8
	 * characters.
	 */
	public static Struct createStruct(String productName, String productNumber, String productRevision, String serialNumber, String productionDate) {
		// Element i of this array pairs with ELEMENT_NAMES[i], so reorder both together. For
		// example, productionDate must stay fifth in each.
		Object[] values = new Object[] {productName, productNumber, productRevision, serialNumber, productionDate};
		return new StructImpl(ELEMENT_NAMES, values);
	}

	/** The struct of these product data. */
	public abstract Struct toStruct() throws MoAccessException;
}
