/*
 * Groups a remote host, user ID and password into a three-field Struct whose values follow
 * ELEMENT_NAMES order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpSecAccountInfo 
{
    public static final String REMOTE_HOST = "remoteHost";
    public static final String USER_ID = "userID";
    /**
     * These length bounds are constants only; createStruct stores userID and password without
     * checking them, so a 30-character user ID passes through unchanged.
     */
    public static final int USER_ID_MAX_LENGTH = 21;
    public static final int USER_ID_MIN_LENGTH = 1;
    public static final String PASSWORD = "password";
    public static final int PASSWORD_MAX_LENGTH = 21;
    public static final int PASSWORD_MIN_LENGTH = 0;

    public static String[] ELEMENT_NAMES = {
            REMOTE_HOST,
            USER_ID,
            PASSWORD,
            };

    public static Struct createStruct(String remoteHost, String userID, String password)
    {
        Object[] vals = new Object[3];
        vals[0] = remoteHost;
        vals[1] = userID;
        vals[2] = password;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
