/*
 * Defines the ActionNotAllowed exception type, storing the caller's message under the variable
 * name msg.
 */
package se.elnolia.cello.upgradepackage.main.exception;

public class ActionNotAllowedException extends UpgradePackageException {
	
	public ActionNotAllowedException(String msg)
	{
		super("ActionNotAllowed");
		addVariableValue("msg", msg);
	}

}
