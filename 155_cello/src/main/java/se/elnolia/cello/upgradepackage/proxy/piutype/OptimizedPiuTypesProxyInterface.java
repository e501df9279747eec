/*
 * Adds lookup of optimized piu type proxies to the piu types interface.
 */
package se.elnolia.cello.upgradepackage.proxy.piutype;

/**
 * Programmable interface to piu types
 * 
 * 
 */
public interface OptimizedPiuTypesProxyInterface extends
		PiuTypesProxyInterface {

	/**
	 * The shown implementation keys its lookup as number_revision.
	 */
	public OptimizedPiuTypeProxyInterface getOptimizedPiuTypeProxyInterface(
			String aProductNumber, String aProductRevision);
}
