package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class represents the Vc11Ttp in Pdhsdhtrans MOM.
 */
public interface Vc11Ttp{

	/**
	 * Compile-time constant, copied into callers when they are compiled. A change needs those
	 * callers rebuilt.
	 */
	static final String TYPE_NAME = "Vc11Ttp";

	/**
	 * Writable through setAdministrativeState, which takes a plain int. No default is declared.
	 */
	static final String ADMINISTRATIVE_STATE = "administrativeState";

	/**
	 * Named tuAisReporting, not aisReporting as in the T1 types, so their keys are not
	 * interchangeable. Defaults to false.
	 */
	static final String TU_AIS_REPORTING = "tuAisReporting";

	static final boolean TU_AIS_REPORTING_DEFAULT = false;

	/**
	 * availabilityStatus is read-only, with a getter only.
	 */
	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * Read through getCurrentPmRegister as a String[].
	 */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * operationalState is read-only, with a getter only.
	 */
	static final String OPERATIONAL_STATE = "operationalState";

	/**
	 * There are four read-only int PM counters here. One of them, pmVcBbe, is not declared by
	 * T1PhysPathTerm, T1Ttp or T3PhysPathTerm.
	 */
	static final String PM_VC_ES = "pmVcEs";

	static final String PM_VC_SES = "pmVcSes";

	static final String PM_VC_UAS = "pmVcUas";

	/**
	 * pmVcBbe is read through getPmVcBbe.
	 */
	static final String PM_VC_BBE = "pmVcBbe";

	/**
	 * Named vcRdiReporting rather than rdiReporting. Defaults to false.
	 */
	static final String VC_RDI_REPORTING = "vcRdiReporting";

	static final boolean VC_RDI_REPORTING_DEFAULT = false;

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
	 * Declared after several attributes rather than first. The order has no effect, since these
	 * are independent constants.
	 */
	static final String VC11_TTP_ID = "Vc11TtpId";

	/**
	 * Range 0 to 100 with default 30. These are the same numbers as degDegThr in the T1 types,
	 * under a different name.
	 */
	static final String VC_DEG_THRESHOLD = "vcDegThreshold";

	static final int VC_DEG_THRESHOLD_MIN = 0;

	static final int VC_DEG_THRESHOLD_MAX = 100;

	/**
	 * The default of 30 sits inside the 0 to 100 range.
	 */
	static final int VC_DEG_THRESHOLD_DEFAULT = 30;

	/**
	 * Range 2 to 10 with default 7, matching degDegM in the T1 types.
	 */
	static final String VC_DEG_M = "vcDegM";

	static final int VC_DEG_M_MIN = 2;

	static final int VC_DEG_M_MAX = 10;

	/**
	 * The default of 7 lies inside the 2 to 10 range.
	 */
	static final int VC_DEG_M_DEFAULT = 7;

	/**
	 * Length 0 to 128. The default has length 0, so an empty label is allowed.
	 */
	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final int USER_LABEL_MIN_LENGTH = 0;

	static final String USER_LABEL_DEFAULT = "";
	
	/**
	 * No bounds or default constants accompany hgTsAllocation. The setter signature accepts a
	 * plain int.
	 */
	static final String HG_TS_ALLOCATION = "hgTsAllocation";

	/**
	 * Returns the value of the administrativeState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return administrativeState
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the administrativeState for this object instance.
	 * 
	 * @param administrativeState
	 *            A state of the object of this TTP.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If the administrativeState parameter does not match the constraints or
	 *            if the operation is not successful.
	 */
	void setAdministrativeState(int administrativeState,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the tuAisReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return tuAisReporting
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	boolean getTuAisReporting(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the tuAisReporting for this object instance.
	 * 
	 * @param tuAisReporting
	 *            A boolean that indicates whether the AIS indication signal is
	 *            reported to the transport or not.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             If the tuAisReporting parameter does not match the constraints or
	 *             if operation is not successful
	 */
	void setTuAisReporting(boolean tuAisReporting,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the availabilityStatus attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return availabilityStatus
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the currentPmRegister attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return currentPmRegister
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the operationalState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return operationalState
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getOperationalState(Coordinator coordinator) throws MoAccessException;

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
	 * Returns the value of the vcRdiReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return vcRdiReporting
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	boolean getVcRdiReporting(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the vcRdiReporting for this object instance.
	 * 
	 * @param vcRdiReporting
	 *            A boolean that indicates whether the remote defect indication is
	 *            reported to the transport function.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             If the vcRdiReporting parameter does not match the constraints or
	 *             if operation is not successful.
	 */
	void setVcRdiReporting(boolean vcRdiReporting,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the shutDownTimeout attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return shutDownTimeout
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getShutDownTimeout(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the shutDownTimeout for this object instance.
	 * Timer to bring down SW object
	 * 
	 * @param shutDownTimeout
	 *            A positive integer value in milliseconds that represents the timeout for shutting down the object when administrativeState is locked.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If the shutDownTimeout parameter does not match the constraints or
	 *            if operation is not successful.
	 */
	void setShutDownTimeout(int shutDownTimeout,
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
	 *            A positive integer instance representing the threshold of enhanced parity errors or detected selected signal failures for the SDH level/virtual container path.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If operation is not successful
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
	 * @throws MoAccessException
	 *            If operation is not successful
	 */
	void setVcDegM(int vcDegM, Coordinator coordinator) throws MoAccessException;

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
	 *            A human readable name that is used as an additional, secondary identifier for the object instance.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If operation is not successful
	 */
	void setUserLabel(String userLabel,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of hgTsAllocation attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return hgTsAllocation int
	 * @throws MoAccessException
	 *            If operation is not successful
	 */
	int getHgTsAllocation(Coordinator coordinator) throws MoAccessException;
	
	/**
	 * Sets the value of the HG_TS_ALLOCATION.
	 * 
	 * @param hgTsAllocation
	 *            The hgTsAllocation value to set.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            If operation is not successful
	 */
	void setHgTsAllocation(int hgTsAllocation, Coordinator coordinator)
			throws MoAccessException;
}
