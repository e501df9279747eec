package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Upgrade package is corrupted", described by the given text.
 */
public class UpgradePackageIsCorruptedInformation extends ActionInformationResultInformation {

  public UpgradePackageIsCorruptedInformation(String aDescription) {
    super(EnumCVActionResultInformation.UPGRADE_PACKAGE_IS_CORRUPTED, aDescription);
  }
}
