package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

public class StateValueChangeInformation extends StateEvent implements UpgradePackageProperty {

	private int myOldStateValue = -1;

	public StateValueChangeInformation(Object source, int newStateValue, int oldStateValue) {
		// The new state value is handed to StateEvent as its identifier; only the old value is
		// kept in this class.
		super(source, newStateValue, "", ValueAVC_Property.ValueAndAVC);

		myOldStateValue = oldStateValue;
	}

	/**
	 * Returns the new state value.
	 * @return Returns the new state value.
	 */
	public int getNewStateValue() {
	    // Reads the inherited identifier set from newStateValue in the constructor.
	    return identifier;
	}
	
	/**
     * Returns the old state value.
     * @return Returns the old state value.
     */
	public int getOldStateValue() {
		return myOldStateValue;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tmyOldStateValue: ").append(myOldStateValue)
		.toString();
	}
}
