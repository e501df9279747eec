package se.elnolia.cello.configurationversion.main.event.actionresult;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;

/**
 * The action result information "Upgrade package is missing", described by the given text.
 */
public class UpgradePackageIsMissingInformation extends ActionInformationResultInformation {

  public UpgradePackageIsMissingInformation(String aDescription) {
    super(EnumCVActionResultInformation.UPGRADE_PACKAGE_IS_MISSING, aDescription);
  }
}
