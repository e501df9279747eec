/*
 * Builds a two-field Struct for a child SA transform, boxing the encryption and integrity
 * algorithm codes as Integer and storing them under the names in ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructChildSaTransform 
{
    public static final String ENCRYPTION_ALGORITHM = "encryptionAlgorithm";
    public static final String INTEGRITY_ALGORITHM = "integrityAlgorithm";

    public static String[] ELEMENT_NAMES = {
            ENCRYPTION_ALGORITHM,
            INTEGRITY_ALGORITHM,
            };

    public static Struct createStruct(int encryptionAlgorithm, int integrityAlgorithm)
    {
        // Index 0 holds the encryption code and index 1 the integrity code, matching ELEMENT_NAMES
        // order.
        Object[] vals = new Object[2];
        vals[0] = new Integer(encryptionAlgorithm);
        vals[1] = new Integer(integrityAlgorithm);

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
