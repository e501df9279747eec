/*
 * Stand-in for the SSH client library's checked exception (com.maverick.ssh.SshException), written
 * from 158_emt's callers: a message and a reason code.
 */
package com.maverick.ssh;

public class SshException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int reason;

	public SshException(String msg, int reason) {
		super(msg);
		this.reason = reason;
	}

	public SshException(String msg, int reason, Throwable cause) {
		super(msg, cause);
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}
}
