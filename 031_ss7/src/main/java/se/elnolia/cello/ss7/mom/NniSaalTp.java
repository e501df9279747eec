/*
 * Declares the attribute contract of the NniSaalTp managed object. String constants name each
 * attribute and add length, range and default limits for some of them, and typed accessors read or
 * write those attributes. Every accessor takes a Coordinator and may throw MoAccessException. Only
 * userLabel, nniSaalProfileId and maxSduSize have setters; operationalState, reservedBy,
 * aal5TpVccTpId and all pm counters can only be read through this interface.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface NniSaalTp {
	/**
	 * TYPE_NAME gives the object class name and NNI_SAAL_TP_ID the name of its identifying
	 * attribute, which, unlike the other attribute names, starts with an upper-case letter.
	 */
	String TYPE_NAME = "NniSaalTp";
	String NNI_SAAL_TP_ID = "NniSaalTpId";
	
	String USER_LABEL = "userLabel";
	/**
	 * User labels run from 0 to 128 characters, so the empty default is itself within range.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String OPERATIONAL_STATE = "operationalState";
	
	String RESERVED_BY = "reservedBy";
	
	String NNI_SAAL_PROFILE_ID = "nniSaalProfileId";
	
	String AAL5_TP_VCC_TP_ID = "aal5TpVccTpId";
	
	String MAX_SDU_SIZE = "maxSduSize";
	/**
	 * maxSduSize is bounded to 128..2044 and defaults to its lower bound, so 127 or 2045 fall
	 * outside the declared range; the interface only declares these limits and holds no code that
	 * checks them.
	 */
	int MAX_SDU_SIZE_MIN = 128;
	int MAX_SDU_SIZE_MAX = 2044;
	int MAX_SDU_SIZE_DEFAULT = 128;
	
	/**
	 * The pm attributes from here on have getters only and return int, so no caller can reset or
	 * write them through this interface.
	 */
	String PM_NO_OF_SENT_SDUS = "pmNoOfSentSDUs";
	
	String PM_NO_OF_RECEIVED_SDUS = "pmNoOfReceivedSDUs";
	
	String PM_LINK_IN_SERVICE_TIME = "pmLinkInServiceTime";
	
	String PM_NO_OF_ALL_SLFAILURES = "pmNoOfAllSLFailures";
	
	String PM_NO_OF_NO_RESPONSES = "pmNoOfNoResponses";
	
	String PM_NO_OF_LOCAL_CONGESTIONS = "pmNoOfLocalCongestions";
	
	String PM_NO_OF_REMOTE_CONGESTIONS = "pmNoOfRemoteCongestions";
	
	String PM_NO_OF_ALIGNMENT_FAILURES = "pmNoOfAlignmentFailures";
	
	String PM_NO_OF_SEQUENCE_DATA_LOSSES = "pmNoOfSequenceDataLosses";
	
	String PM_NO_OF_PROTOCOL_ERRORS = "pmNoOfProtocolErrors";
	
	String PM_NO_OF_UNSUCC_RE_TRANSMISSIONS = "pmNoOfUnsuccReTransmissions";
	
	String PM_NO_OF_OTHER_ERRORS = "pmNoOfOtherErrors";
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getOperationalState(Coordinator txCoord) throws MoAccessException ; 
	  
	/**
	 * reservedBy returns a single ManagedObject here, while the Sccp interfaces in this package
	 * return an array for the same attribute name.
	 */
	public ManagedObject getReservedBy(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject getNniSaalProfileId(Coordinator txCoord) throws MoAccessException ; 
	public void setNniSaalProfileId(ManagedObject nniSaalProfileId, Coordinator txCoord) throws MoAccessException ; 
	 
	public ManagedObject getAal5TpVccTpId(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getMaxSduSize(Coordinator txCoord) throws MoAccessException ; 
	public void setMaxSduSize(int maxSduSize, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getPmNoOfSentSDUs(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfReceivedSDUs(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmLinkInServiceTime(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfAllSLFailures(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfNoResponses(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfLocalCongestions(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfRemoteCongestions(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfAlignmentFailures(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfSequenceDataLosses(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfProtocolErrors(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfUnsuccReTransmissions(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getPmNoOfOtherErrors(Coordinator txCoord) throws MoAccessException ; 
	  
}
