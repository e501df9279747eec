package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object interface for an ITU signalling point. Each attribute has a String constant
 * holding its name. Bounded attributes also have MIN, MAX and DEFAULT constants, and every
 * accessor takes a Coordinator and may throw MoAccessException. All fields of an interface are
 * implicitly public, static and final, so these constants are compile-time constants. Callers that
 * read them have the value copied into their own class files, so a change here reaches them only
 * after they are recompiled.
 */
public interface Mtp3bSpItu {
	/**
	 * This value matches the simple name of this interface. Renaming one without the other leaves
	 * the type name and the Java type out of step.
	 */
	public String TYPE_NAME="Mtp3bSpItu";
	
	/**
	 * The value is the type name with an "Id" suffix.
	 */
	public String MTP3B_SP_ITU_ID = "Mtp3bSpItuId";

	/**
	 * The textual description or name of this object.
	 */
	public String USER_LABEL = "userLabel";
	/**
	 * A userLabel is 0 to 128 characters long. These two bounds are the only length rule declared
	 * here for the label.
	 */
	public int USER_LABEL_MAX_LENGTH = 128;
	/**
	 * A minimum of 0 admits a label with no characters.
	 */
	public int USER_LABEL_MIN_LENGTH = 0;
	/**
	 * The default has length 0, which meets the minimum length declared above.
	 */
	public String USER_LABEL_DEFAULT = "";

	/**
	 * <p>
	 * The operational state reflect the actual state of the managed resource.
	 * The value of the <code>operationalState</code> attribute is depending on
	 * whether the managed resource physical or logical and on the different
	 * status attributes of the same managed resource. The value can be
	 * disabled(0) or enabled(1).
	 * </p>
	 */
	public String OPERATIONAL_STATE = "operationalState";

	/**
	 * The availabilityStatus attribute describes in detail the status of the
	 * managed resource.
	 */
	public String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * This attribute specifies the network Indicator.
	 */
	public String NETWORK_IND = "networkInd";

	/**
	 * This attribute specifies the local signalling point code.
	 */
	public String SIGNALLING_POINT_CODE = "signallingPointCode";

	/**
	 * Lower Range of signalingPointCode attribute
	 */
	public int SIGNALLING_POINT_CODE_MIN = 0;

	/**
	 * Higher Range of signalingPointCode attribute
	 */
	public int SIGNALLING_POINT_CODE_MAX = 16383;

	/**
	 * This attribute is used in message L3 message routing. The version
	 * represents the message routing method.
	 */
	public String VERSION = "version";

	/**
	 * This attribute parameter specifies the node behavior.
	 */
	public String NODE_BEHAVIOUR = "nodeBehaviour";

	/**
	 * This attribute specifies the number of congestion levels for network
	 * indicator
	 */
	public String NO_OF_CONGEST_LEVEL_FOR_NI = "noOfCongestLevelForNI";

	/**
	 * Lower Range of noOfCongestLevelForNI attribute
	 */
	public int NO_OF_CONGEST_LEVEL_FOR_NI_MIN = 1;

	/**
	 * Higher Range of noOfCongestLevelForNI attribute
	 */
	public int NO_OF_CONGEST_LEVEL_FOR_NI_MAX = 3;

	/**
	 * Default value of noOfCongestLevelForNI attribute
	 */
	public int NO_OF_CONGEST_LEVEL_FOR_NI_DEFAULT = 3;

	/**
	 * If all routes have been inhibited, if the value of this attribute is 0 no
	 * routeset congestion test will be launched.
	 */
	public String ROUTE_SET_CONGEST_TEST_FLAG = "routeSetCongestTestFlag";

	/**
	 * Lower Range of routeSetCongestTestFlag attribute
	 */
	public int ROUTE_SET_CONGEST_TEST_FLAG_MIN = 0;

	/**
	 * Higher Range of routeSetCongestTestFlag attribute
	 */
	public int ROUTE_SET_CONGEST_TEST_FLAG_MAX = 1;

	/**
	 * Default value of routeSetCongestTestFlag attribute
	 */
	public int ROUTE_SET_CONGEST_TEST_FLAG_DEFAULT = 1;

	/**
	 * This attribute specifies the initial interval to resend to adjacent SP's
	 * the transfer controlled message regarding congested signalling point.
	 */
	public String RESEND_TFC_INTERVAL = "resendTfcInterval";

