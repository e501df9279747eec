/*
 * Starts at 0 and puts MD5 before SHA-1, unlike child SA codes.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIkeIntegrityAlgorithm {

    int AES_XCBC_MAC_96 = 0;
    int HMAC_MD5_96 = 1;
    int HMAC_SHA_1_96 = 2;
}
