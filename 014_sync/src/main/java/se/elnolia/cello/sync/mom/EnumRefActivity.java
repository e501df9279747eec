package se.elnolia.cello.sync.mom;

/**
 * Defines the enumeration values for syncRefActivity attribute
 */
public interface EnumRefActivity {
    /**
     * Codes start at 1, so syncRefActivity value 0 has no constant here.
     */
    public static final int INACTIVE = 1;

    public static final int ACTIVE = 2;

}
