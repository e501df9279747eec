package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.EventObject;
import java.util.Vector;

import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.install.event.InstallCancelledEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallFailedEvent;
import se.elnolia.cello.upgradepackage.install.event.InstallFinishedEvent;
import se.elnolia.cello.upgradepackage.install.event.LoadModuleInstalledEvent;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Follows the installation of the load modules of one install request: each completed load
 * module leaves the list of those still to be installed and gets its LoadModule MO; a finished, failed or cancelled
 * installation ends it and releases whoever waits for it.
 */
public class FileInstallerNotifier
{
    private final InstallCoordinator myInstallCoordinator;

    private final File myUCF_Path;

    private final Vector myLoadModulesToBeInstalled;

    private final ProductDataContainer myUP_ProductData;

    private final FTP_ServerInformation myFTP_ServerInformation;

    private boolean myIsInstallationEnded = false;

    public FileInstallerNotifier(InstallCoordinator anInstallCoordinator, File anUCF_Path, Vector aLoadModulesToBeInstalled,
        ProductDataContainer anUP_ProductData, FTP_ServerInformation anFTP_ServerInformation)
    {
        myInstallCoordinator = anInstallCoordinator;
        myUCF_Path = anUCF_Path;
        myLoadModulesToBeInstalled = new Vector(aLoadModulesToBeInstalled);
        myUP_ProductData = anUP_ProductData;
        myFTP_ServerInformation = anFTP_ServerInformation;
    }

    public synchronized void installNotification(EventObject anEvent)
    {
        Trace.log1(getClass(), "installNotification(EventObject anEvent)", "UP: " + myUP_ProductData + ", event: " + anEvent);
        if (anEvent instanceof LoadModuleInstalledEvent) {
            if (((LoadModuleInstalledEvent) anEvent).isLoadModuleComplete && !myLoadModulesToBeInstalled.isEmpty()) {
                createLoadModule((ProductNumberAndRevision) myLoadModulesToBeInstalled.remove(0));
            }
            // One more file installed: the progress counter goes one up (its total is the number
            // of files, 998).
            UpgradeCoordinator.instance().installProgressInformation(new ActionEvent(this, UpgradePackageConst.AID_INCR_PROGRESS_COUNTER, ""));
        } else if (anEvent instanceof InstallFinishedEvent || anEvent instanceof InstallFailedEvent
            || anEvent instanceof InstallCancelledEvent) {
            myIsInstallationEnded = true;
            notifyAll();
        }
    }

    public synchronized void waitForAllLoadModuleFilesToProperlyInstalled()
    {
        try {
            while (!myIsInstallationEnded) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The first load module not yet installed, null when none is left. */
    public synchronized ProductNumberAndRevision getFirstLoadModuleToBeInstalled()
    {
        return myLoadModulesToBeInstalled.isEmpty() ? null : (ProductNumberAndRevision) myLoadModulesToBeInstalled.firstElement();
    }

    /**
     * All files of the load module are installed: its LoadModule MO is created from the control
     * file (file state installed).
     */
    private void createLoadModule(ProductNumberAndRevision aLoadModule)
    {
        try {
            MainElementHolder mainElements = new MainElementHolder();
            mainElements.add(MainElementName.InstallUp);
            mainElements.add(MainElementName.LoadModule);
            DocumentObjectProxyInterface document = UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(
                myUCF_Path.getPath(), myUP_ProductData.getNumber(), myUP_ProductData.getRevision(), mainElements, false);
            ServiceFinder.getLoadModuleMO_HandlerInterface().createLoadModule(aLoadModule, document, myUCF_Path.getPath());
        } catch (Exception e) {
            Trace.error(getClass(), "createLoadModule(ProductNumberAndRevision aLoadModule)", "No LoadModule MO for " + aLoadModule, e);
        }
    }
}
