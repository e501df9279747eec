/*
 * Declares the lookups a system-upgrade component needs, each returning an interface type rather
 * than a concrete class, so an implementation such as SystemUpgradeHandlerFactory can supply the
 * real proxies, constants and registry handler or any substitute.
 */
package se.elnolia.cello.upgradepackage.util.base;

import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.su.froproxy.upi.interfaces.OsaUpiProxyAccess;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandlerInterface;
import se.elnolia.cello.upgradepackage.util.constants.SystemUpgradeConstantsInterface;

public interface SystemUpgradeHandlerFactoryInterface
{
	public OsaUpiProxyAccess getOsaUpiProxyAccessInterface();

	public OsaSwInstallProxyAccess getOsaSwInstallProxyAccessInterface();

	public OsaCvMgmntProxyAccess getOsaCvMgmntProxyAccessInterface();

	public SystemUpgradeConstantsInterface getSystemUpgradeConstantsInterface();

	public UpgradeRegistryHandlerInterface getUpgradeRegistryHandlerInterface();

}
