package se.elnolia.cello.upgradepackage.main.event.actionresult;

import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

import se.elnolia.cello.upgradepackage.verify.event.VerifyResponseEvent;

/**
 * The result of an action, to be written to the actionResult attribute of the UpgradePackage MO.
 */
public class ActionResultEvent extends SystemUpgradeEvent
{
    public VerifyResponseEvent verifyResponseEvent = null;

    public ActionResultEvent(Object aSource, VerifyResponseEvent aVerifyResponseEvent)
    {
	super(aSource, ValueAVC_Property.ValueAndAVC);
	verifyResponseEvent = aVerifyResponseEvent;
    }

    public String toString()
    {
	return super.toString() + "\n\tverifyResponseEvent: " + verifyResponseEvent;
    }
}
