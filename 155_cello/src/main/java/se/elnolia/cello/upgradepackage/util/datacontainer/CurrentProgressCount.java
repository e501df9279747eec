/*
 * SystemUpgradeEvent that carries one integer progress count. It is built with
 * ValueAVC_Property.OnlyValue and read through UpgradePackageProperty.getValue.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * 
 * Progress SystemUpgrade Indicator Count Info/Event during execution 
 * 
 *
 */
public class CurrentProgressCount
		extends SystemUpgradeEvent implements UpgradePackageProperty {
	/**
	 * The Current Progress Count
	 */
	private int myCurrentProgressCount = -1;

	
	
	/**
	 * @param source
	 * @param aCurrentProgressCount 
	 */
	public CurrentProgressCount(Object source, int aCurrentProgressCount) {
		// Passes OnlyValue, whereas DeleteUP_Information passes ValueAndAVC; the superclass
		// decides what that choice means.
		super(source, ValueAVC_Property.OnlyValue);
		myCurrentProgressCount = aCurrentProgressCount;
	}
	
	
	/* (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty#getValue()
	 */
	public int getValue() {
		// Returns the count exactly as given, including negative values; nothing is checked.
		return myCurrentProgressCount;
	}

	
	

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Superclass text first, then the count.
		return new StringBuffer().append(super.toString()).append("\n\tmyCurrentProgressCount: ").append(myCurrentProgressCount).toString();
	}



	
}
