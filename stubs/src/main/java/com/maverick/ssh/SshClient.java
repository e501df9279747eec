/*
 * Stand-in for the SSH client library's com.maverick.ssh.SshClient (called members only), a thin
 * adapter over an authenticated Apache MINA SSHD client session (org.apache.sshd:sshd-core).
 */
package com.maverick.ssh;

import java.io.IOException;

import org.apache.sshd.client.session.ClientSession;

public class SshClient {

	private final ClientSession session;

	public SshClient(ClientSession session) {
		this.session = session;
	}

	public SshSession openSessionChannel() throws SshException, ChannelOpenException {
		if (!session.isOpen()) {
			throw new SshException("The SSH connection is closed", 1);
		}
		try {
			return new SshSession(session.createShellChannel());
		} catch (IOException e) {
			throw new ChannelOpenException(e.getMessage(), e);
		}
	}

	public void disconnect() {
		session.close(false);
	}
}