	/**
	 * Lower Range of resendTfcInterval attribute
	 */
	public int RESEND_TFC_INTERVAL_MIN = 0;

	/**
	 * Higher Range of resendTfcInterval attribute
	 */
	public int RESEND_TFC_INTERVAL_MAX = 255;

	/**
	 * Default value of resendTfcInterval attribute
	 */
	public int RESEND_TFC_INTERVAL_DEFAULT = 8;

	/**
	 * This attribute specifies the maximum number of messages stored during
	 * rerouting.
	 */
	public String MAX_SIZE_REROUT_BUF = "maxSizeReroutBuf";

	/**
	 * Lower Range of maxSizeReroutBuf attribute
	 */
	public int MAX_SIZE_REROUT_BUF_MIN = 0;

	/**
	 * Higher Range of maxSizeReroutBuf attribute
	 */
	public int MAX_SIZE_REROUT_BUF_MAX = 5000;

	/**
	 * Default value of maxSizeReroutBuf attribute
	 */
	public int MAX_SIZE_REROUT_BUF_DEFAULT = 2000;

	/**
	 * This attribute specifies the maximum number of MSUs stored during the
	 * changeover procedure.
	 */
	public String MAX_SIZE_CHANGE_BUF = "maxSizeChangeBuf";

	/**
	 * Lower Range of maxSizeChangeBuf attribute
	 */
	public int MAX_SIZE_CHANGE_BUF_MIN = 0;

	/**
	 * Higher Range of maxSizeChangeBuf attribute
	 */
	public int MAX_SIZE_CHANGE_BUF_MAX = 5000;

	/**
	 * Default value of maxSizeChangeBuf attribute
	 */
	public int MAX_SIZE_CHANGE_BUF_DEFAULT = 2000;

	/**
	 * This determines the Transfer Function handler for the local node. It
	 * applies to all adjacent nodes.
	 */
	public String TRANS_FR_HANDLER = "transFrHandler";

	/**
	 * In national mode, this parameter is used to set the SIO spare bits.
	 */
	public String SIO_SPARE = "sioSpare";

	/**
	 * This attribute specifies the time between the status indications order
	 * messages if there are no allocated linksetAdj and linkSets associated
	 * with the SP.
	 */
	public String STATUS_IND_INTERVAL = "statusIndInterval";

	/**
	 * Lower Range of statusIndInterval attribute
	 */
	public int STATUS_IND_INTERVAL_MIN = 0;

	/**
	 * Higher Range of statusIndInterval attribute
	 */
	public int STATUS_IND_INTERVAL_MAX = 255;

	/**
	 * Default value of statusIndInterval attribute
	 */
	public int STATUS_IND_INTERVAL_DEFAULT = 4;

	/**
	 * True if SLTM shall be sent before each link is activated.
	 */
	public String SEND_SLTM_BEF_LINK = "sendSltmBefLink";

	/**
	 * Default value of sendSltmBefLink attribute
	 */
	public boolean SEND_SLTM_BEF_LINK_DEFAULT = true;

	/**
	 * specifies the pattern to be used with SLTMs and SLTRs.
	 */
	public String TEST_PATTERN_SLTM = "testPatternSltm";

	/**
	 * Maximum length of testPatternSltm attribute
	 */
	public int TEST_PATTERN_SLTM_MAX_LENGTH = 30;

	/**
	 * Minimum length of testPatternSltm attribute
	 */
	public int TEST_PATTERN_SLTM_MIN_LENGTH = 2;

	/**
	 * Default value of testPatternSltm attribute
	 */
	public String TEST_PATTERN_SLTM_DEFAULT = "A5A5A5A5A5A5A5A5A5A5A5A5A5A5A5";

	/**
	 * This structure is used for priority of the Signalling Point.
	 */
	public String SP_PRIORITY = "spPriority";

	/**
	 * This is a struct holding the signalling point timers.
	 */
	public String SP_TIMER = "spTimer";

	// Type 5 Managed MO Fields
	public String RPU_ID = "rpuId";

	/**
	 * Only a getter is declared for reservedBy, so this interface offers no way to change it. The
	 * getter returns an array of ManagedObject, and rpuId is a single ManagedObject.
	 */
	public String RESERVED_BY = "reservedBy";

	// RXMO Specific fields
	public String PM_NO_OF_CBAREC = "pmNoOfCBARec";

