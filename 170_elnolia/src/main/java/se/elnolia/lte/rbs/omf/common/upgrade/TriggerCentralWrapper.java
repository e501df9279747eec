package se.elnolia.lte.rbs.omf.common.upgrade;

import se.elnolia.cello.upgradepackage.main.interfaces.TriggerCentral;
import se.elnolia.cello.upgradepackage.main.interfaces.TriggerSubscribeAdmin;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;

/**
 * A helper class to get access to the 
 * TriggerCentral and handle UpgradePackage.
 */
public class TriggerCentralWrapper {
    /**
     * Shared by every caller in the process. While null, each call goes to
     * TriggerCentral.instance().
     */
    private static TriggerSubscribeAdmin triggerSubscribeAdmin = null;

    /**
     * Only static methods, so no instances.
     */
    private TriggerCentralWrapper() {
    }

    /**
     * Sets the TriggerSubscribeAdmin to use instead of TriggerCentral.instance().
     * While it is null, TriggerCentral.instance() is used.
     */
    public static void setTriggerSubscribeAdmin(final TriggerSubscribeAdmin tsa) {
        triggerSubscribeAdmin = tsa;
    }

    /**
     * add a UpgradeParticipator
     */
    public static void addUpgradeParticipator(final UpgradeParticipator upgradeParticipator) {

        // The target is chosen per call. Changing the admin between an add and its remove sends
        // the remove to the other target.
        if (triggerSubscribeAdmin == null) {
            TriggerCentral.instance().addUpgradeParticipator(upgradeParticipator);
        } else {
            triggerSubscribeAdmin.addUpgradeParticipator(upgradeParticipator);
        }
    }

    /**
     * remove a UpgradeParticipator
     */
    public static void removeUpgradeParticipator(final UpgradeParticipator upgradeParticipator) {
        if (triggerSubscribeAdmin == null) {
            TriggerCentral.instance().removeUpgradeParticipator(upgradeParticipator);
        } else {
            triggerSubscribeAdmin.removeUpgradeParticipator(upgradeParticipator);
        }
    }
}
