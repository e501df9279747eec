package se.elnolia.cello.emt.sshsftpservice.exception;

/**
 * An SSH or SFTP operation of the service failed.
 */
public class EmSshException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EmSshException(String message) {
		super(message);
	}

	public EmSshException(String message, Throwable cause) {
		super(message, cause);
	}
}
