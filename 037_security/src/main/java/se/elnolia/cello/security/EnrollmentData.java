/*
 * Validates an enrollment data struct and holds its values for callers in the package. The Struct
 * constructor first checks that the struct has between five and eight members. It then type-checks
 * and copies the five mandatory members, and reads three optional members, using defaults when
 * they are absent. Finally it runs check(), which applies length limits, the URL and fingerprint
 * formats, the key-length and enrollment-mode enumerations, and the rollback timeout range. The
 * no-argument constructor skips check() and leaves every field at its declared default, such as
 * rollbackTimeout 10 and certificateAuthorityDn "".
 */
package se.elnolia.cello.security;

import java.util.StringTokenizer;

import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchFieldException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.security.mom.EnumCertEnrollMode;
import se.elnolia.cello.security.mom.EnumKeyLength;

/**
 * Mandatory fields:
 * enrollmentServerURL
 * caFingerPrint
 * distinguishedName
 * challengePassword
 * rollbackTimeOut ---> default 10
 */
public class EnrollmentData {
    // Members
    /**
     * @attribute
     * @dmType string[0..255]
     */
    private String enrollmentServerURL = null;


    /**
     * @attribute
     * @dmType string[0..127]
     */
    private String caFingerPrint = null;

    /**
     * @attribute
     * @dmType string[0..511]
     */
    private String distinguishedName = null;

    /**
     * @attribute
     * @dmType string[0..21]
     */
    private String challengePassword = null;

    /**
     * @attribute
     * @dmType int
     */
    private int rollbackTimeout = 10;
    
    /**
     * @dmType int
     */
    private int keyLength = 0;

    
    /**
     * @dmType EnumCertEnrollMode
     */
    private int enrollmentMode = 0;    
    
    
    /**
     * @dmType string[0..511]
     * @defaultCreateValue ""
     */
    private String certificateAuthorityDn = "";    
    
    // Constants
    public static final String ENROLLMENT_SERVER_URL = "enrollmentServerURL";
    public static final String CA_FINGER_PRINT  = "caFingerPrint";
    public static final String DISTINGUISHED_NAME  = "distinguishedName";
    public static final String CHALLENGE_PASSWORD = "challengePassword";
    /**
     * The struct key spells TimeOut with a capital O, unlike the field. Lookups use this exact
     * string.
     */
    public static final String ROLLBACK_TIMEOUT = "rollbackTimeOut";

    
    public EnrollmentData() throws MoAccessException{
    }
    public EnrollmentData(Struct struct) throws MoAccessException{

        final int MANDATORY_ATTRIBUTES = 5;
        final int OPTIONAL_ATTRIBUTES = 3;
            
        String[] nbrOfMembers = struct.getNames();

        // The count must be 5 to 8, inclusive: the five mandatory members plus up to three of
        // keyLength, enrollmentMode and certificateAuthorityDn. The count does not prove which
        // members are present; the lookups below do that.
        if((nbrOfMembers.length < MANDATORY_ATTRIBUTES) || (nbrOfMembers.length > (MANDATORY_ATTRIBUTES + OPTIONAL_ATTRIBUTES)))
        {
            throw new ValueOutOfRangeException("Wrong number of members in enrollmentData","Security");
        }
        
        if(!(struct.getValue(ENROLLMENT_SERVER_URL) instanceof String))
        {
            throw new WrongAttributeTypeException(ENROLLMENT_SERVER_URL,"Security");
        }
        enrollmentServerURL = (String)struct.getValue(ENROLLMENT_SERVER_URL);
        
        if(!(struct.getValue(CA_FINGER_PRINT) instanceof String))
        {
            throw new WrongAttributeTypeException(CA_FINGER_PRINT,"Security");
        }
        caFingerPrint = (String)struct.getValue(CA_FINGER_PRINT);
        
        if(!(struct.getValue(DISTINGUISHED_NAME) instanceof String))
        {
            throw new WrongAttributeTypeException(DISTINGUISHED_NAME,"Security");
        }
        distinguishedName = (String)struct.getValue(DISTINGUISHED_NAME);
        
        if(!(struct.getValue(CHALLENGE_PASSWORD) instanceof String))
        {
            throw new WrongAttributeTypeException(CHALLENGE_PASSWORD,"Security");
        }
        challengePassword = (String)struct.getValue(CHALLENGE_PASSWORD);
        
        // rollbackTimeOut must arrive as an Integer, which the cast below unboxes into the int
        // field. A Long or String value is rejected here.
        if(!(struct.getValue(ROLLBACK_TIMEOUT) instanceof Integer))
        {
            throw new WrongAttributeTypeException(ROLLBACK_TIMEOUT,"Security");
        }
        rollbackTimeout = (Integer)struct.getValue(ROLLBACK_TIMEOUT);
                
        // This is the pattern for optional members. When getValue raises NoSuchFieldException, the
        // default is used. A member that is present with a non-Integer value triggers
        // WrongAttributeTypeException instead.
        try   
        {
            Object keyLengthAttr = struct.getValue("keyLength");
            
            if(!(keyLengthAttr instanceof Integer)) 
            {
                throw new WrongAttributeTypeException("keyLength","Security");
            }
            keyLength = (Integer) keyLengthAttr;
        } catch (NoSuchFieldException e) {
            keyLength = 0;  // Default
        }



            // This follows the same optional pattern as keyLength. The value is range-checked only
            // later, against EnumCertEnrollMode in check().
            try {
                Object enrollmentModeAttr = struct.getValue("enrollmentMode");

                if(!(enrollmentModeAttr instanceof Integer)) {
                    throw new WrongAttributeTypeException("enrollmentMode","Security");
                }
                enrollmentMode = (Integer) enrollmentModeAttr;
            } catch (NoSuchFieldException e) {
                enrollmentMode = 0;  // Default
            }

            // An absent certificateAuthorityDn becomes "", which check() treats as not set, so the
            // length test is skipped.
            try {
                Object certificateAuthorityDnAttr = struct.getValue("certificateAuthorityDn");

                if(!(certificateAuthorityDnAttr instanceof String)) {
                    throw new WrongAttributeTypeException("certificateAuthorityDn","Security");
                }
                certificateAuthorityDn = (String) certificateAuthorityDnAttr;
            } catch (NoSuchFieldException e) {
                certificateAuthorityDn = "";  // Default
            }

          
        // Validation runs only after every field is assigned, so check() also sees the defaults of
        // missing optional members. For example, keyLength 0 must itself be a value in
        // EnumKeyLength.VALUES_ARRAY.
        check();
    }
    
