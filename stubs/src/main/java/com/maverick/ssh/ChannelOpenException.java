/*
 * Stand-in for the SSH client library's com.maverick.ssh.ChannelOpenException: a session channel
 * could not be opened (thrown by SshClient.openSessionChannel).
 */
package com.maverick.ssh;

public class ChannelOpenException extends Exception {

	private static final long serialVersionUID = 1L;

	public ChannelOpenException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
