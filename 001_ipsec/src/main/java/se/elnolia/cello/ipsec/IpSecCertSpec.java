/*
 * Validates and holds a certificate specification read from a framework Struct: a file name, a
 * serial number and a fingerprint. The constructor type-checks each member, then check enforces
 * lengths and the fingerprint format, so an instance exists only if it passed every check. A
 * failure surfaces as a MoAccessException subtype. The getters are protected, so only classes in
 * this package read the values.
 */
package se.elnolia.cello.ipsec;

import java.util.StringTokenizer;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class IpSecCertSpec
{
    private String fileName= null;
    private String serialNumber = null;
    private String fingerprint = null;
       
    public IpSecCertSpec(Struct struct) throws MoAccessException
    {
        // The Struct must hold exactly three members; an extra unknown member is rejected here
        // even when the three expected ones are present.
        if(struct.getNames().length != 3)
        {
        	throw new ValueOutOfRangeException( 
                "Missing member in certSpec",
                "IpSec");
        }
        if(struct.getValue("fileName") instanceof String)
        {
            fileName = (String)struct.getValue("fileName");
        }  
        else
        {
        	throw new WrongAttributeTypeException(
                "fileName","IpSec");
        }
        if(struct.getValue("fingerprint") instanceof String)
        {
        	fingerprint = (String)struct.getValue("fingerprint");
        }  
        else
        {
        	throw new WrongAttributeTypeException(
                "fingerprint","IpSec");
        }
        if(struct.getValue("serialNumber") instanceof String)
        {
        	serialNumber = (String)struct.getValue("serialNumber");
        }  
        else
        {
        	throw new WrongAttributeTypeException(
                "serialNumber","IpSec");
        }
        // check runs only after all three members are known to be Strings, so it reports length
        // and format errors, not type errors.
        check();
    }   


	protected String getSerialNumber() {
		return serialNumber;
	}

	protected String getFileName() {
		return fileName;
	}

	protected String getFingerprint() {
		return fingerprint;
	}
	private void check() throws MoAccessException
    {
        // serialNumber must be 1 to 40 characters, while fileName may be empty and fingerprint is
        // bounded only from above before its format check.
        if(serialNumber == null || serialNumber.length() < 1 || serialNumber.length() > 40)
        {
            throw new ValueOutOfRangeException(
                    "serialNumber String too long/empty",
                    "IpSec");
        }
        if(fileName == null || fileName.length() > 255)
        {
            throw new ValueOutOfRangeException(
                    "fileName String too long",
                    "IpSec");
        }
        if(fingerprint == null || fingerprint.length() > 127)
        {
            throw new ValueOutOfRangeException(
                    "fingerprint String too long",
                    "IpSec");
        }
        if(!checkFingerprint(fingerprint))
        {
            throw new ValueOutOfRangeException(
                    "fingerprint String format invalid",
                     "IpSec");
        }
    }
	/**
	 * Accepts "<label>=<parts>", where a label starting with MD5 needs 16 colon-separated parts
	 * and a label starting with SHA-1 or SHA1 needs 20. For example, "MD5=0a:1b:..." with 16 pairs
	 * passes and 15 fails. Only the number of parts is checked, not their content, and
	 * StringTokenizer skips empty tokens, so doubled separators add no parts.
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
