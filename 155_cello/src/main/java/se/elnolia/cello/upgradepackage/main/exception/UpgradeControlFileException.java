/*
 * Defines the UpgradeControlFile upgrade package exception, which stores the caller's message
 * under the variable name msg.
 */
package se.elnolia.cello.upgradepackage.main.exception;


public class UpgradeControlFileException extends UpgradePackageException {
	
	public UpgradeControlFileException(String msg)
	{
		super("UpgradeControlFile");
		addVariableValue("msg", msg);
	}

}
