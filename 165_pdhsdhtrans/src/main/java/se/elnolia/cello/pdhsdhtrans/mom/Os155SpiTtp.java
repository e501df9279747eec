/*
 * Declares the attribute keys, limits, defaults and accessors for the Os155SpiTtp managed object.
 * Besides userLabel and the state attributes, it carries several threshold settings with ranges,
 * ms-prefixed reporting flags, pm counters and sfp attributes, and sfpInformation is returned as a
 * Struct. Every method takes the Coordinator last and may throw MoAccessException. Getters alone
 * are declared for lineNo, standardMode, muxMode, operationalState, availabilityStatus, both
 * reservedBy attributes, the counters, the register and the sfp attributes.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Os155SpiTtp {

	public static final String TYPE_NAME = "Os155SpiTtp";

	public static final String OS155_SPI_TTP_ID = "Os155SpiTtpId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String LINE_NO = "lineNo";

	/**
	 * lineNo spans 1 to 8, the same bounds as in J1PhysPathTerm, and has no setter.
	 */
	public static final int LINE_NO_MIN = 1;

	public static final int LINE_NO_MAX = 8;

	public static final String STANDARD_MODE = "standardMode";

	public static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";

	/**
	 * shutDownTimeout spans 0 to 100000 with a default of 1800, matching J1PhysPathTerm.
	 */
	public static final int SHUT_DOWN_TIMEOUT_MIN = 0;

	public static final int SHUT_DOWN_TIMEOUT_MAX = 100000;

	public static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;

	public static final String MUX_MODE = "muxMode";

	public static final String MS_DEG_THRESHOLD = "msDegThreshold";

	/**
	 * msDegThreshold spans 0 to 100 with a default of 30. Of the threshold settings in this
	 * interface, it is the only one whose lower bound is zero.
	 */
	public static final int MS_DEG_THRESHOLD_MIN = 0;

	public static final int MS_DEG_THRESHOLD_MAX = 100;

	public static final int MS_DEG_THRESHOLD_DEFAULT = 30;

	public static final String MS_DEG_M = "msDegM";

	/**
	 * msDegM spans 2 to 10 with a default of 7.
	 */
	public static final int MS_DEG_M_MIN = 2;

	public static final int MS_DEG_M_MAX = 10;

	public static final int MS_DEG_M_DEFAULT = 7;

	public static final String MS_RDI_REPORTING = "msRdiReporting";

	public static final boolean MS_RDI_REPORTING_DEFAULT = false;

	public static final String MS_AIS_REPORTING = "msAisReporting";

	public static final boolean MS_AIS_REPORTING_DEFAULT = false;

	/**
	 * The key is spelled loopBack here, while J1PhysPathTerm uses loopback, so code that looks
	 * attributes up by string must use the key of the matching type.
	 */
	public static final String LOOP_BACK = "loopBack";

	public static final String ADMINISTRATIVE_STATE = "administrativeState";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * reservedBy here has a getter that returns a ManagedObject array, whereas reservedBySync
	 * returns a single reference.
	 */
	public static final String RESERVED_BY = "reservedBy";

	public static final String RESERVED_BY_SYNC = "reservedBySync";

	public static final String PM_MS_ES = "pmMsEs";

	public static final String PM_MS_SES = "pmMsSes";

	public static final String PM_MS_UAS = "pmMsUas";

	public static final String PM_MS_BBE = "pmMsBbe";

	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	public static final String POISSON_DEG_THRESHOLD = "poissonDegThreshold";

	/**
	 * poissonDegThreshold spans 5 to 9 with a default of 6, a narrower range than msDegThreshold,
	 * and it has its own getter and setter.
	 */
	public static final int POISSON_DEG_THRESHOLD_MIN = 5;

	public static final int POISSON_DEG_THRESHOLD_MAX = 9;

	public static final int POISSON_DEG_THRESHOLD_DEFAULT = 6;

	public static final String SUPERVISION_MODE = "supervisionMode";

	public static final String SFP_INFORMATION = "sfpInformation";

	public static final String SFP_PORT = "sfpPort";

	public String getUserLabel(final Coordinator coordinator)
			throws MoAccessException;

	public void setUserLabel(final String userLabel,
			final Coordinator coordinator) throws MoAccessException;

	public int getLineNo(final Coordinator coordinator) throws MoAccessException;

	public int getStandardMode(final Coordinator coordinator)
			throws MoAccessException;

	public int getShutDownTimeout(final Coordinator coordinator)
			throws MoAccessException;

	public void setShutDownTimeout(final int shutDownTimeout,
			final Coordinator coordinator) throws MoAccessException;

	public int getMuxMode(final Coordinator coordinator)
			throws MoAccessException;

	public int getMsDegThreshold(final Coordinator coordinator)
			throws MoAccessException;

	public void setMsDegThreshold(final int msDegThreshold,
			final Coordinator coordinator) throws MoAccessException;

	public int getMsDegM(final Coordinator coordinator)
			throws MoAccessException;

	public void setMsDegM(final int msDegM, final Coordinator coordinator)
			throws MoAccessException;

	public boolean getMsRdiReporting(final Coordinator coordinator)
			throws MoAccessException;

	public void setMsRdiReporting(final boolean msRdiReporting,
			final Coordinator coordinator) throws MoAccessException;

	public boolean getMsAisReporting(final Coordinator coordinator)
			throws MoAccessException;

	public void setMsAisReporting(final boolean msAisReporting,
			final Coordinator coordinator) throws MoAccessException;

	public int getLoopBack(final Coordinator coordinator)
			throws MoAccessException;

	public void setLoopBack(final int loopBack, final Coordinator coordinator)
			throws MoAccessException;

	public int getAdministrativeState(final Coordinator coordinator)
			throws MoAccessException;

	public void setAdministrativeState(final int administrativeState,
			final Coordinator coordinator) throws MoAccessException;

	public int getOperationalState(final Coordinator coordinator)
			throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator coordinator)
			throws MoAccessException;

	public ManagedObject[] getReservedBy(final Coordinator coordinator)
			throws MoAccessException;

	public ManagedObject getReservedBySync(final Coordinator coordinator)
			throws MoAccessException;

	public int getPmMsEs(final Coordinator coordinator)
			throws MoAccessException;

	public int getPmMsSes(final Coordinator coordinator)
			throws MoAccessException;

	public int getPmMsUas(final Coordinator coordinator)
			throws MoAccessException;

	public int getPmMsBbe(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the register as a String array, while the four pm getters above each return a single
	 * int.
	 */
	public String[] getCurrentPmRegister(final Coordinator coordinator)
			throws MoAccessException;

	public int getPoissonDegThreshold(final Coordinator coordinator)
			throws MoAccessException;

	public void setPoissonDegThreshold(final int poissonDegThreshold,
			final Coordinator coordinator) throws MoAccessException;

	public int getSupervisionMode(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * supervisionMode is set as a plain int, and no range or default constant is declared for it.
	 */
	public void setSupervisionMode(final int supervisionMode,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * sfpInformation comes back as a generic Struct, and its element names are not declared in
	 * this interface.
	 */
	public Struct getSfpInformation(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * sfpPort is a read-only boolean with no default constant.
	 */
	public boolean getSfpPort(final Coordinator coordinator)
			throws MoAccessException;

}
