/*
 * Defines the attribute names, bounds and accessors of the SccpAccountingCriteria managed object.
 * Only userLabel can be written; usageType, ssN, countType, the globalTitleId and pointerId
 * references and the two pm counters are read through getters that take a Coordinator and may
 * throw MoAccessException.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpAccountingCriteria {
	String TYPE_NAME = "SccpAccountingCriteria";
	String SCCP_ACCOUNTING_CRITERIA_ID = "SccpAccountingCriteriaId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String USAGE_TYPE = "usageType";
	/**
	 * usageType is limited to 0 or 1 and has no declared default, unlike ssN, which spans 0..255
	 * and defaults to 0.
	 */
	int USAGE_TYPE_MIN = 0;
	int USAGE_TYPE_MAX = 1;
	
	String SS_N = "ssN";
	int SS_N_MIN = 0;
	int SS_N_MAX = 255;
	int SS_N_DEFAULT = 0;
	
	String COUNT_TYPE = "countType";
	
	String GLOBAL_TITLE_ID = "globalTitleId";
	
	String PM_NO_OF_MSG = "pmNoOfMsg";
	
	String PM_NO_OF_OCTETS = "pmNoOfOctets";
	
	String POINTER_ID = "pointerId";
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getUsageType(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getSsN(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getCountType(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject getGlobalTitleId(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfMsg(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfOctets(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject getPointerId(Coordinator txCoord) throws MoAccessException ; 
	  
}
