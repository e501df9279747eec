/*
 * Names the attributes allowed on the default gateway element; the only one is the mandatory
 * nextHopIpAddress. Validating a value first runs the base property check, using the current file
 * name and the DefaultGateway element name. When the name matches, the value then goes through
 * DefaultGatewayNextHopIP_AddressValue.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * @element-type XML_Property
 */
public class DefaultGatewayAttributeName extends BackupRestoreXmlProperty {

    // -- Class variables --
    public static final DefaultGatewayAttributeName NextHopIP_Address  = new DefaultGatewayAttributeName("nextHopIpAddress", true);

    // -- Internal support methods --

    /**
     * Constructors
     */
    private DefaultGatewayAttributeName(final String aValue, final boolean mandatory) {
        // The constructor is private, so the NextHopIP_Address constant is the only instance.
        super(aValue, mandatory);
    }
    
    public void validate(String anAttributeValue, Locator aLocator) throws ValidateException   {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate(String anAttributeValue, Locator aLocator",
                    "anAttributeValue: " + anAttributeValue + "\n\t" +
                    "aLocator: " + SuLib.toString(aLocator));
        }
        
        // The file name comes from the shared BackupRestoreDataHandler singleton, so error reports
        // name whichever file is being processed at the time. If this base check throws, the
        // address check below is not reached.
        super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(),
        	IP_NetworkConfigSubElementName.DefaultGateway.getValue(), anAttributeValue, aLocator);
        
        // Names are compared as strings; because NextHopIP_Address is the only instance, this
        // branch is taken on every call.
        if ( getValue().equals(NextHopIP_Address.getValue()) ) {
    			DefaultGatewayNextHopIP_AddressValue.validate(anAttributeValue, aLocator);
        }
     }

}
