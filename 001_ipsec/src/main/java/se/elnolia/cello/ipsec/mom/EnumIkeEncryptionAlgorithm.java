/*
 * IKE encryption codes run 1 to 3; unlike child SA, no NULL.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIkeEncryptionAlgorithm {

    int AES_CBC_128 = 1;
    int AES_CBC_256 = 2;
    int ALG_3DES_CBC = 3;
}
