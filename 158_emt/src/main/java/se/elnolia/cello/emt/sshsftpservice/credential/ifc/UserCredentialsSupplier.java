package se.elnolia.cello.emt.sshsftpservice.credential.ifc;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;

/**
 * Asks the user for a user name and password.
 */
public interface UserCredentialsSupplier {

	UserCredentials getUserCredentials(String callingApplicationTitle) throws EmSshLoginException;
}
