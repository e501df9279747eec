package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * this enum is Available or unavailable status of the resource
 *
 */

public interface EnumStateVals {
	
	 /**
	  * ENABLED is declared first, but the values match EnumOperState.
	  */
	 int ENABLED = 1;
	 int DISABLED = 0;

}
