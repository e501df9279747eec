package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Iterates a copy of the collection it is given, so later changes to that collection are not
 * seen.
 */
public class MoIteratorImpl implements MoIterator {
    private final List mos;

    private int next = 0;

    public MoIteratorImpl(Collection mos) {
        this.mos = new ArrayList(mos);
    }

    public boolean hasMoreElements() {
        return next < mos.size();
    }

    public Object nextElement() {
        return nextMo();
    }

    public ManagedObject nextMo() {
        if (next >= mos.size()) {
            throw new java.util.NoSuchElementException();
        }
        return (ManagedObject) mos.get(next++);
    }

    public int size() {
        return mos.size();
    }

    public void reset() {
        next = 0;
    }
}
