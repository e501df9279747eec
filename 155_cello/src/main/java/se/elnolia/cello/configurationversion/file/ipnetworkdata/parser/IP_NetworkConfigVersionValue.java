/*
 * Holds the accepted values "1", "2" and "3" of the IpNetworkConfig version attribute and checks a
 * value against them with the inherited list check. A failure is reported through
 * errorIllegalAttributeValue, using the current file name from the handler. HighestKnownVersion is
 * also the fallback that the root element constructors substitute for newer versions.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

public class IP_NetworkConfigVersionValue extends AttributeValue 
{
    /**
     * The last entry in getValues; values above it are replaced with it when a root element is
     * built.
     */
    public static final String HighestKnownVersion = "3";
    
    /**
     * Gets the values.
     */
    public static String[] getValues()
    {
        // A new array on each call, ordered from oldest to newest version.
        String[] theValues = new String[3];
        
        theValues[0] = "1";
        theValues[1] = "2";
        theValues[2] = HighestKnownVersion;
        
        return theValues;
    }
    
    /**
     * Validates a Version attribute value.
     */
    public static void validate(String aValue, Locator aLocator)
    throws ValidateException
    {
        // If the value is not in the list, for example "4" or null, the error report receives the
        // same list to show the allowed values.
        if (!validate(aValue, getValues()))
        {
        	errorIllegalAttributeValue(
                IP_NetworkConfigVersionValue.class,
                "validate(String aValue, Locator aLocator)",
                BackupRestoreDataHandler.instance().getCurrentFileName(),
                IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue(),
                IP_NetworkConfigAttributeName.Version.getValue(),
                aValue,
                getValues(),
                aLocator);
        }
    }
}
