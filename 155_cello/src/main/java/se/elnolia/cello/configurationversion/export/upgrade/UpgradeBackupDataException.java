package se.elnolia.cello.configurationversion.export.upgrade;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Creation of the upgrade backup data failed.
 */
public class UpgradeBackupDataException extends ConfigurationVersionException {

    public UpgradeBackupDataException(String aMessage) {
        super(aMessage);
    }
}
