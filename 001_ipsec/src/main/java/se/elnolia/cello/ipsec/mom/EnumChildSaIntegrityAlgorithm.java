/*
 * Child SA integrity codes run 1 to 3, with no 0.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumChildSaIntegrityAlgorithm {

    int AES_XCBC_MAC_96 = 1;
    int HMAC_SHA_1_96 = 2;
    int HMAC_MD5_96 = 3;
}
