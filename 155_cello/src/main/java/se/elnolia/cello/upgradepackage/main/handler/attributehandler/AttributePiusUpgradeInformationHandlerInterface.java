package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

/**
 * The handler of the piusUpgradeInformation attribute of the UpgradePackage MO.
 */
public interface AttributePiusUpgradeInformationHandlerInterface
{
}
