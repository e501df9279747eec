/*
 * Defines the FtpServerNotAccessible upgrade package exception, which stores the caller's message
 * under the variable name msg.
 */
package se.elnolia.cello.upgradepackage.main.exception;

public class FtpServerNotAccessibleException extends UpgradePackageException {
	
	public FtpServerNotAccessibleException(String msg)
	{
		super("FtpServerNotAccessible");
		addVariableValue("msg", msg);
	}

}
