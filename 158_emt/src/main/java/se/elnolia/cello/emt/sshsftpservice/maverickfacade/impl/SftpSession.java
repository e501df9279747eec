/*
 * Reads remote files over an SFTP channel on an already logged-in session, and on bye closes the
 * channel and then the session.
 */
package se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpClientFactory;

import se.elnolia.cello.emt.sshsftpservice.EmSftp;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;

/**
 * An SFTP session over one logged-in SSH connection.
 */
public class SftpSession implements EmSftp {

	private final ClientSession session;
	private final SftpClient sftpClient;

	public SftpSession(ClientSession session) throws EmSshException {
		this.session = session;
		try {
			sftpClient = SftpClientFactory.instance().createSftpClient(session);
		} catch (IOException e) {
			// Closes the session at once so a failed SFTP start does not leave the connection
			// open, since the caller gets no object to close.
			session.close(true);
			throw new EmSshException("Opening SFTP failure: " + e.getMessage(), e);
		}
	}

	@Override
	public InputStream getAsInputStream(String path) throws EmSshException {
		try {
			// The caller must close the returned stream; failures are logged and rethrown as
			// EmSshException.
			return sftpClient.read(path);
		} catch (IOException e) {
			String msg = "Cannot read " + path + " over SFTP";
			SshSftpServiceLog.logger().log(Level.SEVERE, msg, e);
			throw new EmSshException(msg, e);
		}
	}

	@Override
	public boolean isOpen() {
		// Reports the SFTP channel only, not the underlying session.
		return sftpClient.isOpen();
	}

	@Override
	public void bye() {
		try {
			sftpClient.close();
		} catch (IOException e) {
			SshSftpServiceLog.logger().log(Level.WARNING, "Closing SFTP failure", e);
		} finally {
			// Runs even when closing the channel fails, and closes the session gracefully rather
			// than immediately.
			session.close(false);
		}
	}
}
