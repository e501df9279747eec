package se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall;

/**
 * Access of the upgrade logic to the SW install service of the resource layer.
 */
public interface OsaSwInstallProxyHandlerInterface
{
    /** Checks the FTP server user id and returns the longest one the service takes. */
    int verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier) throws OsaSwInstallProxyHandlerException;
}
