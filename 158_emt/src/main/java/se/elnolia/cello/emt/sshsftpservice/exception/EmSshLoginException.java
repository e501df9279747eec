package se.elnolia.cello.emt.sshsftpservice.exception;

/**
 * No login towards the node was possible: no credentials were supplied or the node refused them.
 */
public class EmSshLoginException extends EmSshException {

	private static final long serialVersionUID = 1L;

	public EmSshLoginException(String message) {
		super(message);
	}

	public EmSshLoginException(String message, Throwable cause) {
		super(message, cause);
	}
}
