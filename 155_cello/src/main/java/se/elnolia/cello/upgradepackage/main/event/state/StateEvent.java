package se.elnolia.cello.upgradepackage.main.event.state;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * A new value of the state attribute of the UpgradePackage MO.
 */
public class StateEvent extends SystemUpgradeEvent
{
    /** The state value, see SuLib.translateStateValueToString. */
    public int identifier = -1;

    private String myDescription = null;

    public StateEvent(Object aSource, int aState, String aDescription, ValueAVC_Property aValueAVC_Property)
    {
	super(aSource, aValueAVC_Property);
	identifier = aState;
	myDescription = aDescription;
    }

    public String toString()
    {
	return super.toString() + "\n\tidentifier: " + identifier + "\n\tmyDescription: " + myDescription;
    }
}
