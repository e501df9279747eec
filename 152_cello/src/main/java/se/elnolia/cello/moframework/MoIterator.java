package se.elnolia.cello.moframework;

import java.util.Enumeration;

/**
 * Walks a set of MOs once; reset() starts it over.
 */
public interface MoIterator extends Enumeration {
    ManagedObject nextMo();

    int size();

    void reset();
}
