/*
 * Gives four int codes, 0 to 3, with the invalid and undefined cases last.
 */
package se.elnolia.cello.su.mom;

public interface EnumHsiVariant {

    // region enumer members
    public static final int HSI = 0;
    public static final int NSI = 1;
    public static final int NOT_VALID = 2;
    public static final int UNDEFINED = 3;

    // end region
}
