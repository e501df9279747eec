/*
 * Peer identity type codes: any 0, IPv4 address 1, FQDN 2.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIdType {

    int ANY = 0;
    int IP_V4_ADDRESS = 1;
    int FQDN = 2;
}
