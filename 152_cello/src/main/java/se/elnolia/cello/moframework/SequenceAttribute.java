/*
 * Holds an ordered list of Attribute elements, keeps a snapshot of it during a transaction, and
 * encodes it as text. The live list is myValue. startTransaction copies it into myValueBackup and
 * recurses into each element. commit drops the copy and rollback restores it, both also recursing,
 * so list membership and element values are undone together. While a copy exists, getValue(null)
 * reads the copy, so callers without a Coordinator see the pre-transaction list. buildString
 * writes elements separated by '|', and the two-string constructor reads that form back through
 * SequenceStringHandler, choosing each element's class from the first character of its token.
 */
package se.elnolia.cello.moframework;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode the attributes of a {@code sequence} data type.
 */
public class SequenceAttribute extends Attribute implements Serializable {
    static final long serialVersionUID = 8501275921934577630L;
    private Vector myValue; // Elements

    private transient Vector myValueBackup = null;
    /**
     * Element class of the typed array built by getValueAsObject; determineArrayType sets it once,
     * and because it is transient it is recomputed after deserialization.
     */
    private transient Class  myElementClass = null; // Cache
    /**
     * Set by setValue, addElement and removeElement only while a backup exists; commit and
     * rollback clear it.
     */
    private transient boolean isModified = false;


    public SequenceAttribute(String name, boolean p_notifier) {
        super(name, p_notifier);
        myValue = new Vector();
    }

    /**
     * Parses what buildString writes after the name: last holds the type tag, the notifier flag at
     * index 1, and from index 2 the count followed by alternating name and element tokens. For
     * "qT2|a|sTx|b|sFy|" the count is 2, and StringAttribute("a","sTx") and
     * StringAttribute("b","sFy") are added. A token whose tag is not among those tested adds
     * nothing but still consumes a name.
     */
    public SequenceAttribute(String first, String last) {
        super(first, last.charAt(1)); // charAt(1) = 'T' || 'F'
        StringRepository.instance();
        myValue = new Vector();

        SequenceStringHandler handler = new SequenceStringHandler(last.substring(2));
        int size = Integer.parseInt(handler.nextSubstring());
        String name = StringRepository.fixString(handler.nextSubstring());
        for (int i = 0; i < size; i++) {
            String element = StringRepository.fixString(handler.nextSubstring());
            char cType = element.charAt(0);
            if (cType == 's') {
                addElement(new StringAttribute(name, element));
            } else if (cType == 'i') {
                addElement(new IntegerAttribute(name, element));
            } else if (cType == 'l') {
                addElement(new LongAttribute(name, element));
            } else if (cType == 'b') {
                addElement(new BooleanAttribute(name, element));
            } else if (cType == 'f') {
                addElement(new FloatAttribute(name, element));
            } else if (cType == 'r') {
                addElement(new ReferenceAttribute(name, element));
            } else if (cType == 't') {
                addElement(new StructAttribute(name, element));
            }
            name = StringRepository.fixString(handler.nextSubstring());
        }
    }

    /**
     * Returns a new array each call, so resizing it does not touch the list; the elements in it
     * are the same objects the sequence holds.
     */
    public synchronized Attribute[] getValue(Coordinator t) {
        if (t == null && myValueBackup != null) {
            Attribute[] retVal = new Attribute[myValueBackup.size()];
            myValueBackup.copyInto(retVal);
            return retVal;
        }

        Attribute[] retVal = new Attribute[myValue.size()];
        myValue.copyInto(retVal);

        return retVal;
    }

    /**
     * Replaces the whole list. Inside a transaction it marks the sequence modified unless both the
     * snapshot and the new array are empty, e.g. setting an empty array over an empty backup
     * leaves isModified false. It then refreshes the cached element class.
     */
    public synchronized void setValue(Attribute[] p_value) {
        Assert.cppAssert(p_value);
            myValue.removeAllElements();
        for (int i = 0; i < p_value.length; i++) {
            myValue.addElement(p_value[i]);
        }
        if (myValueBackup != null && (myValueBackup.size() != 0 || p_value.length != 0)) {
            isModified = true;
        }
        determineArrayType();
    }

    /**
     * Appending inside a transaction marks the sequence modified. The element class stays fixed by
     * the first element ever seen, so later elements of another type do not change it.
     */
    public synchronized void addElement(Attribute p_element) {
        Assert.cppAssert(p_element, "Element in SequenceAttribute: "
                                    + getName() + " is null.");
        myValue.addElement(p_element);
        if (myValueBackup != null) {
            isModified = true;
        }
        determineArrayType();
    }

    /**
     * The flag is set before removing, so inside a transaction it becomes true even when the
     * element was absent and false is returned.
     */
    public synchronized boolean removeElement(Attribute p_element) {
        if (myValueBackup != null) {
            isModified = true;
        }
        return myValue.removeElement(p_element);
    }

    public synchronized boolean isEmpty() {
        return (myValue.isEmpty());
    }
    public synchronized Enumeration elements() {
        return (myValue.elements());
    }
    public synchronized int size() {
        return (myValue.size());
    }

