/*
 * Models the default gateway element as a leaf that holds one next hop address, starting as the
 * "a.b.c.d" placeholder. createChild turns away any nested element. print writes the element as a
 * self-closing tag with the address on its own indented line. validate passes the stored address
 * to DefaultGatewayAttributeName, which applies the element-level check and then the address value
 * check.
 */
package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * The DefaultGatewayElement class represents the default gateway XML element.
 *
 * It has no sub-elements. It holds the next hop IP address of the default router.
 *
 * @element-type XML_Element
 */
public class DefaultGatewayElement extends BackupRestoreXmlElement {

    // -- Instance variables --

    /**
     * The next hop IP address.
     */
    private String myNextHopIP_Address = "a.b.c.d";

    /**
     * Constructors
     */

    public DefaultGatewayElement(AttributeList anAttributeList, Locator aLocator) {
        // The attribute list is only traced here and not read, so myNextHopIP_Address keeps its
        // default until setNextHopIP_Address is called.
        super();
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "DefaultGatewayElement(AttributeList anAttributeList, Locator aLocator",
                    "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        }
    }

    /**
     * Constructors
     */

    public DefaultGatewayElement() {
        super();
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "NodeID_Element()");
        }
    }

    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator) throws XML_Exception {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)", "anElementName: " + anElementName
                            + "\n\t" + "anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + SuLib.toString(aLocator));
        }
        // This element has no sub-elements, so every child name goes to reportUnknownElement
        // together with the file name "ipaddress.xml" and this element's name; whatever that
        // returns or throws is the result.
        return BackupRestoreXmlElement.reportUnknownElement(getClass(),
                "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                "ipaddress.xml",
                IP_NetworkConfigSubElementName.DefaultGateway.getValue(), anElementName, aLocator);
    }

    /**
     * Returns the NextHopIP_Address
     */
    public String getNextHopIP_Address() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getNextHopIP_Address()");
        }
        return myNextHopIP_Address;
    }
        
    /**
     * Prints this object
     */
    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "
                    + aPrintStream + "\n\t" + "anIndentation: " + anIndentation);
        }
        // Output from the base class is written before this element's own tag.
        super.print(aPrintStream, anIndentation);

        // Example: indentation "  " and the default value give three lines, "  <" plus the element
        // name, then "    nextHopIpAddress = "a.b.c.d"", then "  />".
        aPrintStream.println(anIndentation + "<" + IP_NetworkConfigSubElementName.DefaultGateway.getValue());

        // A null address leaves out the attribute line, so the output is an empty self-closing
        // element.
        if (myNextHopIP_Address != null) {
            aPrintStream.println("  " + anIndentation + DefaultGatewayAttributeName.NextHopIP_Address.getValue() + " = \"" + myNextHopIP_Address
                    + "\"");
        }

        aPrintStream.println(anIndentation + "/>");
    }

    /**
     * Sets the value for the NextHopIP_Address attribute
     */
    public void setNextHopIP_Address(String aNextHopIP_Address) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setNextHopIP_Address(String aNextHopIP_Address)", "aNextHopIP_Address: "
                    + aNextHopIP_Address);
        }
        // The value is not checked here; checking happens only when validate() is called.
        myNextHopIP_Address = aNextHopIP_Address;
    }
    
    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate()");
        }
        // The locator stored by the base class lets validation errors point back to this element's
        // place in the input.
        DefaultGatewayAttributeName.NextHopIP_Address.validate(myNextHopIP_Address, super.getLocator());
    }
}
