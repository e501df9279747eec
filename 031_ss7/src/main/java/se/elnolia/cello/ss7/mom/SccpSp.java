package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <code>SccpSp</code> SCCP Parameter set.
 * 
 */
public interface SccpSp {

	/**
	 * The name of the managed object type.
	 */
	String TYPE_NAME = "SccpSp";

	/**
	 * The name of the attribute: SCCP Service parameter set name.
	 */
	String SCCP_SP_ID = "SccpSpId";

	/**
	 * The name of the attribute: Objects label, chosen by the operator.
	 * Possible values:
	 * 
	 * [0..128] characters
	 */
	String USER_LABEL = "userLabel";

	/**
	 * Inclusive bounds on the character count of userLabel, matching the [0..128] range documented
	 * above; 128 is the longest label in range.
	 */
	int USER_LABEL_MAX_LENGTH = 128;

	/**
	 * A minimum of zero means a label with no characters at all is still within range.
	 */
	int USER_LABEL_MIN_LENGTH = 0;

	String USER_LABEL_DEFAULT = "";
	
	/**
	 * The name of the attribute: Operational State.
	 * Possible values:
	 * 
	 * 1 - ENABLED
	 * 
	 * 2 - DISABLED
	 */
	String OPERATIONAL_STATE = "operationalState";

	/**
	 * The name of the attribute: Reference to a MTP3B Signaling Point.
	 */
	String MTP3B_SP_ID = "mtp3bSpId";

	/**
	 * The name of the attribute: Priority of SCCP Sub System Management
	 * messages.
	 * Possible values:
	 * 
	 * 0 - LOWEST
	 * 
	 * 3 - HIGHEST
	 */
	String PRIO_SST = "prioSST";

	/**
	 * Inclusive bounds for prioSST: 0 is the lowest and 3 the highest priority, giving four levels
	 * in all.
	 */
	int PRIO_SST_MIN = 0;

	/**
	 * The same 0..3 scale appears in prioIT, prioRLSD and prioGeneral; changing the bound here
	 * alone would make the four priority attributes disagree.
	 */
	int PRIO_SST_MAX = 3;

	/**
	 * Default 1 is one step above the lowest priority and must stay inside
	 * PRIO_SST_MIN..PRIO_SST_MAX.
	 */
	int PRIO_SST_DEFAULT = 1;

	/**
	 * The name of the attribute: Priority of SCCP SubSystem Test message.
	 * Possible values:
	 * 
	 * 0 - LOWEST
	 * 
	 * 3 - HIGHEST
	 */
	String PRIO_IT = "prioIT";

	/**
	 * Inclusive 0..3 range for prioIT, on the same scale as prioSST.
	 */
	int PRIO_IT_MIN = 0;

	int PRIO_IT_MAX = 3;

	/**
	 * Default matches PRIO_SST_DEFAULT, 1.
	 */
	int PRIO_IT_DEFAULT = 1;

	/**
	 * The name of the attribute: Priority of SCCP RLSD message (SPARE in ITUT
	 * and ANSI).
	 * Possible values:
	 * 
	 * 0 - LOWEST
	 * 
	 * 3 - HIGHEST
	 */
	String PRIO_RLSD = "prioRLSD";

	/**
	 * Inclusive 0..3 range for prioRLSD; the attribute keeps its bounds even though the message is
	 * marked SPARE in ITUT and ANSI.
	 */
	int PRIO_RLSD_MIN = 0;

	int PRIO_RLSD_MAX = 3;

	/**
	 * Default 1, as for prioSST and prioIT.
	 */
	int PRIO_RLSD_DEFAULT = 1;

	/**
	 * The name of the attribute: Priority of all other SCCP message types 
	 * that might exist.
	 * Possible values:
	 * 
	 * 0 - LOWEST
	 * 
	 * 3 - HIGHEST
	 */
	String PRIO_GENERAL = "prioGeneral";

	/**
	 * Inclusive 0..3 range for prioGeneral, which covers every message type without a priority
	 * attribute of its own.
	 */
	int PRIO_GENERAL_MIN = 0;

	int PRIO_GENERAL_MAX = 3;

	/**
	 * Unlike the other three priority defaults (1), this one is the lowest level, 0.
	 */
	int PRIO_GENERAL_DEFAULT = 0;

