package se.elnolia.cello.emt.sshsftpservice.exception;

/**
 * An SSH command did not complete within its timeout.
 */
public class EmSshTimeoutException extends EmSshException {

	private static final long serialVersionUID = 1L;

	public EmSshTimeoutException(String message) {
		super(message);
	}
}
