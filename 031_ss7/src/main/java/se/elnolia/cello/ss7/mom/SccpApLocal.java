/*
 * Describes the SccpApLocal managed object as attribute name constants plus accessors that take a
 * Coordinator and may throw MoAccessException. userLabel, ssN, maxConn, useS1 and
 * enablePoolProxyExtension are writable, while operationalState, availabilityStatus and the
 * reservedBy array are read-only.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpApLocal {
	String TYPE_NAME = "SccpApLocal";
	String SCCP_AP_LOCAL_ID = "SccpApLocalId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String OPERATIONAL_STATE = "operationalState";
	
	String AVAILABILITY_STATUS = "availabilityStatus";
	
	String SS_N = "ssN";
	/**
	 * ssN here accepts 3..254 with no default, a higher lower bound than SccpApRemote (2) or
	 * SccpAccountingCriteria (0); for example 2 is in range for a remote point but not for a local
	 * one.
	 */
	int SS_N_MIN = 3;
	int SS_N_MAX = 254;
	
	String MAX_CONN = "maxConn";
	/**
	 * maxConn must be at least 1, so zero is outside the declared range; the upper limit is
	 * 524288.
	 */
	int MAX_CONN_MIN = 1;
	int MAX_CONN_MAX = 524288;
	
	String RESERVED_BY = "reservedBy";
	
	String USE_S1 = "useS1";
	/**
	 * Both boolean flags in this interface declare false as their default.
	 */
	boolean USE_S1_DEFAULT = false;
	
	String ENABLE_POOL_PROXY_EXTENSION = "enablePoolProxyExtension";
	boolean ENABLE_POOL_PROXY_EXTENSION_DEFAULT = false;
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getOperationalState(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getAvailabilityStatus(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getSsN(Coordinator txCoord) throws MoAccessException ; 
	public void setSsN(int ssN, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getMaxConn(Coordinator txCoord) throws MoAccessException ; 
	public void setMaxConn(int maxConn, Coordinator txCoord) throws MoAccessException ; 
	 
	public ManagedObject[] getReservedBy(Coordinator txCoord) throws MoAccessException ; 
	  
	public boolean getUseS1(Coordinator txCoord) throws MoAccessException ; 
	public void setUseS1(boolean useS1, Coordinator txCoord) throws MoAccessException ; 
	 
	public boolean getEnablePoolProxyExtension(Coordinator txCoord) throws MoAccessException ; 
	public void setEnablePoolProxyExtension(boolean enablePoolProxyExtension, Coordinator txCoord) throws MoAccessException ; 
	 
}
