/*
 * Bundles seven certificate attributes, all strings, into a Struct keyed by ELEMENT_NAMES, and
 * publishes a minimum and maximum length for each field. createStruct stores the arguments exactly
 * as given, with no length checks and no conversion, so null and over-long values reach the
 * StructImpl unchanged.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecCertInfo 
{
    public static final String ISSUER = "issuer";
    public static final int ISSUER_MAX_LENGTH = 128;
    public static final int ISSUER_MIN_LENGTH = 0;
    public static final String NOT_VALID_AFTER = "notValidAfter";
    public static final int NOT_VALID_AFTER_MAX_LENGTH = 24;
    public static final int NOT_VALID_AFTER_MIN_LENGTH = 0;
    public static final String NOT_VALID_BEFORE = "notValidBefore";
    public static final int NOT_VALID_BEFORE_MAX_LENGTH = 24;
    public static final int NOT_VALID_BEFORE_MIN_LENGTH = 0;
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final int SERIAL_NUMBER_MAX_LENGTH = 40;
    /**
     * serialNumber is the only field here with a minimum of 1; every other field allows zero
     * length.
     */
    public static final int SERIAL_NUMBER_MIN_LENGTH = 1;
    public static final String SUBJECT = "subject";
    public static final int SUBJECT_MAX_LENGTH = 128;
    public static final int SUBJECT_MIN_LENGTH = 0;
    public static final String FINGERPRINT = "fingerprint";
    public static final int FINGERPRINT_MAX_LENGTH = 127;
    public static final int FINGERPRINT_MIN_LENGTH = 0;
    public static final String SUBJECT_ALT_NAME = "subjectAltName";
    public static final int SUBJECT_ALT_NAME_MAX_LENGTH = 255;
    public static final int SUBJECT_ALT_NAME_MIN_LENGTH = 0;

    public static String[] ELEMENT_NAMES = {

            ISSUER,
            NOT_VALID_AFTER,
            NOT_VALID_BEFORE,
            SERIAL_NUMBER,
            SUBJECT,
            FINGERPRINT,
            SUBJECT_ALT_NAME,

            };

    /**
     * notValidAfter precedes notValidBefore in the parameters, in vals and in ELEMENT_NAMES;
     * passing the two dates the other way round produces a Struct with them swapped, and nothing
     * detects it.
     */
    public static Struct createStruct(String issuer, String notValidAfter, String notValidBefore, String serialNumber, String subject, String fingerprint, String subjectAltName)
    {
        Object[] vals = new Object[7];
        vals[0] = issuer;
        vals[1] = notValidAfter;
        vals[2] = notValidBefore;
        vals[3] = serialNumber;
        vals[4] = subject;
        vals[5] = fingerprint;
        vals[6] = subjectAltName;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
