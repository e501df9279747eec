package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;

/**
 * Progress information that carries a progress header and its slogan.
 */
public interface ProgressHeaderInformationInterface extends UpgradePackageProperty
{
    int getProgressHeader();

    String getProgressSlogan();
}
