package se.elnolia.cello.security;

import java.util.StringTokenizer;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Value object for one certSpec struct of four members. category starts at -1, which is outside
 * the accepted 0..3 range.
 */
public class CertSpec 
{

    private int category = -1;
    private String fileName = null; // 255 long
    private String serialNumber = null; // 40 long
    public String fingerprint = null; // 127 char

    public static final String FILE_NAME = "fileName";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String FINGERPRINT = "fingerprint";
    public static final String CATEGORY  = "category";

    /**
     * Upper bound used by check() for serialNumber, inclusive.
     */
    public static final int     SERIALNUMBER_MAX = 40;

    /**
     * Skips check(), so the getters return null strings and category -1.
     */
    public CertSpec() throws MoAccessException
    {

        // does the struct contain valid data for this class?

        // no, there is no valid data

    }

    public CertSpec(Struct s) throws MoAccessException
    {

        // build this class from the contents of s.

        // the struct must contain exactly 4 objects

        if (s.getNames().length != 4)
        {

            throw new ValueOutOfRangeException("Missing member in certSpec", "Security");

        }

        // fileName of type string?

        if ((s.getValue(FILE_NAME)) instanceof String)
        {

            fileName = (String) (s.getValue(FILE_NAME));

        }
        else
        {

            throw new WrongAttributeTypeException("fileName", "Security");

        }

        // serialNumber of type string?

        if ((s.getValue(SERIAL_NUMBER)) instanceof String)
        {

            serialNumber = (String) (s.getValue(SERIAL_NUMBER));

        }
        else
        {

            throw new WrongAttributeTypeException("serialNumber", "Security");

        }

        // fingerprint of type string?

        if ((s.getValue(FINGERPRINT)) instanceof String)
        {

            fingerprint = (String) (s.getValue(FINGERPRINT));

        }
        else
        {

            throw new WrongAttributeTypeException("fingerprint", "Security");

        }

        // categort of type int?

        if ((s.getValue(CATEGORY)) instanceof Integer)
        {

            // Only an Integer is accepted; any other numeric wrapper fails the type check.
            category  = ((Integer) (s.getValue(CATEGORY))).intValue();

        }
        else
        {

            throw new WrongAttributeTypeException("category", "Security");

        }

        

        // does the struct contain valid data for this class?

        check();
    }

    protected int getCategory()
    {
        return category;
    }
    
    
    protected String getSerialNumber()
    {
        return serialNumber;
    }

    protected String getFileName()
    {
        return fileName;
    }

    protected String getFingerprint()
    {
        return fingerprint;
    }

   /**
    * The order is serialNumber (1..40), fileName (0..255, so empty is allowed), fingerprint
    * (0..127), fingerprint format, then category 0..3. Each null test comes before its length
    * test.
    */
   private void check() throws MoAccessException
    {

        // does the class contain valid data?

        // serialNumber 1 up to (and including) 40 characters

        if ((serialNumber == null) || (serialNumber.length() < 1) || (serialNumber.length() > SERIALNUMBER_MAX))
        {

            throw new ValueOutOfRangeException("serialNumber String too long/empty", "Security");

        }

        // fileName up to (and including) 255 characters

        if ((fileName == null) || (fileName.length() > 255))
        {

            throw new ValueOutOfRangeException("fileName String too long", "Security");

        }
      

        // fingerprint up to (and including) 127 characters

        if ((fingerprint == null) || (fingerprint.length() > 127))
        {

            throw new ValueOutOfRangeException("fingerprint String too long", "Security");

        }
        
        // Runs only after the null check above, so checkFingerprint never receives null.
        if (!checkFingerprint(fingerprint)) {
            throw new ValueOutOfRangeException("fingerprint String format invalid", "Security");
        }
        
        // category in range [0,3]
        MoAttributeValidator.checkIntegerAttribute("category", category , 0, 3, "Security");
                

    }

    /**
     * Expects "ALG=g1:g2:...". StringTokenizer skips empty tokens, so "MD5==..." or a leading '='
     * still yields two tokens. indexOf(...) == 0 is a prefix test, so any name starting with MD5,
     * SHA-1 or SHA1 matches.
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
            // Only the number of colon-separated groups is checked, not their width or digits.
            // "MD5=" followed by 16 groups passes, and 15 fails.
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
