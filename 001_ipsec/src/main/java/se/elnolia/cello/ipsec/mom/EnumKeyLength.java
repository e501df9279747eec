/*
 * KEY_1024 is code 0 and KEY_2048 is 1, not the lengths.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumKeyLength {

    int KEY_1024 = 0;
    int KEY_2048 = 1;
}
