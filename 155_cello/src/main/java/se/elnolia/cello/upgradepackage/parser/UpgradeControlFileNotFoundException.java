package se.elnolia.cello.upgradepackage.parser;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Thrown if the Upgrade Control file is not found.
 */
public class UpgradeControlFileNotFoundException extends MoAccessException {


    /**
     * Only a message is carried, with no cause and no document position.
     */
    public UpgradeControlFileNotFoundException(String msg) {
        super(msg);
    }

}
