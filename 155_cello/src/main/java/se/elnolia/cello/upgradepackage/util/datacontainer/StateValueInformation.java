/*
 * State event carrying one state value, which the constructors pass to StateEvent together with an
 * empty string and also keep in myStateValue.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.main.event.state.StateEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * State event carrying a single state value.
 * 
 */
public class StateValueInformation extends StateEvent implements UpgradePackageProperty {

    private int myStateValue = -1;

	public StateValueInformation(Object source, int stateValue, ValueAVC_Property property) {
		super(source, stateValue, "", property);
		
		myStateValue = stateValue;
	}
	
	/**
	 * Defaults the property to ValueAndAVC; the other constructor lets the caller choose it.
	 */
	public StateValueInformation(Object source, int stateValue) {
        super(source, stateValue, "", ValueAVC_Property.ValueAndAVC);

        myStateValue = stateValue;
    }

	/**
	 * Returns the state value.
	 * @return Returns the state value.
	 */
	public int getStateValue() {
		// Reads the inherited identifier field, not myStateValue, which only toString uses.
		return identifier;
	}
	
	public String toString() {
		return new StringBuffer().append(super.toString())
		.append("\n\tmyStateValue: ").append(myStateValue)
		.toString();
	}
}
