/*
 * Acts as the base for the upgrade package exceptions, passing the type name unchanged to
 * MoAccessException.
 */
package se.elnolia.cello.upgradepackage.main.exception;

import se.elnolia.cello.moframework.MoAccessException;

public class UpgradePackageException extends MoAccessException {
	
	public UpgradePackageException(String upgradePackageExceptionType)
	{
		super(upgradePackageExceptionType);
	}
}