    /**
     * Get the rollbackTimeOut attribute
     */
    protected int getRollbackTimeOut()
    {
    	return rollbackTimeout;
    }
    
    /**
     * Get the enrollmentServerURL attribute
     */
    protected String getEnrollmentServerURL()
    {
    	return enrollmentServerURL;
    }
    
    /**
     * Get the caFingerPrint attribute
     */
    protected String getCaFingerPrint()
    {
    	return caFingerPrint;
    }
    
    /**
     * Get the distinguishedName attribute
     */
    protected String getDistinguishedName()
    {
    	return distinguishedName;
    }

    /**
     * Get the challengePassword attribute
     */
    protected String getChallengePassword()
    {
    	return challengePassword;
    }

    
    /**
     * Get the keyLength attribute
     * @return attribute value
     */
    public int getKeyLength() {
    	return keyLength;
    }
    
    /**
     * Get the enrollmentMode attribute
     * @return attribute value
     */
    protected int getEnrollmentMode() {
    	return enrollmentMode;
    }
    
    /**
     * Get the certificateAuthorityDn attribute
     * @return attribute value
     */
    protected String getCertificateAuthorityDn() {
    	return certificateAuthorityDn;
    }

    
    /**
     * Only distinguishedName must be non-empty. enrollmentServerURL, caFingerPrint and
     * challengePassword may be "" but not null. Upper limits are 255, 511, 127 and 21 characters.
     * A non-empty URL and fingerprint must also have their formats.
     */
    private void check() throws MoAccessException{
        //Check enrollmentServerURL

        if((enrollmentServerURL == null) || (enrollmentServerURL.length() > 255)){
            throw new ValueOutOfRangeException("enrollmentServerURL String too long","Security");
        }
        // A given URL must be http:// followed by an IPv4 or bracketed IPv6 address.
        if (enrollmentServerURL.length() > 0) {
            // Only a non-empty URL reaches the format check, so "" passes check().
            checkEnrollmentServerURL(enrollmentServerURL);
        }
        
        //Check distinguishedName
        if((distinguishedName == null) || (distinguishedName.length() > 511) || (distinguishedName.length() < 1)){
            throw new ValueOutOfRangeException("distinguishedName String too long/empty. ","Security");
        }
        
        //    Check caFingerPrint
        if((caFingerPrint == null) || (caFingerPrint.length() > 127)){
            throw new ValueOutOfRangeException("caFingerPrint String format invalid/null","Security");
        }
        //Check challengePassword
        if((challengePassword == null) ||(challengePassword.length() > 21)){
            throw new ValueOutOfRangeException("challengePassword String format invalid/null","Security");
        }
        // A given fingerprint must be an MD5 or SHA-1 digest in its colon-separated form.
        if (caFingerPrint.length() > 0 && !checkFingerprint(caFingerPrint)) {
            // The format is checked only after the null and length tests above, so
            // checkFingerprint never receives null.
            throw new IllegalAttributeValueException("Invalid format.", "caFingerPrint", "Security");
        }

        // Check keyLength
        if (!MoAttributeValidator.isWithinEnum(keyLength, EnumKeyLength.VALUES_ARRAY)) {
            throw new ValueOutOfRangeException("keyLength", "Security");
        }
        
        //Check rollbackTimeOut
        MoAttributeValidator.checkIntegerAttribute("rollbackTimeOut", rollbackTimeout, 0, 240, "Security");  
        
        // Check enrollmentMode
        if (!MoAttributeValidator.isWithinEnum(enrollmentMode, EnumCertEnrollMode.VALUES_ARRAY)) {
            throw new ValueOutOfRangeException("enrollmentMode" + "Invalid value.", "Security");
        }        
        
        // Check certificateAuthorityDn
        if (!certificateAuthorityDn.equals("")) {
            // Only a non-empty DN is length-tested. The field is never null, because the
            // constructors assign either "" or a String that passed instanceof.
            if (certificateAuthorityDn.length() > 511) {
                throw new ValueOutOfRangeException("certificateAuthorityDn" + "Invalid value.", "Security");
            }            
        }
        
    }

