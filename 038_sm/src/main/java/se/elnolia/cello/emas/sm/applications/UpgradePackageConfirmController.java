package se.elnolia.cello.emas.sm.applications;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AbstractConfirmApplicationController;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Confirms the upgrade that is running from an upgrade package. When the user answers yes, the
 * action confirmUpgrade is run on the UpgradePackage MO given by the LDNLIST parameter.
 */
public class UpgradePackageConfirmController extends AbstractConfirmApplicationController {

    private static final NameValue[] NO_ARGS = new NameValue[0];

    /**
     * Runs the action on the upgrade package; a failure is reported with the application's
     * error message.
     */
    public void performAction() {
        MOProxy upgradePackageMo = new MOProxy((String) getParameter("LDNLIST"));
        try {
            upgradePackageMo.action("confirmUpgrade", NO_ARGS, null);
        } catch (CSException e) {
            Log.logError("Error executing the confirmUpgrade action", e);
            reportException(e, myApplication.getErrorMessage(e), null);
        }
    }
}
