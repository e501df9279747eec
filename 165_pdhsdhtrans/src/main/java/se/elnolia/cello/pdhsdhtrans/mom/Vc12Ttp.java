package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class represents the Vc12Ttp in Pdhsdhtrans MOM.
 */
public interface Vc12Ttp{

	/**
	 * Compile-time constant, copied into callers when they are compiled. A change needs those
	 * callers rebuilt.
	 */
	static final String TYPE_NAME = "Vc12Ttp";

	/**
	 * Only the identifier attribute name is declared. This interface has no getter for it.
	 */
	static final String VC12_TTP_ID = "Vc12TtpId";

	/**
	 * Length 0 to 128, with a default of length 0.
	 */
	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final int USER_LABEL_MIN_LENGTH = 0;

	static final String USER_LABEL_DEFAULT = "";

	/**
	 * Path trace text is bounded to a length of 0 to 64, half the 128 allowed for userLabel.
	 */
	static final String TRANSMITTED_PATH_TRACE = "transmittedPathTrace";

	/**
	 * Upper bound on transmittedPathTrace length.
	 */
	static final int TRANSMITTED_PATH_TRACE_MAX_LENGTH = 64;

	/**
	 * A minimum of 0 lets the trace be left empty, which is also the default.
	 */
	static final int TRANSMITTED_PATH_TRACE_MIN_LENGTH = 0;

	static final String TRANSMITTED_PATH_TRACE_DEFAULT = "";

	/**
	 * Same 0 to 64 bounds and empty default as transmittedPathTrace. The two are set separately,
	 * and nothing here forces them to match.
	 */
	static final String EXPECTED_PATH_TRACE = "expectedPathTrace";

	/**
	 * Upper bound on expectedPathTrace length.
	 */
	static final int EXPECTED_PATH_TRACE_MAX_LENGTH = 64;

	static final int EXPECTED_PATH_TRACE_MIN_LENGTH = 0;

	static final String EXPECTED_PATH_TRACE_DEFAULT = "";

	/**
	 * Per the setter doc, this decides whether a path trace mismatch sets the receiving TTP to
	 * forwarding impaired. Defaults to false.
	 */
	static final String TIM_CONSEQUENT_ACTION = "timConsequentAction";
	
	static final boolean TIM_CONSEQUENT_ACTION_DEFAULT = false;

	/**
	 * Range 0 to 100 with default 30. The same numbers are declared separately in Vc11Ttp.
	 */
	static final String VC_DEG_THRESHOLD = "vcDegThreshold";

	static final int VC_DEG_THRESHOLD_MIN = 0;

	static final int VC_DEG_THRESHOLD_MAX = 100;

	/**
	 * The default of 30 sits inside the 0 to 100 range.
	 */
	static final int VC_DEG_THRESHOLD_DEFAULT = 30;

	/**
	 * Range 2 to 10 with default 7, the same as vcDegM in Vc11Ttp.
	 */
	static final String VC_DEG_M = "vcDegM";

	static final int VC_DEG_M_MIN = 2;

	static final int VC_DEG_M_MAX = 10;

	/**
	 * The default of 7 lies inside the 2 to 10 range.
	 */
	static final int VC_DEG_M_DEFAULT = 7;

	/**
	 * tuAisReporting and vcRdiReporting both default to false, so reporting is off until set.
	 */
	static final String TU_AIS_REPORTING =  "tuAisReporting";

	static final boolean TU_AIS_REPORTING_DEFAULT = false;

	static final String VC_RDI_REPORTING = "vcRdiReporting";

	static final boolean VC_RDI_REPORTING_DEFAULT = false;

	/**
	 * Writable through setAdministrativeState. operationalState and availabilityStatus below are
	 * read-only.
	 */
	static final String ADMINISTRATIVE_STATE = "administrativeState";

	static final String OPERATIONAL_STATE = "operationalState";

	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * Per the setter doc the value is in milliseconds. The range of 0 to 100000 ms is up to 100
	 * seconds.
	 */
	static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";

	static final int SHUT_DOWN_TIMEOUT_MIN = 0;

	static final int SHUT_DOWN_TIMEOUT_MAX = 100000;

	/**
	 * 1800 ms is 1.8 seconds, inside the 0 to 100000 range.
	 */
	static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;

	/**
	 * Read-only int PM counters with the same four names as in Vc11Ttp.
	 */
	static final String PM_VC_ES = "pmVcEs";

	static final String PM_VC_SES = "pmVcSes";

	static final String PM_VC_UAS = "pmVcUas";

	static final String PM_VC_BBE = "pmVcBbe";

