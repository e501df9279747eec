/*
 * Declares a managed-object interface that joins ManagedObject with Mtp3bSpAnsi and holds the
 * string keys used with it. TYPE is the name Mtp3bSpAnsiMoFactory returns and registers under with
 * MoFactoryMgr, and Mtp3bSpAnsiPriorityData puts it into its type and range exceptions. The other
 * constants are plain string keys for settings, identity, behaviour and pm counters. Only their
 * string values matter to anything that compares them, not the constant names.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSpAnsi;

public interface Mtp3bSpAnsiMo extends ManagedObject, Mtp3bSpAnsi {
    /**
     * Changing this value changes both the name the factory registers with MoFactoryMgr and the
     * type named in the priority data exceptions.
     */
    String TYPE = "Mtp3bSpAnsi";

    String NETWORKIND = "networkInd";
    String SIGNALLINGPOINTCODE = "signallingPointCode";
    String MAXSIZEREROUTBUF = "maxSizeReroutBuf";
    String MAXSIZECHANGEBUF = "maxSizeChangeBuf";
    String TRANSFRHANDLER = "transFrHandler";
    String SIOSPARE = "sioSpare";
    String STATUSINDINTERVAL = "statusIndInterval";
    String SENDSLTMBEFLINK = "sendSltmBefLink";
    String TESTPATTERNSLTM = "testPatternSltm";
    String SPPRIORITY = "spPriority";
    String SPTIMER = "spTimer";

    String MTP3BSPANSIID = "Mtp3bSpAnsiId";
    String RPUID = "rpuId";
    
    String NODE_BEHAVIOUR = "nodeBehaviour";
    
    String RESENDTFCINTERVAL = "resendTfcInterval";
    String NOOFCONGESTLEVELFORNI = "noOfCongestLevelForNI";
    String ROUTESETCONGESTTESTFLAG = "routeSetCongestTestFlag";
    /**
     * Key values are used exactly as written: this one carries an m3ua prefix and the next one
     * does not, so match them character for character.
     */
    String M3UA_NO_OF_ATTEMPTS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";
    String M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = "noOfAttempsOfAssociationEstablishment";
    String USESGWMGMTMAPPING ="useSgwMgmtMapping";
    
    /**
     * Constant names here do not always spell out their values, e.g. PM_NO_OF_BAR_EC holds
     * "pmNoOfCBARec", so go by the string when matching keys.
     */
    String PM_NO_OF_BAR_EC = "pmNoOfCBARec";
    String PM_NO_OF_CBA_SENT = "pmNoOfCBASent";
    String PM_NO_OF_COAXCA_REC = "pmNoOfCOAXCARec";
    String PM_NO_OF_COAXCA_SENT = "pmNoOfCOAXCASent";
    String PM_NO_OF_CTRL_REROUTE_SUCC_PERF = "pmNoOfControlledRerouteSuccessPerf";
    String PM_NO_OF_ECA_REC = "pmNoOfECARec";
    String PM_NO_OF_ECA_SENT = "pmNoOfECASent";
    String PM_NO_OF_ECO_SENT = "pmNoOfECOSent";
    String PM_NO_OF_EM_CHANGE_OVER_REC = "pmNoOfEmergencyChangeOverRec";
    String PM_NO_OF_FORCED_REROUTE_SUCC_PERF = "pmNoOfForcedRerouteSuccessPerf";
    
    String PM_NO_OF_INCOMING_ASSOC_ESTAB_REQ = "pmNoOfIncomingAssocEstabRequestInStateDownWhenStateEstabIsBlocked";

    String PM_NO_OF_LOWER_PRIO_MSG_DISCARDED = "pmNoOfLowerPrioMsgDiscarded";

    String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIVE_REACHED = "pmNoOfMaxTrialsForAssocActivReached";
    String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED = "pmNoOfMaxTrialsForAssocEstabReached";
    String PM_NO_OF_SCTP_ASSOC_RESTART = "pmNoOfSctpAssociationRestart";
    String PM_NO_OF_SCTP_BUF_OVERFLOW = "pmNoOfSctpBufOverflow";
    String PM_NO_OF_SCTP_COM_ERR = "pmNoOfSctpCommunicationErr";
    String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE = "pmNoOfSctpNetworkStatusChange";
    String PM_NO_OF_SCTP_RESUME_SENDING = "pmNoOfSctpResumeSending";
    String PM_NO_OF_SCTP_SEND_FAILURE = "pmNoOfSctpSendFailure";
    String PM_NO_OF_SLTA_FIRST_TIMEOUT_REC = "pmNoOfSLTAFirstTimeOutRec";
    String PM_NO_OF_SLTA_SECOND_TIMEOUT_REC = "pmNoOfSLTASecondTimeOutRec";
    String PM_NO_OF_SUCC_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";
    String PM_NO_OF_SUCC_ASSOC_ESTAB = "pmNoOfSuccessAssocEstablish";
    String PM_NO_OF_TIMER_T21_WAS_STARTED = "pmNoOfTimerT21WasStarted";
    String PM_NO_OF_TRA_REC = "pmNoOfTRARec";
    String PM_NO_OF_TRA_SENT = "pmNoOfTRASent";
    String PM_NO_OF_UNSUCC_ASSOC_ESTAB = "pmNoOfUnsuccessAssocEstablish";
    String PM_NO_OF_UNSUCC_FORCED_REROUTE = "pmNoOfUnsuccessForcedRerouting";

    String PM_NO_OF_UP_MSG_DISC_ERR = "pmNoOfUPMsgDiscardedDueToRoutingErr";
}
