package se.elnolia.cello.csfilter;

import java.lang.reflect.Array;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Compares an attribute value with a filter's literal. A sequence value gives one result per
 * element; a null value gives none. Each result is negative, zero or positive as the value is less
 * than, equal to or greater than the literal. A value of a kind the literal cannot be compared with
 * throws IllegalArgumentException.
 */
public class Compare {
    public int[] compareTo(Object attributeValue, Boolean literal) {
        return compare(attributeValue, literal);
    }

    public int[] compareTo(Object attributeValue, Double literal) {
        return compare(attributeValue, literal);
    }

    public int[] compareTo(Object attributeValue, String literal) {
        return compare(attributeValue, literal);
    }

    private int[] compare(Object value, Object literal) {
        if (value == null) {
            return new int[0];
        }
        if (!value.getClass().isArray()) {
            return new int[] { compareOne(value, literal) };
        }
        int[] results = new int[Array.getLength(value)];
        for (int i = 0; i < results.length; i++) {
            Object element = Array.get(value, i);
            if (element == null) {
                throw new IllegalArgumentException("null element in sequence");
            }
            results[i] = compareOne(element, literal);
        }
        return results;
    }

    private int compareOne(Object value, Object literal) {
        if (literal instanceof Boolean && value instanceof Boolean) {
            boolean b = ((Boolean) value).booleanValue();
            return b == ((Boolean) literal).booleanValue() ? 0 : (b ? 1 : -1);
        }
        if (literal instanceof Double && value instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Double) literal).doubleValue());
        }
        if (literal instanceof String && value instanceof String) {
            return ((String) value).compareTo((String) literal);
        }
        if (literal instanceof String && value instanceof ManagedObject) {
            return ((ManagedObject) value).getLocalDistinguishedName().compareTo((String) literal);
        }
        throw new IllegalArgumentException("Can not compare " + value.getClass().getName() + " value " + value
                + " with " + literal);
    }
}
