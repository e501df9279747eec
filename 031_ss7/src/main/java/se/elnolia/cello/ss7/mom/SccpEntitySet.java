/*
 * Holds the SccpEntitySet managed object's attribute names and accessors, which take a Coordinator
 * and may throw MoAccessException. Only userLabel has a setter; routeIds and reservedBy come back
 * as ManagedObject arrays, sharingMode and newSubSystemNumber as ints, and newGlobalTitle as a
 * Struct.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpEntitySet {
	String TYPE_NAME = "SccpEntitySet";
	String SCCP_ENTITY_SET_ID = "SccpEntitySetId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String ROUTE_IDS = "routeIds";
	
	String SHARING_MODE = "sharingMode";
	
	String NEW_SUB_SYSTEM_NUMBER = "newSubSystemNumber";
	/**
	 * newSubSystemNumber ranges 0..254 and defaults to 0, the bottom of that range.
	 */
	int NEW_SUB_SYSTEM_NUMBER_MIN = 0;
	int NEW_SUB_SYSTEM_NUMBER_MAX = 254;
	int NEW_SUB_SYSTEM_NUMBER_DEFAULT = 0;
	
	/**
	 * newGlobalTitle is returned as a Struct value, not as a ManagedObject reference.
	 */
	String NEW_GLOBAL_TITLE = "newGlobalTitle";
	
	String RESERVED_BY = "reservedBy";
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public ManagedObject[] getRouteIds(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getSharingMode(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getNewSubSystemNumber(Coordinator txCoord) throws MoAccessException ; 
	  
	public Struct getNewGlobalTitle(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject[] getReservedBy(Coordinator txCoord) throws MoAccessException ; 
	  
}
