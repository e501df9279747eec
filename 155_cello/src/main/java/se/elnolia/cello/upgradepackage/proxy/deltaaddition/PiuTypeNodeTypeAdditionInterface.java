package se.elnolia.cello.upgradepackage.proxy.deltaaddition;

import java.util.Collection;

/**
 * Defines the interface for the PiuTypeNodeTypeAddition DOM object
 */

public interface PiuTypeNodeTypeAdditionInterface
{
	/**
	 * This method will get the collection of NodeTypeSpecificPiuTypeListInterface objects.
	 * 
	 * @return A collection of NodeTypeSpecificPiuTypeListInterface objects.
	 */
	public Collection getNodeTypeSpecificPiuTypeListInterfaces();
}
