/*
 * Keeps the process-wide list of upgrade participators behind a single eagerly created instance.
 * Participators join and leave through the TriggerSubscribeAdmin methods. issueTrigger copies the
 * list, hands the copy to a new TriggerNotifier thread and blocks until that notifier reports its
 * result.
 */
package se.elnolia.cello.upgradepackage.main.interfaces;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerCentralHandlerInterface;
import se.elnolia.cello.upgradepackage.upgrade.step.trigger.TriggerNotifier;

/**
 * The node's trigger central: upgrade participators subscribe here, and each upgrade trigger is
 * issued to all of them through a TriggerNotifier, which waits for their confirmations.
 */
public class TriggerCentral implements TriggerSubscribeAdmin, TriggerCentralHandlerInterface
{
    /**
     * Created when the class loads, so instance never returns null.
     */
    private static final TriggerCentral theInstance = new TriggerCentral();

    private final Vector myUpgradeParticipators = new Vector();

    public static TriggerCentral instance()
    {
	return theInstance;
    }

    public void addUpgradeParticipator(UpgradeParticipator anUpgradeParticipator)
    {
	// The contains check keeps each participator, as judged by equals, in the list once.
	synchronized (myUpgradeParticipators)
	{
	    if (!myUpgradeParticipators.contains(anUpgradeParticipator))
		myUpgradeParticipators.addElement(anUpgradeParticipator);
	}
    }

    public void removeUpgradeParticipator(UpgradeParticipator anUpgradeParticipator)
    {
	// Vector's own methods lock the Vector itself, which is the same lock the synchronized blocks
	// use.
	myUpgradeParticipators.removeElement(anUpgradeParticipator);
    }

    public boolean issueTrigger(String aTriggerName, int aSupervisionTime, int anUpgradePackageState)
    {
	Vector theParticipators;
	synchronized (myUpgradeParticipators)
	{
	    // The copy means that participators added or removed while a trigger is in progress do not
	    // change who is notified for it.
	    theParticipators = new Vector(myUpgradeParticipators);
	}
	TriggerNotifier theTriggerNotifier = new TriggerNotifier(theParticipators, aTriggerName, aSupervisionTime, anUpgradePackageState);
	// The notifier is started first, and then the calling thread waits in
	// notifyAndWaitOnAllParticipators, whose boolean is returned as is.
	theTriggerNotifier.start();
	return theTriggerNotifier.notifyAndWaitOnAllParticipators();
    }
}
