/*
 * Defines the IpAddress upgrade package exception, which stores the message as msg.
 */
package se.elnolia.cello.upgradepackage.main.exception;

public class IpAddressException extends UpgradePackageException {

	public IpAddressException(String msg){
		super("IpAddress");
		addVariableValue("msg", msg);
	}

}
