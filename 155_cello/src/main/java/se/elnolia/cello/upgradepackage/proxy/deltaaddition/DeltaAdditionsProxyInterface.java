package se.elnolia.cello.upgradepackage.proxy.deltaaddition;

import java.util.Vector;

/**
 * Gives access to the raw DeltaAddition objects and, through the parent interface, to their
 * flattened PiuTypeNodeTypeAddition view.
 */
public interface DeltaAdditionsProxyInterface extends PiuTypeNodeTypeAdditionsProxyInterface
{
	/**
	 * This method will get all DeltaAdditions from the DeltaAdditionsProxy object.
	 * 
	 * @return The collected DeltaAdditions.
	 */
	public Vector getDeltaAdditions();

	/**
	 * This method will get a PiuTypeNodeTypeAdditionsProxyInterface object.
	 * 
	 * @return A PiuTypeNodeTypeAdditionsProxyInterface object.
	 */
	public PiuTypeNodeTypeAdditionsProxyInterface getPiuTypeNodeTypeAdditionsProxyInterface();
}
