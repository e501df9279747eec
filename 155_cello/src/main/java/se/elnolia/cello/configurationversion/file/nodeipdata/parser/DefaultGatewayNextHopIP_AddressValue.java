/*
 * Checks a default gateway next hop address value by passing it to
 * AttributeValue.validateIP_AddressOrExample, along with the file name, element name and attribute
 * name used for error reporting. DefaultGatewayAttributeName.validate calls it after its own base
 * check.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * @element-type AttributeValue
 */
public class DefaultGatewayNextHopIP_AddressValue extends AttributeValue {

    // -- Internal support methods --

    /**
     * Validates the attribute value
     */
    public static void validate(String aValue, Locator aLocator) throws ValidateException {
        if (Trace.valid(DefaultGatewayNextHopIP_AddressValue.class,
                20)) {
            Trace.debug(DefaultGatewayNextHopIP_AddressValue.class,
                    20, "validate(String aValue, Locator aLocator)", "aValue: " + aValue + "\n\t" + "aLocator: "
                            + SuLib.toString(aLocator));
        }
        
        // Here the file name is fixed as "ipaddress.xml", whereas
        // DefaultGatewayAttributeName.validate takes the name from BackupRestoreDataHandler.
        AttributeValue.validateIP_AddressOrExample(
        		DefaultGatewayNextHopIP_AddressValue.class,
                "validate(String aValue, Locator aLocator)",
                "ipaddress.xml",
                IP_NetworkConfigSubElementName.DefaultGateway.getValue(),
                DefaultGatewayAttributeName.NextHopIP_Address.getValue(),
                aValue,
                aLocator);
    }
}
