/*
 * Defines the Upgrade exception, which stores its message as msg and extends MoAccessException
 * directly, so a catch of UpgradePackageException does not catch it.
 */
package se.elnolia.cello.upgradepackage.main.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class UpgradeException extends MoAccessException {
        
        public UpgradeException(String msg)
        {
                super("Upgrade");
                addVariableValue("msg", msg);
        }

}
