package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.CancelInstallRequestEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallRequestEvent;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeActivatedTypeOfUP_Handler;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeInstalledTypeOfUP_Handler;

/**
 * Hands install and cancel-install requests of an UP to the UpgradeCoordinator. The installed-type
 * handler listens while the install runs, so the type that the install reports is kept. A blocking
 * request returns once the UP has left the INSTALL_EXECUTING state (the coordinator reports the
 * result to the UP through installResponse).
 */
public class InstallHandler
{
    private static final long POLL_INTERVAL_MS = 200;

    private final UpgradePackageMoImpl myUpgradePackage;

    private final AttributeInstalledTypeOfUP_Handler myInstalledTypeOfUP_Handler;

    private final AttributeActivatedTypeOfUP_Handler myActivatedTypeOfUP_Handler;

    public InstallHandler(UpgradePackageMoImpl anUpgradePackage)
    {
        this(anUpgradePackage, null, null);
    }

    public InstallHandler(UpgradePackageMoImpl anUpgradePackage, AttributeInstalledTypeOfUP_Handler anInstalledTypeOfUP_Handler,
        AttributeActivatedTypeOfUP_Handler anActivatedTypeOfUP_Handler)
    {
        myUpgradePackage = anUpgradePackage;
        myInstalledTypeOfUP_Handler = anInstalledTypeOfUP_Handler;
        myActivatedTypeOfUP_Handler = anActivatedTypeOfUP_Handler;
    }

    public void nonBlockingInstallRequest(InstallRequestEvent anInstallRequestEvent)
    {
        if (myInstalledTypeOfUP_Handler != null) {
            myInstalledTypeOfUP_Handler.activate();
        }
        UpgradeCoordinator.instance().installRequest(anInstallRequestEvent);
    }

    public void blockingInstallRequest(InstallRequestEvent anInstallRequestEvent) throws InstallException
    {
        nonBlockingInstallRequest(anInstallRequestEvent);
        try {
            while (myUpgradePackage.getStateValue() == EnumUpgradePackageState.INSTALL_EXECUTING) {
                Thread.sleep(POLL_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InstallException("Interrupted while waiting for the installation to finish.");
        }
    }

    public void cancelInstallRequest(CancelInstallRequestEvent aCancelInstallRequestEvent) throws CancelInstallRequestException
    {
        UpgradeCoordinator.instance().cancelInstallRequest(aCancelInstallRequestEvent);
    }
}
