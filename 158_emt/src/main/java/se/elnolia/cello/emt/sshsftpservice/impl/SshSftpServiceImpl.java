/*
 * Hands out SSH and SFTP sessions on the configured node, each over its own connection and login,
 * which can prompt the user or use the certificate credentials.
 */
package se.elnolia.cello.emt.sshsftpservice.impl;

import com.maverick.ssh.SshException;

import se.elnolia.cello.emt.sshsftpservice.EmSftp;
import se.elnolia.cello.emt.sshsftpservice.EmSsh;
import se.elnolia.cello.emt.sshsftpservice.SshSftpService;
import se.elnolia.cello.emt.sshsftpservice.config.ifc.Configuration;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl.ConnectionImpl;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl.SftpSession;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl.SynchronousSshCommandSender;

/**
 * Opens a new logged-in connection to the configured node for each SSH or SFTP session.
 */
public class SshSftpServiceImpl implements SshSftpService {

	private final Configuration configuration;

	public SshSftpServiceImpl(Configuration configuration) {
		this.configuration = configuration;
	}

	@Override
	public EmSftp getSftp(String callingApplicationTitle) throws EmSshLoginException, EmSshException {
		try {
			// The login runs before the SFTP channel opens; an EmSshLoginException from it passes
			// through unchanged, while the library's SshException becomes an EmSshException with
			// the cause kept.
			return new SftpSession(new ConnectionImpl(configuration, callingApplicationTitle).openSession());
		} catch (SshException e) {
			throw new EmSshException("Connecting SSH failure: " + e.getMessage(), e);
		}
	}

	@Override
	public EmSsh getSsh(String callingApplicationTitle) throws EmSshLoginException, EmSshException {
		// Unlike getSftp, no SshException is caught here.
		return new SynchronousSshCommandSender(new ConnectionImpl(configuration, callingApplicationTitle));
	}
}
