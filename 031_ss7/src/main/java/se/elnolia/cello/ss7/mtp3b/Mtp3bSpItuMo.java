/*
 * Declares the managed object type for an ITU mtp3b signalling point by combining the framework
 * ManagedObject interface with the Mtp3bSpItu interface, and fixes the string names used for the
 * object's type and its attributes. Constants in an interface are implicitly public, static and
 * final, so any class can refer to them as Mtp3bSpItuMo.NAME without an instance.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSpItu;

public interface Mtp3bSpItuMo extends ManagedObject, Mtp3bSpItu {

	/**
	 * Type name under which Mtp3bSpItuMoFactory registers with MoFactoryMgr, and which
	 * Mtp3bSpItuPriorityData passes into its range and type exceptions.
	 */
	static final String TYPE = "Mtp3bSpItu";

    /**
     * Each constant below holds an attribute name string; code that reads or writes an attribute
     * by name must use these exact strings, since lookups match the text and not the Java constant
     * name.
     */
    static final String NETWORKIND = "networkInd";

    static final String SIGNALLINGPOINTCODE = "signallingPointCode";

    static final String MAXSIZEREROUTBUF = "maxSizeReroutBuf";

    static final String MAXSIZECHANGEBUF = "maxSizeChangeBuf";

    static final String TRANSFRHANDLER = "transFrHandler";

    static final String SIOSPARE = "sioSpare";
	
	static final String STATUSINDINTERVAL = "statusIndInterval";
	
	static final String SENDSLTMBEFLINK = "sendSltmBefLink";

	static final String TESTPATTERNSLTM = "testPatternSltm";

	static final String SPPRIORITY = "spPriority";

	static final String SPTIMER = "spTimer";

	/**
	 * Starts with an uppercase letter, unlike the other attribute names, so case-sensitive
	 * matching must use it exactly as written.
	 */
	static final String MTP3BSPITUID = "Mtp3bSpItuId";

	static final String RPUID = "rpuId";

    static final String RESENDTFCINTERVAL = "resendTfcInterval";

    static final String NOOFCONGESTLEVELFORNI = "noOfCongestLevelForNI";

	static final String ROUTESETCONGESTTESTFLAG = "routeSetCongestTestFlag";

	static final String M3UA_NO_OF_ATTEMPTS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";

	static final String M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = "noOfAttempsOfAssociationEstablishment";

	/**
	 * From here on every attribute name starts with pm. In several, the constant name abbreviates
	 * or reorders the string it holds, as PM_NO_OF_BAR_EC holds "pmNoOfCBARec", so search by the
	 * string value when tracing where an attribute is used.
	 */
	static final String PM_NO_OF_BAR_EC = "pmNoOfCBARec";

	static final String PM_NO_OF_CBA_SENT = "pmNoOfCBASent";

	static final String PM_NO_OF_CHANGE_BACK_DECL_REC = "pmNoOfChangeBackDeclRec";

	static final String PM_NO_OF_CHANGE_OVER_REC = "pmNoOfChangeOverRec";

	static final String PM_NO_OF_COAXCA_REC = "pmNoOfCOAXCARec";

	static final String PM_NO_OF_COAXCA_SENT = "pmNoOfCOAXCASent";

	static final String PM_NO_OF_CTRL_REROUTE_SUCC_PERF = "pmNoOfControlledRerouteSuccessPerf";

	static final String PM_NO_OF_ECA_REC = "pmNoOfECARec";

	static final String PM_NO_OF_ECA_SENT = "pmNoOfECASent";

	static final String PM_NO_OF_ECO_SENT = "pmNoOfECOSent";

	static final String PM_NO_OF_EM_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";

	static final String PM_NO_OF_FORCED_REROUTE_SUCC_PERF = "pmNoOfForcedRerouteSuccessPerf";

	/**
	 * The constant name stops at the request part, while the string it holds goes on to name the
	 * states as well.
	 */
	static final String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQ = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";

	static final String PM_NO_OF_LOWER_PRIO_MSG_DISCARDED = "pmNoOfLowerPrioMsgDiscarded";

	static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIVE_REACHED = "pmNoOfMaxTrialsForAssocActivReached";

	static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";

	static final String PM_NO_OF_SCTP_ASSOC_RESTART = "pmNoOfSctpAssociationRestart";

	static final String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";

	static final String PM_NO_OF_SCTP_COM_ERR = "pmNoOfSctpCommunicationErr";

	static final String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";

	static final String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";

	static final String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";

	static final String PM_NO_OF_SLTA_FIRST_TIMEOUT_REC = "pmNoOfSLTAFirstTimeOutRec";

	static final String PM_NO_OF_SLTA_SECOND_TIMEOUT_REC = "pmNoOfSLTASecondTimeOutRec";

	static final String PM_NO_OF_SUCC_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";

	static final String PM_NO_OF_SUCC_ASSOC_ESTAB = "pmNoOfSuccessAssocEstablish";

	static final String PM_NO_OF_TIMER_T21_WAS_STARTED = "pmNoOfTimerT21WasStarted";

	static final String PM_NO_OF_TRA_REC = "pmNoOfTRARec";

	static final String PM_NO_OF_TRA_SENT = "pmNoOfTRASent";

	static final String PM_NO_OF_UNSUCC_ASSOC_ESTAB = "pmNoOfUnsuccessAssocEstablish";

	static final String PM_NO_OF_UNSUCC_FORCED_REROUTE = "pmNoOfUnsuccessForcedRerouting";

	static final String PM_NO_OF_UP_MSG_DISC_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";
}
