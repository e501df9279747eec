package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * Thrown to indicate that an operation has not been carried out because some given constraints check has failed.
 */

public class VerifyRequestException extends UpgradePackageException {

    /**
     * The message is passed unchanged to UpgradePackageException.
     */
    public VerifyRequestException(final String aMessage) {
        super(aMessage);
    }

}