	/**
	 * This counter and the other pm* names in this block are declared with getters only, each
	 * returning int. None has a setter here, so they are read-only through this type. None has
	 * MIN, MAX or DEFAULT constants either.
	 */
	public String PM_NO_OF_CBASENT = "pmNoOfCBASent";

	public String PM_NO_OF_ECAREC = "pmNoOfECARec";

	public String PM_NO_OF_ECASENT = "pmNoOfECASent";

	public String PM_NO_OF_ECOSENT = "pmNoOfECOSent";

	public String PM_NO_OF_TRAREC = "pmNoOfTRARec";

	public String PM_NO_OF_TRASENT = "pmNoOfTRASent";

	public String PM_NO_OF_COAXCAREC = "pmNoOfCOAXCARec";

	public String PM_NO_OF_COAXCASENT = "pmNoOfCOAXCASent";

	public String PM_NO_OF_FORCED_REROUTE_SUCCESS_PERF = "pmNoOfForcedRerouteSuccessPerf";

	public String PM_NO_OF_CONTROLLED_REROUTE_SUCCESS_PERF = "pmNoOfControlledRerouteSuccessPerf";

	public String PM_NO_OF_EMERGENCY_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";

	public String PM_NO_OF_CHANGE_OVER_REC = "pmNoOfChangeOverRec";

	public String PM_NO_OF_CHANGE_BACK_DECL_REC = "pmNoOfChangeBackDeclRec";

	public String PM_NO_OF_SLTAFIRST_TIME_OUT_REC = "pmNoOfSLTAFirstTimeOutRec";

	public String PM_NO_OF_SLTASECOND_TIME_OUT_REC = "pmNoOfSLTASecondTimeOutRec";

	public String PM_NO_OF_UPMSG_DISCARDED_DUE_TO_ROUTING_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";

	public String PM_NO_OF_TIMER_T21_WAS_STARTED = "pmNoOfTimerT21WasStarted";

	public String PM_NO_OF_LOWER_PRIO_MSG_DISCARDED = "pmNoOfLowerPrioMsgDiscarded";

	public String NETWORK_APPEARANCE = "networkAppearance";

	/**
	 * The lower bound of networkAppearance is 0, so negative long values are below the range even
	 * though the type can hold them.
	 */
	public long NETWORK_APPEARANCE_MIN = 0L;
	/**
	 * The L suffix is required. Without it, 0xFFFFFFFF is an int literal equal to -1, and the
	 * range would run from 0 down to -1. As a long, it equals 4294967295, which is the full
	 * unsigned 32-bit range and lies above Integer.MAX_VALUE (2147483647). This is why
	 * networkAppearance is read and written as long, not int.
	 */
	public long NETWORK_APPEARANCE_MAX = 0xFFFFFFFFL;
	/**
	 * The default equals the lower bound, so an object left at its default already holds a value
	 * inside the range.
	 */
	public long NETWORK_APPEARANCE_DEFAULT = 0L;

	/**
	 * Only a getter is declared for useSgwMgmtMapping, unlike the neighbouring configuration
	 * attributes, which all have setters.
	 */
	public String USE_SGW_MGMT_MAPPING = "useSgwMgmtMapping";

	/**
	 * A boolean default of false. With no setter declared here, code holding only this interface
	 * cannot change the value from what the implementation holds.
	 */
	public boolean USE_SGW_MGMT_MAPPING_DEFAULT = false;

	/**
	 * This attribute has both a getter and a setter, and its value is bounded by the three int
	 * constants that follow. The constant name and its string value keep the spelling used by the
	 * getter and setter, and the three must stay identical for lookups by name to line up with the
	 * accessors.
	 */
	public String NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT = "noOfAttempsOfAssociationEstablishment";

	/**
	 * The lower bound is 0, so zero attempts is inside the range and the int parameter can also
	 * carry negative values below it.
	 */
	public int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MIN = 0;
	/**
	 * 65535 is 2^16 - 1, the largest unsigned 16-bit value. A Java short is signed and stops at
	 * 32767, so the attribute travels as int. Values from 65536 up to Integer.MAX_VALUE fit the
	 * parameter type but lie above this bound.
	 */
	public int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_MAX = 65535;
	/**
	 * The default of 4 lies inside the 0..65535 range declared above.
	 */
	public int NO_OF_ATTEMPS_OF_ASSOCIATION_ESTABLISHMENT_DEFAULT = 4;

