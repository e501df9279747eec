/*
 * Declares the SccpGlobalTitle managed object's attribute names, limits and accessors; each
 * accessor takes a Coordinator and may throw MoAccessException. userLabel and the sccpEntitySetId
 * reference are writable, while gtIndicator, natureOfAddress, numberingPlan, translationType,
 * addressInformation, encodingScheme and the reservedBy array can only be read here.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SccpGlobalTitle {
	String TYPE_NAME = "SccpGlobalTitle";
	String SCCP_GLOBAL_TITLE_ID = "SccpGlobalTitleId";
	
	String USER_LABEL = "userLabel";
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";
	
	String GT_INDICATOR = "gtIndicator";
	
	String NATURE_OF_ADDRESS = "natureOfAddress";
	
	String NUMBERING_PLAN = "numberingPlan";
	
	String TRANSLATION_TYPE = "translationType";
	/**
	 * translationType accepts 0..254 and declares no default.
	 */
	int TRANSLATION_TYPE_MIN = 0;
	int TRANSLATION_TYPE_MAX = 254;
	
	String ADDRESS_INFORMATION = "addressInformation";
	/**
	 * addressInformation must hold 1 to 37 characters, so unlike userLabel it cannot be empty.
	 */
	int ADDRESS_INFORMATION_MAX_LENGTH = 37;
	int ADDRESS_INFORMATION_MIN_LENGTH = 1;
	
	String ENCODING_SCHEME = "encodingScheme";
	
	/**
	 * sccpEntitySetId is a ManagedObject reference and, besides userLabel, the only attribute of
	 * this type with a setter.
	 */
	String SCCP_ENTITY_SET_ID = "sccpEntitySetId";
	
	String RESERVED_BY = "reservedBy";
	public String getUserLabel(Coordinator txCoord) throws MoAccessException ; 
	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException ; 
	 
	public int getGtIndicator(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getNatureOfAddress(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getNumberingPlan(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getTranslationType(Coordinator txCoord) throws MoAccessException ; 
	  
	public String getAddressInformation(Coordinator txCoord) throws MoAccessException ; 
	  
	public int getEncodingScheme(Coordinator txCoord) throws MoAccessException ; 
	  
	public ManagedObject getSccpEntitySetId(Coordinator txCoord) throws MoAccessException ; 
	public void setSccpEntitySetId(ManagedObject sccpEntitySetId, Coordinator txCoord) throws MoAccessException ; 
	 
	public ManagedObject[] getReservedBy(Coordinator txCoord) throws MoAccessException ; 
	  
}
