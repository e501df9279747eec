package se.elnolia.cello.upgradepackage.main.event;

/**
 * Marks the events that carry an attribute value of the UpgradePackage MO.
 */
public interface UpgradePackageProperty
{
}
