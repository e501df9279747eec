/*
 * Checked exception for update failures; it adds nothing beyond the message passed to
 * UpgradePackageException.
 */
package se.elnolia.cello.upgradepackage.update.exception;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpdateException extends UpgradePackageException {
    public UpdateException(final String aMessage) {
        super(aMessage);
    }
}
