/*
 * Defines "version", the only attribute name known on the IpNetworkConfig root element, and marks
 * it required. validate first runs the generic BackupRestoreXmlProperty check, passing the current
 * file and the root element name. It then checks the value against the version list in
 * IP_NetworkConfigVersionValue. verifyNames checks an attribute list against the single known
 * name.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IP_NetworkConfigAttributeName extends BackupRestoreXmlProperty
{
    /**
     * The private constructor leaves this constant as the only instance of the class.
     */
    public static final IP_NetworkConfigAttributeName Version = 
    	new IP_NetworkConfigAttributeName("version", true);
	
    private IP_NetworkConfigAttributeName(String aName, boolean aRequired)
    {
        super(aName, aRequired);
    }
    
    /**
     * Validates the attribute. 
     */
    public void validate(String anAttributeValue, Locator aLocator)
    throws ValidateException
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "validate(String anAttributeValue, Locator aLocator", "anAttributeValue: " + anAttributeValue + "\n\taLocator: " + SuLib.toString(aLocator));
        }
        super.validate(
            BackupRestoreDataHandler.instance().getCurrentFileName(),
            IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue(),
            anAttributeValue,
            aLocator);
                
        // Version is the only instance, so this test holds on every call and the value is always
        // checked against the version list.
        if (getValue().equals(Version.getValue()))
        {
            IP_NetworkConfigVersionValue.validate(anAttributeValue, aLocator);
        }
    }
    
    /**
     * Verifies that the given attribute list only includes known attribute names. 
     */
    public static String[] verifyNames(AttributeList anAttributeList)
    {
        // The known-name array holds only "version", so any other attribute on the root element
        // counts as unknown.
        return verifyNames(anAttributeList, new String[] { Version.getValue() });
    }
}
