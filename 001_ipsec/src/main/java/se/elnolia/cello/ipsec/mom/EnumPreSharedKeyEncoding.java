/*
 * Pre-shared key encoding codes: HEX is 0, ASCII is 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumPreSharedKeyEncoding {

    int HEX = 0;
    int ASCII = 1;
}