	/**
	 * Counter name, read through a getter only. Its Javadoc wraps the long name across two lines,
	 * but the attribute is still a plain int.
	 */
	public String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQUEST_IN_STATE_DOWN_WHEN_STATE_ESTAB_IS_BLOCKED = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";

	public String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIV_REACHED = "pmNoOfMaxTrialsForAssocActivReached";

	public String PM_NO_OF_SCTP_ASSOCIATION_RESTART = "pmNoOfSctpAssociationRestart";

	public String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";

	public String PM_NO_OF_SCTP_COMMUNICATION_ERR = "pmNoOfSctpCommunicationErr";

	public String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";

	public String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";

	public String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";

	public String PM_NO_OF_SUCCESS_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";

	public String PM_NO_OF_SUCCESS_ASSOC_ESTABLISH = "pmNoOfSuccessAssocEstablish";

	public String PM_NO_OF_UNSUCCESS_ASSOC_ESTABLISH = "pmNoOfUnsuccessAssocEstablish";

	/**
	 * Unlike the pm* counters around it, m3uaNoOfAttempsOfDauds has a setter and a declared range,
	 * so it is configuration rather than a measurement.
	 */
	public String M3UA_NO_OF_ATTEMPS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";

	/**
	 * The lower bound is 0, which is also the default below, so the attribute starts at its
	 * minimum.
	 */
	public int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MIN = 0;
	/**
	 * This bound uses the same 65535 ceiling, 2^16 - 1, as noOfAttempsOfAssociationEstablishment.
	 */
	public int M3UA_NO_OF_ATTEMPS_OF_DAUDS_MAX = 65535;
	/**
	 * The default is 0, the same as the lower bound.
	 */
	public int M3UA_NO_OF_ATTEMPS_OF_DAUDS_DEFAULT = 0;

	/**
	 * A read-only int counter, with a getter only.
	 */
	public String PM_NO_OF_UNSUCCESS_FORCED_REROUTING = "pmNoOfUnsuccessForcedRerouting";

	/**
	 * A read-only int counter, with a getter only. It is a separate attribute from
	 * pmNoOfMaxTrialsForAssocActivReached, and the two have distinct names and getters.
	 */
	public String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";

	/**
	 * Get userLabel.
	 * 
	 * @return userLabel as String.
	 */
	public String getUserLabel(Coordinator c) throws MoAccessException ;

	/**
	 * Set userLabel.
	 * 
	 * @param userLabel
	 *            the String.
	 */
	public void setUserLabel(String userLabel, Coordinator c) throws MoAccessException ;

	/**
	 * Get operationalState.
	 * 
	 * @return operationalState as int.
	 */
	public int getOperationalState(Coordinator c) throws MoAccessException ;

	/**
	 * Get availabilityStatus.
	 * 
	 * @return availabilityStatus as int.
	 */
	public int getAvailabilityStatus(Coordinator c) throws MoAccessException ;

	/**
	 * Get networkInd.
	 * 
	 * @return networkInd as int.
	 */
	public int getNetworkInd(Coordinator c) throws MoAccessException ;

	/**
	 * Set networkInd.
	 * 
	 * @param networkInd
	 *            the int.
	 */
	public void setNetworkInd(int networkInd, Coordinator c) throws MoAccessException ;

	/**
	 * Get signallingPointCode.
	 * 
	 * @return signallingPointCode as int.
	 */
	public int getSignallingPointCode(Coordinator c) throws MoAccessException ;

	/**
	 * Set signallingPointCode.
	 * 
	 * @param signallingPointCode
	 *            the int.
	 */
	public void setSignallingPointCode(int signallingPointCode, Coordinator c) throws MoAccessException ;

	/**
	 * Get version.
	 * 
	 * @return version as int.
	 */
	public int getVersion(Coordinator c) throws MoAccessException ;

	/**
	 * Set version.
	 * 
	 * @param version
	 *            the int.
	 */
	public void setVersion(int version, Coordinator c) throws MoAccessException ;

	/**
	 * Get nodeBehaviour.
	 * 
	 * @return nodeBehaviour as int.
	 */
	public int getNodeBehaviour(Coordinator c) throws MoAccessException ;

	/**
	 * Set nodeBehaviour.
	 * 
	 * @param nodeBehaviour
	 *            the int.
	 */
	public void setNodeBehaviour(int nodeBehaviour, Coordinator c) throws MoAccessException ;

