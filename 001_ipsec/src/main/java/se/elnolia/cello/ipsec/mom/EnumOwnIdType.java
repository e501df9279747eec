/*
 * Own identity codes; 0 means automatic, where EnumIdType's 0 means any.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumOwnIdType {

    int AUTOMATIC = 0;
    int IP_V4_ADDRESS = 1;
    int FQDN = 2;
}
