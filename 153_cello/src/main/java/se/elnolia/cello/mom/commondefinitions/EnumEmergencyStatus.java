package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * The enum EmergencyStatus is introduced to control the use of resources 
 * in case of unavailability.
 * ACTIVE (1):  A use is currently in progress.
 * USE_DEGRADED(2):  The use degraded.
 * ACTIVE_AGAIN(3):  Value 3 will be the value at first use after a period of time when value 
 * 4 was the value of this attribute.
 * USE_DISABLED (4): EmergencyStatus will be set to disabled after EmergencyStatus has
 * 	been in state values active or activeAgain for longer than a duration 
 * 		programmed by the operator.
 *	
 *	  NEVER_USED(0): The initial value before the first use.
 *
 */

public interface EnumEmergencyStatus
	{
		 /**
		  * Values 0 to 4 are contiguous, but their order is not the state sequence: ACTIVE_AGAIN
		  * (3) follows USE_DISABLED (4).
		  */
		 int NEVER_USED = 0;
		 int ACTIVE = 1;
		 int USE_DEGRADED = 2;
		 int ACTIVE_AGAIN = 3;
		 int USE_DISABLED = 4;
	}
