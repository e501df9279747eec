package se.elnolia.cello.upgradepackage.util.proxyhandler.swinstall;

/**
 * Checks request data against the SW install signals before they are sent: the FTP server user
 * id must fit the user id field of the install signals in use (the "3" signals, 255 bytes).
 */
public class OsaSwInstallProxyHandler implements OsaSwInstallProxyHandlerInterface
{
    private static final int FTP_SERVER_USER_ID_MAX_LENGTH = 255;

    public int verifyAndGetFTP_ServerUserID_MaxLength(String aUserIdentifier) throws OsaSwInstallProxyHandlerException
    {
        if (aUserIdentifier == null || aUserIdentifier.length() > FTP_SERVER_USER_ID_MAX_LENGTH) {
            throw new OsaSwInstallProxyHandlerException("The FTP server user id does not fit in "
                + FTP_SERVER_USER_ID_MAX_LENGTH + " characters: " + aUserIdentifier);
        }
        return FTP_SERVER_USER_ID_MAX_LENGTH;
    }
}
