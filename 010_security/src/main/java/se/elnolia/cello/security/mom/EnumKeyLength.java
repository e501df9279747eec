package se.elnolia.cello.security.mom;

/**
 * Codes of the key length asked for at certificate enrollment; 0 and 1 name the lengths, they
 * are not the bit counts.
 */
public interface EnumKeyLength {

    int KEY_1024 = 0;
    int KEY_2048 = 1;

    int[] VALUES_ARRAY = { KEY_1024, KEY_2048 };
}
