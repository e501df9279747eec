/*
 * Packs seven enrollment parameters into a Struct: five strings and two ints, with keyLength and
 * subjectAltNameType boxed as Integer. Values are placed by index in the same order as
 * ELEMENT_NAMES, so adding or reordering a field means changing the names array, the array size
 * and the assignments together.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecEnrollmentData 
{
    public static final String CA_FINGER_PRINT = "caFingerPrint";
    public static final int CA_FINGER_PRINT_MAX_LENGTH = 127;
    public static final int CA_FINGER_PRINT_MIN_LENGTH = 0;
    /**
     * keyLength and subjectAltNameType have no range constants; only the string fields carry
     * minimum and maximum length bounds.
     */
    public static final String KEY_LENGTH = "keyLength";
    public static final String SUBJECT_ALT_NAME_TYPE = "subjectAltNameType";
    public static final String SUBJECT_ALT_NAME = "subjectAltName";
    public static final int SUBJECT_ALT_NAME_MAX_LENGTH = 255;
    public static final int SUBJECT_ALT_NAME_MIN_LENGTH = 0;
    public static final String CHALLENGE_PASSWORD = "challengePassword";
    public static final int CHALLENGE_PASSWORD_MAX_LENGTH = 21;
    public static final int CHALLENGE_PASSWORD_MIN_LENGTH = 0;
    public static final String DISTINGUISHED_NAME = "distinguishedName";
    public static final int DISTINGUISHED_NAME_MAX_LENGTH = 128;
    public static final int DISTINGUISHED_NAME_MIN_LENGTH = 0;
    public static final String ENROLLMENT_SERVER_URL = "enrollmentServerURL";
    public static final int ENROLLMENT_SERVER_URL_MAX_LENGTH = 255;
    public static final int ENROLLMENT_SERVER_URL_MIN_LENGTH = 0;

    public static String[] ELEMENT_NAMES = {
    
            CA_FINGER_PRINT,
            KEY_LENGTH,
            SUBJECT_ALT_NAME_TYPE,
            SUBJECT_ALT_NAME,
            CHALLENGE_PASSWORD,
            DISTINGUISHED_NAME,
            ENROLLMENT_SERVER_URL,
            
            };

    /**
     * None of the length bounds are checked here; for example a 30-character challengePassword
     * exceeds CHALLENGE_PASSWORD_MAX_LENGTH of 21 yet is stored as given, as is a null
     * enrollmentServerURL.
     */
    public static Struct createStruct(String caFingerPrint, int keyLength, int subjectAltNameType, String subjectAltName, String challengePassword, String distinguishedName, String enrollmentServerURL)
    {
        Object[] vals = new Object[7];
        vals[0] = caFingerPrint;
        vals[1] = new Integer(keyLength);
        vals[2] = new Integer(subjectAltNameType);
        vals[3] = subjectAltName;
        vals[4] = challengePassword;
        vals[5] = distinguishedName;
        vals[6] = enrollmentServerURL;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