	/**
	 * The name of the attribute: Date to start file output of accounting log.
	 * Possible values:
	 * 
	 * 8 digit string with date in YYYYMMDD format.
	 */
	String ACCOUNT_DATE_FILE_OUTPUT = "accountDateFileOutput";

	/**
	 * Default has the eight-digit width of a YYYYMMDD value. No MIN/MAX pair is declared, so the
	 * documented format is the only constraint given here.
	 */
	String ACCOUNT_DATE_FILE_OUTPUT_DEFAULT = "00000000";

	/**
	 * The name of the attribute: Time to start file output of accounting log.
	 * Possible values:
	 * 
	 * 4 digit string with time in HHMM format.
	 */
	String ACCOUNT_TIME_FILE_OUTPUT = "accountTimeFileOutput";

	/**
	 * Default has the four-digit width of an HHMM value. The start point of file output is split
	 * between this attribute and accountDateFileOutput, so both take part in it.
	 */
	String ACCOUNT_TIME_FILE_OUTPUT_DEFAULT = "0000";

	/**
	 * The name of the attribute: Accounting  file output interval.
	 * Possible values:
	 * 
	 * 0 off
	 * 
	 * 1 hour
	 * 
	 * 2 hours
	 * 
	 * 3 hours
	 * 
	 * 4 hours
	 * 
	 * 6 hours
	 * 
	 * 8 hours
	 * 
	 * 12 hours
	 * 
	 * 24 hours
	 * 
	 * 48 hours
	 */
	String ACCOUNT_PERIOD_FILE_OUTPUT = "accountPeriodFileOutput";

	/**
	 * Default 0 is the "off" entry of the list above. No MIN/MAX pair is declared because the
	 * allowed values are not contiguous: 5, 7, 9..11, 13..23 and 25..47 are missing, so a plain
	 * 0..48 range test would accept periods that are not in the list.
	 */
	int ACCOUNT_PERIOD_FILE_OUTPUT_DEFAULT = 0;

	/**
	 * The name of the attribute: Thresh-hold (in percentage of total connections, USE_SCR) 
	 * when counters start.
	 * Possible values:
	 * 
	 * [0..100]
	 */
	String UPPER_CONN_THRES = "upperConnThres";

	/**
	 * Threshold bounds are percentages of total connections, 0 and 100 inclusive.
	 */
	int UPPER_CONN_THRES_MIN = 0;

	int UPPER_CONN_THRES_MAX = 100;

	/**
	 * Default 80: with 1000 total connections, counters start once 800 are in use.
	 */
	int UPPER_CONN_THRES_DEFAULT = 80;

	/**
	 * The name of the attribute: Thresh-hold (in percentage of total connections, USE_SCR) 
	 * when counters stop.
	 * Possible values:
	 * 
	 * [0..100]
	 */
	String LOWER_CONN_THRES = "lowerConnThres";

	/**
	 * Same 0..100 percent scale as upperConnThres, so the two values compare directly.
	 */
	int LOWER_CONN_THRES_MIN = 0;

	int LOWER_CONN_THRES_MAX = 100;

	/**
	 * Default 50 is below UPPER_CONN_THRES_DEFAULT (80). With 1000 total connections, counters
	 * start at 800 in use and stop only when use falls back to 500.
	 */
	int LOWER_CONN_THRES_DEFAULT = 50;

	/**
	 * The name of the attribute: Indicates whether the UDT + EMPTY UDT swapping should be
	 * supported.
	 * Possible values:
	 * 
	 * 0 - FALSE
	 * 
	 * 1 - TRUE
	 */
	String SWAP_UDTPOINTER = "swapUDTPointer";

	/**
	 * Boolean flag held as an int: 0 is FALSE, 1 is TRUE, and no other value is in range.
	 */
	int SWAP_UDTPOINTER_MIN = 0;

	int SWAP_UDTPOINTER_MAX = 1;

	/**
	 * Swapping is on (TRUE) by default.
	 */
	int SWAP_UDTPOINTER_DEFAULT = 1;

	/**
	 * The name of the attribute: SCLC hop counter value used in 
	 * the called party address of an SCCP message.
	 * Possible values:
	 * 
	 * [1..15]
	 */
	String HOP_COUNTER_SCLC = "hopCounterSclc";

