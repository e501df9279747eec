package se.elnolia.cello.configurationversion.export.upgrade;

import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.UpgradePackageID_IllegalFormatException;

/**
 * Saves what is needed to reinstall an upgrade package with a CV: its UCFs and those of the UPs it
 * depends on, the FTP scripts that put them back, and the dependency (UP list) file.
 */
public interface UpgradePackageBackupDataInterface {

  public UpgradeBackupDataContainer createUpgradePackageBackupData(String aFilePath, String anUpgradePackageId)
      throws UpgradeBackupDataException, UpgradePackageID_IllegalFormatException;
}
