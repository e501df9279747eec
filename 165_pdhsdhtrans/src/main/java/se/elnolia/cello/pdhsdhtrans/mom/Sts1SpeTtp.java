/*
 * Declares the attribute keys, defaults and accessors for the Sts1SpeTtp managed object. The
 * configurable attributes are userLabel, the aisPReporting and rdiPReporting flags,
 * timConsequentAction and the two path trace strings. The states, pm counters, current register
 * and reservedBy have getters only. Every method takes the Coordinator last and may throw
 * MoAccessException, and Sts3CspeTtp declares the same attributes with the same limits.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Sts1SpeTtp {

	public static final String TYPE_NAME = "Sts1SpeTtp";

	public static final String STS1_SPE_TTP_ID = "Sts1SpeTtpId";

	public static final String USER_LABEL = "userLabel";

	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String OPERATIONAL_STATE = "operationalState";

	/**
	 * The key writes the P in capitals as aisPReporting, so it differs from the aisReporting key
	 * of J1PhysPathTerm and the two cannot be swapped.
	 */
	public static final String AIS_PREPORTING = "aisPReporting";

	public static final boolean AIS_PREPORTING_DEFAULT = false;

	public static final String RDI_PREPORTING = "rdiPReporting";

	public static final boolean RDI_PREPORTING_DEFAULT = false;

	public static final String TIM_CONSEQUENT_ACTION = "timConsequentAction";

	/**
	 * All three boolean flags in this interface default to false.
	 */
	public static final boolean TIM_CONSEQUENT_ACTION_DEFAULT = false;

	public static final String EXPECTED_PATH_TRACE = "expectedPathTrace";

	/**
	 * Expected and transmitted path traces are each limited to 0 to 64 characters, half the 128
	 * allowed for userLabel, and both default to the empty string.
	 */
	public static final int EXPECTED_PATH_TRACE_MAX_LENGTH = 64;

	public static final int EXPECTED_PATH_TRACE_MIN_LENGTH = 0;

	public static final String EXPECTED_PATH_TRACE_DEFAULT = "";

	public static final String TRANSMITTED_PATH_TRACE = "transmittedPathTrace";

	public static final int TRANSMITTED_PATH_TRACE_MAX_LENGTH = 64;

	public static final int TRANSMITTED_PATH_TRACE_MIN_LENGTH = 0;

	public static final String TRANSMITTED_PATH_TRACE_DEFAULT = "";

	/**
	 * Keys of the pm counters. Their getters return int, while currentPmRegister returns a String
	 * array.
	 */
	public static final String PM_ESP = "pmEsp";

	public static final String PM_SESP = "pmSesp";

	public static final String PM_UASP = "pmUasp";

	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * reservedBy here is a single ManagedObject reference, unlike the array returned by
	 * Os155SpiTtp.
	 */
	public static final String RESERVED_BY = "reservedBy";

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

	/**
	 * Setter for a length-limited string; the published bounds are the EXPECTED_PATH_TRACE length
	 * constants above.
	 */
	public void setExpectedPathTrace(final String expectedPathTrace,
			final Coordinator coordinator) throws MoAccessException;

	public String getTransmittedPathTrace(final Coordinator coordinator)
			throws MoAccessException;

	public void setTransmittedPathTrace(final String transmittedPathTrace,
			final Coordinator coordinator) throws MoAccessException;

	public int getPmEsp(final Coordinator coordinator) throws MoAccessException;

	public int getPmSesp(final Coordinator coordinator)
			throws MoAccessException;

	public int getPmUasp(final Coordinator coordinator)
			throws MoAccessException;

	public String[] getCurrentPmRegister(final Coordinator coordinator)
			throws MoAccessException;

	public ManagedObject getReservedBy(
			final Coordinator coordinator) throws MoAccessException;
}