	/**
	 * Read through getCurrentPmRegister as a String[].
	 */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * Returns the value of the userLabel attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return userLabel
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the userLabel for this object instance.
	 * 
	 * @param userLabel
	 *            An optional String that holds a label for this object
	 *            instance.
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *             if the userLabel parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the transmittedPathTrace attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return transmittedPathTrace
	 * @throws MoAccessException
	 *             If operation fails
	 */
	String getTransmittedPathTrace(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the transmittedPathTrace for this object instance.
	 * 
	 * @param transmittedPathTrace
	 *            A string instance to be sent by a Transport MOI: in PATH TRACE field in frame format when containerType  equals VC12.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If the object is not transmission capable or if the 
     *            transmittedPathTrace parameter does not match the constraints or
	 *            if operation is not successful
	 */
	void setTransmittedPathTrace(String transmittedPathTrace,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the expectedPathTrace attribute of the Ttp MO.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return expectedPathTrace
	 * @throws MoAccessException
	 *             If operation fails
	 */
	String getExpectedPathTrace(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the expectedPathTrace for this object instance.
	 * 
	 * @param expectedPathTrace
	 *            A string instance that is expected to be received by a Transport MOI: in Path Trace field in  containerType when containerType  equals VC12.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *              If the object is not reception capable or 
     *              expectedPathTrace parameter does not match the constraints or
	 *              if operation is not successful
	 */
	void setExpectedPathTrace(String expectedPathTrace,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the timConsequentAction attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return timConsequentAction
	 * @throws MoAccessException
	 *             If operation fails
	 */
	boolean getTimConsequentAction(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the timConsequentAction for this object instance.
	 * 
	 * @param timConsequentAction
	 *            A boolean which defines whether the receiving TTP:s forwarding state shall be set 
     *            forwarding impaired  is path trace mismatch is detected.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If operation is not successful
	 */
	void setTimConsequentAction(boolean timConsequentAction,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the vcDegThreshold attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return vcDegThreshold
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getVcDegThreshold(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the vcDegThreshold for this object instance.
	 * 
	 * @param vcDegThreshold
	 *            A positive integer instance representing the threshold of enhanced parity errors or detected selected signal failures 
     *             for the SDH level/virtual container path.
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *             If the vcDegThreshold parameter does not match the constraints or 
	 *             If operation is not successful
	 */
	void setVcDegThreshold(int vcDegThreshold,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the vcDegM attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return vcDegM
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getVcDegM(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the vcDegM for this object instance.
	 * 
	 * @param vcDegM
	 *            A positive integer value that represents the Defect Entering Criteria (DEG) used for setting the value for Defect[degrade].
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *           If the vcDegM parameter does not match the constraints or
	 *           if operation is not successful
	 */
	void setVcDegM(int vcDegM, Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the tuAisReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return tuAisReporting
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful
	 */
	boolean getTuAisReporting(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the tuAisReporting for this object instance.
	 * 
	 * @param tuAisReporting
	 *            A boolean that indicates whether the TU layer alarm indication signal is
	 *            reported to the transport function.
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *             if the tuAisReporting parameter does not match the constraints, or
	 *             if operation is not successful
	 */
	void setTuAisReporting(boolean tuAisReporting,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the vcRdiReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return vcRdiReporting
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	boolean getVcRdiReporting(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the vcRdiReporting for this object instance.
	 * 
	 * @param vcRdiReporting
	 *            A boolean that indicates whether the higher order path remote failure indication signal is
	 *            reported to the transport function.
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *             if the vcRdiReporting parameter does not match the constraints, or
	 *             if operation is not successful
	 */
	void setVcRdiReporting(boolean vcRdiReporting,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the administrativeState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return administrativeState
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the administrativeState for this object instance.
	 * 
	 * @param administrativeState
	 *            A state of the object of this TTP.
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *             if the administrativeState parameter does not match the constraints or
	 *             if operation is not successful
	 */
	void setAdministrativeState(int administrativeState,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the operationalState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return operationalState
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getOperationalState(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the availabilityStatus attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return availabilityStatus
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the shutDownTimeout attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return shutDownTimeout
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getShutDownTimeout(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the shutDownTimeout for this object instance.
	 * Timer to bring down SW object
	 * 
	 * @param shutDownTimeout
	 *            A positive integer value in milliseconds that represents the timeout for shutting down the object when 
	 *            administrativeState is locked.
	 * @param coordinator
	 *            A transaction coordinator
	 * 
	 * @throws MoAccessException
	 *            If the shutDownTimeout parameter does not match the constraints or if  operation is not successful
	 */
	void setShutDownTimeout(int shutDownTimeout,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the pmVcEs attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmVcEs
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmVcEs(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the pmVcSes attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmVcSes
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmVcSes(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the pmVcUas attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmVcUas
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmVcUas(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the pmVcBbe attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmVcBbe
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmVcBbe(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the currentPmRegister attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return currentPmRegister
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	String[] getCurrentPmRegister(Coordinator coordinator)
			throws MoAccessException;
}
