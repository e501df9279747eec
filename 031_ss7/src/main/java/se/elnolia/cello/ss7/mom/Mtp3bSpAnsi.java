package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Accessors for one Mtp3bSpAnsi managed object. Each attribute has a String constant holding its
 * name in the model, plus bounds and a default where these are declared. Every accessor takes a
 * Coordinator and may throw MoAccessException.
 */
public interface Mtp3bSpAnsi {

	/**
	 * The name of this type as defined in the model.
	 */
	String TYPE_NAME = "Mtp3bSpAnsi";

	/**
	 * The name of the MTP3B_SP_ANSI Id Attribute in the in MOM specification.
	 */
	String MTP3B_SP_ANSI_ID = "Mtp3bSpAnsiId";

	/**
	 * The name of the USER_LABEL Attribute in the in MOM specification.
	 */
	String USER_LABEL = "userLabel";

	/**
	 * A label may be 0 to 128 characters long.
	 */
	int USER_LABEL_MAX_LENGTH = 128;

	int USER_LABEL_MIN_LENGTH = 0;

	/**
	 * The default is the empty string. It is within range because USER_LABEL_MIN_LENGTH is 0.
	 */
	String USER_LABEL_DEFAULT = "";

	/**
	 * The name of the OPERATIONAL STATE Attribute in the in MOM specification.
	 */
	String OPERATIONAL_STATE = "operationalState";

	/**
	 * The name of the AVAILABILITY STATUS Attribute in the in MOM
	 * specification.
	 */
	String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * The name of the RPU_ID Attribute in the in MOM specification.
	 */
	String RPU_ID = "rpuId";

	/**
	 * The name of the NETWORK_IND Attribute in the in MOM specification.
	 */
	String NETWORK_IND = "networkInd";

	/**
	 * The name of the SIGNALLING_POINT_CODE Attribute in the in MOM
	 * specification.
	 */
	String SIGNALLING_POINT_CODE = "signallingPointCode";

	int SIGNALLING_POINT_CODE_MIN = 0;

	/**
	 * 16777215 is 2^24 - 1, so every valid code fits in 24 bits. It is below Integer.MAX_VALUE, so
	 * a plain int holds the whole range.
	 */
	int SIGNALLING_POINT_CODE_MAX = 16777215;

	/**
	 * The name of the TEST_PATTERN_SLTM Attribute in the in MOM specification.
	 */
	String TEST_PATTERN_SLTM = "testPatternSltm";
	int TEST_PATTERN_SLTM_MAX_LENGTH = 30;

	/**
	 * A pattern shorter than 2 characters is out of range. The default sits at the other end of
	 * the range, 30 characters.
	 */
	int TEST_PATTERN_SLTM_MIN_LENGTH = 2;

	/**
	 * This is "A5" repeated fifteen times, which gives 30 characters. That is exactly
	 * TEST_PATTERN_SLTM_MAX_LENGTH, so any longer default would exceed the maximum.
	 */
	String TEST_PATTERN_SLTM_DEFAULT = "A5A5A5A5A5A5A5A5A5A5A5A5A5A5A5";

	/**
	 * The name of the NODE_BEHAVIOUR Attribute in the in MOM specification.
	 */
	String NODE_BEHAVIOUR = "nodeBehaviour";

	/**
	 * The name of the MAX_SIZE_REROUT_BUF Attribute in the in MOM
	 * specification.
	 */
	String MAX_SIZE_REROUT_BUF = "maxSizeReroutBuf";

	int MAX_SIZE_REROUT_BUF_MIN = 0;

	/**
	 * The change buffer constants, MAX_SIZE_CHANGE_BUF_*, use the same 0, 5000 and 2000 values as
	 * these.
	 */
	int MAX_SIZE_REROUT_BUF_MAX = 5000;

	int MAX_SIZE_REROUT_BUF_DEFAULT = 2000;

	/**
	 * The name of the MAX_SIZE_CHANGE_BUF Attribute in the in MOM
	 * specification.
	 */
	String MAX_SIZE_CHANGE_BUF = "maxSizeChangeBuf";

	int MAX_SIZE_CHANGE_BUF_MIN = 0;

	int MAX_SIZE_CHANGE_BUF_MAX = 5000;

	int MAX_SIZE_CHANGE_BUF_DEFAULT = 2000;

