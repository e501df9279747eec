/*
 * Reports a failed main MP verification under the key "VerifyMainMPs", keeping the message both as
 * the base exception's "msg" variable and locally for toString.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * Thrown when the main MPs could not be verified.
 */

public class VerifyMainMPsException extends UpgradePackageException {

    private String myMessage = null;

    public VerifyMainMPsException(final String aMessage) {
        super("VerifyMainMPs");
        addVariableValue("msg", aMessage);
        this.myMessage = aMessage;
    }

    public String toString() {
        // A null message falls back to the base exception's text.
        if (this.myMessage != null) {
            return this.myMessage;
        }
        return super.toString();
    }

}
