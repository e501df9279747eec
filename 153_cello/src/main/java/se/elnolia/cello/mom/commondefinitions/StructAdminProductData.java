/*
 * Builds a named five-element struct of product data and publishes each element's name with its
 * allowed length range. Number, revision and name need at least one character, while info and
 * production date allow zero.
 */
package se.elnolia.cello.mom.commondefinitions;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract  class StructAdminProductData {
	public static final String PRODUCT_NUMBER = "productNumber";
	public static final int PRODUCT_NUMBER_MAX_LENGTH = 24;
	public static final int PRODUCT_NUMBER_MIN_LENGTH = 1;

	public static final String PRODUCT_REVISION = "productRevision";
	public static final int PRODUCT_REVISION_MAX_LENGTH = 7;
	public static final int PRODUCT_REVISION_MIN_LENGTH = 1;

	public static final String PRODUCT_NAME = "productName";
	public static final int PRODUCT_NAME_MAX_LENGTH = 12;
	public static final int PRODUCT_NAME_MIN_LENGTH = 1;

	public static final String PRODUCT_INFO = "productInfo";
	public static final int PRODUCT_INFO_MAX_LENGTH = 13;
	public static final int PRODUCT_INFO_MIN_LENGTH = 0;

	public static final String PRODUCT_INFO_DEFAULT = "";

	public static final String PRODUCTION_DATE = "productionDate";
	public static final int PRODUCTION_DATE_MAX_LENGTH = 8;
	public static final int PRODUCTION_DATE_MIN_LENGTH = 0;

	public static final String PRODUCTION_DATE_DEFAULT = "";

	/**
	 * Order here fixes where each value sits; createStruct must list its arguments in the same
	 * order, or names would label the wrong values.
	 */
	public static String ELEMENT_NAMES[] = {PRODUCT_NUMBER, PRODUCT_REVISION, PRODUCT_NAME, PRODUCT_INFO,PRODUCTION_DATE};
	
	public static Struct createStruct(String productNumber, String productRevision, String productName, String productInfo, String productionDate) {
        // Strings are stored as given: neither null nor the length limits above are checked before
        // building the struct.
        Object[] structElements = new Object[]{productNumber, productRevision, productName, productInfo,productionDate};
        return new StructImpl(ELEMENT_NAMES, structElements);
    }

}
