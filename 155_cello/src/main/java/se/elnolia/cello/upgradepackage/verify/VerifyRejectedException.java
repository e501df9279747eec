package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * Thrown to indicate that an operation has not been carried out because some given verify constraints check has
 * failed.
 */

public class VerifyRejectedException extends UpgradePackageException {

    /**
     * The message is passed unchanged to UpgradePackageException.
     */
    public VerifyRejectedException(String aMessage) {
        super(aMessage);
    }

}
