/*
 * Stand-in for the SSH client library's com.maverick.ssh2.AuthenticationResult: thrown by an
 * AuthenticationClient to end authentication with a result code.
 */
package com.maverick.ssh2;

public class AuthenticationResult extends Throwable {

	private static final long serialVersionUID = 1L;

	private final int result;

	public AuthenticationResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
