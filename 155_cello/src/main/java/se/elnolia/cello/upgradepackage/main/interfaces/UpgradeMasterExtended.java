package se.elnolia.cello.upgradepackage.main.interfaces;

/**
 * An upgrade master that hands the upgrade package state to extended participators.
 */
public interface UpgradeMasterExtended extends UpgradeMaster
{
}
