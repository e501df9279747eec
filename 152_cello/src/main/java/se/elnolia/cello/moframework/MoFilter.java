package se.elnolia.cello.moframework;

/**
 * Chooses the MOs that a select returns.
 */
public interface MoFilter {
    boolean accept(ManagedObject mo);
}
