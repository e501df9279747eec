package se.elnolia.cello.upgradepackage.main;

import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.StateValueChangeInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;
import se.elnolia.cello.upgradetrace.main.UpgradeTraceMoImpl;

/**
 * A single managed object is the callback target for the verify, install, upgrade, shrink,
 * configuration-service, controller and event clients.
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
        UpgradePackageMoExtended, VerifyClientInterface, UpgradeClientInterface,
        InstallClientInterface, ConfigurationServiceClientInterface,
        PropertyChangeListener, UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess, CelloConfigurationServiceListenerInterface, ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

    // Progress information arriving here is only logged and otherwise ignored.
    private boolean waitForUpgradeResponse(UpgradeProgressInformation anUpgradeProgressInformation) throws MoAccessException {
        final String METHOD_NAME = "waitForUpgradeResponse ( UpgradeProgressInformation anUpgradeProgressInformation )";
        // The debug call is made only when trace level 20 is enabled for this class.
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, METHOD_NAME);
        }
        StringBuffer msg = new StringBuffer();
        msg.append("Unexpected upgrade progress information received (IGNORED)");
        msg.append(".");
        msg.append("Upgrade progress information - ");
        msg.append(anUpgradeProgressInformation);
        Trace.info(this.getClass(), METHOD_NAME, msg.toString());
        // Returns true in every case, whatever information was passed in.
        return true;
    }
   
 
    private static boolean reloadTraceProperties() {
        //Reload new properties for the Trace MO
        boolean traceFileMoFound = false;
        final MoIterator traceFileMoIterator = MoRepository.instance().lookupType("UpgradeTrace");
        // A null iterator counts as no UpgradeTrace MO being present, so nothing is reloaded and
        // false is returned. Otherwise only the first element returned is cast, reloaded and
        // reported as found.
        if (traceFileMoIterator != null) {
            ((UpgradeTraceMoImpl)traceFileMoIterator.nextElement()).reloadTraceProperties();
            traceFileMoFound = true;
        }
        return(traceFileMoFound);

    }
    
    
    /**
     * This methods fires state change in progress handler only if old and new state are different
     * @param oldUpgradePackageState
     * @param newUpgradePackageState 
     */
    private void fireStatePropertyChange(int oldUpgradePackageState, int newUpgradePackageState) {
        // Equal states fire nothing, so listeners see only real transitions; for example, 3 to 3
        // is silent and 3 to 4 fires one event.
        if (oldUpgradePackageState != newUpgradePackageState) {
            // The event carries this package as its source together with both the old and the new
            // state.
            ProgressInformationHandler.instance().firePropertyChange(
                    NotifyingSystemUpgradePropertyName.StateValueChanged,
                    new StateValueChangeInformation(this,
                            oldUpgradePackageState, newUpgradePackageState));
        }
    }
    
}
