package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * an invoked action may be one of the following in a specific class
 *
 */

public interface EnumInvokedAction {
		
	 /**
	  * Numbering starts at 1; no constant here takes the value 0.
	  */
	 int VERIFY_UPGRADE = 1;
	 int UPGRADE = 2;
	 int INSTALL = 3;
	 int CANCEL_INSTALL = 4;
	 int SHRINK = 5;
	 int READREFERRINGCVINFORMATION = 6;
	 int RESTORE_SU = 7;
	
}