	/**
	 * The name of the TRANS_FR_HANDLER Attribute in the in MOM specification.
	 */
	String TRANS_FR_HANDLER = "transFrHandler";

	/**
	 * The name of the SIO_SPARE Attribute in the in MOM specification.
	 */
	String SIO_SPARE = "sioSpare";

	/**
	 * The name of the STATUS_IND_INTERVAL Attribute in the in MOM
	 * specification.
	 */
	String STATUS_IND_INTERVAL = "statusIndInterval";

	int STATUS_IND_INTERVAL_MIN = 0;

	/**
	 * 255 is 2^8 - 1, the largest unsigned 8-bit value. The default of 4 lies well inside the
	 * range.
	 */
	int STATUS_IND_INTERVAL_MAX = 255;

	int STATUS_IND_INTERVAL_DEFAULT = 4;

	/**
	 * The name of the RESEND_TFC_INTERVAL Attribute in the in MOM
	 * specification.
	 */
	String RESEND_TFC_INTERVAL = "resendTfcInterval";

	int RESEND_TFC_INTERVAL_MIN = 0;

	/**
	 * This uses the same 0 to 255 range as STATUS_IND_INTERVAL, but the default here is 8.
	 */
	int RESEND_TFC_INTERVAL_MAX = 255;

	int RESEND_TFC_INTERVAL_DEFAULT = 8;

	/**
	 * The name of the SEND_SLTM_BEF_LINK Attribute in the in MOM
	 * specification.
	 */
	String SEND_SLTM_BEF_LINK = "sendSltmBefLink";

	/**
	 * The default is true, whereas USE_SGW_MGMT_MAPPING defaults to false.
	 */
	boolean SEND_SLTM_BEF_LINK_DEFAULT = true;

	/**
	 * The name of the SP_PRIORITY Attribute in the in MOM specification.
	 */
	String SP_PRIORITY = "spPriority";
	/**
	 * The name of the NO_OF_CONGEST_LEVEL_FOR_NI Attribute in the in MOM
	 * specification.
	 */
	String NO_OF_CONGEST_LEVEL_FOR_NI = "noOfCongestLevelForNI";

	/**
	 * At least one level is required, so 0 is out of range. The default equals the maximum, 3.
	 */
	int NO_OF_CONGEST_LEVEL_FOR_NI_MIN = 1;

	int NO_OF_CONGEST_LEVEL_FOR_NI_MAX = 3;

	int NO_OF_CONGEST_LEVEL_FOR_NI_DEFAULT = 3;

	/**
	 * The name of the ROUTE_SET_CONGEST_TEST_FLAG Attribute in the in MOM
	 * specification.
	 */
	String ROUTE_SET_CONGEST_TEST_FLAG = "routeSetCongestTestFlag";

	/**
	 * The flag is held as an int, but only 0 and 1 are in range. The default is 1.
	 */
	int ROUTE_SET_CONGEST_TEST_FLAG_MIN = 0;

	int ROUTE_SET_CONGEST_TEST_FLAG_MAX = 1;

	int ROUTE_SET_CONGEST_TEST_FLAG_DEFAULT = 1;
	/**
	 * The name of the SP_TIMER Attribute in the in MOM specification.
	 */
	String SP_TIMER = "spTimer";

	/**
	 * The name of the RESERVED_BY Attribute in the in MOM specification.
	 */
	String RESERVED_BY = "reservedBy";

