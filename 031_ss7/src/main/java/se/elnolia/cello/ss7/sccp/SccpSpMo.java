/*
 * Declares the managed-object interface for an SCCP signalling point, joining the framework's
 * ManagedObject contract with the SccpSp model type. It also holds the attribute name strings, so
 * code that reads or writes these attributes by name can use a shared constant.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpSp;

/**
 * SccpScrcMoImpl.checkParent accepts a parent only if it implements this interface.
 */
public interface SccpSpMo extends ManagedObject, SccpSp { 


	/**
	 * Interface fields are implicitly static and final, so each of these is a compile-time
	 * constant holding an attribute name.
	 */
	public final String ACCOUNTDATEFILEOUTPUT = "accountDateFileOutput";
	public final String ACCOUNTPERIODFILEOUTPUT = "accountPeriodFileOutput";
	public final String ACCOUNTTIMEFILEOUTPUT = "accountTimeFileOutput";
	public final String MTP3BSP_ID = "mtp3bSpId";
	public final String UPPER_CONN_THRES = "upperConnThres";
	public final String LOWER_CONN_THRES = "lowerConnThres";
	public final String SWAP_UDT_POINTER = "swapUDTPointer";
	public final String HOP_COUNTER_SCLC = "hopCounterSclc";
	public final String HOP_COUNTER_SCOC = "hopCounterScoc";
	public final String PRIO_SST = "prioSST";
	public final String PRIO_IT = "prioIT";
	public final String PRIO_RLSD = "prioRLSD";
	public final String PRIO_GENERAL = "prioGeneral";
	public final String TCONN_EST = "tconnEst";
	public final String T_IAS = "tIas";
	public final String T_IAR = "tIar";
	public final String T_REL = "tRel";
	public final String T_CONG = "tCong";
	public final String T_STAT_INFO = "tStatInfo";
	public final String TCONN_RESP = "tconnResp";
	public final String T_REASS = "tReass";
	public final String INITIATE_TIMER_TCON = "initiateTimerTcon";
	public final String USE_SST = "useSST";
	public final String SEND_SST = "sendSST";
	public final String SEND_SSA = "sendSSA";
	public final String SEND_SSP = "sendSSP";
	public final String SMI_VALUE = "smiValue";
	public final String MAX_RELAYED_CONN = "maxRelayedConn";
	public final String ALLOW_REMOTE_BROADCAST = "allowRemoteBroadcast";
    public final String USESCMG = "useSCMG"; 
	public final String SCCPSPID = "SccpSpId"; 

	/*
	 *Added for pm attributes 
	 */

	public final String PM_NO_OF_DT1SENT="pmNoOfDT1Sent";
	/**
	 * These names identify performance counters, which are read-only attributes.
	 */
	public final String PM_NO_OF_DT1REC="pmNoOfDT1Rec";
	public final String PM_NO_OF_SUBSYSALLOWEDSENT="pmNoOfSubsysAllowedSent";
	public final String PM_NO_OF_CREFRECFROMNL="pmNoOfCREFRecFromNL";
	public final String PM_NO_OF_CREFSENTTONL="pmNoOfCREFSentToNL";
	public final String PM_NO_OF_RLSDRECFROMNL="pmNoOfRLSDRecFromNL";
	public final String PM_NO_OF_RLSDSENTTONL="pmNoOfRLSDSentToNL";
	public final String PM_NO_OF_CONINUSEEXCEEDHIGHWATERMARK="pmNoOfConInUseExceedHighWaterMark";
	public final String PM_NO_OF_CONINUSERECCEEDEDLOWWATERMARK="pmNoOfConInUseReceededLowWaterMark";



}
