/*
 * Builds a six-field Struct describing an IKE SA from two SPI strings and four integer algorithm
 * codes. createStruct boxes each int and places every value at the index of its name in
 * ELEMENT_NAMES, so the two arrays must stay in the same order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIkeSa 
{
    public static final String REMOTE_SPI_VALUE = "remoteSpiValue";
    public static final String DIFFIE_HELLMAN_GROUP = "diffieHellmanGroup";
    public static final String PSEUDO_RANDOM_FUNCTION = "pseudoRandomFunction";
    public static final String INTEGRITY_ALGORITHM = "integrityAlgorithm";
    public static final String ENCRYPTION_ALGORITHM = "encryptionAlgorithm";
    public static final String LOCAL_SPI_VALUE = "localSpiValue";
       
    /**
     * Here remoteSpiValue comes first and localSpiValue last, with the four algorithm fields
     * between them, so the argument order of createStruct follows the same layout.
     */
    public static String[] ELEMENT_NAMES = {
            REMOTE_SPI_VALUE,
            DIFFIE_HELLMAN_GROUP,
            PSEUDO_RANDOM_FUNCTION,
            INTEGRITY_ALGORITHM,
            ENCRYPTION_ALGORITHM,
            LOCAL_SPI_VALUE,
            };

    public static Struct createStruct(String remoteSpiValue, int diffieHellmanGroup, int pseudoRandomFunction, int integrityAlgorithm, int encryptionAlgorithm, String localSpiValue)
    {
        Object[] vals = new Object[6];
        vals[0] = remoteSpiValue;
        vals[1] = new Integer(diffieHellmanGroup);
        vals[2] = new Integer(pseudoRandomFunction);
        vals[3] = new Integer(integrityAlgorithm);
        vals[4] = new Integer(encryptionAlgorithm);
        vals[5] = localSpiValue;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