	/**
	 * Inclusive range 1..15. The value 15 is the largest four-bit number, and zero is excluded.
	 */
	int HOP_COUNTER_SCLC_MIN = 1;

	int HOP_COUNTER_SCLC_MAX = 15;

	/**
	 * Default 8, near the middle of the 1..15 range.
	 */
	int HOP_COUNTER_SCLC_DEFAULT = 8;

	/**
	 * The name of the attribute: SCOC hop counter value used in 
	 * the called party address of an SCCP message.
	 * Possible values:
	 * 
	 * [1..15]
	 */
	String HOP_COUNTER_SCOC = "hopCounterScoc";

	/**
	 * Same 1..15 range as hopCounterSclc; the two counters are separate attributes and are set
	 * independently.
	 */
	int HOP_COUNTER_SCOC_MIN = 1;

	int HOP_COUNTER_SCOC_MAX = 15;

	/**
	 * Default 8, equal to HOP_COUNTER_SCLC_DEFAULT.
	 */
	int HOP_COUNTER_SCOC_DEFAULT = 8;

	/**
	 * The name of the attribute: Timer Tconn (Conn SCOC) belonging to Tred 
	 * that supervises the first IAS, RLSD and reset IAR.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String TCONN_EST = "tconnEst";

	/**
	 * Timer bounds are inclusive and start at 1, so the range has no zero value for this timer.
	 */
	int TCONN_EST_MIN = 1;

	/**
	 * 65535 is 2^16 - 1, the largest unsigned 16-bit number. Every SCCP timer in this interface
	 * has this same ceiling.
	 */
	int TCONN_EST_MAX = 65535;

	/**
	 * Default 600, well inside 1..65535.
	 */
	int TCONN_EST_DEFAULT = 600;

	/**
	 * The name of the attribute: Time that the stack waits to get a ACK from 
	 * a IAS message sent to the local USE that hasn't  got a reply yet.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String T_IAS = "tIas";

	/**
	 * Same 1..65535 bounds as tconnEst.
	 */
	int T_IAS_MIN = 1;

	int T_IAS_MAX = 65535;

	/**
	 * Default 3000.
	 */
	int T_IAS_DEFAULT = 3000;

	/**
	 * The name of the attribute: Time of inactivity for a connection before a 
	 * IAR is sent.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String T_IAR = "tIar";

	/**
	 * Same 1..65535 bounds as the other SCCP timers.
	 */
	int T_IAR_MIN = 1;

	int T_IAR_MAX = 65535;

	/**
	 * Default 6600, larger than the tIas default of 3000.
	 */
	int T_IAR_DEFAULT = 6600;

	/**
	 * The name of the attribute: Timer Trel (Rel SCOC), the time after a RLSD 
	 * has been received before the corresponding IRS is sent.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String T_REL = "tRel";

	/**
	 * Same 1..65535 bounds as the other SCCP timers.
	 */
	int T_REL_MIN = 1;

	int T_REL_MAX = 65535;

	/**
	 * Default 100, the shortest default among the SCCP timers in this interface.
	 */
	int T_REL_DEFAULT = 100;

	/**
	 * The name of the attribute: Timer Tcong (SST belonging to Tift), the time 
	 * before a new received SST is proceed.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String T_CONG = "tCong";

	/**
	 * Same 1..65535 bounds as the other SCCP timers.
	 */
	int T_CONG_MIN = 1;

	int T_CONG_MAX = 65535;

	/**
	 * Default 300, equal to T_STAT_INFO_DEFAULT; both are timers belonging to Tift.
	 */
	int T_CONG_DEFAULT = 300;

	/**
	 * The name of the attribute: Timer Tstat-info (SST belonging to Tift), the time 
	 * before an unsolicited SSA is sent.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String T_STAT_INFO = "tStatInfo";

	/**
	 * Same 1..65535 bounds as tCong.
	 */
	int T_STAT_INFO_MIN = 1;

	int T_STAT_INFO_MAX = 65535;

	int T_STAT_INFO_DEFAULT = 300;

	/**
	 * The name of the attribute: Timer Tconnresp. The time that the stack waits 
	 * for a response from the remote peer (CC or CREF) after the first part of the 
	 * SCOC connection establishment (CR) has been delivered to the peer NL.
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String TCONN_RESP = "tconnResp";
	
	/**
	 * Same 1..65535 bounds as the other SCCP timers.
	 */
	int TCONN_RESP_MIN = 1;

