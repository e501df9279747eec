/*
 * Combines the object framework's ManagedObject contract with the Mtp3bSpChina type and holds the
 * string keys that name this object's type and attributes. Mtp3bSpChinaMoFactory returns TYPE from
 * getMoTypeName, so that string is the key under which the factory registers itself with
 * MoFactoryMgr.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSpChina;

/**
 * Adds no methods of its own, so implementers take their contract from both parent interfaces.
 * Every constant below is implicitly public, static and final, as all interface fields are.
 */
public interface Mtp3bSpChinaMo extends ManagedObject, Mtp3bSpChina {
    /**
     * Matches the interface name and is the name passed to MoFactoryMgr.register, so changing it
     * changes the name the factory is registered under.
     */
    public static final String TYPE = "Mtp3bSpChina";

    /**
     * The string values, not the Java constant names, are the attribute names. Each value starts
     * lower case except MTP3BSPCHINAID, whose value is TYPE followed by Id.
     */
    public static final String NETWORKIND = "networkInd";
    public static final String SIGNALLINGPOINTCODE = "signallingPointCode";
    public static final String MAXSIZEREROUTBUF = "maxSizeReroutBuf";
    public static final String MAXSIZECHANGEBUF = "maxSizeChangeBuf";
    public static final String TRANSFRHANDLER = "transFrHandler";
    public static final String SIOSPARE = "sioSpare";
    public static final String STATUSINDINTERVAL = "statusIndInterval";
    public static final String SENDSLTMBEFLINK = "sendSltmBefLink";
    public static final String TESTPATTERNSLTM = "testPatternSltm";
    public static final String SPPRIORITY = "spPriority";
    public static final String SPTIMER = "spTimer";
    public static final String MTP3BSPCHINAID = "Mtp3bSpChinaId";
    public static final String RPUID = "rpuId";
    public static final String RESENDTFCINTERVAL = "resendTfcInterval";
    public static final String NOOFCONGESTLEVELFORNI = "noOfCongestLevelForNI";
    public static final String ROUTESETCONGESTTESTFLAG = "routeSetCongestTestFlag";

    /**
     * Both values read Attemps rather than Attempts, and only the first value carries the m3ua
     * prefix, so refer to these keys through the constants rather than retyping the strings.
     */
    public static final String M3UA_NO_OF_ATTEMPTS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";
    public static final String M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = "noOfAttempsOfAssociationEstablishment";

    /**
     * Every value here starts with pm and names a count. Several constant names are shortened or
     * reordered from their values: PM_NO_OF_BAR_EC holds pmNoOfCBARec, and
     * PM_NO_OF_INCOMING_ASSOC_ESTAB_REQ holds a much longer name, so match attributes by value,
     * not by constant name.
     */
    public static final String PM_NO_OF_BAR_EC = "pmNoOfCBARec";
    public static final String PM_NO_OF_CBA_SENT = "pmNoOfCBASent";
    public static final String PM_NO_OF_CHANGE_BACK_DECL_REC = "pmNoOfChangeBackDeclRec";
    public static final String PM_NO_OF_CHANGE_OVER_REC = "pmNoOfChangeOverRec";
    public static final String PM_NO_OF_COAXCA_REC = "pmNoOfCOAXCARec";
    public static final String PM_NO_OF_COAXCA_SENT = "pmNoOfCOAXCASent";
    public static final String PM_NO_OF_CTRL_REROUTE_SUCC_PERF = "pmNoOfControlledRerouteSuccessPerf";
    public static final String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQ = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";
    public static final String PM_NO_OF_ECA_REC = "pmNoOfECARec";
    public static final String PM_NO_OF_ECA_SENT = "pmNoOfECASent";
    public static final String PM_NO_OF_ECO_SENT = "pmNoOfECOSent";
    public static final String PM_NO_OF_EM_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";
    public static final String PM_NO_OF_FORCED_REROUTE_SUCC_PERF = "pmNoOfForcedRerouteSuccessPerf";
    public static final String PM_NO_OF_LOWER_PRIO_MSG_DISCARDED = "pmNoOfLowerPrioMsgDiscarded";
    public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIVE_REACHED = "pmNoOfMaxTrialsForAssocActivReached";
    public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";
    public static final String PM_NO_OF_SCTP_ASSOC_RESTART = "pmNoOfSctpAssociationRestart";
    public static final String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";
    public static final String PM_NO_OF_SCTP_COM_ERR = "pmNoOfSctpCommunicationErr";
    public static final String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";
    public static final String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";
    public static final String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";
    public static final String PM_NO_OF_SLTA_FIRST_TIMEOUT_REC = "pmNoOfSLTAFirstTimeOutRec";
    public static final String PM_NO_OF_SLTA_SECOND_TIMEOUT_REC = "pmNoOfSLTASecondTimeOutRec";
    public static final String PM_NO_OF_SUCC_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";
    public static final String PM_NO_OF_SUCC_ASSOC_ESTAB = "pmNoOfSuccessAssocEstablish";
    public static final String PM_NO_OF_TIMER_T21_WAS_STARTED = "pmNoOfTimerT21WasStarted";
    public static final String PM_NO_OF_TRA_REC = "pmNoOfTRARec";
    public static final String PM_NO_OF_TRA_SENT = "pmNoOfTRASent";
    public static final String PM_NO_OF_UNSUCC_ASSOC_ESTAB = "pmNoOfUnsuccessAssocEstablish";
    public static final String PM_NO_OF_UNSUCC_FORCED_REROUTE = "pmNoOfUnsuccessForcedRerouting";
    public static final String PM_NO_OF_UP_MSG_DISC_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";
}
