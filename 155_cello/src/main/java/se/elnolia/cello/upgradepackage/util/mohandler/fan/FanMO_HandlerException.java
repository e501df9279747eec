/*
 * UpgradePackageException subtype that carries only a message, passed straight to the superclass
 * constructor.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.fan;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class FanMO_HandlerException extends UpgradePackageException {

    public FanMO_HandlerException(String message) {
        super(message);
    }

}