	int TCONN_RESP_MAX = 65535;

	/**
	 * Default 150, equal to T_REASS_DEFAULT.
	 */
	int TCONN_RESP_DEFAULT = 150;
	
	/**
	 * The name of the attribute: Timer Treass. The time that the  stack  shall wait to reach an 
	 * older stack usage level before reassembling  the next  incomplete  message (i.e. 
	 * with the same SCOC label).
	 * Possible values:
	 * 
	 * [1..65535]
	 */
	String T_REASS = "tReass";

	/**
	 * Same 1..65535 bounds as the other SCCP timers.
	 */
	int T_REASS_MIN = 1;

	int T_REASS_MAX = 65535;
	
	int T_REASS_DEFAULT = 150;

	/**
	 * The name of the attribute: SCCP Management Indicator
	 * Possible values:
	 * 
	 * 0 - NO
	 * 
	 * 1 - OWN
	 * 
	 * 2 - OWNLOW
	 * 
	 * 3 - OWNHIGH
	 */
	String SMI_VALUE = "smiValue";

	/**
	 * smiValue is a closed set of four codes, 0..3: NO, OWN, OWNLOW, OWNHIGH. Any other value is
	 * out of range.
	 */
	int SMI_VALUE_MIN = 0;

	int SMI_VALUE_MAX = 3;

	/**
	 * Default 0 is NO.
	 */
	int SMI_VALUE_DEFAULT = 0;

	/**
	 * The name of the attribute: Indicates whether the SCMA functionality is used.
	 * If the SCMA is used, the state of congestions and user objects is
	 * announced by SCCP_CONGESTED_STATE_MSG and SCCP_USER_OUT_OF_SERVICE_MSG
	 * to the OMP.
	 * Possible values:
	 * 
	 * 0 - NO
	 * 
	 * 1 - USERSEAT_LTS (State of user objects is checked on Tstat)
	 * 
	 * 2 - CONG_LTS (Congestion status of the roued signalling points is
	 * 		announced to SCCP_CONGESTED_STATE_MSG on Tstat, and the coulie
	 * 		message is sent for User Seats.)
	 * 
	 * 3 - CONGLTS_USERSEAT_LTS (The both statues are checked on Tstat.)
	 * 
	 * 4 - CONG_ONLY (Status of congestion is checked if it belongs to primary
	 * 		signalling point, and the coulie message is sent for User Seats.)
	 */
	String USE_SCMG = "useSCMG";

	/**
	 * The name of the attribute: The maximum number of incoming Connections 
	 * USE_SCL object may have per originating signaling point. 
	 */
	String MAX_RELAYED_CONN = "maxRelayedConn";

	/**
	 * At least one incoming connection per originating signaling point is required; zero is out of
	 * range.
	 */
	int MAX_RELAYED_CONN_MIN = 1;

	/**
	 * 0x80000 is 524288, that is 2^19.
	 */
	int MAX_RELAYED_CONN_MAX = 0x80000;

	/**
	 * Default is the minimum, 1. This interface offers a getter for maxRelayedConn but no setter.
	 */
	int MAX_RELAYED_CONN_DEFAULT = 1;

	/**
	 * The name of the attribute: Signaling point to which the reservation is
	 * connected with.
	 */
	String RESERVED_BY = "reservedBy";

	// Performance Counters

	String PM_NO_OF_UDTSENT = "pmNoOfUDTSent";

	/**
	 * Counter names differ from their neighbours by only a letter or two (UDT, UDTS, XUDT, XUDTS;
	 * Sent, Rec). A one-letter slip names a different counter. All counters are read-only here:
	 * each has an int getter and none has a setter.
	 */
	String PM_NO_OF_UDTREC = "pmNoOfUDTRec";

	/**
	 * The extra S belongs to the name: this string counts UDTS messages, not UDT.
	 */
	String PM_NO_OF_UDTSSENT = "pmNoOfUDTSSent";

	String PM_NO_OF_UDTSREC = "pmNoOfUDTSRec";

	/**
	 * The X forms name the extended variants; each has its own getter, separate from the plain UDT
	 * counters.
	 */
	String PM_NO_OF_XUDTSENT = "pmNoOfXUDTSent";

	String PM_NO_OF_XUDTREC = "pmNoOfXUDTRec";

