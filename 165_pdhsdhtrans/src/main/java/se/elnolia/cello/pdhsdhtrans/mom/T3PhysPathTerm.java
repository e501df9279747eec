package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class represents the T3PhysPathTerm in Pdhsdhtrans MOM.
 */
public interface T3PhysPathTerm{

	/**
	 * Compile-time constant, copied into callers when they are compiled. A change needs those
	 * callers rebuilt.
	 */
	static final String TYPE_NAME = "T3PhysPathTerm";

	/**
	 * The T3PhysPathTerm identifer.
	 */
	static final String T3_PHYS_PATH_TERM_ID = "T3PhysPathTermId";

	/**
	 * Same userLabel name and 0 to 128 length bounds as the other interfaces in this package,
	 * declared separately.
	 */
	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final int USER_LABEL_MIN_LENGTH = 0;

	/**
	 * The default has length 0, which meets USER_LABEL_MIN_LENGTH.
	 */
	static final String USER_LABEL_DEFAULT = "";

	/**
	 * operationalState and availabilityStatus have getters only and cannot be written here.
	 */
	static final String OPERATIONAL_STATE = "operationalState";

	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * Writable through setAdministrativeState, which takes a plain int. No default is declared.
	 */
	static final String ADMINISTRATIVE_STATE = "administrativeState";

	/**
	 * Per the setter doc the value is in milliseconds. The range of 0 to 100000 ms is up to 100
	 * seconds.
	 */
	static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";

	static final int SHUT_DOWN_TIMEOUT_MIN = 0;

	static final int SHUT_DOWN_TIMEOUT_MAX = 100000;

	/**
	 * 1800 ms is 1.8 seconds, the same default as the other types that declare shutDownTimeout.
	 */
	static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;

	/**
	 * lineNo is read-only here, since only a getter is declared.
	 */
	static final String LINE_NO = "lineNo";

	static final int LINE_NO_MIN = 1;

	/**
	 * Only lines 1 and 2 exist here, against 1 to 8 in T1PhysPathTerm. Code that loops over lines
	 * must use each type's own LINE_NO_MAX.
	 */
	static final int LINE_NO_MAX = 2;

	/**
	 * The getter doc limits loopback to operation without framing. No range or default is
	 * declared.
	 */
	static final String LOOPBACK = "loopback";

	/**
	 * The setter docs tie AIS and RDI reporting to operation with framing, the opposite case from
	 * loopback. Both default to false.
	 */
	static final String AIS_REPORTING = "aisReporting";

	static final boolean AIS_REPORTING_DEFAULT = false;

	static final String RDI_REPORTING = "rdiReporting";

	static final boolean RDI_REPORTING_DEFAULT = false;

	/**
	 * reservedByTraffic and reservedBySync are read-only, each returned as a single ManagedObject.
	 */
	static final String RESERVED_BY_TRAFFIC = "reservedByTraffic";

	static final String RESERVED_BY_SYNC = "reservedBySync";

	/**
	 * The names here are pmEsCpp and pmSesCpp, not pmEs and pmSes as in the T1 types, so PM keys
	 * cannot be shared between them.
	 */
	static final String PM_ES_CPP = "pmEsCpp";

	static final String PM_SES_CPP = "pmSesCpp";

	/**
	 * pmUas keeps the same name as in the T1 types.
	 */
	static final String PM_UAS = "pmUas";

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
	 * @throws MoAccessException
	 *             if the userLabel parameter does not match the constraints, or
	 *             if the operation is unsuccessful
	 */
	void setUserLabel(String userLabel, Coordinator coordinator)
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
	 * Returns the value of the lineNo attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return lineNo
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getLineNo(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the loopback attribute.
	 * This attribute is enabled only for operating whitout framing
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return loopback
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getLoopback(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the loopback for this object instance.
	 * Set for looping back the interface
	 * 
	 * @param loopback
	 *            A postive integer value that indicates that the interface is going to loopback outgoing signal internally.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the loopback parameter does not match the
	 *             constraints, or if the operation is unsuccessful
	 */
	void setLoopback(int loopback,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the aisReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return aisReporting
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	boolean getAisReporting(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the aisReporting for this object instance.
	 * This attribute is enabled only for operating whit framing
	 * 
	 * @param aisReporting
	 *            A boolean that indicates whether the alarm indication signal is
	 *            reported to the transport function.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *             if the aisReporting parameter does not match the
	 *             constraints, or if the operation is unsuccessful
	 */
	void setAisReporting(boolean aisReporting,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the rdiReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return rdiReporting
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	boolean getRdiReporting(Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets the rdiReporting for this object instance.
	 * This attribute is enabled only for operating whith framing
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
	 * Returns the value of the reservedByTraffic attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return reservedByTraffic
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	ManagedObject getReservedByTraffic(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the reservedBySync attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return reservedBySync
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	ManagedObject getReservedBySync(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the PmEsCpp attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmEsCpp
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmEsCpp(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the PmSesCpp attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmSesCpp
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmSesCpp(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the PmUas attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return pmUas
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	int getPmUas(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the CurrentPmRegister attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return String[]
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;
}