	/**
	 * Get noOfCongestLevelForNI.
	 * 
	 * @return noOfCongestLevelForNI as int.
	 */
	public int getNoOfCongestLevelForNI(Coordinator c) throws MoAccessException ;

	/**
	 * Set noOfCongestLevelForNI.
	 * 
	 * @param noOfCongestLevelForNI
	 *            the int.
	 */
	public void setNoOfCongestLevelForNI(int noOfCongestLevelForNI, Coordinator c) throws MoAccessException ;

	/**
	 * Get routeSetCongestTestFlag.
	 * 
	 * @return routeSetCongestTestFlag as int.
	 */
	public int getRouteSetCongestTestFlag(Coordinator c) throws MoAccessException ;

	/**
	 * Set routeSetCongestTestFlag.
	 * 
	 * @param routeSetCongestTestFlag
	 *            the int.
	 */
	public void setRouteSetCongestTestFlag(int routeSetCongestTestFlag, Coordinator c) throws MoAccessException ;

	/**
	 * Get resendTfcInterval.
	 * 
	 * @return resendTfcInterval as int.
	 */
	public int getResendTfcInterval(Coordinator c) throws MoAccessException ;

	/**
	 * Set resendTfcInterval.
	 * 
	 * @param resendTfcInterval
	 *            the int.
	 */
	public void setResendTfcInterval(int resendTfcInterval, Coordinator c) throws MoAccessException ;

	/**
	 * Get maxSizeReroutBuf.
	 * 
	 * @return maxSizeReroutBuf as int.
	 */
	public int getMaxSizeReroutBuf(Coordinator c) throws MoAccessException ;

	/**
	 * Set maxSizeReroutBuf.
	 * 
	 * @param maxSizeReroutBuf
	 *            the int.
	 */
	public void setMaxSizeReroutBuf(int maxSizeReroutBuf, Coordinator c) throws MoAccessException ;

	/**
	 * Get maxSizeChangeBuf.
	 * 
	 * @return maxSizeChangeBuf as int.
	 */
	public int getMaxSizeChangeBuf(Coordinator c) throws MoAccessException ;

	/**
	 * Set maxSizeChangeBuf.
	 * 
	 * @param maxSizeChangeBuf
	 *            the int.
	 */
	public void setMaxSizeChangeBuf(int maxSizeChangeBuf, Coordinator c) throws MoAccessException ;

	/**
	 * Get transFrHandler.
	 * 
	 * @return transFrHandler as int.
	 */
	public int getTransFrHandler(Coordinator c) throws MoAccessException ;

	/**
	 * Set transFrHandler.
	 * 
	 * @param transFrHandler
	 *            the int.
	 */
	public void setTransFrHandler(int transFrHandler, Coordinator c) throws MoAccessException ;

	/**
	 * Get sioSpare.
	 * 
	 * @return sioSpare as int.
	 */
	public int getSioSpare(Coordinator c) throws MoAccessException ;

	/**
	 * Set sioSpare.
	 * 
	 * @param sioSpare
	 *            the int.
	 */
	public void setSioSpare(int sioSpare, Coordinator c) throws MoAccessException ;

	/**
	 * Get statusIndInterval.
	 * 
	 * @return statusIndInterval as int.
	 */
	public int getStatusIndInterval(Coordinator c) throws MoAccessException ;

	/**
	 * Set statusIndInterval.
	 * 
	 * @param statusIndInterval
	 *            the int.
	 */
	public void setStatusIndInterval(int statusIndInterval, Coordinator c) throws MoAccessException ;

	/**
	 * Get sendSltmBefLink.
	 * 
	 * @return sendSltmBefLink as boolean.
	 */
	public boolean getSendSltmBefLink(Coordinator c) throws MoAccessException ;

	/**
	 * Set sendSltmBefLink.
	 * 
	 * @param sendSltmBefLink
	 *            the boolean.
	 */
	public void setSendSltmBefLink(boolean sendSltmBefLink, Coordinator c) throws MoAccessException ;

	/**
	 * Get testPatternSltm.
	 * 
	 * @return testPatternSltm as String.
	 */
	public String getTestPatternSltm(Coordinator c) throws MoAccessException ;