	/**
	 * The name of the PM_NO_OF_CBA_REC Attribute in the in MOM specification.
	 */
	String PM_NO_OF_CBAREC = "pmNoOfCBARec";
	/**
	 * The name of the PM_NO_OF_CBA_SENT Attribute in the in MOM specification.
	 */
	String PM_NO_OF_CBASENT = "pmNoOfCBASent";
	/**
	 * The name of the PM_NO_OF_ECA_REC Attribute in the in MOM specification.
	 */
	String PM_NO_OF_ECAREC = "pmNoOfECARec";
	/**
	 * The name of the PM_NO_OF_ECA_SENT Attribute in the in MOM specification.
	 */
	String PM_NO_OF_ECASENT = "pmNoOfECASent";
	/**
	 * The name of the PM_NO_OF_ECO_SENT Attribute in the in MOM specification.
	 */
	String PM_NO_OF_ECOSENT = "pmNoOfECOSent";
	/**
	 * The name of the PM_NO_OF_TRAREC Attribute in the in MOM specification.
	 */
	String PM_NO_OF_TRAREC = "pmNoOfTRARec";
	/**
	 * The name of the PM_NO_OF_TRA_SENT Attribute in the in MOM specification.
	 */
	String PM_NO_OF_TRASENT = "pmNoOfTRASent";
	/**
	 * The name of the PM_NO_OF_COA_XCA_REC Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_COAXCAREC = "pmNoOfCOAXCARec";
	/**
	 * The name of the PM_NO_OF_COA_XCA_SENT Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_COAXCASENT = "pmNoOfCOAXCASent";
	/**
	 * The name of the PM_NO_OF_FORCED_REROUTE_SUCCESS_PERF Attribute in the in
	 * MOM specification.
	 */
	String PM_NO_OF_FORCED_REROUTE_SUCCESS_PERF = "pmNoOfForcedRerouteSuccessPerf";
	/**
	 * The name of the PM_NO_OF_CONTROLLED_REROUTE_SUCCESS_PERF Attribute in
	 * the in MOM specification.
	 */
	String PM_NO_OF_CONTROLLED_REROUTE_SUCCESS_PERF = "pmNoOfControlledRerouteSuccessPerf";
	/**
	 * The name of the PM_NO_OF_EMERGENCY_CHANGE_OVER_REC Attribute in the in
	 * MOM specification.
	 */
	String PM_NO_OF_EMERGENCY_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";
	/**
	 * The name of the PM_NO_OF_CHANGE_OVER_REC Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_CHANGE_OVER_REC = "pmNoOfChangeOverRec";
	/**
	 * The name of the PM_NO_OF_CHANGE_BACK_DECL_REC Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_CHANGE_BACK_DECL_REC = "pmNoOfChangeBackDeclRec";
	/**
	 * The name of the PM_NO_OF_SLTA_FIRST_TIME_OUT_REC Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SLTAFIRST_TIME_OUT_REC = "pmNoOfSLTAFirstTimeOutRec";
	/**
	 * The name of the PM_NO_OF_SLTA_SECOND_TIME_OUT_REC Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SLTASECOND_TIME_OUT_REC = "pmNoOfSLTASecondTimeOutRec";
	/**
	 * The name of the PM_NO_OF_UPMSG_DISCARDED_DUE_TO_ROUTING_ERR Attribute in
	 * the in MOM specification.
	 */
	String PM_NO_OF_UPMSG_DISCARDED_DUE_TO_ROUTING_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";
	/**
	 * The name of the PM_NO_OF_TIMER_T21_WAS_STARTED Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_TIMER_T21_WAS_STARTED = "pmNoOfTimerT21WasStarted";
	/**
	 * The name of the PM_NO_OF_UNSUCCESS_FORCED_REROUTING Attribute in the in
	 * MOM specification.
	 */
	String PM_NO_OF_UNSUCCESS_FORCED_REROUTING = "pmNoOfUnsuccessForcedRerouting";
	/**
	 * The name of the PM_NO_OF_LOWER_PRIO_MSG_DISCARDED Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_LOWER_PRIO_MSG_DISCARDED = "pmNoOfLowerPrioMsgDiscarded";
	/**
	 * The name of the modifiedSlsRotation Attribute in the in MOM
	 * specification.
	 */
	String MODIFIED_SLS_ROTATION = "modifiedSlsRotation";

	/**
	 * The name of the networkAppearance Attribute in the in MOM specification.
	 */
	String NETWORK_APPEARANCE = "networkAppearance";

	long NETWORK_APPEARANCE_MIN = 0;

	/**
	 * 4294967295 is 2^32 - 1, the largest unsigned 32-bit value. It is larger than
	 * Integer.MAX_VALUE (2147483647), so this constant is a long and the literal needs its l
	 * suffix; without the suffix the source would not compile.
	 */
	long NETWORK_APPEARANCE_MAX = 4294967295l;

	/**
	 * The default equals the minimum, 0.
	 */
	long NETWORK_APPEARANCE_DEFAULT = 0;

	/**
	 * The name of the USE_SGW_MGMT_MAPPING Attribute in the in MOM
	 * specification.
	 */
	String USE_SGW_MGMT_MAPPING = "useSgwMgmtMapping";

	/**
	 * Only a getter is declared for this attribute.
	 */
	boolean USE_SGW_MGMT_MAPPING_DEFAULT = false;
	/**
	 * The name of the noOfAttempsOfAssociationEstablishment Attribute in the in
	 * MOM specification.
	 */
	String NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT = "noOfAttempsOfAssociationEstablishment";

