package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * The one that issues an upgrade trigger; each participator confirms the trigger to it.
 */
public interface UpgradeMaster
{
    void triggerConfirmed(UpgradeParticipator aParticipator, String aTriggerName, boolean aSuccess);
}
