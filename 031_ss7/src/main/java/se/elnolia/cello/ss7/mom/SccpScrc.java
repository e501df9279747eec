/*
 * Exposes the SccpScrc managed object's userLabel, its only writable attribute, and a set of
 * read-only int pm counters. Each is reached through an accessor that takes a Coordinator and may
 * throw MoAccessException. The constants give the attribute name strings matching each getter, for
 * example PM_NO_OF_HOP_COUNTER_VIOLATION holds pmNoOfHopCounterViolation beside
 * getPmNoOfHopCounterViolation.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpScrc {
	String TYPE_NAME = "SccpScrc";
	String SCCP_SCRC_ID = "SccpScrcId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	/**
	 * The interface states no relation between pmNoOfRoutingFailure and the cause-specific
	 * pmNoOfRoutingFail counters below, so nothing here promises that they add up to it.
	 */
	String PM_NO_OF_ROUTING_FAILURE = "pmNoOfRoutingFailure";
	
	String PM_NO_OF_CONNECT_FAILURE = "pmNoOfConnectFailure";
	
	String PM_NO_OF_HOP_COUNTER_VIOLATION = "pmNoOfHopCounterViolation";
	
	String PM_NO_OF_ROUTING_FAIL_NO_TRANS_ADDR_OF_SUCH_NATURE = "pmNoOfRoutingFailNoTransAddrOfSuchNature";
	
	String PM_NO_OF_ROUTING_FAIL_NO_TRANS_SPECIFIC_ADDR = "pmNoOfRoutingFailNoTransSpecificAddr";
	
	String PM_NO_OF_ROUTING_FAILURE_POINT_CODE_UN_AVAIL = "pmNoOfRoutingFailurePointCodeUnAvail";
	
	String PM_NO_OF_ROUTING_FAIL_NETWORK_CONGEST = "pmNoOfRoutingFailNetworkCongest";
	
	String PM_NO_OF_ROUTING_FAIL_SUBSYS_UNAVAIL = "pmNoOfRoutingFailSubsysUnavail";
	
	String PM_NO_OF_ROUTING_FAIL_REASON_UNKNOWN = "pmNoOfRoutingFailReasonUnknown";
	
	String PM_NO_OF_ROUTING_FAIL_UNEQUIPPED_SUBSYS = "pmNoOfRoutingFailUnequippedSubsys";
	/**
	 * Like every other counter getter here, each returns a plain int, so its value is limited to
	 * the Java int range.
	 */
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getPmNoOfRoutingFailure(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfConnectFailure(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfHopCounterViolation(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailNoTransAddrOfSuchNature(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailNoTransSpecificAddr(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailurePointCodeUnAvail(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailNetworkCongest(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailSubsysUnavail(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailReasonUnknown(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRoutingFailUnequippedSubsys(Coordinator txCoord) throws MoAccessException ; 
	  
}