	int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MIN = 0;

	/**
	 * 65535 is 2^16 - 1, the largest unsigned 16-bit value.
	 */
	int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MAX = 65535;

	/**
	 * The default is 4 attempts, within the range 0 to 65535.
	 */
	int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_DEFAULT = 4;
	/**
	 * The name of the
	 * PM_NO_OF_INCOMING_ASSOC_ESTAB_REQUEST_IN_STATE_DOWN_WHEN_STATE_ESTAB_IS_BLOCKED
	 * Attribute in the in MOM specification.
	 */
	String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQUEST_IN_STATE_DOWN_WHEN_STATE_ESTAB_IS_BLOCKED = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";
	/**
	 * The name of the pmNoOfMaxTrialsForAssocActivReached Attribute in the in
	 * MOM specification.
	 */
	String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIV_REACHED = "pmNoOfMaxTrialsForAssocActivReached";
	/**
	 * The name of the pmNoOfSctpAssociationRestart Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SCTP_ASSOCIATION_RESTART = "pmNoOfSctpAssociationRestart";
	/**
	 * The name of the pmNoOfSctpBufOverflow Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";
	/**
	 * The name of the pmNoOfSctpCommunicationErr Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SCTP_COMMUNICATION_ERR = "pmNoOfSctpCommunicationErr";
	/**
	 * The name of the pmNoOfSctpNetworkStatusChange Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";
	/**
	 * The name of the pmNoOfSctpResumeSending Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";
	/**
	 * The name of the pmNoOfSctpSendFailure Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";
	/**
	 * The name of the pmNoOfSuccessAssocAbort Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SUCCESS_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";
	/**
	 * The name of the pmNoOfSuccessAssocEstablish Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_SUCCESS_ASSOC_ESTABLISH = "pmNoOfSuccessAssocEstablish";
	/**
	 * The name of the pmNoOfUnsuccessAssocEstablish Attribute in the in MOM
	 * specification.
	 */
	String PM_NO_OF_UNSUCCESS_ASSOC_ESTABLISH = "pmNoOfUnsuccessAssocEstablish";
	//****************************M3UA************************************
	/**
	 * The name of the m3uaNoOfAttempsOfDauds Attribute in the in MOM
	 * specification.
	 */
	String M3UA_NO_OF_ATTEMPS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";

	int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MIN = 0;

	/**
	 * This has the same 16-bit upper bound as NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MAX. The
	 * default here is 0, whereas association attempts default to 4.
	 */
	int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MAX = 65535;

	int M3UA_NO_OF_ATTEMPS_OF_DAUDS_DEFAULT = 0;
	/**
	 * The name of the pmNoOfMaxTrialsForAssocEstabReached Attribute in the in
	 * MOM specification.
	 */
	String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";

	//************************BASIC ATTRIBUTES**********************************

	String getUserLabel(Coordinator context) throws MoAccessException;

	void setUserLabel(String userLabel, Coordinator context)
	throws MoAccessException;

	/**
	 * Only a getter is declared here. The same is true for availabilityStatus, useSgwMgmtMapping,
	 * reservedBy and all pm counters.
	 */
	int getOperationalState(Coordinator context) throws MoAccessException;

	int getAvailabilityStatus(Coordinator context) throws MoAccessException;

	/**
	 * The rpuId attribute holds a ManagedObject reference, not a name or a number.
	 */
	ManagedObject getRpuId(Coordinator context) throws MoAccessException;

	void setRpuId(ManagedObject rpuId, Coordinator context)
	throws MoAccessException;

	int getNetworkInd(Coordinator context) throws MoAccessException;

	void setNetworkInd(int networkInd, Coordinator context)
	throws MoAccessException;

	int getSignallingPointCode(Coordinator context) throws MoAccessException;

	/**
	 * Valid codes run from SIGNALLING_POINT_CODE_MIN to SIGNALLING_POINT_CODE_MAX. Negative ints
	 * are outside that range.
	 */
	void setSignallingPointCode(int signallingPointCode, Coordinator context)
	throws MoAccessException;

	String getTestPatternSltm(Coordinator context) throws MoAccessException;

	/**
	 * Pattern length runs from TEST_PATTERN_SLTM_MIN_LENGTH to TEST_PATTERN_SLTM_MAX_LENGTH
	 * inclusive, that is 2 to 30 characters.
	 */
	void setTestPatternSltm(String testPatternSltm, Coordinator context)
	throws MoAccessException;

