/*
 * Carries one integer ongoing action ID as a system upgrade event addressed to a given object; the
 * value is fixed at construction and read back through getValue, and toString appends it to the
 * superclass text.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

public class OngoingActionID_Information extends SystemUpgradeEvent
    implements UpgradePackageProperty {

	private int myOngoingActionID = -1;

    /**
     *  Used to set the information.
     */
    public OngoingActionID_Information(final Object theObjectToSendTo, int anOngoingActionID) {
        // The superclass always receives ValueAVC_Property.OnlyValue here, so every instance is
        // built with the same property choice.
        super(theObjectToSendTo, ValueAVC_Property.OnlyValue);
        myOngoingActionID = anOngoingActionID;
    }

    /**
     *  Returns ongoing action ID.
     *
     *  @return The ongoing action ID.
     */
    public int getValue() {
        return myOngoingActionID;
    }

    public String toString() {
        return (super.toString() + "\n" +
            "\tmyOngoingActionID: " + myOngoingActionID
        );

    }
}
