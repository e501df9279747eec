/*
 * Pseudo-random function codes 0 to 2: AES-XCBC-PRF128, HMAC-SHA1, HMAC-MD5.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumPseudoRandomFunction {

    int AES_XCBC_PRF128 = 0;
    int HMAC_SHA1 = 1;
    int HMAC_MD5 = 2;
}
