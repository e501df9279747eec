package se.elnolia.cello.upgradepackage.create;

/****************************************************************************
 * The aim of this class is to hold the attributes needed for the create
 * 
 ****************************************************************************/
public class UpgradePackageCreateAttributeData
{
    /**
     * Supplier given user label on the UpgradePackage MO.
     */
    public String userLabel                = null;
    /**
     * The address to the FTP server where the UCF of the UpgradePackage will be downloaded from.
     */
    public String ftpServerIP_Address      = null;
    /**
     * The path from the root of the FTP server to the UCF of the UpgradePackage
     */
    public String ucfPathOnFtpServer       = null;
    /**
     * Operator-provided identifier to be provided to the FTP server when downloading the UCF.
     */
    public String userIdentifier           = null;
    /**
     * Operator-provided password to the FTP server when downloading the UCF.
     */
    public String userPassword             = null;


    /**
     * Constructs an instance of this class and assigns the given values to its attributes.
     * 
     * @param aUserLabel
     *            See the corresponding attribute
     * @param aFtp_ServerIP_Address
     *            See the corresponding attribute
     * @param aUcfPathOnFtpServer
     *            See the corresponding attribute
     * @param aUserIdentifier
     *            See the corresponding attribute
     * @param anUserPassword
     *            See the corresponding attribute
     */
    public UpgradePackageCreateAttributeData (String aUserLabel,
                                              String aFtp_ServerIP_Address,
                                              String aUcfPathOnFtpServer,
                                              String aUserIdentifier,
                                              String anUserPassword)
    {
        // TODO: Check for valid input data?
        userLabel           = aUserLabel;
        // No field is checked. Nulls and empty strings are stored as given and only show up where
        // the values are used later.
        ftpServerIP_Address = aFtp_ServerIP_Address;
        ucfPathOnFtpServer  = aUcfPathOnFtpServer;
        userIdentifier      = aUserIdentifier;
        userPassword        = anUserPassword;
    }


    public String toString ()
    {
        // Never outputs the password itself or its length, because the fixed text "****" is
        // written in its place. The other fields are appended as they are, so a null field shows
        // as "null".
        return new StringBuffer().append("\n\tuserLabel: ")
                                                .append(userLabel)
                                                .append("\n\tftpServerIP_Address: ")
                                                .append(ftpServerIP_Address)
                                                .append("\n\tucfPathOnFtpServer: ")
                                                .append(ucfPathOnFtpServer)
                                                .append("\n\tuserIdentifier: ")
                                                .append(userIdentifier)
                                                .append("\n\tuserPassword: ****")
                                                .toString();
    }
}
