package se.elnolia.cello.emt.sshsftpservice;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;

/**
 * Gives logged-in SSH and SFTP sessions towards the node. The calling application's title is
 * shown in the login window.
 */
public interface SshSftpService {

	EmSftp getSftp(String callingApplicationTitle) throws EmSshLoginException, EmSshException;

	EmSsh getSsh(String callingApplicationTitle) throws EmSshLoginException, EmSshException;
}
