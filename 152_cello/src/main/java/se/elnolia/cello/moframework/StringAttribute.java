/*
 * Holds one string value with a single-level transaction backup and encodes it as the name, "^s",
 * the notifier flag and the raw text. setValue and the three-argument constructor strip '¤', '|',
 * '^' and ''' from the value. The first three serve as separators in the sequence and struct
 * encodings, so a stored value cannot split their fields. rollback restores the backup, or "" when
 * no transaction was started.
 */
package se.elnolia.cello.moframework;

import java.io.Serializable;

import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode a STRING data type.
 */
public class StringAttribute extends Attribute  implements Serializable {
    static final long serialVersionUID = 201212237626519827L;
    private String myValue;

    /**
     * Value saved by startTransaction; it is non-null only during a transaction, and
     * getValue(null) returns it during that time.
     */
    private transient String myBackup;

    public StringAttribute(String p_name, boolean p_AVCNotifier) {
        super(p_name, p_AVCNotifier);
        myValue = "";
    }

    public StringAttribute(String p_name, boolean p_AVCNotifier, String p_value) {
        super(p_name, p_AVCNotifier);
        myValue = removeSpecialChar(p_value);
    }

    /**
     * Decodes the part after the name, e.g. "sTabc" gives notifier flag 'T' and value "abc". This
     * path keeps the text as given, without stripping characters.
     */
    public StringAttribute(String first, String last) {
        super(first, last.charAt(1));
        myValue = last.substring(2);
    }

    public synchronized String getValue(Coordinator p_transaction) {
        if (p_transaction == null && myBackup != null) {
            return myBackup;
        }
        return myValue;
    }

    public synchronized void setValue(String p_value) {
        Assert.cppAssert(p_value);
        myValue = removeSpecialChar(p_value);

    }

    // //////////////////////////////////////////////////////
    // Methods below are called by Transaction
    //////////////////////////////////////////////////////

    synchronized void rollback() {
        // Without a started transaction, rollback resets to "". The backup is cleared here.
        if (myBackup == null) {
            myValue = "";
        } else {
            myValue = myBackup;
        }
        myBackup = null;
    }

    synchronized void commit() {
        myBackup = null;
    }

    synchronized void startTransaction() {
        myBackup = myValue;
    }

    Object getValueAsObject(Coordinator p_transaction) {
        return getValue(p_transaction);
    }

    /**
     * Compares the text rather than tracking calls, so setting the original value back reports no
     * change.
     */
    boolean isModified() {
        if (myBackup != null) {
            return !myValue.equals(myBackup);
        } else {
            return false;
        }
    }

    public String buildString() {
        String aNotifierBool = "";

        if (isAVCNotifier()) {
            aNotifierBool = "T";
        } else {
            aNotifierBool = "F";
        }

        return (getName() + "^s" + aNotifierBool + myValue) ;
    }

    /**
     * A null value becomes "". Each of the four characters is removed only if present, so an
     * ordinary string comes back unchanged and nothing is logged.
     */
    private String removeSpecialChar(String p_value) {
        String value = p_value;

        if (p_value == null) {
            return "";
        }

        if (value.indexOf("\u00a4") != -1) {
            value = removeChar(value, "\u00a4");
        }
        if (value.indexOf("|") != -1) {
            value = removeChar(value, "|");
        }
        if (value.indexOf("^") != -1) {
            value = removeChar(value, "^");
        }
        if (value.indexOf("'") != -1) {
            value = removeChar(value, "'");
        }

        return value;
    }

    /**
     * Removes every occurrence by rebuilding the string and rescanning from the start, e.g.
     * "a|b|c" becomes "ab|c" and then "abc". It logs one info message per character kind removed.
     */
    private String removeChar(String p_value, String p_char) {

        String value = p_value;
        String origString = value;
        int index = value.indexOf(p_char);
        while (index != -1) {
            value = new StringBuffer(value.substring(0, index))
                    .append(value.substring(index + 1)).toString();
            index = value.indexOf(p_char);
        }

        MessageLog.info(getClass(), "Removed illegal character " + p_char
                + " from string '" + origString);
        return value;
    }
}
