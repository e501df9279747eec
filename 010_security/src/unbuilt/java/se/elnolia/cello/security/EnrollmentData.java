package se.elnolia.cello.security;

import java.util.StringTokenizer;

import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class EnrollmentData 
{

    private String enrollmentServerURL = null; // 255 long
    private String caFingerPrint = null; // 127 
    private String distinguishedName = null; // 511
    private String challengePassword = null; // 21
    /**
     * The default of 10 survives only in objects made by the no-argument constructor; the struct
     * constructor either overwrites it or throws.
     */
    private int rollbackTimeout = 10; // 0..240

    public static final String ENROLLMENT_SERVER_URL = "enrollmentServerURL";
    public static final String CA_FINGER_PRINT = "caFingerPrint";
    public static final String DISTINGUISHED_NAME = "distinguishedName";
    public static final String CHALLENGE_PASSWORD = "challengePassword";
    public static final String ROLLBACK_TIMEOUT = "rollbackTimeOut";
    
    private static final String HTTP = "http://";
    
    /**
     * Runs no check, so every string field stays null and rollbackTimeout stays 10.
     */
    public EnrollmentData() throws MoAccessException
    {

        // does the struct contain valid data for this class?

        // no, there is no valid data

    }

    /**
     * Only the member count is compared with 5, not the member names. Each member is then read by
     * key and must be a String, or an Integer for rollbackTimeOut, or WrongAttributeTypeException
     * names it. check() runs last, so a struct with any invalid value makes the constructor throw.
     */
    public EnrollmentData(Struct s) throws MoAccessException
    {

        // build this class from the contents of s.

        // the struct must contain exactly 5 objects

        if (s.getNames().length != 5)
        {

            throw new ValueOutOfRangeException("Missing member in enrollmentData", "Security");

        }

        // enrollmentServerURL of type string?

        if ((s.getValue(ENROLLMENT_SERVER_URL)) instanceof String)
        {

            enrollmentServerURL = (String) (s.getValue(ENROLLMENT_SERVER_URL));

        }
        else
        {

            throw new WrongAttributeTypeException("enrollmentServerURL", "Security");

        }

        // caFingerPrint of type string?

        if ((s.getValue(CA_FINGER_PRINT)) instanceof String)
        {

            caFingerPrint = (String) (s.getValue(CA_FINGER_PRINT));

        }
        else
        {

            throw new WrongAttributeTypeException("caFingerPrint", "Security");

        }

        // distinguishedName of type string?

        if ((s.getValue(DISTINGUISHED_NAME)) instanceof String)
        {

            distinguishedName = (String) (s.getValue(DISTINGUISHED_NAME));

        }
        else
        {

            throw new WrongAttributeTypeException("distinguishedName", "Security");

        }

        // challengePassword of type string?

        if ((s.getValue(CHALLENGE_PASSWORD)) instanceof String)
        {

            challengePassword = (String) (s.getValue(CHALLENGE_PASSWORD));

        }
        else
        {

            throw new WrongAttributeTypeException("challengePassword", "Security");

        }

        
        // rollbackTimeOut of type int?

        if ((s.getValue(ROLLBACK_TIMEOUT)) instanceof Integer)
        {

            rollbackTimeout = ((Integer) (s.getValue(ROLLBACK_TIMEOUT))).intValue();

        }
        else
        {

            throw new WrongAttributeTypeException("rollbackTimeOut", "Security");

        }
 
        // does the struct contain valid data for this class?

        check();
    }

    /**
     * Returns the value read from rollbackTimeOut, which check() limits to 0..240 when the object
     * is built from a struct.
     */
    protected int getRollbackTimeOut()
    {
        return rollbackTimeout;
    }
    
    
    protected String getEnrollmentServerURL()
    {
        return enrollmentServerURL;
    }

    protected String getCaFingerPrint()
    {
        return caFingerPrint;
    }

    protected String getDistinguishedName()
    {
        return distinguishedName;
    }

    protected String getChallengePassword()
    {
        return challengePassword;
    }


   /**
    * The null checks on enrollmentServerURL and caFingerPrint come before the format checks, so
    * checkEnrollmentServerURL and checkFingerprint never receive null. challengePassword may be
    * empty, but distinguishedName may not. Length failures raise ValueOutOfRangeException, while
    * format failures found here raise IllegalAttributeValueException.
    */
   private void check() throws MoAccessException
    {

        // does the class contain valid data?

        // enrollmentServerURL up to (and including) 255 characters

        if ((enrollmentServerURL == null) || (enrollmentServerURL.length() > 255))
        {

            throw new ValueOutOfRangeException("enrollmentServerURL String too long", "Security");

        }
        
        // check the format of enrollmentServerURL
        checkEnrollmentServerURL(enrollmentServerURL);

        // distinguishedName 1 up to (and including) 511 characters

        if ((distinguishedName == null) || (distinguishedName.length() > 511) || (distinguishedName.length() < 1))
        {

            throw new ValueOutOfRangeException("distinguishedName String too long/empty. ", "Security");

        }
      

        // caFingerPrint up to (and including) 127 characters

        if ((caFingerPrint == null) || (caFingerPrint.length() > 127))
        {

            throw new ValueOutOfRangeException("caFingerPrint String format invalid/null", "Security");
        }
        
        // challengePassword up to (and including) 21 characters
        if ((challengePassword == null) || (challengePassword.length() > 21))
        {
            throw new ValueOutOfRangeException("challengePassword String format invalid/null", "Security");
        }
        
        if (!checkFingerprint(caFingerPrint)) {
            throw new IllegalAttributeValueException("Invalid format.", "caFingerPrint", "Security");
        }
        
        // rollbackTimeOut in range 0..240
        MoAttributeValidator.checkIntegerAttribute("rollbackTimeOut", rollbackTimeout , 0, 240, "Security");
   }
    

   private void checkEnrollmentServerURL(String enrollmentServerURL2) throws MoAccessException {
       StringBuffer ipAddrStr = new StringBuffer();
       if (enrollmentServerURL2.startsWith(HTTP)) {
           String serverAddr = enrollmentServerURL2.substring(7);
           if (serverAddr.length() == 0) {
               throw new IllegalAttributeValueException(" shall have an valid IPv address after http://", "enrollmentServerURL", "Security");
           }
           
           // A bracketed host such as [::1]:8080 yields the text between the first [ and the first
           // ], here ::1, and that text is what gets validated.
           if (serverAddr.startsWith("[")) {
               if (serverAddr.indexOf("]") < 0) {
                   throw new IllegalAttributeValueException(" Invalid format ", "enrollmentServerURL", "Security");
               }
               ipAddrStr.append(serverAddr.substring(serverAddr.indexOf("[") + 1 , serverAddr.indexOf("]")));
               serverAddr.substring(serverAddr.indexOf("]") + 1);
           } else {
               // IPV4: take the first three octets including their dots
               for (int i = 0; i < 3; i++) {
                   int dotIndex = serverAddr.indexOf(".");
                   ipAddrStr.append(serverAddr.substring(0, dotIndex + 1));
                   serverAddr = serverAddr.substring(dotIndex + 1);
               }
               // the last octet ends at a port separator or a path
               int colonIndex = serverAddr.indexOf(":");
               int slashIndex = serverAddr.indexOf("/");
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
   * Accepts algorithm=groups where the first token starts with MD5 and the second has 16
   * colon-separated groups, or the first starts with SHA-1 or SHA1 and the second has 20. Only the
   * group count is checked, not the group contents. StringTokenizer skips empty tokens, so
   * repeated = or : separators count as one. For example, MD5 followed by 16 colon-separated pairs
   * returns true, and with 15 pairs it returns false.
   */
  private boolean checkFingerprint(String fingerprint) {
        StringTokenizer st = new StringTokenizer(fingerprint, "=");
        int nTokens = st.countTokens();
        // Should have 2 tokens.
        if (nTokens != 2) return false;
        
        String algorithm = st.nextToken();
        // indexOf(...) == 0 means the token begins with the algorithm name, so any text after the
        // name is still accepted.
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
