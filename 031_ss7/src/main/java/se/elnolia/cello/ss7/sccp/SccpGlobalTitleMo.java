/*
 * Declares the SccpGlobalTitle managed object contract, plus its attribute names and global title
 * indicator codes.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpGlobalTitle;

public interface SccpGlobalTitleMo extends ManagedObject, SccpGlobalTitle, SccpGlobalTitleMaoi {
	
	static final String GTINDICATOR = "gtIndicator";
	static final String NATUREOFADDRESS = "natureOfAddress";
	static final String NUMBERINGPLAN = "numberingPlan";
	static final String TRANSLATIONTYPE = "translationType";
	static final String ADDRESSINFORMATION = "addressInformation";
	static final String ENCODINGSCHEME = "encodingScheme";
	
	public static final String SCCPENTITYSETID = "sccpEntitySetId";
	public static final String SCCPGLOBALTITLEID = "SccpGlobalTitleId";
		
	public static final int NOA_ONLY = 1;
	public static final int TT_ONLY = 2;
	public static final int TT_NP_ES = 3;
	public static final int TT_NP_ES_NOA = 4;
	
	/**
	 * ANSI codes lie above 4; SccpEntitySetMoImpl subtracts 4 from such indicators before sending
	 * them, so 6 maps to 2.
	 */
	public static final int ANSI_TT_NP_ES = 5;
	public static final int ANSI_TT_ONLY = 6;
	
	public final static String RESERVED_BY = "reservedBy";
}
