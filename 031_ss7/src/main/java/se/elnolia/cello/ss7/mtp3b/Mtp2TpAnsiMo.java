/*
 * Declares the Mtp2TpAnsi managed object type as an interface that joins ManagedObject with
 * Mtp2TpAnsi and adds string constants naming its pm attributes and reservedBy. None of the
 * constants is marked final, yet as interface fields they are still public, static and final, so
 * the values cannot be reassigned. The ITU interface carries the same pm string values.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp2TpAnsi;

/**
 * Adds no methods; implementers get their behaviour from the two parent interfaces.
 */
public interface Mtp2TpAnsiMo extends ManagedObject, Mtp2TpAnsi {

	/**
	 * attribute pm_no_of_msu_re_transmitted
	 * 
	 */
	String PM_NO_OF_M_S_U_RE_TRANSMITTED = "pmNoOfMSUReceived";

	/**
	 * attribute pm_no_of_retransmitted_octets
	 * 
	 */
	String PM_NO_OF_RETRANSMITTED_OCTETS = "pmNoOfReTransmittedOctets";

	/**
	 * attribute pm_no_of_surecv_in_error
	 * 
	 */
	String PM_NO_OF_SURECEIVED_IN_ERROR = "pmNoOfSuReceivedInError";

	/**
	 * attribute pm_no_of_msu_transmitted
	 * 
	 */
	String PM_NO_OF_MSU_TRANSMITTED = "pmNoOfMSUTransmitted";

	/**
	 * attribute pm_remote_sib_time
	 * 
	 */
	String PM_REMOTE_SIB_TIME = "pmRemoteSIBTime";

	/**
	 * attribute pm_no_of_siosif_transmitted
	 * 
	 */
	String PM_NO_OF_SIOSIF_TRANSMITTED = "pmNoOfSIOSIFTransmitted";

	/**
	 * attribute pm_no_of_nacks
	 * 
	 */
	String PM_NO_OF_NACKS = "pmNoOfNacks";

	/**
	 * attribute pm_no_of_siosif_received
	 * 
	 */
	String PM_NO_OF_SIOSIF_RECEIVED = "pmNoOfSIOSIFReceived";

	/**
	 * attribute pm_local_sib_time
	 * 
	 */
	String PM_LOCAL_SIB_TIME = "pmLocalSIBTime";

	/**
	 * attribute pm_no_of_started_rb_congestion
	 * 
	 */
	String PM_NO_OF_STARTED_RB_CONGESTION = "pmNoOfStartedRBCongestion";

	/**
	 * attribute pm_no_of_send_buffer_octets
	 * 
	 */
	String PM_NO_OF_SEND_BUFFER_OCTETS = "pmNoOfSendBufferOctets";

	/**
	 * reservedBy
	 * 
	 */
	String RESERVED_BY = "reservedBy";

}
