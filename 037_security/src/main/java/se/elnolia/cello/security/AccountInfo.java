/*
 * Validates an account struct of three string members (remote host, user ID and password) and
 * holds them for package-level getters. The Struct constructor requires exactly three member
 * names. It type-checks each member as a String, copies it into its field, and then runs check().
 * check() rejects a null or invalid host name, and a user ID or password outside 1 to 21
 * characters. The no-argument constructor calls check() while every field is still null, so it
 * throws on the null remote host.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 *********************************************************************
 * Class validating values of the struct AccountInfo
 *********************************************************************
 */
public class AccountInfo
{
	private String remoteHost = null;

	private String userID = null;

	private String password = null;

    // Members
    public static final String REMOTE_HOST = "remoteHost";
    public static final String USER_ID = "userID";
    public static final String PASSWORD = "password";

    public AccountInfo() throws MoAccessException
    {
        check();
    }

	/**
	 * constructor
	 */
	public AccountInfo(Struct struct) throws MoAccessException
	{
        // Only the member count is checked here. Each member's name and type are tested by the
        // lookups that follow, so a three-member struct with a wrong name fails at one of them.
        if(struct.getNames().length != 3)
        {
            throw new ValueOutOfRangeException("Missing member in accountInfo","Security");
        }

        if(!(struct.getValue(USER_ID) instanceof String))
        {
            throw new WrongAttributeTypeException(USER_ID,"Security");
        }
	    userID = (String) struct.getValue(USER_ID);

        if(!(struct.getValue(REMOTE_HOST) instanceof String))
        {
            throw new WrongAttributeTypeException(REMOTE_HOST,"Security");
        }
        remoteHost = (String) struct.getValue(REMOTE_HOST);

        if(!(struct.getValue(PASSWORD) instanceof String))
        {
            throw new WrongAttributeTypeException(PASSWORD,"Security");
        }
        password = (String) struct.getValue(PASSWORD);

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


	private void check() throws MoAccessException
	{
        if(remoteHost == null)
        {
            throw new ValueOutOfRangeException("remoteHost String is NULL","Security");
        }

        // This runs after the null test, so validateHostName never receives null. What counts as a
        // valid host is decided there.
        Ipv6Address.validateHostName(remoteHost, "Security");

        // The bounds are inclusive, from 1 to 21 characters: "admin" passes, while "" or a
        // 22-character ID throws. The null test comes first, so length() is never called on null.
        if((userID == null) || (userID.length() > 21) || (userID.length() < 1))
        {
            throw new ValueOutOfRangeException("userID String too long/empty","Security");
        }

        // The same 1 to 21 rule as userID applies. The password is not trimmed or altered in any
        // way before the test.
        if((password == null) || (password.length() > 21) || (password.length() < 1))
        {
            throw new ValueOutOfRangeException("password String too long/empty","Security");
        }
	}
}