	/**
	 * Set testPatternSltm.
	 * 
	 * @param testPatternSltm
	 *            the String.
	 */
	public void setTestPatternSltm(String testPatternSltm, Coordinator c) throws MoAccessException ;

	/**
	 * Get spPriority.
	 * 
	 * @return spPriority as Struct.
	 */
	public Struct getSpPriority(Coordinator c) throws MoAccessException ;

	/**
	 * Set spPriority.
	 * 
	 * @param spPriority
	 *            the Struct.
	 */
	public void setSpPriority(Struct spPriority, Coordinator c) throws MoAccessException ;

	/**
	 * Get spTimer.
	 * 
	 * @return spTimer as Struct.
	 */
	public Struct getSpTimer(Coordinator c) throws MoAccessException ;

	/**
	 * Set spTimer.
	 * 
	 * @param spTimer
	 *            the Struct.
	 */
	public void setSpTimer(Struct spTimer, Coordinator c) throws MoAccessException ;

	// Type 5 Managed MO Fields
	/**
	 * Gets the rpuId
	 * 
	 * @return ManagedObject ref.
	 */
	public ManagedObject getRpuId(Coordinator c) throws MoAccessException ;

	/**
	 * Sets the rpuId
	 * 
	 * @param rpuId
	 *            ref.
	 */
	public void setRpuId(ManagedObject rpuId, Coordinator c) throws MoAccessException ;

