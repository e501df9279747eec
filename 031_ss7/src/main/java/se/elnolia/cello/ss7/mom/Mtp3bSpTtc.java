/*
 * Declares how one managed object of type Mtp3bSpTtc is read and written. Each attribute has a
 * String name constant, many also have bound or default constants, and each has a getter and
 * sometimes a setter. Every accessor takes the Coordinator as its last argument and may throw
 * MoAccessException, so a caller needs a Coordinator before any read or write. Attributes with a
 * setter are configurable; those with only a getter, such as the pm counters, the states and
 * reservedBy, can only be read through this interface. Values travel as int, long, boolean,
 * String, Struct or ManagedObject references, and the interface holds no state and enforces none
 * of the bounds it publishes.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSpTtc {

	/**
	 * The object's type name; each other String constant names one attribute and matches the
	 * accessor suffix, e.g. USER_LABEL is "userLabel" for getUserLabel and setUserLabel.
	 */
	public static final String TYPE_NAME = "Mtp3bSpTtc";

	/**
	 * Attribute names are matched as exact strings, so this one must be used exactly as written,
	 * including "Attemps"; the same holds for M3UA_NO_OF_ATTEMPS_OF_DAUDS.
	 */
	public static final String NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT = "noOfAttempsOfAssociationEstablishment";

	public static final int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MIN = 0;

	/**
	 * 65535 is 2^16 - 1, so every value in range fits in 16 unsigned bits even though it is passed
	 * as an int; the default of 4 lies inside the range.
	 */
	public static final int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MAX = 65535;

	public static final int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_DEFAULT = 4;

	/**
	 * Unlike the other attribute names this one starts with a capital letter, and no getter or
	 * setter in this interface reads or writes it.
	 */
	public static final String MTP3B_SP_TTC_ID = "Mtp3bSpTtcId";

	public static final String USER_LABEL = "userLabel";

	/**
	 * A user label may be 0 to 128 characters long; Mtp3bSr, Mtp3bSrs and NniSaalProfile repeat
	 * the same length bounds.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	/**
	 * Operational state and availability status are int valued and have only getters, so they
	 * cannot be set through this interface.
	 */
	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String SIGNALLING_POINT_CODE = "signallingPointCode";

	public static final int SIGNALLING_POINT_CODE_MIN = 0;

	/**
	 * A signalling point code lies between 0 and 65535; compare Mtp3bSrs, whose destination point
	 * code runs up to 16777215.
	 */
	public static final int SIGNALLING_POINT_CODE_MAX = 65535;

	/**
	 * No bound or default constants exist for node behaviour, so nothing here narrows which int
	 * values setNodeBehaviour may be given.
	 */
	public static final String NODE_BEHAVIOUR = "nodeBehaviour";

	public static final String ROUTE_SET_CONGEST_TEST_FLAG = "routeSetCongestTestFlag";

	public static final int ROUTE_SET_CONGEST_TEST_FLAG_MIN = 0;

	/**
	 * Although kept as an int rather than a boolean, this flag has the range 0 to 1 and defaults
	 * to 0, so it holds only two values.
	 */
	public static final int ROUTE_SET_CONGEST_TEST_FLAG_MAX = 1;

	public static final int ROUTE_SET_CONGEST_TEST_FLAG_DEFAULT = 0;

	public static final String RESEND_TFC_INTERVAL = "resendTfcInterval";

	public static final int RESEND_TFC_INTERVAL_MIN = 0;

	public static final int RESEND_TFC_INTERVAL_MAX = 255;

	/**
	 * resendTfcInterval and statusIndInterval share the range 0 to 255 but differ in default: 8
	 * here, 4 for statusIndInterval.
	 */
	public static final int RESEND_TFC_INTERVAL_DEFAULT = 8;

	public static final String MAX_SIZE_REROUT_BUF = "maxSizeReroutBuf";

	public static final int MAX_SIZE_REROUT_BUF_MIN = 0;

	/**
	 * The reroute and change buffer sizes have identical bounds, 0 to 5000, and identical defaults
	 * of 2000.
	 */
	public static final int MAX_SIZE_REROUT_BUF_MAX = 5000;

	public static final int MAX_SIZE_REROUT_BUF_DEFAULT = 2000;

	public static final String MAX_SIZE_CHANGE_BUF = "maxSizeChangeBuf";

	public static final int MAX_SIZE_CHANGE_BUF_MIN = 0;

	public static final int MAX_SIZE_CHANGE_BUF_MAX = 5000;

	public static final int MAX_SIZE_CHANGE_BUF_DEFAULT = 2000;

	public static final String STATUS_IND_INTERVAL = "statusIndInterval";

	public static final int STATUS_IND_INTERVAL_MIN = 0;

	public static final int STATUS_IND_INTERVAL_MAX = 255;

	public static final int STATUS_IND_INTERVAL_DEFAULT = 4;

	public static final String TEST_PATTERN_SLTM = "testPatternSltm";

	public static final int TEST_PATTERN_SLTM_MAX_LENGTH = 4;

	/**
	 * Minimum and maximum length are both 4, so a valid pattern has exactly four characters; the
	 * default below has four.
	 */
	public static final int TEST_PATTERN_SLTM_MIN_LENGTH = 4;

	public static final String TEST_PATTERN_SLTM_DEFAULT = "7711";

	/**
	 * spPriority, spTimer and spTimerM3ua are Struct valued and have no bound or default
	 * constants.
	 */
	public static final String SP_PRIORITY = "spPriority";

	public static final String RPU_ID = "rpuId";

	/**
	 * rpuId is a settable reference to another ManagedObject, whereas reservedBy returns an array
	 * of ManagedObject and has only a getter.
	 */
	public static final String RESERVED_BY = "reservedBy";

	public static final String SP_TIMER = "spTimer";

	public static final String NO_OF_CONGEST_LEVEL_FOR_NI = "noOfCongestLevelForNI";

	public static final int NO_OF_CONGEST_LEVEL_FOR_NI_MIN = 1;

	public static final int NO_OF_CONGEST_LEVEL_FOR_NI_MAX = 3;

	/**
	 * This range starts at 1, not 0, and the default of 3 equals the maximum.
	 */
	public static final int NO_OF_CONGEST_LEVEL_FOR_NI_DEFAULT = 3;

	/**
	 * Every attribute name starting with pm has only an int getter in this interface and no
	 * setter.
	 */
	public static final String PM_NO_OF_CBAREC = "pmNoOfCBARec";

	public static final String PM_NO_OF_CBASENT = "pmNoOfCBASent";

	public static final String PM_NO_OF_ECAREC = "pmNoOfECARec";

	public static final String PM_NO_OF_ECASENT = "pmNoOfECASent";

	public static final String PM_NO_OF_TRAREC = "pmNoOfTRARec";

	public static final String PM_NO_OF_TRASENT = "pmNoOfTRASent";

	public static final String PM_NO_OF_ECOSENT = "pmNoOfECOSent";

	public static final String PM_NO_OF_COAXCAREC = "pmNoOfCOAXCARec";

	public static final String PM_NO_OF_COAXCASENT = "pmNoOfCOAXCASent";

	public static final String PM_NO_OF_CHANGE_OVER_REC = "pmNoOfChangeOverRec";

	public static final String PM_NO_OF_CHANGE_BACK_DECL_REC = "pmNoOfChangeBackDeclRec";

	public static final String PM_NO_OF_SLTAFIRST_TIME_OUT_REC = "pmNoOfSLTAFirstTimeOutRec";

	public static final String PM_NO_OF_SLTASECOND_TIME_OUT_REC = "pmNoOfSLTASecondTimeOutRec";

	public static final String PM_NO_OF_FORCED_REROUTE_SUCCESS_PERF = "pmNoOfForcedRerouteSuccessPerf";

	public static final String PM_NO_OF_CONTROLLED_REROUTE_SUCCESS_PERF = "pmNoOfControlledRerouteSuccessPerf";

	public static final String PM_NO_OF_EMERGENCY_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";

	public static final String PM_NO_OF_UPMSG_DISCARDED_DUE_TO_ROUTING_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";

	public static final String NETWORK_APPEARANCE = "networkAppearance";

	public static final long NETWORK_APPEARANCE_MIN = 0;

	/**
	 * 4294967295 is 2^32 - 1, above the int maximum of 2147483647, which is why these constants
	 * and both networkAppearance accessors use long; a value such as 3000000000 is in range here
	 * but would overflow an int.
	 */
	public static final long NETWORK_APPEARANCE_MAX = 4294967295L;

	public static final long NETWORK_APPEARANCE_DEFAULT = 0;

	public static final String USE_SGW_MGMT_MAPPING = "useSgwMgmtMapping";

	/**
	 * A default exists for useSgwMgmtMapping, yet only getUseSgwMgmtMapping is declared, so the
	 * flag cannot be written through this interface.
	 */
	public static final boolean USE_SGW_MGMT_MAPPING_DEFAULT = false;

	/**
	 * The longest attribute name here; lookups must use this string character for character.
	 */
	public static final String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQUEST_IN_STATE_DOWN_WHEN_STATE_ESTAB_IS_BLOCKED = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";

	public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIV_REACHED = "pmNoOfMaxTrialsForAssocActivReached";

	public static final String PM_NO_OF_SCTP_ASSOCIATION_RESTART = "pmNoOfSctpAssociationRestart";

	public static final String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";

	public static final String PM_NO_OF_SCTP_COMMUNICATION_ERR = "pmNoOfSctpCommunicationErr";

	public static final String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";

	public static final String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";

	public static final String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";

	public static final String PM_NO_OF_SUCCESS_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";

	public static final String PM_NO_OF_SUCCESS_ASSOC_ESTABLISH = "pmNoOfSuccessAssocEstablish";

	public static final String PM_NO_OF_UNSUCCESS_ASSOC_ESTABLISH = "pmNoOfUnsuccessAssocEstablish";

	public static final String M3UA_NO_OF_ATTEMPS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";

	public static final int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MIN = 0;

	public static final int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MAX = 65535;

	/**
	 * The range 0 to 65535 matches noOfAttempsOfAssociationEstablishment, but the default here is
	 * 0, the lower bound, instead of 4.
	 */
	public static final int M3UA_NO_OF_ATTEMPS_OF_DAUDS_DEFAULT = 0;

	/**
	 * spTimerM3ua is a Struct attribute separate from spTimer, with its own getter and setter.
	 */
	public static final String SP_TIMER_M3UA = "spTimerM3ua";

	public static final String PM_NO_OF_UNSUCCESS_FORCED_REROUTING = "pmNoOfUnsuccessForcedRerouting";

	public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";

	// noOfAttempsOfAssociationEstablishment

	public int getNoOfAttempsOfAssociationEstablishment(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The declaration does not check the argument; the published range is
	 * NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MIN to _MAX, 0 to 65535.
	 */
	public void setNoOfAttempsOfAssociationEstablishment(
			int noOfAttempsOfAssociationEstablishment, Coordinator coordinator)
			throws MoAccessException;

	// userLabel

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Labels are bounded by USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH, 0 to 128 characters,
	 * which this declaration does not itself check.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	// operationalState

	public int getOperationalState(Coordinator coordinator)
			throws MoAccessException;

	// availabilityStatus

	public int getAvailabilityStatus(Coordinator coordinator)
			throws MoAccessException;

	// signallingPointCode

	public int getSignallingPointCode(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Takes an int whose published range is 0 to 65535.
	 */
	public void setSignallingPointCode(int signallingPointCode,
			Coordinator coordinator) throws MoAccessException;

	// nodeBehaviour

	public int getNodeBehaviour(Coordinator coordinator)
			throws MoAccessException;

	public void setNodeBehaviour(int nodeBehaviour, Coordinator coordinator)
			throws MoAccessException;

	// routeSetCongestTestFlag

	public int getRouteSetCongestTestFlag(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Only 0 and 1 fall within the published range of this flag.
	 */
	public void setRouteSetCongestTestFlag(int routeSetCongestTestFlag,
			Coordinator coordinator) throws MoAccessException;

	// resendTfcInterval

	public int getResendTfcInterval(Coordinator coordinator)
			throws MoAccessException;

	public void setResendTfcInterval(int resendTfcInterval,
			Coordinator coordinator) throws MoAccessException;

	// maxSizeReroutBuf

	public int getMaxSizeReroutBuf(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Published range 0 to 5000, the same as setMaxSizeChangeBuf.
	 */
	public void setMaxSizeReroutBuf(int maxSizeReroutBuf,
			Coordinator coordinator) throws MoAccessException;

	// maxSizeChangeBuf

	public int getMaxSizeChangeBuf(Coordinator coordinator)
			throws MoAccessException;

	public void setMaxSizeChangeBuf(int maxSizeChangeBuf,
			Coordinator coordinator) throws MoAccessException;

	// statusIndInterval

	public int getStatusIndInterval(Coordinator coordinator)
			throws MoAccessException;

	public void setStatusIndInterval(int statusIndInterval,
			Coordinator coordinator) throws MoAccessException;

	// testPatternSltm

	public String getTestPatternSltm(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * The published pattern length is exactly 4 characters.
	 */
	public void setTestPatternSltm(String testPatternSltm,
			Coordinator coordinator) throws MoAccessException;

	// spPriority

	public Struct getSpPriority(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Takes a whole Struct; no per-field setters are declared in this interface.
	 */
	public void setSpPriority(Struct spPriority, Coordinator coordinator)
			throws MoAccessException;

	// rpuId

	public ManagedObject getRpuId(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Takes a reference to another ManagedObject rather than an identifier value.
	 */
	public void setRpuId(ManagedObject rpuId, Coordinator coordinator)
			throws MoAccessException;

	// reservedBy

	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException;

	// spTimer

	public Struct getSpTimer(Coordinator coordinator) throws MoAccessException;

	public void setSpTimer(Struct spTimer, Coordinator coordinator)
			throws MoAccessException;

	// noOfCongestLevelForNI

	public int getNoOfCongestLevelForNI(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Published range 1 to 3, so 0 lies outside it.
	 */
	public void setNoOfCongestLevelForNI(int noOfCongestLevelForNI,
			Coordinator coordinator) throws MoAccessException;

	// pmNoOfCBARec

	public int getPmNoOfCBARec(Coordinator coordinator) throws MoAccessException;

	// pmNoOfCBASent

	public int getPmNoOfCBASent(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfECARec

	public int getPmNoOfECARec(Coordinator coordinator) throws MoAccessException;

	// pmNoOfECASent

	public int getPmNoOfECASent(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfTRARec

	public int getPmNoOfTRARec(Coordinator coordinator) throws MoAccessException;

	// pmNoOfTRASent

	public int getPmNoOfTRASent(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfECOSent

	public int getPmNoOfECOSent(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfCOAXCARec

	public int getPmNoOfCOAXCARec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfCOAXCASent

	public int getPmNoOfCOAXCASent(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfChangeOverRec

	public int getPmNoOfChangeOverRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfChangeBackDeclRec

	public int getPmNoOfChangeBackDeclRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSLTAFirstTimeOutRec

	public int getPmNoOfSLTAFirstTimeOutRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSLTASecondTimeOutRec

	public int getPmNoOfSLTASecondTimeOutRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfForcedRerouteSuccessPerf

	public int getPmNoOfForcedRerouteSuccessPerf(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfControlledRerouteSuccessPerf

	public int getPmNoOfControlledRerouteSuccessPerf(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfEmergencyChangeOverRec

	public int getPmNoOfEmergencyChangeOverRec(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfUPMsgDiscardedDueToRoutingErr

	public int getPmNoOfUPMsgDiscardedDueToRoutingErr(Coordinator coordinator)
			throws MoAccessException;

	// networkAppearance

	public long getNetworkAppearance(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Takes a long so values up to 4294967295 can be passed; an int argument widens to long
	 * without loss.
	 */
	public void setNetworkAppearance(long networkAppearance,
			Coordinator coordinator) throws MoAccessException;

	// useSgwMgmtMapping

	public boolean getUseSgwMgmtMapping(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked

	public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(
			Coordinator coordinator) throws MoAccessException;

	// pmNoOfMaxTrialsForAssocActivReached

	public int getPmNoOfMaxTrialsForAssocActivReached(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSctpAssociationRestart

	public int getPmNoOfSctpAssociationRestart(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSctpBufOverflow

	public int getPmNoOfSctpBufOverflow(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSctpCommunicationErr

	public int getPmNoOfSctpCommunicationErr(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSctpNetworkStatusChange

	public int getPmNoOfSctpNetworkStatusChange(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSctpResumeSending

	public int getPmNoOfSctpResumeSending(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSctpSendFailure

	public int getPmNoOfSctpSendFailure(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSuccessAssocAbort

	public int getPmNoOfSuccessAssocAbort(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfSuccessAssocEstablish

	public int getPmNoOfSuccessAssocEstablish(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfUnsuccessAssocEstablish

	public int getPmNoOfUnsuccessAssocEstablish(Coordinator coordinator)
			throws MoAccessException;

	// m3uaNoOfAttempsOfDauds

	public int getM3uaNoOfAttempsOfDauds(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Published range 0 to 65535, with a default of 0.
	 */
	public void setM3uaNoOfAttempsOfDauds(int m3uaNoOfAttempsOfDauds,
			Coordinator coordinator) throws MoAccessException;

	// spTimerM3ua

	public Struct getSpTimerM3ua(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Replaces the whole spTimerM3ua Struct; spTimer is set separately through setSpTimer.
	 */
	public void setSpTimerM3ua(Struct spTimerM3ua, Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfUnsuccessForcedRerouting

	public int getPmNoOfUnsuccessForcedRerouting(Coordinator coordinator)
			throws MoAccessException;

	// pmNoOfMaxTrialsForAssocEstabReached

	public int getPmNoOfMaxTrialsForAssocEstabReached(Coordinator coordinator)
			throws MoAccessException;

}
