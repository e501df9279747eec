/*
 * Defines the SccpApRemote managed object's attribute names and accessors, each taking a
 * Coordinator and able to throw MoAccessException. userLabel is the only writable attribute;
 * operationalState, availabilityStatus, the reservedBy array, the mtp3bApId reference and ssN are
 * read-only here.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpApRemote {
	String TYPE_NAME = "SccpApRemote";
	String SCCP_AP_REMOTE_ID = "SccpApRemoteId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String OPERATIONAL_STATE = "operationalState";
	
	String AVAILABILITY_STATUS = "availabilityStatus";
	
	String RESERVED_BY = "reservedBy";
	
	String MTP3B_AP_ID = "mtp3bApId";
	
	String SS_N = "ssN";
	/**
	 * ssN spans 2..254 with no declared default, and since no setter exists it cannot be changed
	 * through this interface.
	 */
	int SS_N_MIN = 2;
	int SS_N_MAX = 254;
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getOperationalState(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getAvailabilityStatus(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject[] getReservedBy(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject getMtp3bApId(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getSsN(Coordinator txCoord) throws MoAccessException ; 
	  
}
