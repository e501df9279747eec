/*
 * Checks the OaM_Cable attribute of an IP address element against exactly two strings, "yes" and
 * "no". validate writes a debug trace, then rejects null or any other string by logging and
 * throwing IllegalAttributeValueException. The exception text comes from getInformation, which
 * names the file the BackupRestoreDataHandler singleton is processing and lists the values from
 * getValues.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressAttributeName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.IllegalAttributeValueException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IP_AddressOaM_CableValue 
{
    /**
     * Equal to Yes, so a default filled in from this constant passes validate.
     */
    public static final String DefaultValue = "yes";	

    public static final String Yes  = "yes";
    public static final String No   = "no";
    
    public static void validate(String aValue, Locator aLocator)
    throws ValidateException
    {
        if ( Trace.valid(IP_AddressOaM_CableValue.class, 20) ) {
            Trace.debug(IP_AddressOaM_CableValue.class, 20, "validate(String aValue, Locator aLocator)", "aValue: " + aValue + "\n\taLocator: " + aLocator);
        }
        
        // Null is tested first so the equals calls below cannot throw NullPointerException; the
        // message then shows the value as "null".
        if (aValue == null)
        {
        	Trace.log1(IP_AddressOaM_CableValue.class, "validate(String aValue, Locator aLocator)", IP_AddressOaM_CableValue.getInformation(aValue) + "\n\taLocator: " + SuLib.toString(aLocator));
        	throw new IllegalAttributeValueException(IP_AddressOaM_CableValue.getInformation(aValue), aLocator);
        }
        
        else if ( aValue.equals(Yes) || aValue.equals(No) )
        {
        	// no op, all is fine
        }
        else
        {
        	// The match is exact and case-sensitive, so "Yes" or "yes " ends up here and is
        	// rejected.
        	Trace.log1(IP_AddressOaM_CableValue.class, "validate(String aValue, Locator aLocator)", IP_AddressOaM_CableValue.getInformation(aValue) + "\n\taLocator: " + SuLib.toString(aLocator));
        	throw new IllegalAttributeValueException(IP_AddressOaM_CableValue.getInformation(aValue), aLocator);
        }
    }
    
    private static String getInformation(String aValue)
    {
        // The file name is read from the handler singleton when the message is built, so it names
        // whichever file the handler holds at that moment.
        return "XML file " + BackupRestoreDataHandler.instance().getCurrentFileName() + "," +
            "\n\tillegal attribute value: " + IP_AddressAttributeName.OaM_Cable.getValue() + " = " +
            "\"" + aValue + "\"" + " found in element of type " + IP_NetworkConfigSubElementName.IP_Address.getValue() + "." +
            "\n\tAllowed values: " + SuLib.toString(IP_AddressOaM_CableValue.getValues());
    }
    
    public static String[] getValues()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        String[] strings = new String[2];
        strings[0] = Yes;
        strings[1] = No;
        return strings;
    }
}
