/*
 * Holds the user name and password from the login window, for the SSH connection to read.
 */
package se.elnolia.cello.emt.sshsftpservice.credential.impl;

import se.elnolia.cello.emt.sshsftpservice.credential.ifc.UserCredentials;

/**
 * The user name and password entered in the login window.
 */
public class LoginModel implements UserCredentials {

	private final String userName;
	private final char[] password;

	public LoginModel(String userName, char[] password) {
		this.userName = userName;
		// The array is kept by reference, so clearing it elsewhere also clears what getPassword
		// returns.
		this.password = password;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public char[] getPassword() {
		return password;
	}
}
