package se.elnolia.cello.su.uci.verify.diskhealthcheck;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;

/**
 * This class contains the result of the UP health check corresponding to the installation of a particular UP
 *
 */
public class UP_HealthCheckCorruptInformation{
	private UpgradePackageMoExtended myUP_Mo = null;
	private Collection myCorruptLMs = null;
	
	/**
	 * Constructor
	 * @param aUP_Mo
	 * @param aCorruptLMs
	 */
	public UP_HealthCheckCorruptInformation( UpgradePackageMoExtended aUP_Mo, 
									 		 Collection aCorruptLMs ){
		// Both references are stored as given, not copied, so getCorruptLMs hands out the same
		// collection the caller passed in. Either value may be null, and toString then prints
		// "null".
		myUP_Mo = aUP_Mo;
		myCorruptLMs = aCorruptLMs;
	}


	/**
	 * @return Returns the uP_Mo.
	 */
	public UpgradePackageMoExtended getUP_Mo() {
		return myUP_Mo;
	}

	/**
	 * @return Returns the corruptLMs.
	 */
	public Collection getCorruptLMs() {
		return myCorruptLMs;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "\n\tUP Mo: " + myUP_Mo +
			   "\n\tCorrupt LMs: " + myCorruptLMs;
	}
}