    /**
     * The prefix is seven characters long, which is why the address part is taken with
     * substring(7).
     */
    private static final String HTTP = "http://";

   private void checkEnrollmentServerURL(String enrollmentServerURL2) throws MoAccessException {
       StringBuffer ipAddrStr = new StringBuffer();
       if (enrollmentServerURL2.startsWith(HTTP)) {
           String serverAddr = enrollmentServerURL2.substring(7);
           if (serverAddr.length() == 0) {
               throw new IllegalAttributeValueException(" shall have an valid IPv address after http://", "enrollmentServerURL", "Security");
           }
           
           if (serverAddr.startsWith("[")) {
               if (serverAddr.indexOf("]") < 0) {
                   throw new IllegalAttributeValueException(" Invalid format ", "enrollmentServerURL", "Security");
               }
               ipAddrStr.append(serverAddr.substring(serverAddr.indexOf("[") + 1 , serverAddr.indexOf("]")));
               serverAddr.substring(serverAddr.indexOf("]") + 1);
           } else {
               // IPV4: take the first three octets including their dots
               for (int i = 0; i < 3; i++) {
                   // When no dot is found, indexOf gives -1, so nothing is appended and serverAddr
                   // is left as it is. The fourth-octet step then decides the outcome.
                   int dotIndex = serverAddr.indexOf(".");
                   ipAddrStr.append(serverAddr.substring(0, dotIndex + 1));
                   serverAddr = serverAddr.substring(dotIndex + 1);
               }
               // the last octet ends at a port separator or a path
               int colonIndex = serverAddr.indexOf(":");
               int slashIndex = serverAddr.indexOf("/");
               // colonIndex > 0 rules out an empty fourth octet, and < 4 allows at most three
               // characters. The colon is preferred over the slash when both qualify.
               if (colonIndex > 0 && colonIndex < 4) {
                   ipAddrStr.append(serverAddr.substring(0, colonIndex));
               } else if (slashIndex > 0 && slashIndex < 4) {
                   ipAddrStr.append(serverAddr.substring(0, slashIndex));
               } else {
                   throw new IllegalAttributeValueException(" Invalid format ", "enrollmentServerURL", "Security");
               }
           }
           Ipv6Address.validate(ipAddrStr.toString());
       } else {
           throw new IllegalAttributeValueException(" Has to start with http://", "enrollmentServerURL", "Security");
       }
       
    } 
  /**
   * Expects the form ALGORITHM=digest. StringTokenizer drops empty tokens, so consecutive = signs
   * count as one, and a leading or trailing = yields fewer tokens. indexOf(...) == 0 means the
   * text starts with the algorithm name. MD5 must be followed by 16 colon-separated groups, and
   * SHA-1 or SHA1 by 20; the contents of the groups are not checked. Example: SHA1=AB:CD:... with
   * 20 groups returns true, and with 19 groups it returns false.
   */
  private boolean checkFingerprint(String fingerprint) {
        StringTokenizer st = new StringTokenizer(fingerprint, "=");
        int nTokens = st.countTokens();
        // Should have 2 tokens.
        if (nTokens != 2) return false;
        
        String algorithm = st.nextToken();
        if (algorithm.indexOf("MD5") == 0) {
            // is an MD5 digest
            String hexString = st.nextToken();
            // check the length (16 bytes) with ':' = in total 47 characters
            StringTokenizer hexStringTokenizer = new StringTokenizer(hexString, ":");
            int nBytes = hexStringTokenizer.countTokens();
            return (nBytes == 16);
        } else if (algorithm.indexOf("SHA-1") == 0 || algorithm.indexOf("SHA1") == 0) {
            // is a SHA1 digest
            String hexString = st.nextToken();
            // check the length (20 bytes) with ':' = in total 59 characters
            StringTokenizer hexStringTokenizer = new StringTokenizer(hexString, ":");
            int nBytes = hexStringTokenizer.countTokens();
            return (nBytes == 20);
        } else {
            // unknown algorithm
            return false;
        }
    }
}
