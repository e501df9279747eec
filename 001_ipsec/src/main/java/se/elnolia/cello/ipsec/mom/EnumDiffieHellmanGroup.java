/*
 * Diffie-Hellman group codes: GROUP_2 is 0, GROUP_14 is 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumDiffieHellmanGroup {

    int GROUP_2 = 0;
    int GROUP_14 = 1;
}
