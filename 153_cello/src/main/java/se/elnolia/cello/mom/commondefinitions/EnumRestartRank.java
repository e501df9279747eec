package se.elnolia.cello.mom.commondefinitions;

/**
 * 
 * It is enumeration of descriptions for different restart ranks
 *
 */

public interface EnumRestartRank {
	
	 /**
	  * Values run without gaps from 0 (warm) to 3 (cold with test).
	  */
	 int RESTART_WARM = 0;
	 int RESTART_REFRESH = 1;
	 int RESTART_COLD = 2;
	 int RESTART_COLDWTEST = 3;
	

}