	int getNodeBehaviour(Coordinator context) throws MoAccessException;

	void setNodeBehaviour(int nodeBehaviour, Coordinator context)
	throws MoAccessException;

	int getMaxSizeReroutBuf(Coordinator context) throws MoAccessException;

	/**
	 * Values must stay within MAX_SIZE_REROUT_BUF_MIN and _MAX, that is 0 to 5000.
	 */
	void setMaxSizeReroutBuf(int maxSizeReroutBuf, Coordinator context)
	throws MoAccessException;

	int getMaxSizeChangeBuf(Coordinator context) throws MoAccessException;

	/**
	 * Values must stay within MAX_SIZE_CHANGE_BUF_MIN and _MAX, that is 0 to 5000.
	 */
	void setMaxSizeChangeBuf(int maxSizeChangeBuf, Coordinator context)
	throws MoAccessException;

	int getTransFrHandler(Coordinator context) throws MoAccessException;

	void setTransFrHandler(int transFrHandler, Coordinator context)
	throws MoAccessException;

	int getSioSpare(Coordinator context) throws MoAccessException;

	void setSioSpare(int sioSpare, Coordinator context)
	throws MoAccessException;

	int getStatusIndInterval(Coordinator context) throws MoAccessException;

	/**
	 * Values must stay within 0 and 255.
	 */
	void setStatusIndInterval(int statusIndInterval, Coordinator context)
	throws MoAccessException;

	int getResendTfcInterval(Coordinator context) throws MoAccessException;

	void setResendTfcInterval(int resendTfcInterval, Coordinator context)
	throws MoAccessException;

	boolean getSendSltmBefLink(Coordinator context) throws MoAccessException;

	void setSendSltmBefLink(boolean sendSltmBefLink, Coordinator context)
	throws MoAccessException;

	/**
	 * spPriority is passed as a Struct, and this interface declares no constants for its members.
	 */
	Struct getSpPriority(Coordinator context) throws MoAccessException;

	void setSpPriority(Struct spPriority, Coordinator context)
	throws MoAccessException;

	int getNoOfCongestLevelForNI(Coordinator context) throws MoAccessException;

	/**
	 * Values must stay within 1 and 3; a value of 0 is rejected by the declared range.
	 */
	void setNoOfCongestLevelForNI(int noOfCongestLevelForNI,
			Coordinator context) throws MoAccessException;

	/**
	 * Returns an int limited to ROUTE_SET_CONGEST_TEST_FLAG_MIN and _MAX, so the value is 0 or 1.
	 * It is not a boolean.
	 */
	int getRouteSetCongestTestFlag(Coordinator context)
	throws MoAccessException;

	void setRouteSetCongestTestFlag(int routeSetCongestTestFlag,
			Coordinator context) throws MoAccessException;

	/**
	 * spTimer is also a Struct, and no bounds or defaults are declared for it.
	 */
	Struct getSpTimer(Coordinator context) throws MoAccessException;

	void setSpTimer(Struct spTimer, Coordinator context)
	throws MoAccessException;

	/**
	 * Returns an array of managed objects, and no matching setter is declared.
	 */
	ManagedObject[] getReservedBy(Coordinator context) throws MoAccessException;

