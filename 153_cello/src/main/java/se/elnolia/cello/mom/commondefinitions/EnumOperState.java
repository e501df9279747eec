package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It is used to identify the operational condition of a resource
 *
 */

public interface EnumOperState {
	
	 /**
	  * Same numbers as EnumStateVals: DISABLED is 0 and ENABLED is 1.
	  */
	 int DISABLED = 0;
	 int ENABLED = 1;
	

}
