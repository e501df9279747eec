package se.elnolia.cello.upgradepackage.util.eventhandler;

import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The UP's event handler while a restoreSU runs, until stopped. Minimal: its callback logic is
 * not shown by its callers.
 */
public class RestoreSU_EventHandler
{
    private final UpgradePackageMoImpl myUpgradePackage;

    private final boolean myInvokedActionIsRestoreSU;

    private boolean myIsStopped = false;

    public RestoreSU_EventHandler(UpgradePackageMoImpl anUpgradePackage, boolean anInvokedActionIsRestoreSU)
    {
        myUpgradePackage = anUpgradePackage;
        myInvokedActionIsRestoreSU = anInvokedActionIsRestoreSU;
    }

    public synchronized void stop()
    {
        myIsStopped = true;
    }
}
