/*
 * Stand-in for the SSH client library's com.maverick.ssh2.AuthenticationClient: one SSH user
 * authentication method, driven through an AuthenticationProtocol.
 */
package com.maverick.ssh2;

import com.maverick.ssh.SshException;

public interface AuthenticationClient {

	String getMethod();

	String getUsername();

	void setUsername(String username);

	void authenticate(AuthenticationProtocol authentication, String serviceToStart) throws SshException,
			AuthenticationResult;
}
