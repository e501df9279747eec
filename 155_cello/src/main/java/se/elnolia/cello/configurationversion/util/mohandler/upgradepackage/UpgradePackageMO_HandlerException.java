/*
 * Carries a message for a failed UpgradePackage MO access, and can be caught as a
 * ConfigurationVersionException.
 */
package se.elnolia.cello.configurationversion.util.mohandler.upgradepackage;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;

/**
 * Access to the UpgradePackage MOs failed.
 */
public class UpgradePackageMO_HandlerException extends ConfigurationVersionException {

    public UpgradePackageMO_HandlerException(String aMessage) {
        super(aMessage);
    }
}
