package se.elnolia.cello.emt.sshsftpservice;

import java.io.InputStream;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;

/**
 * An SFTP session on the node.
 */
public interface EmSftp {

	/**
	 * Opens a remote file for reading.
	 */
	InputStream getAsInputStream(String path) throws EmSshException;

	boolean isOpen();

	/**
	 * Ends the SFTP session and its connection.
	 */
	void bye();
}
