package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode a float data type.
 */
public class FloatAttribute extends Attribute implements Serializable {
    static final long serialVersionUID = 1L;

    private float myValue;

    /**
     * Non-null only between startTransaction and commit or rollback; it holds the value from
     * before the transaction.
     */
    private transient Float myBackup;

    public FloatAttribute(String p_name, boolean p_AVCNotifier) {
        super(p_name, p_AVCNotifier);
        myValue = 0;
    }

    public FloatAttribute(String p_name, boolean p_AVCNotifier, float p_value) {
        super(p_name, p_AVCNotifier);
        myValue = p_value;
    }

    /**
     * Decoded form: character 1 is the notifier flag and the rest is the value, "fT5" for
     * example.
     */
    public FloatAttribute(String first, String last) {
        super(first, last.charAt(1));
        myValue = Float.parseFloat(last.substring(2));
    }

    public synchronized float getValue(Coordinator p_transaction) {
        // A null coordinator during a transaction sees the pre-transaction value.
        if (p_transaction == null && myBackup != null) {
            return myBackup.floatValue();
        }
        return myValue;
    }

    public synchronized void setValue(float p_value) {
        myValue = p_value;
    }

    synchronized void startTransaction() {
        myBackup = Float.valueOf(myValue);
    }

    synchronized void commit() {
        myBackup = null;
    }

    synchronized void rollback() {
        if (myBackup != null) {
            myValue = myBackup.floatValue();
            myBackup = null;
        }
    }

    synchronized boolean isModified() {
        return myBackup != null && !myBackup.equals(Float.valueOf(myValue));
    }

    Object getValueAsObject(Coordinator p_transaction) {
        return Float.valueOf(getValue(p_transaction));
    }

    public String buildString() {
        return getName() + "^f" + (isAVCNotifier() ? "T" : "F") + myValue;
    }
}
