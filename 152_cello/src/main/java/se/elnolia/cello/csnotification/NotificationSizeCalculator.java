package se.elnolia.cello.csnotification;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;

/**
 * Estimates how many bytes an attribute value takes in a notification: the characters of a
 * string, the sum of a sequence's or a struct's members, 8 for any other value.
 */
class NotificationSizeCalculator {

    private static final int PLAIN_VALUE_SIZE = 8;

    private NotificationSizeCalculator() {
    }

    static long calculateSize(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof String) {
            return ((String) value).length();
        }
        if (value instanceof Object[]) {
            return calculateSize((Object[]) value);
        }
        if (value instanceof Struct) {
            try {
                return calculateSize(((Struct) value).getValues());
            } catch (MoAccessException e) {
                // Members that cannot be read are not sent either.
                return 0;
            }
        }
        return PLAIN_VALUE_SIZE;
    }

    private static long calculateSize(Object[] values) {
        long size = 0;
        for (int i = 0; i < values.length; i++) {
            size += calculateSize(values[i]);
        }
        return size;
    }
}
