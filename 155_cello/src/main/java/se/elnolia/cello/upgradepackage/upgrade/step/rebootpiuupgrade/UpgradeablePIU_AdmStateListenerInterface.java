package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

/**
 * Waits until the administrative state of the upgradeable PIUs has been set.
 */
public interface UpgradeablePIU_AdmStateListenerInterface
{
}