	String PM_NO_OF_XUDTSSENT = "pmNoOfXUDTSSent";

	String PM_NO_OF_XUDTSREC = "pmNoOfXUDTSRec";

	String PM_NO_OF_CRSENT = "pmNoOfCRSent";

	String PM_NO_OF_CRREC = "pmNoOfCRRec";

	/**
	 * The constant has an underscore before 1, but the attribute string does not; only the string
	 * value is used as the name.
	 */
	String PM_NO_OF_DT1_SENT = "pmNoOfDT1Sent";

	String PM_NO_OF_DT1_REC = "pmNoOfDT1Rec";

	String PM_NO_OF_ERRSENT = "pmNoOfERRSent";

	String PM_NO_OF_ERRREC = "pmNoOfERRRec";

	/**
	 * The Subsystem Allowed message is counted only in the sent direction.
	 */
	String PM_NO_OF_SUBSYS_ALLOWED_SENT = "pmNoOfSubsysAllowedSent";

	/**
	 * CREF and RLSD counters name the NL direction (FromNL, ToNL) instead of plain Rec or Sent.
	 */
	String PM_NO_OF_CREFREC_FROM_NL = "pmNoOfCREFRecFromNL";

	String PM_NO_OF_CREFSENT_TO_NL = "pmNoOfCREFSentToNL";

	String PM_NO_OF_RLSDREC_FROM_NL = "pmNoOfRLSDRecFromNL";

	String PM_NO_OF_RLSDSENT_TO_NL = "pmNoOfRLSDSentToNL";

	/**
	 * Counts charging attempts while connections in use exceeded the high water mark, per its
	 * getter.
	 */
	String PM_NO_OF_CON_IN_USE_EXCEED_HIGH_WATER_MARK = "pmNoOfConInUseExceedHighWaterMark";

	/**
	 * Copy this string exactly as spelled; it is the attribute name for the low-water-mark
	 * counterpart.
	 */
	String PM_NO_OF_CON_IN_USE_RECEEDED_LOW_WATER_MARK = "pmNoOfConInUseReceededLowWaterMark";

	/**
	 * Long UDT has only a received counter and a UDTS-sent counter; no LUDT sent counter is
	 * declared.
	 */
	String PM_NO_OF_LUDTREC = "pmNoOfLUDTRec";

	String PM_NO_OF_LUDTSSENT = "pmNoOfLUDTSSent";

