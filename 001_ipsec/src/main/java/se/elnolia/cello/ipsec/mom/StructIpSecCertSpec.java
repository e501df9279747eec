/*
 * Builds a three-string Struct of file name, serial number and fingerprint, storing each argument
 * at the index of its name in ELEMENT_NAMES.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecCertSpec 
{
    public static final String FILE_NAME = "fileName";
    /**
     * fileName allows 0 to 255 characters; serialNumber (1 to 40) and fingerprint (0 to 127) use
     * the same bounds as StructIpSecCertInfo, and createStruct enforces none of them.
     */
    public static final int FILE_NAME_MAX_LENGTH = 255;
    public static final int FILE_NAME_MIN_LENGTH = 0;
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final int SERIAL_NUMBER_MAX_LENGTH = 40;
    public static final int SERIAL_NUMBER_MIN_LENGTH = 1;
    public static final String FINGERPRINT = "fingerprint";
    public static final int FINGERPRINT_MAX_LENGTH = 127;
    public static final int FINGERPRINT_MIN_LENGTH = 0;

    public static String[] ELEMENT_NAMES = {

            FILE_NAME,
            SERIAL_NUMBER,
            FINGERPRINT,

            };

    public static Struct createStruct(String fileName, String serialNumber, String fingerprint)
    {
        Object[] vals = new Object[3];
        vals[0] = fileName;
        vals[1] = serialNumber;
        vals[2] = fingerprint;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
