/*
 * Declares the ManagedElement managed-object interface. String constants give the type name and
 * each attribute's name, and for the string attributes also length bounds and defaults. Get and
 * set methods read or write single attributes, each taking a Coordinator and able to throw
 * MoAccessException. productType, mimName, faultTolerantCoreStates, mimInfo and healthCheckResult
 * have only getters. applicationConfiguration and healthCheckSchedule move as whole Struct arrays.
 * Two actions start a health check, which returns an int, and request a manual restart.
 */
package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface ManagedElement {
		// Class constants
	public static final String TYPE_NAME = "ManagedElement";

	/**
	 * Naming attribute of the MO; unlike the other names it has no get or set method in this
	 * interface.
	 */
	public static final String MANAGED_ELEMENT_ID = "ManagedElementId";

	public static final String USER_LABEL = "userLabel";
	/**
	 * userLabel may be 0 to 128 characters long, so the empty default, of length 0, sits exactly
	 * at the lower bound.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String SITE = "site";
	/**
	 * site and logicalName below share the same 0 to 255 length range and empty default.
	 */
	public static final int SITE_MAX_LENGTH = 255;
	public static final int SITE_MIN_LENGTH = 0;

	public static final String SITE_DEFAULT = "";

	public static final String LOGICAL_NAME = "logicalName";
	public static final int LOGICAL_NAME_MAX_LENGTH = 255;
	public static final int LOGICAL_NAME_MIN_LENGTH = 0;

	public static final String LOGICAL_NAME_DEFAULT = "";

	public static final String PRODUCT_TYPE = "productType";

	/**
	 * productType is the only attribute here with a non-empty default, and it has only a getter,
	 * so callers can read it but not change it through this interface.
	 */
	public static final String PRODUCT_TYPE_DEFAULT = "Node";

	public static final String PRODUCT_NAME = "productName";
	/**
	 * Product name, number and revision allow at most 12, 24 and 7 characters. For example, a
	 * 10-character revision string exceeds PRODUCT_REVISION_MAX_LENGTH of 7.
	 */
	public static final int PRODUCT_NAME_MAX_LENGTH = 12;
	public static final int PRODUCT_NAME_MIN_LENGTH = 0;

	public static final String PRODUCT_NAME_DEFAULT = "";

	public static final String PRODUCT_NUMBER = "productNumber";
	public static final int PRODUCT_NUMBER_MAX_LENGTH = 24;
	public static final int PRODUCT_NUMBER_MIN_LENGTH = 0;

	public static final String PRODUCT_NUMBER_DEFAULT = "";

	public static final String PRODUCT_REVISION = "productRevision";
	public static final int PRODUCT_REVISION_MAX_LENGTH = 7;
	public static final int PRODUCT_REVISION_MIN_LENGTH = 0;

	public static final String PRODUCT_REVISION_DEFAULT = "";

	public static final String MIM_NAME = "mimName";

	/**
	 * faultTolerantCoreStates, like mimName and mimInfo, has no default or length constants and
	 * only a getter below.
	 */
	public static final String FAULT_TOLERANT_CORE_STATES = "faultTolerantCoreStates";

	/**
	 * No default is given. The accessors pass the whole Struct array, so changing one entry
	 * through this interface means reading the array, editing it and setting it back.
	 */
	public static final String APPLICATION_CONFIGURATION = "applicationConfiguration";

	public static final String MIM_INFO = "mimInfo";

	public static final String HEALTH_CHECK_SCHEDULE = "healthCheckSchedule";

	/**
	 * healthCheckSchedule above can be written as a Struct array, while healthCheckResult is a
	 * single Struct with only a getter.
	 */
	public static final String HEALTH_CHECK_RESULT = "healthCheckResult";

		// Methods
	public String getUserLabel(Coordinator coord) throws MoAccessException;

	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException;

	public String getSite(Coordinator coord) throws MoAccessException;

	public void setSite(String site, Coordinator coord)
			throws MoAccessException;

	public String getLogicalName(Coordinator coord) throws MoAccessException;

	public void setLogicalName(String logicalName, Coordinator coord)
			throws MoAccessException;

	public String getProductType(Coordinator coord) throws MoAccessException;

	public String getProductName(Coordinator coord) throws MoAccessException;

	public void setProductName(String productName, Coordinator coord)
			throws MoAccessException;

	public String getProductNumber(Coordinator coord) throws MoAccessException;

	public void setProductNumber(String productNumber, Coordinator coord)
			throws MoAccessException;

	public String getProductRevision(Coordinator coord)
			throws MoAccessException;

	public void setProductRevision(String productRevision, Coordinator coord)
			throws MoAccessException;

	public String getMimName(Coordinator coord) throws MoAccessException;

	/**
	 * States come back as a String array rather than int codes.
	 */
	public String[] getFaultTolerantCoreStates(Coordinator coord)
			throws MoAccessException;

	public Struct[] getApplicationConfiguration(Coordinator coord)
			throws MoAccessException;

	/**
	 * Replaces the entire applicationConfiguration array in one call under the given Coordinator.
	 */
	public void setApplicationConfiguration(Struct[] applicationConfiguration,
			Coordinator coord) throws MoAccessException;

	public Struct getMimInfo(Coordinator coord) throws MoAccessException;

	public Struct[] getHealthCheckSchedule(Coordinator coord)
			throws MoAccessException;

	public void setHealthCheckSchedule(Struct[] healthCheckSchedule,
			Coordinator coord) throws MoAccessException;

	/**
	 * Reads the last stored result. The start action below returns an int instead of a Struct.
	 */
	public Struct getHealthCheckResult(Coordinator coord)
			throws MoAccessException;

	// Actions
	public int actionStartHealthCheck(Coordinator coord)
			throws MoAccessException;

	/**
	 * Takes two ints and a free-text details String and returns nothing, so failure is reported
	 * through MoAccessException rather than a return code.
	 */
	public void actionManualRestart(int personalIdentification,
			int restartCategory, String detailsRestart, Coordinator coord)
			throws MoAccessException;

}
