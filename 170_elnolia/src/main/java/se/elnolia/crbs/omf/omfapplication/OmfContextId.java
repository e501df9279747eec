/*
 * Wraps a context name so it can key maps by value; equality and the hash both come from the
 * string alone.
 */
package se.elnolia.crbs.omf.omfapplication;

/**
 * Names an OMF context, e.g. "NOAM".
 */
public class OmfContextId {

    private final String id;

    public OmfContextId(final String id) {
        this.id = id;
    }

    @Override
    public boolean equals(final Object other) {
        // The comparison is exact and case-sensitive, so "NOAM" and "noam" are different contexts;
        // the id must not be null, because equals and hashCode both dereference it.
        return other instanceof OmfContextId && ((OmfContextId) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
