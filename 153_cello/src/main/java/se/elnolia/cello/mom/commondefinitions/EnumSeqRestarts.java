package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It is enumeration value used for sequential restarts
 *
 */

public interface EnumSeqRestarts {
	 /**
	  * This is the only negative value, so these values need a signed int.
	  */
	 int RESTARTS_WITH_NO_LIMITS = -1;
	 int RESTARTS_WITH_FAULT_MARKED = 0;
	 int RESTARTS_WITH_COLD_TEST = 1;
	 int RESTARTS_WITH_COLD = 2;
	 int RESTARTS_WITH_WARM = 3;

}
