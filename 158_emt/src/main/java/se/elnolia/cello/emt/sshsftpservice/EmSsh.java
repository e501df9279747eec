package se.elnolia.cello.emt.sshsftpservice;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshTimeoutException;

/**
 * An SSH shell session on the node.
 */
public interface EmSsh {

	/**
	 * Runs a command and returns its output.
	 * 
	 * @param cmd
	 *            the command to send
	 * @param timeout
	 *            timeout in ms, 0 means no timeout
	 */
	String send(String cmd, long timeout) throws EmSshTimeoutException, EmSshException;

	void exit();

	boolean isOpen();
}
