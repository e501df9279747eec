/*
 * Logs in through the platform login services, under a window title derived from the calling
 * application, and returns the credentials those services hold. A login failure whose message is
 * exactly "Already logged in" is logged at FINE and treated as success. Any other login failure,
 * and any failure to read the credentials, is logged as SEVERE and thrown as EmSshLoginException
 * with the cause kept.
 */
package se.elnolia.cello.emt.sshsftpservice.credential.impl;

import java.util.logging.Level;

import se.elnolia.cello.emt.sshsftpservice.credential.ifc.SlsCredentialsSupplier;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;
import se.elnolia.security.login.LoginException;
import se.elnolia.security.login.LoginServices;
import se.elnolia.security.login.LoginServicesFactory;
import se.elnolia.security.login.creds.Credentials;
import se.elnolia.security.login.creds.CredentialsException;

/**
 * Supplies credentials obtained through the SSU login services.
 */
public class SsuLoginContext implements SlsCredentialsSupplier {

	private static final String MSG = "Login failure via SSU";
	private static final String MSG3 = "Already logged in";
	private static final String MSG4 = "Login failure via SSU. Can not get credentials.";
	private static final String TITLE_LOGIN = "SSH/SFTP User Login";

	@Override
	public Credentials getCredentials(String callingApplicationTitle) throws EmSshLoginException {
		LoginServices loginServices = LoginServicesFactory.getLoginServices();
		loginServices.setTitle(constructTitle(callingApplicationTitle));
		try {
			loginServices.login();
		} catch (LoginException e) {
			// Only this exact message is tolerated, so an existing session is reused instead of
			// failing the call.
			if (!e.getMessage().equals(MSG3)) {
				log(Level.SEVERE, MSG);
				throw new EmSshLoginException(MSG, e);
			}
			log(Level.FINE, MSG3);
		}

		Credentials creds = null;
		try {
			// IllegalStateException and CredentialsException both lead to the same message and
			// exception type.
			creds = loginServices.getCredentials();
		} catch (IllegalStateException e) {
			log(Level.SEVERE, MSG4);
			throw new EmSshLoginException(MSG4, e);
		} catch (CredentialsException e) {
			log(Level.SEVERE, MSG4);
			throw new EmSshLoginException(MSG4, e);
		}
		return creds;
	}

	/**
	 * Example: "App" gives "App - SSH/SFTP User Login", and an empty title gives just "SSH/SFTP
	 * User Login".
	 */
	private static String constructTitle(String callingApplicationTitle) {
		StringBuilder title = new StringBuilder();
		if (!"".equals(callingApplicationTitle)) {
			title.append(callingApplicationTitle);
			title.append(" - ");
		}
		title.append(TITLE_LOGIN);

		return title.toString();
	}

	private void log(Level aLevel, String aMsg) {
		SshSftpServiceLog.logger().log(aLevel, aMsg);
	}
}
