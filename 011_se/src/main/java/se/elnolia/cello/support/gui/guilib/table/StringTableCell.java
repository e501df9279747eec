package se.elnolia.cello.support.gui.guilib.table;

/**
 * A table cell holding one String, which may be null.
 */
public class StringTableCell extends SmartTableCell {

    private String  value;

    private boolean valueMandatory      = false;

    /**
     * Constructor
     * 
     * @param str
     *            Input string
     * @param isEditable
     *            Editable or not
     */
    public StringTableCell(String str, boolean isEditable) {
        this.value = str;
        setEditable(isEditable);
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.guilib.table.SmartTableCell#getValue()
     */
    public Object getValue() {
        // Returns the cell itself; getCellValue gives the raw string.
        return this;
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.guilib.table.SmartTableCell#getCellValue()
     */
    public Object getCellValue() {
        return value;
    }

    /**
     * Returns the String
     * 
     * @return String value
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Null and the empty string both render as a single space.
        if ((value == null) || value.equals("")) {
            return " ";
        } else {
            return value;
        }
    }

    /**
     * Set to true if empty value not allowed
     * 
     * @param flag
     *            True if empty value not allowed
     */
    public void setValueMandatory(boolean flag) {
        valueMandatory = flag;
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.guilib.table.SmartTableCell#setValue(java
     * .lang.Object)
     */
    public boolean setValue(Object value) {
        // Returns false and leaves the value unchanged for a non-String, or for "" when mandatory.
        // Null always clears the value and returns true, even when mandatory.
        boolean retVal = true;
        int length = -1;
        try {
            if (value != null) {
                length = ((String) value).length();
            }
        } catch (ClassCastException cce) {
            return false;
        }
        if (length > 0) {
            this.value = value.toString();
        } else {
            if ((value != null) && (!valueMandatory)) {
                this.value = value.toString();
            } else if ((value != null) && valueMandatory) {
                retVal = false;
            } else {
                this.value = null;
            }
        }
        return retVal;
    }

    /**
     * Used for sorting
     * 
     * @param o
     *            StringTableCell for comparison
     * @return negative, zero or positive as this value is less than, equal
     *         to or greater than the other; a null value sorts first
     */
    public int compareTo(Object o) {
        // The other cell is compared through its raw string value. An
        // argument that is not a StringTableCell throws ClassCastException.
        if ((value != null)
            && (((StringTableCell) o).getCellValue() != null)) {
            return value.compareTo((String) ((StringTableCell) o).getCellValue());
        } else if ((value != null)
            && (((StringTableCell) o).getCellValue() == null)) {
            return 1;
        } else if ((value == null)
            && (((StringTableCell) o).getCellValue() == null)) {
            return 0;
        } else {
            return -1;
        }
    }

}