	//************************RUNTIME ATTRIBUTES**********************************
	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of CBA messages received.
	 * @throws MoAccessException
	 */
	int getPmNoOfCBARec(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of CBA messages sent.
	 * @throws MoAccessException
	 */
	int getPmNoOfCBASent(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of ECA messages received.
	 * @throws MoAccessException
	 */
	int getPmNoOfECARec(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of ECA messages sent.
	 * @throws MoAccessException
	 */
	int getPmNoOfECASent(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of ECO messages sent.
	 * @throws MoAccessException
	 */
	int getPmNoOfECOSent(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of TRA messages received.
	 * @throws MoAccessException
	 */
	int getPmNoOfTRARec(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of TRA messages sent.
	 * @throws MoAccessException
	 */
	int getPmNoOfTRASent(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of COA and XCA messages received.
	 * @throws MoAccessException
	 */
	int getPmNoOfCOAXCARec(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of COA and XCA messages sent.
	 * @throws MoAccessException
	 */
	int getPmNoOfCOAXCASent(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of successful forced reroutes performed.
	 * @throws MoAccessException
	 */
	int getPmNoOfForcedRerouteSuccessPerf(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of successful controlled reroutes performed.
	 * @throws MoAccessException
	 */
	int getPmNoOfControlledRerouteSuccessPerf(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of emergency change over events received.
	 * @throws MoAccessException
	 */
	int getPmNoOfEmergencyChangeOverRec(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of change over events received.
	 * @throws MoAccessException
	 */
	int getPmNoOfChangeOverRec(Coordinator context) throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of change back declarations received.
	 * @throws MoAccessException
	 */
	int getPmNoOfChangeBackDeclRec(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of first time outs for the reception of SLTA.
	 * @throws MoAccessException
	 */
	int getPmNoOfSLTAFirstTimeOutRec(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of second time outs for the reception of SLTA.
	 * @throws MoAccessException
	 */
	int getPmNoOfSLTASecondTimeOutRec(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of UP messages discarded due to routing errors.
	 * @throws MoAccessException
	 */
	int getPmNoOfUPMsgDiscardedDueToRoutingErr(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of times when the timer T21 was started.
	 * @throws MoAccessException
	 */
	int getPmNoOfTimerT21WasStarted(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of unsuccessful forced rerouting events.
	 * @throws MoAccessException
	 */
	int getPmNoOfUnsuccessForcedRerouting(Coordinator context)
	throws MoAccessException;

	/**
	 * 
	 * @param context
	 *            -An instance of Coordinator class.
	 * @return -Number of lower priority messages discarded.
	 * @throws MoAccessException
	 */
	int getPmNoOfLowerPrioMsgDiscarded(Coordinator context)
	throws MoAccessException;

	int getModifiedSlsRotation(Coordinator context) throws MoAccessException;

	/**
	 * mslsr is the new modifiedSlsRotation value. No range or default constants are declared for
	 * it.
	 */
	void setModifiedSlsRotation(int mslsr, Coordinator context)
	throws MoAccessException;

	/**
	 * Returns long, not int, because networkAppearance may reach NETWORK_APPEARANCE_MAX (2^32 -
	 * 1). Narrowed to int, values above 2147483647 would turn negative; 4294967295 would read as
	 * -1.
	 */
	long getNetworkAppearance(Coordinator context) throws MoAccessException;

	/**
	 * Takes a long for the same reason as the getter. Valid values run from NETWORK_APPEARANCE_MIN
	 * to NETWORK_APPEARANCE_MAX.
	 */
	void setNetworkAppearance(long networkAppearance, Coordinator context)
	throws MoAccessException;

	boolean getUseSgwMgmtMapping(Coordinator context) throws MoAccessException;

	int getNoOfAttempsOfAssociationEstablishment(Coordinator context)
	throws MoAccessException;

	/**
	 * Valid values run from NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MIN to _MAX, that is 0 to
	 * 65535.
	 */
	void setNoOfAttempsOfAssociationEstablishment(
			int noOfAttempsOfAssociationEstablishment, Coordinator context)
	throws MoAccessException;

	/**
	 * The counter is read as an int, and no setter is declared for it.
	 */
	int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(
			Coordinator context) throws MoAccessException;

	int getPmNoOfMaxTrialsForAssocActivReached(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSctpAssociationRestart(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSctpBufOverflow(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSctpCommunicationErr(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSctpNetworkStatusChange(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSctpResumeSending(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSctpSendFailure(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSuccessAssocAbort(Coordinator context)
	throws MoAccessException;

	int getPmNoOfSuccessAssocEstablish(Coordinator context)
	throws MoAccessException;

	int getPmNoOfUnsuccessAssocEstablish(Coordinator context)
	throws MoAccessException;

	int getM3uaNoOfAttempsOfDauds(Coordinator context)
	throws MoAccessException;

	/**
	 * Valid values run from 0 to 65535, and the declared default is 0.
	 */
	void setM3uaNoOfAttempsOfDauds(int m3uaNoOfAttempsOfDauds, Coordinator context)
	throws MoAccessException;

	/**
	 * This reads pmNoOfMaxTrialsForAssocEstabReached. It is a different attribute from
	 * pmNoOfMaxTrialsForAssocActivReached, read by getPmNoOfMaxTrialsForAssocActivReached.
	 */
	int getPmNoOfMaxTrialsForAssocEstabReached(Coordinator context)
	throws MoAccessException;

}
