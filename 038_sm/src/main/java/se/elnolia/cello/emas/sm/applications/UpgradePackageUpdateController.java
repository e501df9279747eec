package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Updates the node from an upgrade package. When the user answers yes, the action update is run on
 * the UpgradePackage MO given by the LDNLIST parameter.
 */
public class UpgradePackageUpdateController extends AbstractConfirmApplicationController {

    private static final NameValue[] NO_ARGS = new NameValue[0];

    /**
     * Runs the action on the upgrade package; a failure is reported with the application's
     * error message.
     */
    public void performAction() {
        MOProxy upgradePackageMo = new MOProxy((String) getParameter("LDNLIST"));
        try {
            upgradePackageMo.action("update", NO_ARGS, null);
        } catch (CSException e) {
            Log.logError("Error executing the update action", e);
            reportException(e, myApplication.getErrorMessage(e), null);
        }
    }
}
