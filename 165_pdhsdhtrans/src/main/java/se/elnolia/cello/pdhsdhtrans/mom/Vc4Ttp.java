/*
 * Declares the contract for reading and writing the attributes of a Vc4Ttp managed object. It has
 * the same attributes, constant values and method signatures as Vc3Ttp, with its own id name, plus
 * a read-only reservedBy attribute. Neither interface extends the other or a shared supertype, so
 * code that handles both must refer to each type separately. Every method takes the caller's
 * Coordinator and may throw MoAccessException. The name constants let callers address attributes
 * by string, and the bound constants give limits for checking values before a setter is called.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This interface provides access to all the attributes in the 'Vc4Ttp' MO
 */
public interface Vc4Ttp {

	/** The MO name */
	static final String TYPE_NAME = "Vc4Ttp";

	/** Vc4TtpId attribute name */
	static final String VC4_TTP_ID = "Vc4TtpId";

	/** userLabel attribute name */
	static final String USER_LABEL = "userLabel";
	/**
	 * Interface fields are implicitly public, static and final. The values here match the Vc3Ttp
	 * constants of the same name, so a change to one interface should be checked against the
	 * other.
	 */
	static final int USER_LABEL_MAX_LENGTH = 128;
	static final int USER_LABEL_MIN_LENGTH = 0;
	static final String USER_LABEL_DEFAULT = "";

	/** pathTraceFormat attribute name */
	static final String PATH_TRACE_FORMAT = "pathTraceFormat";

	/** transmittedPathTrace attribute name */
	static final String TRANSMITTED_PATH_TRACE = "transmittedPathTrace";
	static final int TRANSMITTED_PATH_TRACE_MAX_LENGTH = 64;
	static final int TRANSMITTED_PATH_TRACE_MIN_LENGTH = 0;
	static final String TRANSMITTED_PATH_TRACE_DEFAULT = "";

	/** expectedPathTrace attribute name */
	static final String EXPECTED_PATH_TRACE = "expectedPathTrace";
	static final int EXPECTED_PATH_TRACE_MAX_LENGTH = 64;
	static final int EXPECTED_PATH_TRACE_MIN_LENGTH = 0;
	static final String EXPECTED_PATH_TRACE_DEFAULT = "";

	/** timConsequentAction attribute name */
	static final String TIM_CONSEQUENT_ACTION = "timConsequentAction";
	static final boolean TIM_CONSEQUENT_ACTION_DEFAULT = false;

	/** vcDegThreshold attribute name */
	static final String VC_DEG_THRESHOLD = "vcDegThreshold";
	/**
	 * The default of 30 falls within 0 to 100. For the next attribute, the minimum is 2, not 0,
	 * and its default of 7 falls within 2 to 10.
	 */
	static final int VC_DEG_THRESHOLD_MIN = 0;
	static final int VC_DEG_THRESHOLD_MAX = 100;
	static final int VC_DEG_THRESHOLD_DEFAULT = 30;

	/** vcDegM attribute name */
	static final String VC_DEG_M = "vcDegM";
	static final int VC_DEG_M_MIN = 2;
	static final int VC_DEG_M_MAX = 10;
	static final int VC_DEG_M_DEFAULT = 7;

	/** auAisReporting attribute name */
	static final String AU_AIS_REPORTING = "auAisReporting";
	static final boolean AU_AIS_REPORTING_DEFAULT = false;

	/** vcRdiReporting attribute name */
	static final String VC_RDI_REPORTING = "vcRdiReporting";
	static final boolean VC_RDI_REPORTING_DEFAULT = false;

	/** operationalState attribute name */
	static final String OPERATIONAL_STATE = "operationalState";

	/** availabilityStatus attribute name */
	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/** reservedBy attribute name */
	static final String RESERVED_BY = "reservedBy";

	/** pmVcEs attribute name */
	static final String PM_VC_ES = "pmVcEs";

	/** pmVcSes attribute name */
	static final String PM_VC_SES = "pmVcSes";

	/** pmVcUas attribute name */
	static final String PM_VC_UAS = "pmVcUas";

	/** pmVcBbe attribute name */
	static final String PM_VC_BBE = "pmVcBbe";

	/** currentPmRegister attribute name */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * Getter and setter pairs exist only for writable attributes, and each setter's parameter type
	 * matches its getter's return type.
	 */
	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	int getPathTraceFormat(Coordinator coordinator) throws MoAccessException;

	void setPathTraceFormat(int pathTraceFormat, Coordinator coordinator)
			throws MoAccessException;

	String getTransmittedPathTrace(Coordinator coordinator)
			throws MoAccessException;

	void setTransmittedPathTrace(String transmittedPathTrace,
			Coordinator coordinator) throws MoAccessException;

	String getExpectedPathTrace(Coordinator coordinator)
			throws MoAccessException;

	void setExpectedPathTrace(String expectedPathTrace,
			Coordinator coordinator) throws MoAccessException;

	boolean getTimConsequentAction(Coordinator coordinator)
			throws MoAccessException;

	void setTimConsequentAction(boolean timConsequentAction,
			Coordinator coordinator) throws MoAccessException;

	int getVcDegThreshold(Coordinator coordinator) throws MoAccessException;

	void setVcDegThreshold(int vcDegThreshold, Coordinator coordinator)
			throws MoAccessException;

	int getVcDegM(Coordinator coordinator) throws MoAccessException;

	void setVcDegM(int vcDegM, Coordinator coordinator)
			throws MoAccessException;

	boolean getAuAisReporting(Coordinator coordinator) throws MoAccessException;

	void setAuAisReporting(boolean auAisReporting, Coordinator coordinator)
			throws MoAccessException;

	boolean getVcRdiReporting(Coordinator coordinator) throws MoAccessException;

	void setVcRdiReporting(boolean vcRdiReporting, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * operationalState, availabilityStatus, reservedBy, the four pm counters and currentPmRegister
	 * have getters only, so this interface cannot write them.
	 */
	int getOperationalState(Coordinator coordinator) throws MoAccessException;

	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	/**
	 * reservedBy is the only getter that returns a ManagedObject reference rather than a
	 * primitive, String or array, and the ManagedObject import is used only here. Vc3Ttp has no
	 * such attribute.
	 */
	ManagedObject getReservedBy(Coordinator coordinator)
			throws MoAccessException;

	int getPmVcEs(Coordinator coordinator) throws MoAccessException;

	int getPmVcSes(Coordinator coordinator) throws MoAccessException;

	int getPmVcUas(Coordinator coordinator) throws MoAccessException;

	int getPmVcBbe(Coordinator coordinator) throws MoAccessException;

	String[] getCurrentPmRegister(Coordinator coordinator)
			throws MoAccessException;

}
