package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class represents the T1PhysPathTerm in Pdhsdhtrans MOM.
 */
public interface T1PhysPathTerm{

	/**
	 * Compile-time constant, so its text is copied into calling code when that code is compiled.
	 * Changing it means rebuilding those callers too. It is plain text, so renaming the interface
	 * does not change it.
	 */
	static final String TYPE_NAME = "T1PhysPathTerm";

	/**
	 * The T1PhysPathTerm identifer.
	 */
	static final String T1_PHYS_PATH_TERM_ID = "T1PhysPathTermId";

	/**
	 * Attribute names here are case-sensitive strings that pair with getUserLabel and
	 * setUserLabel. The compiler cannot catch a misspelled name, so a typo only shows up at run
	 * time.
	 */
	static final String USER_LABEL = "userLabel";

	/**
	 * Upper bound on userLabel length. With USER_LABEL_MIN_LENGTH of 0, a label may be 0 to 128
	 * characters long.
	 */
	static final int USER_LABEL_MAX_LENGTH = 128;

	/**
	 * A minimum of 0 lets the label be left empty.
	 */
	static final int USER_LABEL_MIN_LENGTH = 0;

	/**
	 * The default has length 0, so it already lies within the 0 to 128 bounds.
	 */
	static final String USER_LABEL_DEFAULT = "";

	/**
	 * lineNo has a getter but no setter in this interface, so it cannot be written through it.
	 */
	static final String LINE_NO = "lineNo";

	/**
	 * Together with LINE_NO_MAX this bounds lineNo to 1 to 8, eight lines in all. Numbering starts
	 * at 1, not 0.
	 */
	static final int LINE_NO_MIN = 1;

	/**
	 * T3PhysPathTerm declares its own LINE_NO_MAX of 2. The two constants are independent, so each
	 * type's bound must be used for that type.
	 */
	static final int LINE_NO_MAX = 8;

	/**
	 * No range or default is declared for loopback. The setter doc gives 0 for outgoing and 1 for
	 * incoming traffic.
	 */
	static final String LOOPBACK = "loopback";

	/**
	 * Only the attribute name is declared. setAdministrativeState accepts a plain int and no
	 * default is given.
	 */
	static final String ADMINISTRATIVE_STATE = "administrativeState";

	/**
	 * Read-only here. getReservedByTraffic returns a single ManagedObject, not an array as T1Ttp's
	 * reservedBy does.
	 */
	static final String RESERVED_BY_TRAFFIC = "reservedByTraffic";

	/**
	 * operationalState and availabilityStatus have getters only, so they cannot be written through
	 * this interface.
	 */
	static final String OPERATIONAL_STATE = "operationalState";

	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * RDI reporting and AIS reporting both default to false, so they stay off until set.
	 */
	static final String RDI_REPORTING = "rdiReporting";

	static final boolean RDI_REPORTING_DEFAULT = false;

	static final String AIS_REPORTING = "aisReporting";

	static final boolean AIS_REPORTING_DEFAULT = false;

	/**
	 * Per the setter doc the value is in milliseconds.
	 */
	static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";

	static final int SHUT_DOWN_TIMEOUT_MIN = 0;

	/**
	 * With SHUT_DOWN_TIMEOUT_MIN the range runs from 0 to 100000 ms, that is up to 100 seconds.
	 */
	static final int SHUT_DOWN_TIMEOUT_MAX = 100000;

	/**
	 * 1800 ms is 1.8 seconds, well inside the 0 to 100000 range.
	 */
	static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;

	/**
	 * No bounds or default are declared for idlePattern. setIdlePattern takes a plain int.
	 */
	static final String IDLE_PATTERN = "idlePattern";

	/**
	 * The setter doc gives 1 for the local end acting as master and 0 for slave. No constants are
	 * declared for either value.
	 */
	static final String TRANSMISSION_MODE = "transmissionMode";

	/**
	 * reservedBySync and reservedByImaLink are read-only references, each returned as a single
	 * ManagedObject.
	 */
	static final String RESERVED_BY_SYNC = "reservedBySync";

	static final String RESERVED_BY_IMA_LINK = "reservedByImaLink";

	/**
	 * pmEs, pmSes and pmUas are read-only int counters. T3PhysPathTerm uses pmEsCpp and pmSesCpp
	 * instead, so these keys do not carry over to it.
	 */
	static final String PM_ES = "pmEs";

	static final String PM_SES = "pmSes";

	static final String PM_UAS = "pmUas";

	/**
	 * getCurrentPmRegister returns a String[] rather than a single value.
	 */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * degDegM has the same range of 2 to 10 and default of 7 as in T1Ttp, which declares its own
	 * copies. Changing one set leaves the other as it is.
	 */
	static final String DEG_DEG_M = "degDegM";

	static final int DEG_DEG_M_MIN = 2;

	/**
	 * With DEG_DEG_M_MIN the range is 2 to 10, which allows nine values.
	 */
	static final int DEG_DEG_M_MAX = 10;

	/**
	 * The default of 7 lies inside the 2 to 10 range.
	 */
	static final int DEG_DEG_M_DEFAULT = 7;

