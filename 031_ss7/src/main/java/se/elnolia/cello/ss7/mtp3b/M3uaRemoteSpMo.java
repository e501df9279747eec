/*
 * Combines the generic managed-object, FRO-id, external-reservation and M3uaRemoteSp interfaces
 * into one type, and defines the attribute names of its performance counters and reservation list
 * as constants.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uaRemoteSp;

/**
 * Interface of the M3uaRemoteSp Managed Object abstraction.
 */
public interface M3uaRemoteSpMo extends ManagedObject, M3uaRemoteSpMaoi, 
     ExternallyReservable, M3uaRemoteSp {

	/**
	 * Each constant holds the attribute name string itself, so it has to match the name the MO
	 * accepts.
	 */
	public static final String PM_NO_OF_SCTP_ASSOC_RESTART = "pmNoOfSctpAssociationRestart";
	public static final String PM_NO_OF_MAX_TRIALS_FOR_ASSOC_ACTIVE_REACHED = "pmNoOfMaxTrialsForAssocActivReached";
	public static final String PM_NO_OF_SCTP_COM_ERR = "pmNoOfSctpCommunicationErr";
	public static final String PM_NO_OF_SUCC_ASSOC_ABORT = "pmNoOfSuccessAssocAbort";
	public static final String PM_NO_OF_SUCC_ASSOC_ESTAB = "pmNoOfSuccessAssocEstablish";
	public static final String PM_NO_OF_UNSUCC_ASSOC_ESTAB = "pmNoOfUnsuccessAssocEstablish";
	public static final String PM_NO_OF_SENT_USERDATA = "pmNoOfSentUserData";
	public static final String PM_NO_OF_REC_USERDATA = "pmNoOfRecUserData";
	/**
	 * Same name as the reservation sequence used by the remote SCTP endpoint MO.
	 */
	public static final String RESERVED_BY = "reservedBy";
}