	/**
	 * Get name of SCCP Service parameter set.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return name of SCCP Service parameter set
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set name of SCCP Service parameter set.
	 * 
	 * @param userLabel
	 *            the 'userLabel' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get operational state
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return operational state
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getOperationalState(Coordinator coordinator) throws MoAccessException;
	
	/**
	 * Get reference to a MTP3B Signaling Point.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return reference to a MTP3B Signaling Point
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	ManagedObject getMtp3bSpId(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get priority of SCCP Sub System Management messages.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return priority of SCCP Sub System Management messages
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getPrioSST(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set priority of SCCP Sub System Management messages.
	 * 
	 * @param prioSST
	 *            the 'prioSST' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setPrioSST(int prioSST, Coordinator coordinator) throws MoAccessException;

	/**
	 * Get priority of SCCP SubSystem Test message.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return priority of SCCP SubSystem Test message
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getPrioIT(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set priority of SCCP SubSystem Test message.
	 * 
	 * @param prioIT
	 *            the 'prioIT' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setPrioIT(int prioIT, Coordinator coordinator) throws MoAccessException;

	/**
	 * Get priority of SCCP RLSD messages.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return priority of SCCP RLSD messages
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getPrioRLSD(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set priority of SCCP RLSD messages.
	 * 
	 * @param prioRLSD
	 *            the 'prioRLSD' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setPrioRLSD(int prioRLSD, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get priority of all other SCCP message types.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return priority of all other SCCP message types
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getPrioGeneral(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set priority of all other SCCP message types.
	 * 
	 * @param prioGeneral
	 *            the 'prioGeneral' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setPrioGeneral(int prioGeneral, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get date to start file output of accounting log.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return date to start file output of accounting log
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	String getAccountDateFileOutput(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Set date to start file output of accounting log.
	 * 
	 * @param accountDateFileOutput
	 *            the 'accountDateFileOutput' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setAccountDateFileOutput(String accountDateFileOutput,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Get time to start file output of accounting log.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return time to start file output of accounting log
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	String getAccountTimeFileOutput(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Set time to start file output of accounting log.
	 * 
	 * @param accountTimeFileOutput
	 *            the 'accountTimeFileOutput' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setAccountTimeFileOutput(String accountTimeFileOutput,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Get accounting period to write accounting file.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return accounting period to write accounting file
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getAccountPeriodFileOutput(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Set accounting period to write accounting file.
	 * 
	 * @param accountPeriodFileOutput
	 *            the 'accountPeriodFileOutput' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setAccountPeriodFileOutput(int accountPeriodFileOutput,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * Get upper thres-hold for load level to start sending traffic measurement counters.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return upper thres-hold for load level to start sending traffic measurement counters
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getUpperConnThres(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set upper thres-hold for load level to start sending traffic measurement counters.
	 * 
	 * @param upperConnThres
	 *            the 'upperConnThres' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setUpperConnThres(int upperConnThres, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get lower thres-hold for load level to stop sending traffic measurement counters.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return lower thres-hold for load level to stop sending traffic measurement counters
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getLowerConnThres(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set lower thres-hold for load level to stop sending traffic measurement counters.
	 * 
	 * @param lowerConnThres
	 *            the 'lowerConnThres' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setLowerConnThres(int lowerConnThres, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get indicates whether the UDT + EMPTY UDT swapping should be
	 * supported.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return indicates whether the UDT + EMPTY UDT swapping should be
	 * supported
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getSwapUDTPointer(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set indicates whether the UDT + EMPTY UDT swapping should be
	 * supported.
	 * 
	 * @param swapUDTPointer
	 *            the 'swapUDTPointer' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setSwapUDTPointer(int swapUDTPointer, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get SCLC hop counter value used in the called party address of an SCCP 
	 * message.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return SCLC hop counter value used in the called party address of an SCCP 
	 * message
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getHopCounterSclc(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set SCLC hop counter value used in the called party address of an SCCP 
	 * message.
	 * 
	 * @param hopCounterSclc
	 *            the 'hopCounterSclc' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setHopCounterSclc(int hopCounterSclc, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get SCOC hop counter value used in the called party address of an SCCP 
	 * message.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return SCOC hop counter value used in the called party address of an SCCP 
	 * message
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getHopCounterScoc(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set SCOC hop counter value used in the called party address of an SCCP 
	 * message.
	 * 
	 * @param hopCounterScoc
	 *            the 'hopCounterScoc' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setHopCounterScoc(int hopCounterScoc, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Timer Tconn (Conn SCOC) belonging to Tred 
	 * that supervises the first IAS, RLSD and reset IAR.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Timer Tconn (Conn SCOC) belonging to Tred 
	 * that supervises the first IAS, RLSD and reset IAR
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTconnEst(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Timer Tconn (Conn SCOC) belonging to Tred 
	 * that supervises the first IAS, RLSD and reset IAR.
	 * 
	 * @param tconnEst
	 *            the 'tconnEst' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTconnEst(int tconnEst, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Time that the stack waits to get a ACK from 
	 * a IAS message sent to the local USE that hasn't  got a reply yet.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Time that the stack waits to get a ACK from 
	 * a IAS message sent to the local USE that hasn't  got a reply yet
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTIas(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Time that the stack waits to get a ACK from 
	 * a IAS message sent to the local USE that hasn't  got a reply yet.
	 * 
	 * @param tIas
	 *            the 'tIas' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTIas(int tIas, Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Time of inactivity for a connection before a 
	 * IAR is sent.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Time of inactivity for a connection before a 
	 * IAR is sent
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTIar(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Time of inactivity for a connection before a 
	 * IAR is sent.
	 * 
	 * @param tIar
	 *            the 'tIar' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTIar(int tIar, Coordinator coordinator) throws MoAccessException;
	
	/**
	 * Get Timer Trel (Rel SCOC), the time after a RLSD 
	 * has been received before the corresponding IRS is sent.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Timer Trel (Rel SCOC), the time after a RLSD 
	 * has been received before the corresponding IRS is sent
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTRel(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Timer Trel (Rel SCOC), the time after a RLSD 
	 * has been received before the corresponding IRS is sent.
	 * 
	 * @param tRel
	 *            the 'tRel' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTRel(int tRel, Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Timer Tcong (SST belonging to Tift), the time 
	 * before a new received SST is proceed.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Timer Tcong (SST belonging to Tift), the time 
	 * before a new received SST is proceed
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTCong(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Timer Tcong (SST belonging to Tift), the time 
	 * before a new received SST is proceed.
	 * 
	 * @param tCong
	 *            the 'tCong' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTCong(int tCong, Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Timer Tstat-info (SST belonging to Tift), the time 
	 * before an unsolicited SSA is sent.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Timer Tstat-info (SST belonging to Tift), the time 
	 * before an unsolicited SSA is sent.
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTStatInfo(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Timer Tstat-info (SST belonging to Tift), the time 
	 * before an unsolicited SSA is sent.
	 * 
	 * @param tStatInfo
	 *            the 'tStatInfo' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTStatInfo(int tStatInfo, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Timer Tconnresp. The time that the stack waits 
	 * for a response from the remote peer (CC or CREF) after the first part of the 
	 * SCOC connection establishment (CR) has been delivered to the peer NL.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Timer Tconnresp. The time that the stack waits 
	 * for a response from the remote peer (CC or CREF) after the first part of the 
	 * SCOC connection establishment (CR) has been delivered to the peer NL
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTconnResp(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Timer Tconnresp. The time that the stack waits 
	 * for a response from the remote peer (CC or CREF) after the first part of the 
	 * SCOC connection establishment (CR) has been delivered to the peer NL.
	 * 
	 * @param tconnResp
	 *            the 'tconnResp' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTconnResp(int tconnResp, Coordinator coordinator)
			throws MoAccessException;
	
	/**
	 * Get Timer Treass. The time that the  stack  shall wait to reach an 
	 * older stack usage level before reassembling  the next  incomplete  message (i.e. 
	 * with the same SCOC label).
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Timer Treass. The time that the  stack  shall wait to reach an 
	 * older stack usage level before reassembling  the next  incomplete  message (i.e. 
	 * with the same SCOC label)
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getTReass(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Timer Treass. The time that the  stack  shall wait to reach an 
	 * older stack usage level before reassembling  the next  incomplete  message (i.e. 
	 * with the same SCOC label).
	 * 
	 * @param tReass
	 *            the 'tReass' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setTReass(int tReass, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get SCCP Management Indicator
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return SCCP Management Indicator
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getSmiValue(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set SCCP Management Indicator
	 * 
	 * @param smiValue
	 *            the 'smiValue' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setSmiValue(int smiValue, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Indicates whether the SCMA functionality is used. If the SCMA is 
	 * used, the  state  of congestions and user objects is announced by
	 * SCCP_CONGESTED_STATE_MSG and SCCP_USER_OUT_OF_SERVICE_MSG to the 
	 * OMP.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Indicates whether the SCMA functionality is used. If the SCMA is 
	 * used, the  state  of congestions and user objects is announced by
	 * SCCP_CONGESTED_STATE_MSG and SCCP_USER_OUT_OF_SERVICE_MSG to the 
	 * OMP
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	Struct getUseSCMG(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set Indicates whether the SCMA functionality is used. If the SCMA is 
	 * used, the  state  of congestions and user objects is announced by
	 * SCCP_CONGESTED_STATE_MSG and SCCP_USER_OUT_OF_SERVICE_MSG to the 
	 * OMP.
	 * 
	 * @param useSCMG
	 *            the 'useSCMG' attributes' value.
	 * @param coordinator
	 *            The coordinator
	 * @throws MoAccessException
	 *             If the attribute cannot be written
	 */
	void setUseSCMG(Struct useSCMG, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get the maximum number of incoming Connections USE_SCL object 
	 * may have per originating signaling point. 
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return the maximum number of incoming Connections USE_SCL object 
	 * may have per originating signaling point
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	int getMaxRelayedConn(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Signaling point to which the reservation is connected with.
	 * 
	 * @param coordinator
	 *            the coordinator
	 * @return Signaling point to which the reservation is connected with
	 * @throws MoAccessException
	 *             If the attribute cannot be read
	 */
	ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of connectionless UDT transferred.
	 * 
	 * @param coordinator
	 * @return Number of connectionless UDT transferred
	 * @throws MoAccessException
	 */
	int getPmNoOfUDTSent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of connectionless UDT messages received.
	 * 
	 * @param coordinator
	 * @return Number of connectionless UDT messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfUDTRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of connectionless UDTS sent.
	 * 
	 * @param coordinator
	 * @return Number of connectionless UDTS sent
	 * @throws MoAccessException
	 */
	int getPmNoOfUDTSSent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of UDTS messages received.
	 * 
	 * @param coordinator
	 * @return Number of UDTS messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfUDTSRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of connectionless Extended UDT transferred
	 * 
	 * @param coordinator
	 * @return Number of connectionless Extended UDT transferred
	 * @throws MoAccessException
	 */
	int getPmNoOfXUDTSent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of Extended UDT messages received.
	 * 
	 * @param coordinator
	 * @return Number of Extended UDT messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfXUDTRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of connectionless Extended UDTS sent.
	 * 
	 * @param coordinator
	 * @return Number of connectionless Extended UDTS sent
	 * @throws MoAccessException
	 */
	int getPmNoOfXUDTSSent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of Extended UDTS messages received.
	 * 
	 * @param coordinator
	 * @return Number of Extended UDTS messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfXUDTSRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of Connection Request transferred.
	 * 
	 * @param coordinator
	 * @return Number of Connection Request transferred
	 * @throws MoAccessException
	 */
	int getPmNoOfCRSent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of Connection Request messages received.
	 * 
	 * @param coordinator
	 * @return Number of Connection Request messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfCRRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of SCOC DT1 sent.
	 * 
	 * @param coordinator
	 * @return Number of SCOC DT1 sent
	 * @throws MoAccessException
	 */
	int getPmNoOfDT1Sent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of SCOC DT1 messages received.
	 * 
	 * @param coordinator
	 * @return Number of SCOC DT1 messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfDT1Rec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of SCOC ERR sent.
	 * 
	 * @param coordinator
	 * @return Number of SCOC ERR sent
	 * @throws MoAccessException
	 */
	int getPmNoOfERRSent(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of SCOC ERR messages received.
	 * 
	 * @param coordinator
	 * @return Number of SCOC ERR messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfERRRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Subsystem Allowed messages sent.
	 * 
	 * @param coordinator
	 * @return Subsystem Allowed messages sent
	 * @throws MoAccessException
	 */
	int getPmNoOfSubsysAllowedSent(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of connection refused received from NL.
	 * 
	 * @param coordinator
	 * @return Number of connection refused received from NL
	 * @throws MoAccessException
	 */
	int getPmNoOfCREFRecFromNL(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of connection refused sent to NL.
	 * 
	 * @param coordinator
	 * @return Number of connection refused sent to NL
	 * @throws MoAccessException
	 */
	int getPmNoOfCREFSentToNL(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of connection released received from NL.
	 * 
	 * @param coordinator
	 * @return Number of connection released received from NL
	 * @throws MoAccessException
	 */
	int getPmNoOfRLSDRecFromNL(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of connection released sent to NL.
	 * 
	 * @param coordinator
	 * @return Number of connection released sent to NL
	 * @throws MoAccessException
	 */
	int getPmNoOfRLSDSentToNL(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of charging attempts when the number of connections in use
	 * exceeded the high water mark.
	 * 
	 * @param coordinator
	 * @return Number of charging attempts when the number of connections in
	 *         use exceeded the high water mark
	 * @throws MoAccessException
	 */
	int getPmNoOfConInUseExceedHighWaterMark(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of charging attempts when the number of connections in use
	 * receeded the low water mark.
	 * 
	 * @param coordinator
	 * @return Number of charging attempts when the number of connections in
	 *         use receeded the low water mark
	 * @throws MoAccessException
	 */
	int getPmNoOfConInUseReceededLowWaterMark(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Get Number of long connectionless UDT messages received.
	 * 
	 * @param coordinator
	 * @return Number of long connectionless UDT messages received
	 * @throws MoAccessException
	 */
	int getPmNoOfLUDTRec(Coordinator coordinator) throws MoAccessException;

	/**
	 * Get Number of long connectionless UDTS sent.
	 * 
	 * @param coordinator
	 * @return Number of long connectionless UDTS sent
	 * @throws MoAccessException
	 */
	int getPmNoOfLUDTSSent(Coordinator coordinator) throws MoAccessException;
}
