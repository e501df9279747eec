package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.transaction.Coordinator;

/**
 * One named value of an MO, kept in MoData. MoData starts, commits and rolls back the
 * transaction on every attribute it holds; an attribute that is an AVC notifier is reported when a
 * commit changed it.
 */
public abstract class Attribute implements Serializable {
    static final long serialVersionUID = 1L;

    private String name;

    private boolean avcNotifier;

    public Attribute(String name, boolean avcNotifier) {
        this.name = name;
        this.avcNotifier = avcNotifier;
    }

    /**
     * The decoded form of the notifier flag: 'T' is true, anything else false.
     */
    public Attribute(String name, char avcNotifier) {
        this(name, avcNotifier == 'T');
    }

    public String getName() {
        return name;
    }

    public boolean isAVCNotifier() {
        return avcNotifier;
    }

    abstract void startTransaction();

    abstract void commit();

    abstract void rollback();

    abstract boolean isModified();

    abstract Object getValueAsObject(Coordinator transaction);

    /**
     * @return "name^" followed by a type letter, 'T' or 'F' for the notifier flag, and the value.
     */
    public abstract String buildString();
}
