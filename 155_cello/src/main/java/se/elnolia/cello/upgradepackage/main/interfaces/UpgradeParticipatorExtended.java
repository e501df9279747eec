package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * An upgrade participator that is also told the state of the upgrade package at each trigger.
 */
public interface UpgradeParticipatorExtended extends UpgradeParticipator
{
    void triggerIndicated(UpgradeMasterExtended aMaster, String aTriggerName, int anUpgradePackageState);
}
