package se.elnolia.cello.upgradepackage.upgrade.step.trigger;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;

/**
 * The trigger central: it issues each upgrade trigger to the subscribed participators and waits
 * for their confirmations.
 */
public interface TriggerCentralHandlerInterface
{
    void addUpgradeParticipator(UpgradeParticipator anUpgradeParticipator);

    /** Returns false when a participator failed the trigger or did not confirm it within the supervision time. */
    boolean issueTrigger(String aTriggerName, int aSupervisionTime, int anUpgradePackageState);
}
