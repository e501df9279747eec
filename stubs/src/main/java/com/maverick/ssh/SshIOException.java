/*
 * Stand-in for the SSH client library's com.maverick.ssh.SshIOException: an IOException that
 * carries an SshException (thrown by SshSession's stream getters).
 */
package com.maverick.ssh;

import java.io.IOException;

public class SshIOException extends IOException {

	private static final long serialVersionUID = 1L;

	public SshIOException(SshException cause) {
		super(cause.getMessage(), cause);
	}
}
