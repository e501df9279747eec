package se.elnolia.cello.mom.commondefinitions;

 /**
 * EnumAdmState is an enum value type and is used to administratively lock, 
 * unlock or shutdown a resource.
 *
 */

public interface EnumAdmState {
	
	/**
	 * Consecutive values 0 to 2; any other int is outside this set.
	 */
	int LOCKED = 0;
	int UNLOCKED = 1;
	int SHUTTING_DOWN = 2;

}
