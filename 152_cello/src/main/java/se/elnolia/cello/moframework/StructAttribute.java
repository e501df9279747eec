/*
 * Holds named Attribute fields, keeps a snapshot of them during a transaction, and encodes them as
 * text separated by '¤'. startTransaction shallow-copies the field list and recurses into each
 * field. commit and rollback end that copy and recurse, and while the copy exists, reads with a
 * null Coordinator use it. getValue and getValueAsObject turn the fields into a StructImpl of
 * names and values, and getElement finds a field by name. buildString writes the fields, and the
 * two-string constructor parses them back, using nextSubstringForStruct to rejoin a nested struct
 * whose own fields are split on the same character.
 */
package se.elnolia.cello.moframework;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Encode and decode a {@code structType} data type.
 */
public class StructAttribute extends Attribute implements Serializable {
    static final long serialVersionUID = -1504871491009003745L;
    private Vector myValue;

    private transient Vector myValueBackup = null;

    public StructAttribute(String name, boolean p_notifier) {
        super(name, p_notifier);
        myValue = new Vector();
    }

    /**
     * Reads the count, then alternating name and element tokens. A sequence element arrives as one
     * token because its inner fields are split by '|'. Example: "tT1¤in¤tT1¤a¤sTx¤¤" gives size 1,
     * name "in" and a nested struct token "tT1".
     */
    public StructAttribute(String first, String last) {
        super(first, last.charAt(1));
        StringRepository.instance();
        myValue = new Vector();

        StructStringHandler handler = new StructStringHandler(last.substring(2));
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
            } else if (cType == 'q') {
                addElement(new SequenceAttribute(name, element));
            } else if (cType == 't') {
                // The nested struct's fields run up to the doubled '¤' that closes it. In the
                // example, "a¤sTx¤" is read and joined back as "tT1¤a¤sTx¤", which parses to one
                // string field a = "x".
                String structString = element + '\u00a4' + handler.nextSubstringForStruct();
                addElement(new StructAttribute(name, structString));
            }
            name = StringRepository.fixString(handler.nextSubstring());
        }
    }

    /**
     * Each value comes from the field's getValueAsObject with the same Coordinator, so a nested
     * sequence yields a typed array or null, and a nested struct yields another StructImpl.
     */
    public synchronized Struct getValue(Coordinator t) {
        Vector myValue;

        if (t == null && myValueBackup != null) {
            myValue = myValueBackup;
        } else {
            myValue = this.myValue;
        }

        String[] names = new String[myValue.size()];
        Object[] values = new Object[myValue.size()];

        for (int i = 0; i < myValue.size(); i++) {
            Attribute elem = (Attribute)myValue.elementAt(i);
            names[i] = elem.getName();
            values[i] = elem.getValueAsObject(t);
        }

        return (new StructImpl(names, values));
    }

    public synchronized Attribute[] getElements(Coordinator t) {
        if (t == null && myValueBackup != null) {
            Attribute[] retVal = new Attribute[myValueBackup.size()];
            myValueBackup.copyInto(retVal);
            return retVal;
        }

        Attribute[] retVal = new Attribute[myValue.size()];
        myValue.copyInto(retVal);

        return retVal;
    }

    public synchronized Attribute getElement(String name, Coordinator t) {
        if (t == null && myValueBackup != null) {
            return lookup(name, myValueBackup);
        }

        return lookup(name, myValue);
    }

    /**
     * Linear search by name that returns the first match, or null when no field has that name.
     */
    private Attribute lookup(String name, Vector myValue) {
        for (int i = 0; i < myValue.size(); i++) {
            Attribute elem = (Attribute) myValue.elementAt(i);
            if (elem.getName().equals(name)) {
                return elem;
            }
        }

        return null;
    }

    public synchronized void addElement(Attribute p_element) {
        Assert.cppAssert(p_element, "Element in StructAttribute: "
                                    + getName() + " is null.");

        // This check passes a null Coordinator, so during a transaction it searches the backup,
        // i.e. the fields present at the start, not the current list.
        Assert.cppAssert(getElement(p_element.getName(), null) == null,
                         "Element already registered");

        myValue.addElement(p_element);
    }

    /**
     * Removal changes only membership; isModified below asks the fields and does not register
     * additions or removals.
     */
    public synchronized boolean removeElement(Attribute p_element) {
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
        // The backup is shallow and shares field objects, so each field saves its own value here.
        while(myValueEnum.hasMoreElements()) {
            ((Attribute) myValueEnum.nextElement()).startTransaction();
        }
    }

    /**
     * Ends the transaction for the list and then for each field; reads with a null Coordinator
     * then see the live fields.
     */
    synchronized void commit() {
        myValueBackup = null;
        Enumeration myValueEnum = myValue.elements();
        while(myValueEnum.hasMoreElements()) {
            ((Attribute) myValueEnum.nextElement()).commit();
        }
    }
    /**
     * Without a prior startTransaction the backup is null, and the struct ends with no fields.
     */
    synchronized void rollback() {
        myValue = myValueBackup;
        myValueBackup= null;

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
     * Same result as getValue.
     */
    synchronized Object getValueAsObject(Coordinator t) {
        Vector myValue;
        if (t == null && myValueBackup != null) {
            myValue = myValueBackup;
        } else {
            myValue = this.myValue;
        }

        String[] names = new String[myValue.size()];
        Object[] values = new Object[myValue.size()];

        for (int i = 0; i < myValue.size(); i++) {
            Attribute elem = (Attribute)myValue.elementAt(i);
            names[i] = elem.getName();
            values[i] = elem.getValueAsObject(t);
        }

        return (new StructImpl(names, values));
    }

    /**
     * Returns true as soon as any current field reports a change; a struct with no fields is never
     * modified.
     */
    boolean isModified()  {
        Enumeration myValueEnum = myValue.elements();

        while(myValueEnum.hasMoreElements()) {
            if(((Attribute) myValueEnum.nextElement()).isModified()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Struct "out" holding struct "in", which holds string a = "x", gives
     * "out^tT1¤in¤tT1¤a¤sTx¤¤". The inner struct's trailing '¤' plus the outer separator form the
     * doubled '¤' that the parser looks for.
     */
    public String buildString() {
        StringBuffer sBuffer = new StringBuffer(64);

        if (isAVCNotifier()) {
            sBuffer.append("T");
        } else {
            sBuffer.append("F");
        }

        sBuffer.append(size());
        sBuffer.append("\u00a4");

        for (int i = 0; i < myValue.size(); i++) {
            sBuffer.append(((Attribute) myValue.elementAt(i)).buildString());
            sBuffer.append("\u00a4");
        }

        // The replacement splits each field's "name^tag" into two '¤' fields; the struct's own
        // "^t" is added afterwards and stays.
        return (getName() + "^t" + sBuffer.toString().replace('^', '\u00A4'));

    }

    /**
     * Splits the payload on '¤', keeping a cursor in index and an end flag in eos;
     * nextSubstringForStruct reads a longer span from the same cursor.
     */
    private class StructStringHandler {
        private String str;
        private int index = 0;
        private boolean eos = false;
        StructStringHandler(String str) {
            this.str = str;
        }
        /**
         * Returns the text up to the next '¤' and moves past it. With none left it returns the
         * remainder, then null on every later call.
         */
        public String nextSubstring() {
            if (eos) {
                return null;
            }
            int nextIndex = str.indexOf('\u00A4', index) + 1;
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
        /**
         * Searches for "¤¤" instead. When absent, indexOf gives -1, so nextIndex is 1 and the
         * remainder is returned. Otherwise the cursor moves past both characters and the result
         * ends one place before it, so it keeps the first '¤', e.g. "a¤sTx¤".
         */
        public String nextSubstringForStruct() {
            if (eos) {
                return null;
            }
            int nextIndex = str.indexOf("\u00A4\u00A4", index) + 2;
            if (nextIndex == 1) {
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
