package se.elnolia.cello.managedelement.suaccess;

/**
 * SU and MOM access version constants.
 */
public class SU_AccessVersion {

	/** Representing SU access version 1 **/
	public static final String 		SU_1 = "SU_1"; 
	/** Representing SU access version 2 **/
	public static final String 		SU_2 = "SU_2"; 
	/** Representing SU access version 3 **/
	public static final String 		SU_3 = "SU_3"; 
	/** Representing SU access version 4 **/
	public static final String 		SU_4 = "SU_4"; 
	/** Representing SU access version 5 **/
	public static final String		SU_5 = "SU_5";
	/** Representing SU access version 6 **/
	public static final String		SU_6 = "SU_6";	
	/** Representing SU access version 7 **/
	public static final String		SU_7 = "SU_7";
	/** Representing SU access version 8 **/
	public static final String		SU_8 = "SU_8";
	/** Representing SU access version 9 **/
	public static final String		SU_9 = "SU_9";
	/** Representing SU access version 10 **/
	public static final String		SU_10 = "SU_10";
	/** Representing MOM access version 1 **/
	public static final String 		MOM_1 = "MOM_1"; 
	/** Representing MOM access version 2 **/
	public static final String 		MOM_2 = "MOM_2"; 
	/** Representing MOM access version 3 **/
	public static final String 		MOM_3 = "MOM_3"; 
	/** Representing MOM access version 4 **/
	public static final String 		MOM_4 = "MOM_4"; 
	/** Representing MOM access version 5 **/
	public static final String 		MOM_5 = "MOM_5"; 
	/** Representing MOM access version 6 **/
	public static final String 		MOM_6 = "MOM_6"; 
	/** Representing MOM access version 7 **/
	public static final String 		MOM_7 = "MOM_7"; 
	/** Representing MOM access version 8 **/
	public static final String 		MOM_8 = "MOM_8"; 
	/** Representing MOM access version 9 **/
	public static final String 		MOM_9 = "MOM_9"; 
	/** Representing MOM access version 10 **/
	public static final String 		MOM_10 = "MOM_10"; 
	
}
