package se.elnolia.cello.emt.sshsftpservice.credential.ifc;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.security.login.creds.Credentials;

/**
 * Gives the certificate credentials of the launcher's login.
 */
public interface SlsCredentialsSupplier {

	Credentials getCredentials(String callingApplicationTitle) throws EmSshLoginException;
}
