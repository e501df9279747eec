package se.elnolia.cello.upgradepackage.install.event;

/**
 * Where the files of an upgrade package are fetched from: the FTP server, its user and the path of
 * the Upgrade Control File on it.
 */
public class FTP_ServerInformation
{
    public String ftpServerIP_Address = null;
    public String ftpServerPassword = null;
    public String ftpServerUserName = null;
    public String ftpServerUCF_Path = null;

    public FTP_ServerInformation(String anFtpServerIP_Address, String anFtpServerPassword, String anFtpServerUserName, String anFtpServerUCF_Path)
    {
	ftpServerIP_Address = anFtpServerIP_Address;
	ftpServerPassword = anFtpServerPassword;
	ftpServerUserName = anFtpServerUserName;
	ftpServerUCF_Path = anFtpServerUCF_Path;
    }

    /** The password is not shown. */
    public String toString()
    {
	return "\n\tftpServerIP_Address: " + ftpServerIP_Address + "\n\tftpServerUserName: " + ftpServerUserName
	    + "\n\tftpServerUCF_Path: " + ftpServerUCF_Path;
    }
}
