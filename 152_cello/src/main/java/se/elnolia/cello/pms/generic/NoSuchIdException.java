package se.elnolia.cello.pms.generic;

/**
 * Thrown when no performance monitoring has the id asked for.
 */
public class NoSuchIdException extends Exception {
	private final int scannerId;

	public NoSuchIdException(int scannerId) {
		super("No performance monitoring with id " + scannerId);
		this.scannerId = scannerId;
	}

	public int getScannerId() {
		return scannerId;
	}
}
