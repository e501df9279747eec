package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class represents the T1Ttp in Pdhsdhtrans MOM.
 */
public interface T1Ttp{

	/**
	 * Compile-time constant, copied into callers when they are compiled. A change needs those
	 * callers rebuilt.
	 */
	static final String TYPE_NAME = "T1Ttp";

	/**
	 * T1Ttp indentfier.
	 */
	static final String T1_TTP_ID = "T1TtpId";

	/**
	 * Same attribute name and 0 to 128 length bounds as userLabel in T1PhysPathTerm, but declared
	 * separately here.
	 */
	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final int USER_LABEL_MIN_LENGTH = 0;

	/**
	 * The default has length 0, which meets USER_LABEL_MIN_LENGTH.
	 */
	static final String USER_LABEL_DEFAULT = "";

	/**
	 * AIS and RDI reporting both start off, since their defaults are false.
	 */
	static final String AIS_REPORTING = "aisReporting";

	static final boolean AIS_REPORTING_DEFAULT = false;

	static final String RDI_REPORTING = "rdiReporting";

	static final boolean RDI_REPORTING_DEFAULT = false;

	/**
	 * operationalState and availabilityStatus are read-only through this interface. Unlike
	 * T1PhysPathTerm, this type has no administrativeState, shutDownTimeout or lineNo.
	 */
	static final String OPERATIONAL_STATE = "operationalState";

	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * getReservedBy returns a ManagedObject[] rather than a single object. It can therefore hold
	 * more than one reserving object, unlike reservedByTraffic in the PhysPathTerm types.
	 */
	static final String RESERVED_BY = "reservedBy";

	/**
	 * reservedByImaLink stays single-valued and read-only, as in T1PhysPathTerm.
	 */
	static final String RESERVED_BY_IMA_LINK = "reservedByImaLink";

	/**
	 * pmEs, pmSes and pmUas are read-only int counters under the same names as in T1PhysPathTerm.
	 */
	static final String PM_ES = "pmEs";

	static final String PM_SES = "pmSes";

	static final String PM_UAS = "pmUas";

	/**
	 * Read through getCurrentPmRegister as a String[].
	 */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * No bounds or default are declared for idlePattern. The setter takes a plain int.
	 */
	static final String IDLE_PATTERN = "idlePattern";

	/**
	 * Range 2 to 10 with default 7. The same numbers appear in T1PhysPathTerm as separate
	 * constants.
	 */
	static final String DEG_DEG_M = "degDegM";

	static final int DEG_DEG_M_MIN = 2;

	static final int DEG_DEG_M_MAX = 10;

	/**
	 * The default of 7 lies inside the 2 to 10 range.
	 */
	static final int DEG_DEG_M_DEFAULT = 7;

	/**
	 * Range 0 to 100 with default 30, matching degDegThr in T1PhysPathTerm.
	 */
	static final String DEG_DEG_THR = "degDegThr";

	static final int DEG_DEG_THR_MIN = 0;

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
	 *            if the userLabel parameter does not match the constraints, or
	 *            if the operation is unsuccessful
	 */
	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the aisReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return aisReporting
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	boolean getAisReporting(Coordinator coordinator) 
           throws MoAccessException;

	/**
	 * Sets the aisReporting for this object instance.
	 * 
	 * @param aisReporting
	 *            A boolean that indicates whether the alarm indication signal is
	 *            reported to the connection termination function.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            if the aisReporting parameter does not match the constraints, or
	 *            if the operation is unsuccessful
	 */
	void setAisReporting(boolean aisReporting, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the rdiReporting attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return rdiReporting
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	boolean getRdiReporting(Coordinator coordinator) 
            throws MoAccessException;

	/**
	 * Sets the rdiReporting for this object instance.
	 * 
	 * @param rdiReporting
	 *            A value that indicates whether the remote failure function is enabled or not.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            if the rdiReporting parameter does not match the constraints, or
	 *            if the operation is unsuccessful
	 */
	void setRdiReporting(boolean rdiReporting, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the operationalState attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return operationalState
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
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
	 *             if the operation is unsuccessful
	 */
	int getAvailabilityStatus(Coordinator coordinator) 
          throws MoAccessException;

	/**
	 * Returns the value of the reservedBy attribute.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return ManagedObject[]
	 * @throws MoAccessException
	 *             if the operation is unsuccessful
	 */
	ManagedObject[] getReservedBy(Coordinator coordinator)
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
	 * Sets the IdlePattern for this object instance.
	 * 
	 * @param idlePattern
	 *            A positive integer value that defines the IdlePattern for the unused channels in a PDH trail carrying framed n x 64 kbit/s.
	 * @param coordinator
	 *            A transaction coordinator
	 * @throws MoAccessException
	 *            if the idlePattern parameter does not match the constraints, or
	 *            if the operation is unsuccessful
	 */
	void setIdlePattern(int idlePattern, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns the value of the degDegM attribute of the Ttp MO.
	 * 
	 * @param coordinator
	 *            A transaction coordinator
	 * @return degDegM
	 * @throws MoAccessException
	 *             If operation fails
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
	 *            If the parameter does not match the constraints or if operation is not successful
	 */
	void setDegDegM(int degDegM, Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the value of the degDegThr attribute.
     * 
	 * @param coordinator 
	 * A transaction coordinator
	 * @return degDegThr
	 * @throws MoAccessException
	   *             If operation fails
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
	 *             If the parameter does not match the constraints or if operation is not successful
	 */
	void setDegDegThr(int degDegThr, Coordinator coordinator) throws MoAccessException;
}