	/**
	 * Uses the same 0 to 100 range and default of 30 as vcDegThreshold in Vc11Ttp and Vc12Ttp, but
	 * under a different attribute name.
	 */
	static final String DEG_DEG_THR = "degDegThr";

	static final int DEG_DEG_THR_MIN = 0;

	/**
	 * With DEG_DEG_THR_MIN of 0 the threshold spans 0 to 100.
	 */
	static final int DEG_DEG_THR_MAX = 100;

	/**
	 * The default of 30 sits inside the 0 to 100 range.
	 */
	static final int  DEG_DEG_THR_DEFAULT  = 30;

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
	 * @throws MoAccessException
	 *             if the userLabel parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the lineNo attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return lineNo
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getLineNo(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the loopback attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return loopback
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getLoopback(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set for looping back the interface. 0 = outgoing traffic 1=incoming
	 * traffic
	 * 
	 * @param loopback
	 *            loopback to be set
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             'if coordinator timeout, memory limitation...'
	 */
	void setLoopback(int loopback, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the administrativeState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return administrativeState
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getAdministrativeState(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the administrativeState for this object instance.
	 * 
	 * @param administrativeState
	 *            The administrative state for this object instance.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the administrativeState parameter does not match the
	 *             constraints, or if the operation is unsuccessful
	 */
	void setAdministrativeState(int administrativeState,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the reservedByTraffic attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return reservedByTraffic
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	ManagedObject getReservedByTraffic(Coordinator coordinator)
			throws MoAccessException;

	
	/**
	 * Returns the value of the operationalState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return operationalState
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getOperationalState(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the availabilityStatus attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return availabilityStatus
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	int getAvailabilityStatus(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the rdiReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return rdiReporting
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	boolean getRdiReporting(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the rdiReporting for this object instance.
	 * 
	 * @param rdiReporting
	 *            A boolean that indicates whether the remote failure indication is
	 *            reported to the transport function.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the rdiReporting parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setRdiReporting(boolean rdiReporting,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the aisReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return aisReporting
	 * @throws MoAccessException
	 *             'if the operation is unsuccessful'
	 */
	boolean getAisReporting(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the aisReporting for this object instance.
	 * 
	 * @param aisReporting
	 *            A boolean that indicates whether the alarm indication signal is
	 *            reported to the transport function.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the aisReporting parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setAisReporting(boolean aisReporting,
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
	int getShutDownTimeout(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the shutDownTimeout for this object instance.
	 * Timer to bring down SW object
	 * 
	 * @param shutDownTimeout
	 *            A positive integer value in milliseconds that represents the timeout for shutting down the object when administrativeState is locked.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the shutDownTimeout parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setShutDownTimeout(int shutDownTimeout,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the IdlePattern attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return idlePattern
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getIdlePattern(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the IdlePattern attribute for this object instance.
	 * IdlePattern
	 * 
	 * @param idlePattern
	 *            A positive integer value that defines the IdlePattern for the unused channels in a PDH trail carrying framed n x 64 kbit/s.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the idlePattern parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setIdlePattern(int idlePattern,
			Coordinator coordinator) throws MoAccessException;
	/**
	 * Returns the value of the transmissionMode attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return transmissionMode
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getTransmissionMode(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Sets the transmissionMode for this object instance.
	 * Transmission level
	 * 
	 * @param transmissionMode
	 *            Transmission level A value of one specifies that the local end is acting as master. A value of zero specifies that the local end is acting as slave.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the transmissionMode parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setTransmissionMode(int transmissionMode,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the reservedBySync attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return reservedBySync
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	ManagedObject getReservedBySync(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the reservedByImaLink attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return reservedByImaLink
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	ManagedObject getReservedByImaLink(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the PmEs attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmEs
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmEs(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the PmSes attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmSes
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmSes(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the PmUas attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmUas
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmUas(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the CurrentPmRegister attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return String[]
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	String[] getCurrentPmRegister(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the degDegM attribute.
	 * 
	 * @param coordinator
	 * A transaction coordinator
	 * @return degDegM
	 * @throws MoAccessException
	 *             if access to the MO Model fails or if coordinator is timed out or shutdown
	 */
	int getDegDegM(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the degDegM for this object instance.
	 * 
	 * @param degDegM
	 *            A positive integer value that represents the value for  the period over which the bits ebr is computed for degraded signal
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException 
	 *             if access to the MO Model fails or if the degDegM parameter does not match the constraints, 
	 *             or coordinator is timed out or shutdown
	 */
	void setDegDegM(int degDegM, Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the degDegThr attribute.
     * 
	 * @param coordinator 
	 * A transaction coordinator
	 * @return degDegThr
	 * @throws MoAccessException
	   *             If access to the MO Model fails or if coordinator is timed out or shut down
	 */
	int getDegDegThr(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the degDegThr for this object instance.
	 * 
	 * @param degDegThr
	 *            A positive in value for  the threshold for which the bits ebr is computed for degraded signal
	 * @param coordinator 
	 * A transaction coordinator
	 * @throws MoAccessException
	 *             If the degDeg Thr parameter does not match the constraints or if  operation is not successful
	 */
	void setDegDegThr(int degDegThr, Coordinator coordinator) throws MoAccessException;
}
