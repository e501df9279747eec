package se.elnolia.cello.emt.sshsftpservice.config.ifc;

import java.awt.Image;
import java.util.Properties;

/**
 * The settings of the SSH/SFTP service, from the properties the launcher hands to run().
 */
public interface Configuration {

	/** The node's address. */
	String getHost();

	/** The node's SSH port. */
	int getPort();

	/** The title of the service. */
	String getTitle();

	/** The icon of the login window, or null. */
	Image getIconImage();

	/** Whether the login takes the launcher's certificate credentials instead of a user name and password. */
	boolean useCertificateLogin();

	/** Adds or replaces settings. */
	void addProperties(Properties properties);
}
