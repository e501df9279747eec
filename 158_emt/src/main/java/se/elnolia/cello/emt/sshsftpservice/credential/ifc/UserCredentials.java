package se.elnolia.cello.emt.sshsftpservice.credential.ifc;

/**
 * A user name and password given by the user.
 */
public interface UserCredentials {

	String getUserName();

	char[] getPassword();
}
