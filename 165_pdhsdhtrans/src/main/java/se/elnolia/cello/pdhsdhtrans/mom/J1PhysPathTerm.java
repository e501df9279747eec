/*
 * Declares the attribute contract for the J1PhysPathTerm managed object: string keys that name
 * each attribute, the numeric and length bounds and defaults for some of them, and one accessor
 * per attribute. Every accessor takes a Coordinator as its last argument and may throw
 * MoAccessException, so a caller needs a Coordinator before any read or write. Attributes with
 * both a getter and a setter can be configured. Those with only a getter, such as lineNo,
 * operationalState, the reservedBy references and the pm counters, are read-only through this
 * interface.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface J1PhysPathTerm {

	/**
	 * Type name string, equal to the interface's simple name.
	 */
	public static final String TYPE_NAME = "J1PhysPathTerm";

	/**
	 * Key of the naming attribute; no getter or setter is declared for it.
	 */
	public static final String J1_PHYS_PATH_TERM_ID = "J1PhysPathTermId";

	public static final String USER_LABEL = "userLabel";

	/**
	 * Length bounds for userLabel run from 0 to 128 characters, and the empty default sits at the
	 * lower bound.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String LINE_NO = "lineNo";

	/**
	 * Bounds for lineNo run from 1 to 8. lineNo has a getter but no setter here, so callers of
	 * this interface cannot change it.
	 */
	public static final int LINE_NO_MIN = 1;

	public static final int LINE_NO_MAX = 8;

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String ADMINISTRATIVE_STATE = "administrativeState";

	public static final String PHYSICAL_LINE_TYPE = "physicalLineType";

	public static final String RESERVED_BY_TRAFFIC = "reservedByTraffic";

	public static final String DEG_THRESHOLD = "degThreshold";

	/**
	 * Bounds for degThreshold run from 3 to 9, and the default of 6 lies between them.
	 * setDegThreshold takes a plain int, so these constants are the published limits for values
	 * passed to it.
	 */
	public static final int DEG_THRESHOLD_MIN = 3;

	public static final int DEG_THRESHOLD_MAX = 9;

	public static final int DEG_THRESHOLD_DEFAULT = 6;

	public static final String LOOPBACK = "loopback";

	public static final String IDLE_PATTERN = "idlePattern";

	public static final String RDI_REPORTING = "rdiReporting";

	public static final boolean RDI_REPORTING_DEFAULT = false;

	public static final String AIS_REPORTING = "aisReporting";

	public static final boolean AIS_REPORTING_DEFAULT = false;

	public static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";

	/**
	 * shutDownTimeout spans 0 to 100000, and its default of 1800 lies inside that range.
	 */
	public static final int SHUT_DOWN_TIMEOUT_MIN = 0;

	public static final int SHUT_DOWN_TIMEOUT_MAX = 100000;

	public static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;

	public static final String RESERVED_BY_SYNC = "reservedBySync";

	public static final String RESERVED_BY_IMA_LINK = "reservedByImaLink";

	public static final String PM_ES = "pmEs";

	public static final String PM_SES = "pmSes";

	public static final String PM_UAS = "pmUas";

	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	public String getUserLabel(final Coordinator c) throws MoAccessException;

	public void setUserLabel(final String value, final Coordinator c)
			throws MoAccessException;

	public int getLineNo(final Coordinator c) throws MoAccessException;

	public int getOperationalState(final Coordinator c)
			throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator c)
			throws MoAccessException;

	public int getAdministrativeState(final Coordinator c)
			throws MoAccessException;

	public void setAdministrativeState(final int value, final Coordinator c)
			throws MoAccessException;

	public int getPhysicalLineType(final Coordinator c)
			throws MoAccessException;

	public void setPhysicalLineType(final int value, final Coordinator c)
			throws MoAccessException;

	/**
	 * Returns a reference to another managed object rather than a plain value, as
	 * getReservedBySync and getReservedByImaLink also do.
	 */
	public ManagedObject getReservedByTraffic(final Coordinator c)
			throws MoAccessException;

	public int getDegThreshold(final Coordinator c) throws MoAccessException;

	public void setDegThreshold(final int value, final Coordinator c)
			throws MoAccessException;

	public int getLoopback(final Coordinator c) throws MoAccessException;

	public void setLoopback(final int value, final Coordinator c)
			throws MoAccessException;

	public int getIdlePattern(final Coordinator c) throws MoAccessException;

	public void setIdlePattern(final int value, final Coordinator c)
			throws MoAccessException;

	public boolean getRdiReporting(final Coordinator c)
			throws MoAccessException;

	public void setRdiReporting(final boolean value, final Coordinator c)
			throws MoAccessException;

	public boolean getAisReporting(final Coordinator c)
			throws MoAccessException;

	public void setAisReporting(final boolean value, final Coordinator c)
			throws MoAccessException;

	public int getShutDownTimeout(final Coordinator c)
			throws MoAccessException;

	public void setShutDownTimeout(final int value, final Coordinator c)
			throws MoAccessException;

	public ManagedObject getReservedBySync(final Coordinator c)
			throws MoAccessException;

	public ManagedObject getReservedByImaLink(final Coordinator c)
			throws MoAccessException;

	public int getPmEs(final Coordinator c) throws MoAccessException;

	public int getPmSes(final Coordinator c) throws MoAccessException;

	public int getPmUas(final Coordinator c) throws MoAccessException;

	/**
	 * Returns the current register as an array of strings, unlike getPmEs, getPmSes and getPmUas,
	 * which each return a single int.
	 */
	public String[] getCurrentPmRegister(final Coordinator c)
			throws MoAccessException;

}
