/*
 * Declares the contract for reading and writing the attributes of a Vc3Ttp managed object. Each
 * attribute has a string name constant, and some also have default, range or length constants.
 * Each attribute has a getter, and writable ones also have a setter. Every method takes the
 * caller's Coordinator and may throw MoAccessException, so every attribute is reached the same
 * way. The constants let callers refer to attributes by name and compare values with the declared
 * bounds without repeating literals.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This interface provides access to all the attributes in the 'Vc3Ttp' MO
 */
public interface Vc3Ttp {
	
	/** The MO name */
	static final String TYPE_NAME = "Vc3Ttp";

	/** auAisReporting attribute name */
	static final String AU_AIS_REPORTING = "auAisReporting";
	/**
	 * Interface fields are implicitly public, static and final, so each constant here is a
	 * compile-time value that any implementation or caller can use without an instance.
	 */
	static final boolean AU_AIS_REPORTING_DEFAULT = false;

	/** availabilityStatus attribute name */
	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/** currentPmRegister attribute name */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/** expectedPathTrace attribute name */
	static final String EXPECTED_PATH_TRACE = "expectedPathTrace";
	/**
	 * Both trace attributes declare the same bounds of 0 and 64, so a string within the length
	 * limits of one is also within the limits of the other.
	 */
	static final int EXPECTED_PATH_TRACE_MAX_LENGTH = 64;
	static final int EXPECTED_PATH_TRACE_MIN_LENGTH = 0;
	static final String EXPECTED_PATH_TRACE_DEFAULT = "";

	/** operationalState attribute name */
	static final String OPERATIONAL_STATE = "operationalState";

	/** pathTraceFormat attribute name */
	static final String PATH_TRACE_FORMAT = "pathTraceFormat";

	/** pmVcEs attribute name */
	static final String PM_VC_ES = "pmVcEs";

	/** pmVcSes attribute name */
	static final String PM_VC_SES = "pmVcSes";

	/** pmVcUas attribute name */
	static final String PM_VC_UAS = "pmVcUas";

	/** pmVcBbe attribute name */
	static final String PM_VC_BBE = "pmVcBbe";

	/** transmittedPathTrace attribute name */
	static final String TRANSMITTED_PATH_TRACE = "transmittedPathTrace";
	static final int TRANSMITTED_PATH_TRACE_MAX_LENGTH = 64;
	static final int TRANSMITTED_PATH_TRACE_MIN_LENGTH = 0;
	static final String TRANSMITTED_PATH_TRACE_DEFAULT = "";

	/** timConsequentAction attribute name */
	static final String TIM_CONSEQUENT_ACTION = "timConsequentAction";
	static final boolean TIM_CONSEQUENT_ACTION_DEFAULT = false;

	/** userLabel attribute name */
	static final String USER_LABEL = "userLabel";
	static final int USER_LABEL_MAX_LENGTH = 128;
	static final int USER_LABEL_MIN_LENGTH = 0;
	static final String USER_LABEL_DEFAULT = "";

	/** Vc3TtpId attribute name */
	static final String VC3_TTP_ID = "Vc3TtpId";

	/** vcDegThreshold attribute name */
	static final String VC_DEG_THRESHOLD = "vcDegThreshold";
	/**
	 * The default of 30 lies inside the declared range of 0 to 100. If either bound is changed,
	 * check that the default still lies between them.
	 */
	static final int VC_DEG_THRESHOLD_MIN = 0;
	static final int VC_DEG_THRESHOLD_MAX = 100;
	static final int VC_DEG_THRESHOLD_DEFAULT = 30;

	/** vcDegM attribute name */
	static final String VC_DEG_M = "vcDegM";
	/**
	 * Unlike the threshold, this attribute declares a minimum of 2, so zero is outside its range.
	 * The default of 7 lies between 2 and 10.
	 */
	static final int VC_DEG_M_MIN = 2;
	static final int VC_DEG_M_MAX = 10;
	static final int VC_DEG_M_DEFAULT = 7;

	/** vcRdiReporting attribute name */
	static final String VC_RDI_REPORTING = "vcRdiReporting";
	static final boolean VC_RDI_REPORTING_DEFAULT = false;

	/**
	 * Writable attributes have a getter and setter pair whose value types match, here boolean. The
	 * interface itself holds no code that applies the constants above.
	 */
	boolean getAuAisReporting(Coordinator coordinator) throws MoAccessException;

	void setAuAisReporting(boolean auAisReporting, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * availabilityStatus, operationalState, the four pm counters and currentPmRegister have
	 * getters only, so this interface offers no way to write them.
	 */
	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	String[] getCurrentPmRegister(Coordinator coordinator)
			throws MoAccessException;

	String getExpectedPathTrace(Coordinator coordinator)
			throws MoAccessException;

	void setExpectedPathTrace(String expectedPathTrace,
			Coordinator coordinator) throws MoAccessException;

	int getOperationalState(Coordinator coordinator) throws MoAccessException;

	/**
	 * pathTraceFormat is writable but declares no range or default constant, unlike vcDegThreshold
	 * and vcDegM.
	 */
	int getPathTraceFormat(Coordinator coordinator) throws MoAccessException;

	void setPathTraceFormat(int pathTraceFormat, Coordinator coordinator)
			throws MoAccessException;

	int getPmVcEs(Coordinator coordinator) throws MoAccessException;

	int getPmVcSes(Coordinator coordinator) throws MoAccessException;

	int getPmVcUas(Coordinator coordinator) throws MoAccessException;

	int getPmVcBbe(Coordinator coordinator) throws MoAccessException;

	String getTransmittedPathTrace(Coordinator coordinator)
			throws MoAccessException;

	void setTransmittedPathTrace(String transmittedPathTrace,
			Coordinator coordinator) throws MoAccessException;

	boolean getTimConsequentAction(Coordinator coordinator)
			throws MoAccessException;

	void setTimConsequentAction(boolean timConsequentAction,
			Coordinator coordinator) throws MoAccessException;

	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	int getVcDegThreshold(Coordinator coordinator) throws MoAccessException;

	void setVcDegThreshold(int vcDegThreshold, Coordinator coordinator)
			throws MoAccessException;

	int getVcDegM(Coordinator coordinator) throws MoAccessException;

	void setVcDegM(int vcDegM, Coordinator coordinator)
			throws MoAccessException;

	boolean getVcRdiReporting(Coordinator coordinator) throws MoAccessException;

	void setVcRdiReporting(boolean vcRdiReporting, Coordinator coordinator)
			throws MoAccessException;

}
