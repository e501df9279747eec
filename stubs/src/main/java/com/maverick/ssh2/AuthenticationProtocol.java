/*
 * Stand-in for the SSH client library's com.maverick.ssh2.AuthenticationProtocol (called members
 * only), a thin adapter over an Apache MINA SSHD client session: it gives the session identifier
 * and sends an SSH_MSG_USERAUTH_REQUEST whose method-specific data the caller has built.
 */
package com.maverick.ssh2;

import java.io.IOException;

import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.SshConstants;
import org.apache.sshd.common.util.buffer.Buffer;

import com.maverick.ssh.SshException;

public class AuthenticationProtocol {

	private final ClientSession session;

	public AuthenticationProtocol(ClientSession session) {
		this.session = session;
	}

	public byte[] getSessionIdentifier() {
		return session.getSessionId();
	}

	public void sendRequest(String username, String servicename, String methodname, byte[] requestdata)
			throws SshException {
		Buffer buffer = session.createBuffer(SshConstants.SSH_MSG_USERAUTH_REQUEST);
		buffer.putString(username);
		buffer.putString(servicename);
		buffer.putString(methodname);
		buffer.putRawBytes(requestdata);
		try {
			session.writePacket(buffer);
		} catch (IOException e) {
			throw new SshException(e.getMessage(), 1, e);
		}
	}
}
