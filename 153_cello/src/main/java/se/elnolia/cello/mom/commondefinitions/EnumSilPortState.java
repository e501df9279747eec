package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It is used as possible values for operating state of a SIL port
 *
 */

public interface EnumSilPortState {
	
	 /**
	  * Numbering starts at 1; 0 is not a defined port state.
	  */
	 int PORT_ACTIVE = 1;
	 int PORT_PASSIVE = 2;
	 int PORT_NOT_CONNECTED = 3;
	 int PORT_LOCKED = 4;
	 int PORT_NOT_INSTALLED = 5;
	

}
