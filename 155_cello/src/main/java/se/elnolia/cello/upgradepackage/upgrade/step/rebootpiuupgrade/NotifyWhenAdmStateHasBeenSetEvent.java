package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.EventObject;

/**
 * A request to tell the listener when the administrative state of the PIUs has been set.
 */
public class NotifyWhenAdmStateHasBeenSetEvent extends EventObject
{
    public UpgradeablePIU_AdmStateListenerInterface upgradeablePIU_AdmStateListenerInterface = null;

    public NotifyWhenAdmStateHasBeenSetEvent(Object aSource, UpgradeablePIU_AdmStateListenerInterface aUpgradeablePIU_AdmStateListenerInterface)
    {
	super(aSource);
	upgradeablePIU_AdmStateListenerInterface = aUpgradeablePIU_AdmStateListenerInterface;
    }

    public String toString()
    {
	return super.toString() + "\n\tupgradeablePIU_AdmStateListenerInterface: " + upgradeablePIU_AdmStateListenerInterface;
    }
}
