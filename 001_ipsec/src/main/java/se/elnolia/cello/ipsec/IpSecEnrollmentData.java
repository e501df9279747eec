/*
 * Validates and holds enrollment parameters read from a framework Struct: server URL, CA
 * fingerprint, distinguished name, challenge password, subject alternative name with its type, and
 * key length. The Struct constructor requires exactly seven members and type-checks each one. It
 * then calls check, which applies the range rules and then the URL, fingerprint and
 * subject-alt-name format checks in turn; the first failure throws. The no-argument constructor
 * does no checks and leaves every field null or zero.
 */
package se.elnolia.cello.ipsec;

import java.util.StringTokenizer;

import se.elnolia.cello.ipsec.mom.EnumSubjectAltNameType;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class IpSecEnrollmentData
{
    private String enrollmentServerURL= null;
    private String caFingerPrint = null;
    private String distinguishedName = null;
    private String challengePassword = null;
    private String subjectAltName = null;
    private int subjectAltNameType = 0;
    private int keyLength = 0;
    /**
     * Every enrollment URL must start with this prefix; https passes too, since it begins with
     * these four letters.
     */
    private final static String HTTP = "http";
    
    public IpSecEnrollmentData() throws MoAccessException
    {
    	
    }
    public IpSecEnrollmentData(Struct struct) throws MoAccessException
    {
        // Exactly seven members are required; with any other count nothing is read and
        // ValueOutOfRangeException is thrown.
        if(struct.getNames().length == 7)
        {
        	 if(struct.getValue("caFingerPrint") instanceof String)
             {
        		 caFingerPrint = (String)struct.getValue("caFingerPrint");
             }  
             else
             {
                 throw new WrongAttributeTypeException(
                     "caFingerPrint","IpSec");
             }
             if(struct.getValue("challengePassword") instanceof String)
             {
            	 challengePassword = (String)struct.getValue("challengePassword");
             }  
             else
             {
                 throw new WrongAttributeTypeException(
                     "challengePassword","IpSec");
             }
            if(struct.getValue("distinguishedName") instanceof String)
            {
            	 distinguishedName = (String)struct.getValue("distinguishedName");
            }  
            else
            {
                 throw new WrongAttributeTypeException(
                     "distinguishedName", "IpSec");
            }
            if(struct.getValue("enrollmentServerURL") instanceof String)
            {
            	enrollmentServerURL = (String)struct.getValue("enrollmentServerURL");
            	
            
            }  
             else
             {
                 throw new WrongAttributeTypeException(
                     "enrollmentServerURL","IpSec");
             }
            if(struct.getValue("keyLength") instanceof Integer)
            {
            	// The value is unboxed only after the instanceof check, so a null or non-Integer
            	// value goes to the exception branch instead.
            	keyLength = (Integer)struct.getValue("keyLength");
            }
            else
             {
                 throw new WrongAttributeTypeException(
                     "keyLength","IpSec");
             }
             if(struct.getValue("subjectAltName") instanceof String)
             {
            	 subjectAltName = (String)struct.getValue("subjectAltName");
             }
             else
             {
                 throw new WrongAttributeTypeException(
                     "subjectAltName","IpSec");
             }
             if(struct.getValue("subjectAltNameType") instanceof Integer)
             {
            	 subjectAltNameType = (Integer)struct.getValue("subjectAltNameType");
             }  
             else
             {
                 throw new WrongAttributeTypeException(
                     "subjectAltNameType","IpSec");
             }
            
             check();
        }
        else
        {
        	throw new ValueOutOfRangeException( 
                "Missing member in ipSecEnrollmentData",
                "IpSec");
        }
    }

    protected String getEnrollmentServerURL() {
		return enrollmentServerURL;
	}

	protected String getCaFingerPrint() {
		return caFingerPrint;
	}

	protected String getDistinguishedName() {
		return distinguishedName;
	}

	protected String getChallengePassword() {
		return challengePassword;
	}

	protected String getSubjectAltName() {
		return subjectAltName;
	}

	protected int getSubjectAltNameType() {
		return subjectAltNameType;
	}

	protected int getKeyLength() {
		return keyLength;
	}

    
	/**
	 * Order matters for error reporting. The URL's length is checked before its format, and the
	 * fingerprint's length before its format, so an over-long value reports a range error rather
	 * than a format error.
	 */
	private void check() throws MoAccessException
    {
        if(enrollmentServerURL == null || enrollmentServerURL.length() > 255)
        {
            throw new ValueOutOfRangeException(
                    "enrollmentServerURL String too long",
                    "IpSec");
        }
        checkEnrollmentServerURL(enrollmentServerURL);
        
        // distinguishedName must be 1 to 128 characters. caFingerPrint (up to 127) and
        // challengePassword (up to 21) may be empty as far as length goes, but an empty
        // fingerprint then fails the format check.
        if(distinguishedName == null || distinguishedName.length() > 128 || distinguishedName.length() < 1)
        {
            throw new ValueOutOfRangeException(
                    "distinguishedName String too long/empty. ",
                    "IpSec");
        }
            
        if(caFingerPrint == null || caFingerPrint.length() > 127)
        {
            throw new ValueOutOfRangeException(
                    "caFingerPrint String format invalid/null",
                    "IpSec");
        }
        if(challengePassword == null || challengePassword.length() > 21)
        {
            throw new ValueOutOfRangeException(
                    "challengePassword String format invalid/null",
                    "IpSec");
        }
        if(!checkFingerprint(caFingerPrint))
        {
            throw new IllegalAttributeValueException(
                "Invalid format.", "caFingerPrint","IpSec");
        }
        // Only types 1 and 2 are accepted, and keyLength may only be 0 or 1. The type is
        // range-checked before the subject alt name is checked, so an out-of-range type is
        // reported first.
        if(subjectAltNameType < 1 || subjectAltNameType > 2)
        {
            throw new ValueOutOfRangeException(
                    "subjectAltNameType" + "Invalid value.", "IpSec");
        }
        checkSubjectAltName(subjectAltNameType, subjectAltName);
        if(keyLength < 0 || keyLength > 1)
        {
        	throw new ValueOutOfRangeException(
	                "keyLength" + "Invalid value.", "IpSec");
        }
    }
    /**
     * Only the IPv4 type is checked. The IpAddress object is not kept; it is built only so its
     * constructor can reject the text with IpFormatException. Any other type accepts any string.
     */
    private void checkSubjectAltName(int subjectAltNameType, String subjectAltName) throws IpFormatException
    {
    	// Type 1 means the subject alt name is an IP address
    	if(subjectAltNameType==EnumSubjectAltNameType.IPV4)
    	{
    		IpAddress addr = new IpAddress(subjectAltName);
    	}
    	
    }
    
    
    /**
     * Extracts the host address from the URL and validates it. After the scheme, a bracketed host
     * is taken between [ and ]. Otherwise a dotted host is taken as three parts through each dot,
     * plus a last part of one to three characters ended by ':' or '/'. A dotted host with nothing
     * after its last part is rejected.
     */
    private void checkEnrollmentServerURL(String enrollmentServerURL) throws MoAccessException{
    	
    	StringBuffer ipAddr=new StringBuffer();
    	//Has to start with http / https
    	int index=0;
    	int l = 0;
    	if(!enrollmentServerURL.startsWith(HTTP))
    	{
    		throw new IllegalAttributeValueException(
                " Has to start with http","enrollmentServerURL", "IpSec");
    	}
    	// Skip the scheme part of the URL
    	int schemeLength = enrollmentServerURL.startsWith("https://") ? 8 : 7;
    	String subString = enrollmentServerURL.length() > schemeLength ? enrollmentServerURL.substring(schemeLength) : "";
		// Nothing follows the scheme part, so there is no host to check.
		if(subString.length() == 0 )
		{
			//There has to be valid address after http 
			throw new IllegalAttributeValueException(
                " shall have a valid IP address after http","enrollmentServerURL", "IpSec");
		}
		if(subString.startsWith("["))
		{
			l = subString.indexOf("[");
			subString = subString.substring(l+1);
			l = subString.indexOf("]");
			if(l < 0)
			{
				throw new IllegalAttributeValueException(
		                " Invalid format ","enrollmentServerURL", "IpSec");
			}
			ipAddr.append(subString.substring(0, l));
			subString=subString.substring(l+1);
		}
		else
		{
			for(int i =0; i<3;i++){
				l = subString.indexOf(".");
				ipAddr.append(subString.substring(0, l+1));
				subString=subString.substring(l+1);
			}
			l = subString.indexOf(":");
			index  = subString.indexOf("/");
			// A ':' at index 1 to 3 ends the last part; failing that, a '/' at index 1 to 3 does.
			// Otherwise the URL is rejected, so a last part longer than three characters never
			// passes.
			if(l > 0 && l<4){
				ipAddr.append(subString.substring(0, l));
			}else if(index > 0 && index <4){
				ipAddr.append(subString.substring(0, index));
			}else{
				throw new IllegalAttributeValueException(
		                " Invalid format ","enrollmentServerURL", "IpSec");
			}
		}
		//validate
		Ipv6Address.validate(ipAddr.toString());
	}
	/**
	 * Applies the same rule as IpSecCertSpec: after the single '=', a label starting with MD5
	 * needs 16 colon-separated parts and one starting with SHA-1 or SHA1 needs 20. Only the number
	 * of parts is checked.
	 */
	private boolean checkFingerprint(String fingerPrint)
	{
	    StringTokenizer tokBuffer = null;
	    String token = null;
	    tokBuffer = new StringTokenizer(
                fingerPrint,
                "=");
	    if(tokBuffer.countTokens() == 2)
	    {
	    	token = tokBuffer.nextToken();
	    	if(token.indexOf("MD5")==0)
	    	{
	    		token = tokBuffer.nextToken();
	    		tokBuffer = new StringTokenizer(
		                token,
		                ":");
			    if(tokBuffer.countTokens() == 16)
			    {
			    	return true;
			    }
			    else
			    {
			    	return false;
			    }
	    	}
	    	else if(token.indexOf("SHA-1")==0 || token.indexOf("SHA1")==0)
	    	{
	    		token = tokBuffer.nextToken();
	    		tokBuffer = new StringTokenizer(
		                token,
		                ":");
			    if(tokBuffer.countTokens() == 20)
			    {
			    	return true;
			    }
			    else
			    {
			    	return false;
			    }
	    	}
	    	else
	    	{
	    		return false;
	    	}
	    }
	    else
	    {
	    	return false;
	    }	
	    
	}

}
