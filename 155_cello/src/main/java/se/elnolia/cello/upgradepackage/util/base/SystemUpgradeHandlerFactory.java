/*
 * Hands out the collaborators that system-upgrade code works with, each behind an interface. The
 * three Osa proxy accesses and the upgrade registry handler come from each class's static
 * instance() call, while the constants object is built fresh on each call. Callers can depend on
 * SystemUpgradeHandlerFactoryInterface, so another implementation can be swapped in.
 */
package se.elnolia.cello.upgradepackage.util.base;

import se.elnolia.cello.su.froproxy.cv.OsaCVMgmntProxy;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.froproxy.swinstall.OsaSwInstallProxy;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.froproxy.upi.OsaUpiProxy;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandler;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandlerInterface;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstants;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;

public class SystemUpgradeHandlerFactory implements SystemUpgradeHandlerFactoryInterface
{
	public OsaUpiProxyAccess getOsaUpiProxyAccessInterface()
	{
		return OsaUpiProxy.instance();
	}

	public OsaSwInstallProxyAccess getOsaSwInstallProxyAccessInterface()
	{
		return OsaSwInstallProxy.instance();
	}

	public OsaCvMgmntProxyAccess getOsaCvMgmntProxyAccessInterface()
	{
		return OsaCVMgmntProxy.instance();
	}

	public SystemUpgradeConstantsInterface getSystemUpgradeConstantsInterface()
	{
		// A new object on each call, so the cello.cv.disk.root system property is read again each
		// time, and a changed property shows up in the paths of later objects.
		return new SystemUpgradeConstants();
	}

	public UpgradeRegistryHandlerInterface getUpgradeRegistryHandlerInterface()
	{
		return UpgradeRegistryHandler.instance();
	}
}