    // //////////////////////////////////////////////////////
    // Methods below are called by Transaction
    //////////////////////////////////////////////////////

    synchronized void startTransaction() {
        // Copy values
        myValueBackup = (Vector) myValue.clone();

        // Start recursively

        Enumeration myValueEnum = myValue.elements();
        // Vector.clone is shallow, so the backup shares element objects; each element keeps its
        // own saved value, which this loop starts.
        while(myValueEnum.hasMoreElements()) {
            ((Attribute) myValueEnum.nextElement()).startTransaction();
        }
    }

    /**
     * Ends the transaction for the list and then for each element; afterwards getValue(null) reads
     * the live list again.
     */
    synchronized void commit() {
        myValueBackup = null;
        isModified = false;
        Enumeration myValueEnum = myValue.elements();
        while(myValueEnum.hasMoreElements()) {
            ((Attribute) myValueEnum.nextElement()).commit();
        }
    }
    synchronized void rollback() {
        // Without a prior startTransaction the backup is null, and the list ends up empty below.
        // Otherwise the snapshot's elements are each rolled back to their own saved values.
        myValue = myValueBackup;
        myValueBackup= null;
        isModified = false;

        if (myValue == null) {
            //rollback calls in the middle of the transaction can happen
            myValue = new Vector();
        }

        // Rollback recursively

        Enumeration myValueEnum = myValue.elements();
        while(myValueEnum.hasMoreElements()) {
            ((Attribute) myValueEnum.nextElement()).rollback();
        }
    }

    /**
     * This method should be called only when you're sure that all elements
     * of the Vector are of the same type.
     */
    Object getValueAsObject(Coordinator t) {
        // Returns null when determineArrayType found no element, e.g. an empty list with no
        // non-empty backup. Otherwise it returns an array typed by the cached class, such as
        // String[] when the first element was a StringAttribute. It reads myValue even when t is
        // null, while each element receives t.
        Object[] retVal = null;
        determineArrayType();

        if(myElementClass != null) {
            retVal = (Object[]) Array.newInstance(myElementClass, myValue.size());

            for(int i = 0; i < myValue.size(); i++) {
                retVal[i] = ((Attribute)myValue.elementAt(i)).getValueAsObject(t);
            }
        }

        return retVal;
    }

    boolean isModified()  {
        return isModified;
    }

    /**
     * Acts only while myElementClass is null. It takes the value of the first element in the live
     * list, or in the backup if the live list is empty. A null value or any ManagedObject maps to
     * ManagedObject.class, so null and ManagedObject values fit the same array type.
     */
    private void determineArrayType() {
        // Calculate array on the go

        if(myElementClass == null) {
            Object value;

            if(myValue.size() != 0) {
                value = ((Attribute) myValue.elementAt(0)).getValueAsObject(null);

                if(value == null) {
                    myElementClass = ManagedObject.class;
                } else {
                    myElementClass = value.getClass();
                    if (value instanceof ManagedObject)
                        myElementClass = ManagedObject.class;
                }
            } else if(myValueBackup != null  && myValueBackup.size() != 0) {
                value = ((Attribute) myValueBackup.elementAt(0)).getValueAsObject(null);
                if(value == null) {
                    myElementClass = ManagedObject.class;
                } else {
                    myElementClass = value.getClass();
                    if (value instanceof ManagedObject)
                        myElementClass = ManagedObject.class;
                }
            }
        }
    }


    /**
     * Writes T or F, then the count, then each element's own encoding, each field followed by '|'.
     * Replacing '^' with '|' splits each element's "name^tag" into two fields. Two string elements
     * give "seq^qT2|a|sTx|b|sFy|"; the outer "^q" survives because it is added after the
     * replacement.
     */
    public String buildString() {
        StringBuffer sBuffer = new StringBuffer(64);

        if (isAVCNotifier()) {
            sBuffer.append("T");
        } else {
            sBuffer.append("F");
        }

        sBuffer.append(size());
        sBuffer.append("|");

        for (int i=0 ; i < myValue.size() ; i++) {
            sBuffer.append(((Attribute) myValue.elementAt(i)).buildString());
            sBuffer.append("|");
        }

        return (getName() + "^q" +
                sBuffer.toString().replace('^', '|'));

    }

    /**
     * Splits the payload on '|' one field per call, keeping a cursor in index and an end flag in
     * eos.
     */
    private class SequenceStringHandler {
        private String str;
        private int index = 0;
        private boolean eos = false;
        SequenceStringHandler(String str) {
            this.str = str;
        }
        /**
         * Returns the text up to the next '|' and moves past it. With no '|' left it returns the
         * remainder, possibly "", and every later call returns null. For "2|a" the calls yield
         * "2", "a", then null.
         */
        public String nextSubstring() {
            if (eos) {
                return null;
            }
            int nextIndex = str.indexOf('|', index) + 1;
            if (nextIndex == 0) {
                eos = true;
                return str.substring(index);
            }

            else {
                int startIndex = index;
                index = nextIndex;
                if (startIndex == index) {
                    return "";
                }
                else {
                    return str.substring(startIndex, index-1);
                }
            }
        }
    }
}
