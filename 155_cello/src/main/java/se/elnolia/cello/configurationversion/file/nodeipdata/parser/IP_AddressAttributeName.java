/*
 * Names the four attributes of the IP address element as singleton constants and validates their
 * values. validate first runs the base property check against the current file name and the IP
 * address element name. It then picks a value validator by attribute name. verifyNames checks an
 * attribute list against the four names.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * @element-type XML_Property
 */
public class IP_AddressAttributeName extends BackupRestoreXmlProperty {

    // -- Class variables --
    public static final IP_AddressAttributeName IP_Address  = new IP_AddressAttributeName("ipAddress", true);
    /**
     * subnetMask is mandatory like ipAddress; oamCable and broadcastAddress below are optional.
     */
    public static final IP_AddressAttributeName SubnetMask  = new IP_AddressAttributeName("subnetMask", true);
    public static final IP_AddressAttributeName OaM_Cable = new IP_AddressAttributeName("oamCable", false);
    public static final IP_AddressAttributeName BroadcastAddress = new IP_AddressAttributeName("broadcastAddress", false);

    // -- Internal support methods --

    /**
     * Constructors
     */
    private IP_AddressAttributeName(final String aValue, final boolean mandatory) {
        super(aValue, mandatory);
    }
    
    public void validate(String anAttributeValue, Locator aLocator) throws ValidateException   {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate(String anAttributeValue, Locator aLocator",
                    "anAttributeValue: " + anAttributeValue + "\n\t" +
                    "aLocator: " + SuLib.toString(aLocator));
        }
        
        // If this base check throws, the value-specific check that follows is skipped.
        super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(),
        		IP_NetworkConfigSubElementName.IP_Address.getValue(), anAttributeValue, aLocator);
        
        // The constructor is private, so each instance is one of the four constants and matches
        // exactly one branch.
        if ( getValue().equals(IP_Address.getValue()) ) {
    			IP_AddressIP_AddressValue.validate(anAttributeValue, aLocator);
        } else if ( getValue().equals(SubnetMask.getValue()) ) {
    			IP_AddressSubnetMaskValue.validate(anAttributeValue, aLocator);
        } else if ( getValue().equals(OaM_Cable.getValue()) ) {
    		IP_AddressOaM_CableValue.validate(anAttributeValue, aLocator);
        } else if ( getValue().equals(BroadcastAddress.getValue()) ) {
        		// broadcastAddress reuses the ipAddress value validator, so both are held to the
        		// same format rules.
        		IP_AddressIP_AddressValue.validate(anAttributeValue, aLocator);
        }
     }

    /**
     * Verify the attribute names of the input AttributeList
     */
    public static String[] verifyNames(AttributeList attributeList) {
        // All four names, optional ones included, are passed to the base overload, which produces
        // the returned array.
        return verifyNames(attributeList,         
                new String[] {IP_Address.getValue(), SubnetMask.getValue(), OaM_Cable.getValue(), BroadcastAddress.getValue()});
    }
}
