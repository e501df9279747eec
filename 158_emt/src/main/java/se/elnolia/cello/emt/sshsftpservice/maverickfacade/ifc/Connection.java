package se.elnolia.cello.emt.sshsftpservice.maverickfacade.ifc;

import com.maverick.ssh.SshClient;
import com.maverick.ssh.SshException;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;

/**
 * Opens an authenticated SSH connection to the node.
 */
public interface Connection {

	SshClient connect() throws EmSshLoginException, SshException;
}
