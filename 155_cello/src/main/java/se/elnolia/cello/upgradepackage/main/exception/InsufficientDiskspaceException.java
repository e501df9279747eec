/*
 * Defines the "Insufficient Diskspace" upgrade package exception, which records the supplied text
 * under the variable name result rather than msg.
 */
package se.elnolia.cello.upgradepackage.main.exception;

public class InsufficientDiskspaceException extends UpgradePackageException {  
	
	public InsufficientDiskspaceException(String result)
	{
		super("Insufficient Diskspace");
		addVariableValue("result", result);
	}
}
