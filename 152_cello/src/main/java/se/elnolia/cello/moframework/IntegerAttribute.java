package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode a int data type.
 */
public class IntegerAttribute extends Attribute implements Serializable {
    static final long serialVersionUID = 1L;

    private int myValue;

    /**
     * Non-null only between startTransaction and commit or rollback; it holds the value from
     * before the transaction.
     */
    private transient Integer myBackup;

    public IntegerAttribute(String p_name, boolean p_AVCNotifier) {
        super(p_name, p_AVCNotifier);
        myValue = 0;
    }

    public IntegerAttribute(String p_name, boolean p_AVCNotifier, int p_value) {
        super(p_name, p_AVCNotifier);
        myValue = p_value;
    }

    /**
     * Decoded form: character 1 is the notifier flag and the rest is the value, "iT5" for
     * example.
     */
    public IntegerAttribute(String first, String last) {
        super(first, last.charAt(1));
        myValue = Integer.parseInt(last.substring(2));
    }

    public synchronized int getValue(Coordinator p_transaction) {
        // A null coordinator during a transaction sees the pre-transaction value.
        if (p_transaction == null && myBackup != null) {
            return myBackup.intValue();
        }
        return myValue;
    }

    public synchronized void setValue(int p_value) {
        myValue = p_value;
    }

    synchronized void startTransaction() {
        myBackup = Integer.valueOf(myValue);
    }

    synchronized void commit() {
        myBackup = null;
    }

    synchronized void rollback() {
        if (myBackup != null) {
            myValue = myBackup.intValue();
            myBackup = null;
        }
    }

    synchronized boolean isModified() {
        return myBackup != null && !myBackup.equals(Integer.valueOf(myValue));
    }

    Object getValueAsObject(Coordinator p_transaction) {
        return Integer.valueOf(getValue(p_transaction));
    }

    public String buildString() {
        return getName() + "^i" + (isAVCNotifier() ? "T" : "F") + myValue;
    }
}
