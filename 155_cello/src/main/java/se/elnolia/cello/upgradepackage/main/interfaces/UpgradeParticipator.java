package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * A part of the node that takes part in an upgrade: it is told of each trigger and confirms it to the master.
 */
public interface UpgradeParticipator
{
    String participatorName();

    void triggerIndicated(UpgradeMaster aMaster, String aTriggerName);
}
