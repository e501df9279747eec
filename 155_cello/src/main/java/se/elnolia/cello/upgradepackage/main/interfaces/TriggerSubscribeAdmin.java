package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * Where upgrade participators subscribe to the upgrade triggers.
 */
public interface TriggerSubscribeAdmin
{
    void addUpgradeParticipator(UpgradeParticipator anUpgradeParticipator);

    void removeUpgradeParticipator(UpgradeParticipator anUpgradeParticipator);
}
