/*
 * Unlike its siblings, this exception uses the message itself as the exception type and records no
 * variables.
 */
package se.elnolia.cello.upgradepackage.main.exception;


public class UpdateFTPServerDataException extends UpgradePackageException {

	
	public UpdateFTPServerDataException(String msg)
	{
		super(msg);
	}

}
