package se.elnolia.cello.upgradepackage.util.eventhandler;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The UP's event handler while an install runs: it starts from the UP's maximum time between
 * upgrade events and its step numbers, until stopped. Minimal: its callback logic is not shown by
 * its callers.
 */
public class InstallEventHandler
{
    private final UpgradePackageMoImpl myUpgradePackage;

    private final int myMaxTimeBetweenUpgradeEvents;

    private final int myTotalNumberOfStepsInSequence;

    private final int myCurrentStepNumberInSequence;

    private boolean myIsStopped = false;

    public InstallEventHandler(UpgradePackageMoImpl anUpgradePackage, int aMaxTimeBetweenUpgradeEvents,
        int aTotalNumberOfStepsInSequence, int aCurrentStepNumberInSequence)
    {
        myUpgradePackage = anUpgradePackage;
        myMaxTimeBetweenUpgradeEvents = aMaxTimeBetweenUpgradeEvents;
        myTotalNumberOfStepsInSequence = aTotalNumberOfStepsInSequence;
        myCurrentStepNumberInSequence = aCurrentStepNumberInSequence;
    }

    public synchronized void stop()
    {
        myIsStopped = true;
    }
}
