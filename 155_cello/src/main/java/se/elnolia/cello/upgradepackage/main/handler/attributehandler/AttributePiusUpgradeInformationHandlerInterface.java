package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;

/**
 * The handler of the piusUpgradeInformation attribute of the UpgradePackage MO: the upgrade
 * information of each upgradeable PIU.
 */
public interface AttributePiusUpgradeInformationHandlerInterface
{
    /** Returns null when the PIU has no upgrade information. */
    PiuUpgradeInformation getPiuUpgradeInformation(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit);
}
