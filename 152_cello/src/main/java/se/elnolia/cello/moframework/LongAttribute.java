package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode a long data type.
 */
public class LongAttribute extends Attribute implements Serializable {
    static final long serialVersionUID = 1L;

    private long myValue;

    /**
     * Non-null only between startTransaction and commit or rollback; it holds the value from
     * before the transaction.
     */
    private transient Long myBackup;

    public LongAttribute(String p_name, boolean p_AVCNotifier) {
        super(p_name, p_AVCNotifier);
        myValue = 0;
    }

    public LongAttribute(String p_name, boolean p_AVCNotifier, long p_value) {
        super(p_name, p_AVCNotifier);
        myValue = p_value;
    }

    /**
     * Decoded form: character 1 is the notifier flag and the rest is the value, "lT5" for
     * example.
     */
    public LongAttribute(String first, String last) {
        super(first, last.charAt(1));
        myValue = Long.parseLong(last.substring(2));
    }

    public synchronized long getValue(Coordinator p_transaction) {
        // A null coordinator during a transaction sees the pre-transaction value.
        if (p_transaction == null && myBackup != null) {
            return myBackup.longValue();
        }
        return myValue;
    }

    public synchronized void setValue(long p_value) {
        myValue = p_value;
    }

    synchronized void startTransaction() {
        myBackup = Long.valueOf(myValue);
    }

    synchronized void commit() {
        myBackup = null;
    }

    synchronized void rollback() {
        if (myBackup != null) {
            myValue = myBackup.longValue();
            myBackup = null;
        }
    }

    synchronized boolean isModified() {
        return myBackup != null && !myBackup.equals(Long.valueOf(myValue));
    }

    Object getValueAsObject(Coordinator p_transaction) {
        return Long.valueOf(getValue(p_transaction));
    }

    public String buildString() {
        return getName() + "^l" + (isAVCNotifier() ? "T" : "F") + myValue;
    }
}
