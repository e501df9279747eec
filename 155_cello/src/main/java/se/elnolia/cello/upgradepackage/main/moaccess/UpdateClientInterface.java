package se.elnolia.cello.upgradepackage.main.moaccess;

/**
 * The client of the update action (the UpgradePackage MO).
 */
public interface UpdateClientInterface
{
}
