/*
 * Describes the SccpPolicing managed object through attribute name constants, bounds and defaults,
 * and accessors that take a Coordinator and may throw MoAccessException. Only userLabel can be
 * set; the originating and destination fields come in matching pairs of int codes, ManagedObject
 * references and int ssn values, joined by a Struct global title and a pmNoOfRejectMsg counter,
 * all read-only.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpPolicing {
	String TYPE_NAME = "SccpPolicing";
	String SCCP_POLICING_ID = "SccpPolicingId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String ORIGINATING_MTP3B_SPC = "originatingMtp3bSpc";
	/**
	 * Both mtp3b spc fields span 0 to 16777215, which is 2^24 − 1, and default to 0.
	 */
	int ORIGINATING_MTP3B_SPC_MIN = 0;
	int ORIGINATING_MTP3B_SPC_MAX = 16777215;
	int ORIGINATING_MTP3B_SPC_DEFAULT = 0;
	
	String DESTINATION_MTP3B_SPC = "destinationMtp3bSpc";
	int DESTINATION_MTP3B_SPC_MIN = 0;
	int DESTINATION_MTP3B_SPC_MAX = 16777215;
	int DESTINATION_MTP3B_SPC_DEFAULT = 0;
	
	String ORIGINATING_SCCP_SP_ID = "originatingSccpSpId";
	
	String ORIGINATING_SCCP_SSN = "originatingSccpSsn";
	/**
	 * The two ssn fields declare a default of 0 but, unlike the spc fields, no MIN or MAX, so this
	 * interface sets no range for them.
	 */
	int ORIGINATING_SCCP_SSN_DEFAULT = 0;
	
	String DESTINATION_SCCP_SP_ID = "destinationSccpSpId";
	
	String DESTINATION_SCCP_SSN = "destinationSccpSsn";
	int DESTINATION_SCCP_SSN_DEFAULT = 0;
	
	/**
	 * policingGlobalTitle is returned as a Struct value rather than a ManagedObject reference.
	 */
	String POLICING_GLOBAL_TITLE = "policingGlobalTitle";
	
	String PM_NO_OF_REJECT_MSG = "pmNoOfRejectMsg";
	public String getUserLabel(Coordinator txCoord) throws MoAccessException; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException; 
	 
	public int getOriginatingMtp3bSpc(Coordinator txCoord) throws MoAccessException; 
	  
	public int getDestinationMtp3bSpc(Coordinator txCoord) throws MoAccessException; 
	  
	public ManagedObject getOriginatingSccpSpId(Coordinator txCoord) throws MoAccessException; 
	  
	public int getOriginatingSccpSsn(Coordinator txCoord) throws MoAccessException; 
	  
	public ManagedObject getDestinationSccpSpId(Coordinator txCoord) throws MoAccessException; 
	  
	public int getDestinationSccpSsn(Coordinator txCoord) throws MoAccessException; 
	  
	public Struct getPolicingGlobalTitle(Coordinator txCoord) throws MoAccessException; 
	  
	public int getPmNoOfRejectMsg(Coordinator txCoord) throws MoAccessException; 
	  
}
