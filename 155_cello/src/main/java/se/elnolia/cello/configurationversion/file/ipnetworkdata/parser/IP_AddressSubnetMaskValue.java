/*
 * Validates the SubnetMask attribute of an IP address element. A non-null value goes to the
 * inherited validateIP_AddressOrExample, along with the current file name from the
 * BackupRestoreDataHandler singleton and the element and attribute names used in its error
 * reports. A null value raises no exception; it only writes a debug trace.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressIP_AddressValue;

import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressAttributeName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Value class for attribute 'SubnetMask' of some element in this subsystem.  
 */
public class IP_AddressSubnetMaskValue extends AttributeValue
{
    public static final String DefaultValue = "a.b.c.d";	

    public static final String LOCALHOST = "127.0.0.1";
    
   
    /**
     * Validates a SubnetMask value.
     */
    public static void validate(String aValue, Locator aLocator)
    throws ValidateException
    {
        // Null stands for an absent attribute and is accepted here, so a missing mask never fails
        // this check.
        if (aValue != null)
        {
            IP_AddressSubnetMaskValue.validateIP_AddressOrExample(
                IP_AddressSubnetMaskValue.class, 
                "validate(String aValue, Locator aLocator)",
                BackupRestoreDataHandler.instance().getCurrentFileName(),
                IP_NetworkConfigSubElementName.IP_Address.getValue(),
                IP_AddressAttributeName.SubnetMask.getValue(),
                aValue, aLocator);
        }
        else
        {
            // The trace is keyed on IP_AddressIP_AddressValue, so whether it appears depends on
            // that class's trace level, not this one's.
            if ( Trace.valid(IP_AddressIP_AddressValue.class, 20) ) {
                Trace.debug(IP_AddressIP_AddressValue.class, 20, "validate(String aValue, Locator aLocator)", "aValue (subnetMaskValue) is null.");
            }
        }
    }
}
