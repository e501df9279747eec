package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode a boolean data type.
 */
public class BooleanAttribute extends Attribute implements Serializable {
    static final long serialVersionUID = 1L;

    private boolean myValue;

    /**
     * Non-null only between startTransaction and commit or rollback; it holds the value from
     * before the transaction.
     */
    private transient Boolean myBackup;

    public BooleanAttribute(String p_name, boolean p_AVCNotifier) {
        super(p_name, p_AVCNotifier);
        myValue = false;
    }

    public BooleanAttribute(String p_name, boolean p_AVCNotifier, boolean p_value) {
        super(p_name, p_AVCNotifier);
        myValue = p_value;
    }

    /**
     * Decoded form: character 1 is the notifier flag and the rest is the value, "bT5" for
     * example.
     */
    public BooleanAttribute(String first, String last) {
        super(first, last.charAt(1));
        myValue = Boolean.valueOf(last.substring(2)).booleanValue();
    }

    public synchronized boolean getValue(Coordinator p_transaction) {
        // A null coordinator during a transaction sees the pre-transaction value.
        if (p_transaction == null && myBackup != null) {
            return myBackup.booleanValue();
        }
        return myValue;
    }

    public synchronized void setValue(boolean p_value) {
        myValue = p_value;
    }

    synchronized void startTransaction() {
        myBackup = Boolean.valueOf(myValue);
    }

    synchronized void commit() {
        myBackup = null;
    }

    synchronized void rollback() {
        if (myBackup != null) {
            myValue = myBackup.booleanValue();
            myBackup = null;
        }
    }

    synchronized boolean isModified() {
        return myBackup != null && !myBackup.equals(Boolean.valueOf(myValue));
    }

    Object getValueAsObject(Coordinator p_transaction) {
        return Boolean.valueOf(getValue(p_transaction));
    }

    public String buildString() {
        return getName() + "^b" + (isAVCNotifier() ? "T" : "F") + myValue;
    }
}
