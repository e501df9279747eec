package se.elnolia.cello.pms.generic;

/**
 * A PM application that the PMS tells when to register its counter types (init) and when it may
 * start measuring (start).
 */
public interface PmStateListener {

	void init();

	void start();
}
