package se.elnolia.lte.rbs.omf.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Struct;

/**
 * Helper class to create correct array type.
 * 
 */
public class ArrayCreator {

    /**
     * Insertion order is kept and becomes the order of the resulting array.
     */
    private final List list = new ArrayList();

    /**
     * Add a single element to the array.
     * 
     * @param element
     */
    public void addElement(final Object element) {
        list.add(element);
    }

    /**
     * Get array.
     * 
     * @return array
     * @throws SAXException
     */
    public Object[] getArray() throws SAXException {
        // With no element there is nothing to deduce the element type from.
        if (list.isEmpty()) {
            throw new SAXException("Empty array not supported!");
        }
        Object[] arr = createCorrectArrayType(list.get(0)); // Take the first element to deduce the array type
        // arr already has list.size() slots, so toArray fills it in place. A later element of
        // another type than the first gives ArrayStoreException, not SAXException.
        arr = list.toArray(arr);
        return arr;
    }

    /**
     * Based on the type in the first element create the ManagedObject compatible array type.
     * 
     * @param firstElem
     * @return empty array of correct type.
     * @throws SAXException
     */
    private Object[] createCorrectArrayType(final Object firstElem) throws SAXException {
        Object[] arr;
        // instanceof is false for null, so a null first element ends in the unsupported-type
        // exception.
        if (firstElem instanceof String) {
            arr = new String[list.size()];
        } else if (firstElem instanceof Integer) {
            arr = new Integer[list.size()];
        } else if (firstElem instanceof Long) {
            arr = new Long[list.size()];
        } else if (firstElem instanceof Boolean) {
            arr = new Boolean[list.size()];
        } else if (firstElem instanceof ManagedObject) {
            arr = new ManagedObject[list.size()];
        } else if (firstElem instanceof Struct) {
            arr = new Struct[list.size()];
        } else {
            throw new SAXException("Unsupported type in array!");
        }
        return arr;
    }
}
