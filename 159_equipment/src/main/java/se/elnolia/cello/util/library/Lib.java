package se.elnolia.cello.util.library;

import java.lang.reflect.Array;

/**
 * Helpers for trace texts.
 */
public class Lib {

    private Lib() {
    }

    /**
     * The text of a value for a trace: "null" for null, the elements in brackets for an array
     * (nested arrays too), else the value's own toString.
     */
    public static String toString(Object value) {
        if (value == null || !value.getClass().isArray()) {
            return String.valueOf(value);
        }
        StringBuffer text = new StringBuffer("[");
        for (int i = 0; i < Array.getLength(value); i++) {
            text.append(i == 0 ? "" : ", ").append(toString(Array.get(value, i)));
        }
        return text.append("]").toString();
    }
}
