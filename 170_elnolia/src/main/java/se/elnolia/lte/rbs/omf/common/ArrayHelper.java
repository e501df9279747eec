package se.elnolia.lte.rbs.omf.common;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ArrayHelper {

    /**
     * Creates a copy of an Object array but replaces the object at a specified index with another object.
     * If the index is outside the array no modification is made.
     * @param sourceArray the array whose contents will be copied
     * @param index the index at which to place the new object
     * @param newItem the object which will replace the old object
     * @return the new array
     */
    public static Object[] replaceObject(Object[] sourceArray, int index, Object newItem) {
        // Shallow copy: the array is new, but its elements are the same objects as in sourceArray.
        // A negative or too large index gives an unchanged copy.
        Object[] newArray = new Object[sourceArray.length];
        for (int i = 0; i < sourceArray.length; i++) {
            if (i == index) {
                newArray[i] = newItem;
            } else {
                newArray[i] = sourceArray[i];
            }
        }
        return newArray;
    }

    /**
     * Convert a String containing non-negative integers separated by a delimiter to an array of integers.
     * @param theString input String of non-negative integers separated by a delimiter
     * @param delim delimiter e.g. ":"
     * @return int array
     */
    public static int[] stringToIntArray(String theString, String delim) {
        // StringTokenizer never yields empty tokens, so "1::2" with ":" gives {1, 2}, and an empty
        // string gives an empty array. A token that is not an integer after trimming makes
        // parseInt throw NumberFormatException.
        StringTokenizer st = new StringTokenizer(theString, delim);
        int[] result = new int[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++) {
            result[i] = Integer.parseInt(st.nextToken().trim());
        }
        return result;
    }

    // Routine to remove nulls from array
    public static Object[] removeNullsFromArray(Object[] arrayData) {

        // This will be a temporary list for non-null values
        List nonNullList = new ArrayList();

        // Copy non-null values from array to a List
        for (int i = 0; i < arrayData.length; i++) {
            // Non-null elements keep their order, and the result length equals their count. An
            // all-null input gives an empty array.
            if (arrayData[i] != null) {
                nonNullList.add(arrayData[i]);
            }
        }

        // Output filled-array will be put here
        Object filledArray[] = new Object[nonNullList.size()];
        // Copy filled items to final array
        nonNullList.toArray(filledArray);

        return filledArray;
    }

    // Convert int array to Integer array
    public static Integer[] convertToIntegerArray(int[] arr) {
        // declare object array for Object where copying begins
        Integer integerArray[] = new Integer[arr.length];
        // copy intArray to IntegerArray
        for (int i = 0; i < integerArray.length; i++) {
            integerArray[i] = new Integer(arr[i]);
        }
        return integerArray;

    }

    // Convert boolean array to Boolean array
    public static Boolean[] convertToBooleanArray(boolean[] arr) {
        // declare object array for Object where copying begins
        Boolean booleanArray[] = new Boolean[arr.length];
        // copy boolean array to BooleanArray
        for (int i = 0; i < booleanArray.length; i++) {
            // Autoboxing maps each element to Boolean.TRUE or Boolean.FALSE.
            booleanArray[i] = arr[i];
        }
        return booleanArray;

    }
}
