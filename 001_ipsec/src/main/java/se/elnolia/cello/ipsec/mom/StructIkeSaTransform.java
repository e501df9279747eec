/*
 * Packs four integer algorithm codes for an IKE SA transform into a Struct, boxing each as an
 * Integer in the same order as ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIkeSaTransform 
{
    public static final String DIFFIE_HELLMAN_GROUP = "diffieHellmanGroup";
    public static final String PSEUDO_RANDOM_FUNCTION = "pseudoRandomFunction";
    public static final String INTEGRITY_ALGORITHM = "integrityAlgorithm";
    public static final String ENCRYPTION_ALGORITHM = "encryptionAlgorithm";

    public static String[] ELEMENT_NAMES = {

            DIFFIE_HELLMAN_GROUP,
            PSEUDO_RANDOM_FUNCTION,
            INTEGRITY_ALGORITHM,
            ENCRYPTION_ALGORITHM,

            };

    /**
     * Arguments map by position, e.g. createStruct(1, 2, 3, 4) stores diffieHellmanGroup=1,
     * pseudoRandomFunction=2, integrityAlgorithm=3, encryptionAlgorithm=4; since all four are int,
     * swapped arguments still compile.
     */
    public static Struct createStruct(int diffieHellmanGroup, int pseudoRandomFunction, int integrityAlgorithm, int encryptionAlgorithm)
    {
        Object[] vals = new Object[4];
        vals[0] = new Integer(diffieHellmanGroup);
        vals[1] = new Integer(pseudoRandomFunction);
        vals[2] = new Integer(integrityAlgorithm);
        vals[3] = new Integer(encryptionAlgorithm);

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
