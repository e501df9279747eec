/*
 * Declares the managed object contract for an Mtp3bSpTtc signalling point by combining
 * ManagedObject, Reservable and Mtp3bSpTtc. Beyond that it only supplies string constants: the
 * type name used for factory registration, the configuration attribute names and the pm-prefixed
 * counter names. Being interface fields, they are implicitly public, static and final.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bSpTtc;

/**
 * 
 * Interface for Mtp3bSpTtc Managed Object.
 * 
 */
public interface Mtp3bSpTtcMo extends ManagedObject, Reservable, Mtp3bSpTtc {

  /** Type name */
  String TYPE = "Mtp3bSpTtc";
  /**
   * Configuration attribute names. Attributes are looked up by these exact string values, so the
   * value, not the constant's identifier, must match the model.
   */
  String SIGNALLINGPOINTCODE     = "signallingPointCode";
  String MAXSIZEREROUTBUF        = "maxSizeReroutBuf";
  String MAXSIZECHANGEBUF        = "maxSizeChangeBuf";
  String STATUSINDINTERVAL       = "statusIndInterval";
  String TESTPATTERNSLTM         = "testPatternSltm";
  /**
   * Name of the priority attribute for this MO type.
   */
  String SPPRIORITY              = "spPriority";
  String SPTIMER                 = "spTimer";
  /**
   * Naming attribute that holds this instance's own identifier.
   */
  String MTP3BSPTTCID            = "Mtp3bSpTtcId";
  String RPUID                   = "rpuId";
  String RESENDTFCINTERVAL       = "resendTfcInterval";
  String NOOFCONGESTLEVELFORNI   = "noOfCongestLevelForNI";
  String ROUTESETCONGESTTESTFLAG = "routeSetCongestTestFlag";
  String SPTIMERM3UA             = "spTimerM3ua";
  /**
   * The constant identifiers and their string values are written differently here. Only the value
   * is compared, so it must be kept exactly as it stands.
   */
  String M3UA_NO_OF_ATTEMPTS_OF_DAUDS = "m3uaNoOfAttempsOfDauds";
  String M3UA_NO_OF_ATTEMPTS_OF_ASSOC_EST = "noOfAttempsOfAssociationEstablishment";
  /**
   * Attribute used with the Reservable contract.
   */
  String RESERVED_BY             = "reservedBy";
  /**
   * Performance counter names. Each is a separate attribute key, and as above the string value,
   * not the identifier, is what gets matched.
   */
  String PM_NO_OF_BAR_EC                                  = "pmNoOfCBARec";
  String PM_NO_OF_CBA_SENT                                = "pmNoOfCBASent";
  String PM_NO_OF_CHANGE_BACK_DECL_REC                    = "pmNoOfChangeBackDeclRec";
  String PM_NO_OF_CHANGE_OVER_REC                         = "pmNoOfChangeOverRec";
  String PM_NO_OF_COAXCA_REC                              = "pmNoOfCOAXCARec";
  String PM_NO_OF_COAXCA_SENT                             = "pmNoOfCOAXCASent";
  String PM_NO_OF_CTRL_REROUTE_SUCC_PERF                  = "pmNoOfControlledRerouteSuccessPerf";
  String PM_NO_OF_ECA_REC                                 = "pmNoOfECARec";
  String PM_NO_OF_ECA_SENT                                = "pmNoOfECASent";
  String PM_NO_OF_ECO_SENT                                = "pmNoOfECOSent";
  String PM_NO_OF_EM_CHANGE_OVER_REC                      = "pmNoOfEmergencyChangeOverRec";
  String PM_NO_OF_FORCED_REROUTE_SUCC_PERF                = "pmNoOfForcedRerouteSuccessPerf";
  String PM_NO_OF_SLTA_FIRST_TIMEOUT_REC                  = "pmNoOfSLTAFirstTimeOutRec";
  String PM_NO_OF_SLTA_SECOND_TIMEOUT_REC                 = "pmNoOfSLTASecondTimeOutRec";
  String PM_NO_OF_TRA_REC                                 = "pmNoOfTRARec";
  String PM_NO_OF_TRA_SENT                                = "pmNoOfTRASent";
  String PM_NO_OF_UNSUCC_FORCED_REROUTE                   = "pmNoOfUnsuccessForcedRerouting";
  String PM_NO_OF_UP_MSG_DISC_ERR                         = "pmNoOfUPMsgDiscardedDueToRoutingErr";
  /**
   * Counters for association activation and establishment attempts that hit their trial limit.
   */
  String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIVE_REACHED     = "pmNoOfMaxTrialsForAssocActivReached";
  String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ESTAB_REACHED      = "pmNoOfMaxTrialsForAssocEstabReached";
  String PM_NO_OF_SCTP_ASSOC_RESTART                      = "pmNoOfSctpAssociationRestart";
  String PM_NO_OF_SCTP_BUF_OVERFLOW                       = "pmNoOfSctpBufOverflow";
  String PM_NO_OF_SCTP_COM_ERR                            = "pmNoOfSctpCommunicationErr";
  String PM_NO_OF_SCTP_NETWORK_STATUS_CHANGE              = "pmNoOfSctpNetworkStatusChange";
  String PM_NO_OF_SCTP_RESUME_SENDING                     = "pmNoOfSctpResumeSending";
  String PM_NO_OF_SCTP_SEND_FAILURE                       = "pmNoOfSctpSendFailure";
  String PM_NO_OF_SUCC_ASSOC_ABORT                        = "pmNoOfSuccessAssocAbort";
  String PM_NO_OF_SUCC_ASSOC_ESTAB                        = "pmNoOfSuccessAssocEstablish";
  String PM_NO_OF_UNSUCC_ASSOC_ESTAB                      = "pmNoOfUnsuccessAssocEstablish";
}
