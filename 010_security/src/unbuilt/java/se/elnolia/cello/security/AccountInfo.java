package se.elnolia.cello.security;

import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Value object for one accountInfo struct. Both constructors end in check(), so an instance exists
 * only with all three members valid.
 */
public class AccountInfo 
{

    private String remoteHost = null;
    private String userID = null; // 21
    private String password = null; // 21

    public static final String REMOTE_HOST = "remoteHost";
    public static final String USER_ID = "userID";
    public static final String PASSWORD  = "password";
    
    /**
     * This constructor always throws, because check() finds remoteHost still null.
     */
    public AccountInfo() throws MoAccessException
    {

        // does this class contain valid data?

        check();

    }

    /**
     * The member count is checked before any value is read, so a struct with two or four members
     * fails before any type check.
     */
    public AccountInfo(Struct s) throws MoAccessException
    {

        // build this class from the contents of s.

        // the struct must contain exactly 3 objects

        if (s.getNames().length != 3)
        {

            throw new ValueOutOfRangeException("Missing member in accountInfo", "Security");

        }

        // userID of type string?

        if ((s.getValue(USER_ID)) instanceof String)
        {

            userID = (String) (s.getValue(USER_ID));

        }
        else
        {

            throw new WrongAttributeTypeException("userID", "Security");

        }

        // remoteHost of type string?

        if ((s.getValue(REMOTE_HOST)) instanceof String)
        {

            remoteHost = (String) (s.getValue(REMOTE_HOST));

        }
        else
        {

            throw new WrongAttributeTypeException("remoteHost", "Security");

        }

        // password of type string?

        if ((s.getValue(PASSWORD)) instanceof String)
        {

            password = (String) (s.getValue(PASSWORD));

        }
        else
        {

            throw new WrongAttributeTypeException("password", "Security");

        }

        // does the struct contain valid data for this class?

        check();
    }

    protected String getRemoteHost()
    {
        return remoteHost;
    }

    protected String getUserID()
    {
        return userID;
    }

    protected String getPassword()
    {
        return password;
    }

   /**
    * Checks run in the order remoteHost, userID, password, and the first failure is thrown. Both
    * strings must have 1 to 21 characters, so "" and 22 characters are rejected.
    */
   private void check() throws MoAccessException
    {

        // does the class contain valid data?

        // remoteHost must be set and be a valid address

        if (remoteHost == null)
        {
            throw new ValueOutOfRangeException("remoteHost String is NULL", "Security");
        }
        // Address validation is delegated, and whatever it throws leaves the constructor
        // unchanged.
        Ipv6Address.validate(remoteHost);

        // userID 1  - 21 characters

        if ((userID == null) || (userID.length() > 21) || (userID.length() < 1))
        {

            throw new ValueOutOfRangeException("userID String too long/empty", "Security");

        }
      

        // password 1 - 21 characters

        if ((password == null) || (password.length() > 21) || (password.length() < 1))
        {

            throw new ValueOutOfRangeException("password String too long/empty", "Security");

        }

    }
}