	/**
	 * Gets the reservedBy
	 * 
	 * @return ManagedObject array.
	 */
	public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfCBARec.
	 * 
	 * @return pmNoOfCBARec as int.
	 */
	public int getPmNoOfCBARec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfCBASent.
	 * 
	 * @return pmNoOfCBASent as int.
	 */
	public int getPmNoOfCBASent(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfECARec.
	 * 
	 * @return pmNoOfECARec as int.
	 */
	public int getPmNoOfECARec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfECASent.
	 * 
	 * @return pmNoOfECASent as int.
	 */
	public int getPmNoOfECASent(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfECOSent.
	 * 
	 * @return pmNoOfECOSent as int.
	 */
	public int getPmNoOfECOSent(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfTRARec.
	 * 
	 * @return pmNoOfTRARec as int.
	 */
	public int getPmNoOfTRARec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfTRASent.
	 * 
	 * @return pmNoOfTRASent as int.
	 */
	public int getPmNoOfTRASent(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfCOAXCARec.
	 * 
	 * @return pmNoOfCOAXCARec as int.
	 */
	public int getPmNoOfCOAXCARec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfCOAXCASent.
	 * 
	 * @return pmNoOfCOAXCASent as int.
	 */
	public int getPmNoOfCOAXCASent(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfForcedRerouteSuccessPerf.
	 * 
	 * @return pmNoOfForcedRerouteSuccessPerf as int.
	 */
	public int getPmNoOfForcedRerouteSuccessPerf(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfControlledRerouteSuccessPerf.
	 * 
	 * @return pmNoOfControlledRerouteSuccessPerf as int.
	 */
	public int getPmNoOfControlledRerouteSuccessPerf(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfEmergencyChangeOverRec.
	 * 
	 * @return pmNoOfEmergencyChangeOverRec as int.
	 */
	public int getPmNoOfEmergencyChangeOverRec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfChangeOverRec.
	 * 
	 * @return pmNoOfChangeOverRec as int.
	 */
	public int getPmNoOfChangeOverRec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfChangeBackDeclRec.
	 * 
	 * @return pmNoOfChangeBackDeclRec as int.
	 */
	public int getPmNoOfChangeBackDeclRec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSLTAFirstTimeOutRec.
	 * 
	 * @return pmNoOfSLTAFirstTimeOutRec as int.
	 */
	public int getPmNoOfSLTAFirstTimeOutRec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSLTASecondTimeOutRec.
	 * 
	 * @return pmNoOfSLTASecondTimeOutRec as int.
	 */
	public int getPmNoOfSLTASecondTimeOutRec(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfUPMsgDiscardedDueToRoutingErr.
	 * 
	 * @return pmNoOfUPMsgDiscardedDueToRoutingErr as int.
	 */
	public int getPmNoOfUPMsgDiscardedDueToRoutingErr(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfTimerT21WasStarted.
	 * 
	 * @return pmNoOfTimerT21WasStarted as int.
	 */
	public int getPmNoOfTimerT21WasStarted(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfLowerPrioMsgDiscarded.
	 * 
	 * @return pmNoOfLowerPrioMsgDiscarded as int.
	 */
	public int getPmNoOfLowerPrioMsgDiscarded(Coordinator c) throws MoAccessException ;

	/**
	 * Get networkAppearance.
	 * 
	 * @return networkAppearance as long.
	 */
	public long getNetworkAppearance(Coordinator c) throws MoAccessException ;

	/**
	 * Set networkAppearance.
	 * 
	 * @param networkAppearance
	 *            the long.
	 */
	public void setNetworkAppearance(long networkAppearance, Coordinator c) throws MoAccessException ;

	/**
	 * Get useSgwMgmtMapping.
	 * 
	 * @return useSgwMgmtMapping as boolean.
	 */
	public boolean getUseSgwMgmtMapping(Coordinator c) throws MoAccessException ;

	/**
	 * Get noOfAttempsOfAssociationEstablishment.
	 * 
	 * @return noOfAttempsOfAssociationEstablishment as int.
	 */
	public int getNoOfAttempsOfAssociationEstablishment(Coordinator c) throws MoAccessException ;

	/**
	 * Set noOfAttempsOfAssociationEstablishment.
	 * 
	 * @param noOfAttempsOfAssociationEstablishment
	 *            the int.
	 */
	public void setNoOfAttempsOfAssociationEstablishment(int noOfAttempsOfAssociationEstablishment, Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked.
	 * 
	 * @return pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked
	 *         as int.
	 */
	public int getPmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfMaxTrialsForAssocActivReached.
	 * 
	 * @return pmNoOfMaxTrialsForAssocActivReached as int.
	 */
	public int getPmNoOfMaxTrialsForAssocActivReached(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSctpAssociationRestart.
	 * 
	 * @return pmNoOfSctpAssociationRestart as int.
	 */
	public int getPmNoOfSctpAssociationRestart(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSctpBufOverflow.
	 * 
	 * @return pmNoOfSctpBufOverflow as int.
	 */
	public int getPmNoOfSctpBufOverflow(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSctpCommunicationErr.
	 * 
	 * @return pmNoOfSctpCommunicationErr as int.
	 */
	public int getPmNoOfSctpCommunicationErr(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSctpNetworkStatusChange.
	 * 
	 * @return pmNoOfSctpNetworkStatusChange as int.
	 */
	public int getPmNoOfSctpNetworkStatusChange(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSctpResumeSending.
	 * 
	 * @return pmNoOfSctpResumeSending as int.
	 */
	public int getPmNoOfSctpResumeSending(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSctpSendFailure.
	 * 
	 * @return pmNoOfSctpSendFailure as int.
	 */
	public int getPmNoOfSctpSendFailure(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSuccessAssocAbort.
	 * 
	 * @return pmNoOfSuccessAssocAbort as int.
	 */
	public int getPmNoOfSuccessAssocAbort(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfSuccessAssocEstablish.
	 * 
	 * @return pmNoOfSuccessAssocEstablish as int.
	 */
	public int getPmNoOfSuccessAssocEstablish(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfUnsuccessAssocEstablish.
	 * 
	 * @return pmNoOfUnsuccessAssocEstablish as int.
	 */
	public int getPmNoOfUnsuccessAssocEstablish(Coordinator c) throws MoAccessException ;

	/**
	 * Get m3uaNoOfAttempsOfDauds.
	 * 
	 * @return m3uaNoOfAttempsOfDauds as int.
	 */
	public int getM3uaNoOfAttempsOfDauds(Coordinator c) throws MoAccessException ;

	/**
	 * Set m3uaNoOfAttempsOfDauds.
	 * 
	 * @param m3uaNoOfAttempsOfDauds
	 *            the int.
	 */
	public void setM3uaNoOfAttempsOfDauds(int m3uaNoOfAttempsOfDauds, Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfUnsuccessForcedRerouting.
	 * 
	 * @return pmNoOfUnsuccessForcedRerouting as int.
	 */
	public int getPmNoOfUnsuccessForcedRerouting(Coordinator c) throws MoAccessException ;

	/**
	 * Get pmNoOfMaxTrialsForAssocEstabReached.
	 * 
	 * @return pmNoOfMaxTrialsForAssocEstabReached as int.
	 */
	public int getPmNoOfMaxTrialsForAssocEstabReached(Coordinator c) throws MoAccessException ;

}
