package se.elnolia.cello.transaction;

/**
 * Hands out the two views of one transaction: the Coordinator for its participants and the
 * Terminator for the one who ends it.
 */
public interface Control {
    Coordinator getCoordinator();

    Terminator getTerminator();
}
