package se.elnolia.cello.upgradepackage.util.eventhandler;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The UP's event handler while an upgrade runs: it starts from the UP's state, step label,
 * progress and pre-upgrade state, and holds one additional event client (the blocking verify)
 * until stopped. Minimal: its callback logic is not shown by its callers.
 */
public class UpgradeEventHandler
{
    private final UpgradePackageMoImpl myUpgradePackage;

    private final int myState;

    private final String myStepLabel;

    private final int myProgressTotal;

    private final int myProgressCount;

    private final int myPreUpgradeState;

    private EventClientInterface myAdditionalEventClientInterface = null;

    private boolean myIsStopped = false;

    public UpgradeEventHandler(UpgradePackageMoImpl anUpgradePackage, int aState, String aStepLabel, int aProgressTotal,
        int aProgressCount, int aPreUpgradeState)
    {
        myUpgradePackage = anUpgradePackage;
        myState = aState;
        myStepLabel = aStepLabel;
        myProgressTotal = aProgressTotal;
        myProgressCount = aProgressCount;
        myPreUpgradeState = aPreUpgradeState;
    }

    public synchronized void setAdditionalEventClientInterface(EventClientInterface anEventClientInterface)
    {
        myAdditionalEventClientInterface = anEventClientInterface;
    }

    public synchronized void stop()
    {
        myIsStopped = true;
        myAdditionalEventClientInterface = null;
    }
}
