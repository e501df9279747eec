/*
 * Declares the attribute keys, defaults and accessors for the Sts3CspeTtp managed object. It has
 * the same attributes, limits and defaults as Sts1SpeTtp; only the type name and naming key
 * differ, and reservedBy is declared ahead of the pm counters. Getters and setters pair up for
 * userLabel, the two P reporting flags, timConsequentAction and both path traces. The states,
 * counters, register and reservedBy are read-only. Each accessor takes the Coordinator last and
 * may throw MoAccessException.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Sts3CspeTtp {

	public static final String TYPE_NAME = "Sts3CspeTtp";

	/**
	 * Naming attribute key; no accessor is declared for it.
	 */
	public static final String STS3_CSPE_TTP_ID = "Sts3CspeTtpId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String AIS_PREPORTING = "aisPReporting";

	public static final boolean AIS_PREPORTING_DEFAULT = false;

	public static final String RDI_PREPORTING = "rdiPReporting";

	public static final boolean RDI_PREPORTING_DEFAULT = false;

	public static final String TIM_CONSEQUENT_ACTION = "timConsequentAction";

	/**
	 * timConsequentAction defaults to false, like both reporting flags above.
	 */
	public static final boolean TIM_CONSEQUENT_ACTION_DEFAULT = false;

	public static final String EXPECTED_PATH_TRACE = "expectedPathTrace";

	/**
	 * Both trace strings range from 0 to 64 characters and default to empty, so an empty trace
	 * lies within bounds.
	 */
	public static final int EXPECTED_PATH_TRACE_MAX_LENGTH = 64;

	public static final int EXPECTED_PATH_TRACE_MIN_LENGTH = 0;

	public static final String EXPECTED_PATH_TRACE_DEFAULT = "";

	public static final String TRANSMITTED_PATH_TRACE = "transmittedPathTrace";

	public static final int TRANSMITTED_PATH_TRACE_MAX_LENGTH = 64;

	public static final int TRANSMITTED_PATH_TRACE_MIN_LENGTH = 0;

	public static final String TRANSMITTED_PATH_TRACE_DEFAULT = "";

	/**
	 * Key of a single ManagedObject reference, which getReservedBy returns.
	 */
	public static final String RESERVED_BY = "reservedBy";

	public static final String PM_ESP = "pmEsp";

	public static final String PM_SESP = "pmSesp";

	public static final String PM_UASP = "pmUasp";

	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	public String getUserLabel(final Coordinator coordinator)
			throws MoAccessException;

	public void setUserLabel(final String userLabel,
			final Coordinator coordinator) throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator coordinator)
			throws MoAccessException;

	public int getOperationalState(final Coordinator coordinator)
			throws MoAccessException;

	public boolean getAisPReporting(final Coordinator coordinator)
			throws MoAccessException;

	public void setAisPReporting(final boolean aisPReporting,
			final Coordinator coordinator) throws MoAccessException;

	public boolean getRdiPReporting(final Coordinator coordinator)
			throws MoAccessException;

	public void setRdiPReporting(final boolean rdiPReporting,
			final Coordinator coordinator) throws MoAccessException;

	public boolean getTimConsequentAction(final Coordinator coordinator)
			throws MoAccessException;

	public void setTimConsequentAction(final boolean timConsequentAction,
			final Coordinator coordinator) throws MoAccessException;

	public String getExpectedPathTrace(final Coordinator coordinator)
			throws MoAccessException;

	public void setExpectedPathTrace(final String expectedPathTrace,
			final Coordinator coordinator) throws MoAccessException;

	public String getTransmittedPathTrace(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Setter for the transmitted trace; its published bounds are the TRANSMITTED_PATH_TRACE length
	 * constants.
	 */
	public void setTransmittedPathTrace(final String transmittedPathTrace,
			final Coordinator coordinator) throws MoAccessException;

	public ManagedObject getReservedBy(
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * The pm counters are read as ints, while the register below comes back as a String array.
	 */
	public int getPmEsp(final Coordinator coordinator) throws MoAccessException;

	public int getPmSesp(final Coordinator coordinator)
			throws MoAccessException;

	public int getPmUasp(final Coordinator coordinator)
			throws MoAccessException;

	public String[] getCurrentPmRegister(final Coordinator coordinator)
			throws MoAccessException;
}
