package se.elnolia.cello.upgradepackage.proxy.explicitaddition;

import java.util.Vector;

/**
 * The two methods split the additions by their add-data flag. One returns whole load lists as they
 * stand, the other returns the refs flattened out of the load lists.
 */
public interface PiuTypeLoadListDataAdditionsProxyInterface
{
	/**
	 * This method will get all the PiuTypeLoadListsAdditionContainer objects from the PiuTypeLoadListDataAdditionsProxy object.
	 * 
	 * @return A Vector of PiuTypeLoadListsAdditionContainer objects.
	 */
	public Vector getPiuTypeLoadListDataAdditions();

	/**
	 * This method will get all the PiuTypeLoadListsContentsAdditionContainer objects from the PiuTypeLoadListDataAdditionsProxy object.
	 * 
	 * @return A Vector of PiuTypeLoadListsContentsAdditionContainer objects.
	 */
	public Vector getPiuTypeLoadListDataContentsAdditions();
}
