/*
 * Int codes for child SA encryption, from NULL at 0 to 3.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumChildSaEncryptionAlgorithm {

    int NULL = 0;
    int AES_CBC_128 = 1;
    int AES_CBC_256 = 2;
    int ALG_3DES_CBC = 3;
}
