/*
 * Holds one parsed IPv6 address element, with its address and interface name attributes either
 * read from a SAX attribute list or set through the setters. The parsing constructor checks the
 * attribute names and copies both values, and createChild turns away every nested element.
 * validate runs the check for each attribute, and print writes the element out as XML-like text.
 * validate and print both act only when the handler's current version is neither "1" nor "2", so
 * for those versions the element is neither checked nor printed here.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IPv6_AddressElement extends BackupRestoreXmlElement {

	/**
	 * Starts as an empty string for elements made with the no-argument constructor; the parsing
	 * constructor overwrites it, possibly with null.
	 */
	private String myIPv6_Address = "";

	private String myNodeIpv6InterfaceName = "";

	public IPv6_AddressElement() {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "IPv6_AddressElement()");
		}
	}

	public IPv6_AddressElement(final AttributeList anAttributeList, final Locator aLocator) throws UnknownXML_AttributeException {
		super(aLocator);

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "IPv6_AddressElement(AttributeList anAttributeList, Locator aLocator", new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(SuLib.toString(aLocator)).toString());
		}

		// If we are going validate we should complain if we get unknown
		// attributes.
		String[] unused = IPv6_AddressAttributeName.verifyNames(anAttributeList);
		// A null or non-empty result from verifyNames means unexpected attribute names were found;
		// if reportUnknownAttribute returns instead of throwing, both known attributes are still
		// read below.
		if (unused == null || unused.length > 0) {
			reportUnknownAttribute(getClass(), "IPv6_AddressElement(AttributeList anAttributeList, Locator aLocator)", BackupRestoreDataHandler.instance().getCurrentFileName(), IP_NetworkConfigSubElementName.IPv6_Address.getValue(), unused, aLocator);
		}

		// AttributeList.getValue returns null for an absent attribute, so a missing attribute
		// leaves its field null; validate() then rejects that field and print skips it.
		myIPv6_Address = anAttributeList.getValue(IPv6_AddressAttributeName.IPv6_Address.getValue());

		myNodeIpv6InterfaceName = anAttributeList.getValue(IPv6_AddressAttributeName.NodeIpv6InterfaceName.getValue());

	}

	public XML_ElementInterface createChild(final String anElementName, final AttributeList anAttributeList, final Locator aLocator) throws XML_Exception {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)", new StringBuffer().append("anElementName: ").append(anElementName).append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ").append(SuLib.toString(aLocator)).toString());
		}

		XML_ElementInterface xMLElementInterface = null;

		// This element allows no children, so every child name is passed to reportUnknownElement,
		// and whatever that returns becomes the result.
		xMLElementInterface = BackupRestoreXmlElement.reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)", BackupRestoreDataHandler.instance().getCurrentFileName(), IP_NetworkConfigSubElementName.IPv6_Address.getValue(), anElementName, aLocator);

		return (xMLElementInterface);
	}

	public String getIPv6_Address() {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getIPv6_Address()");
		}

		return myIPv6_Address;
	}

	public String getNodeIpv6InterfaceName() {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getNodeIpv6InterfaceName()");
		}

		return myNodeIpv6InterfaceName;
	}

	public void print(final PrintStream aPrintStream, final String anIndentation) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ").append(anIndentation).toString());
		}

		super.print(aPrintStream, anIndentation);

		// Example: with current version "3" the element is printed below; with "1" or "2" only the
		// output of super.print appears.
		if ((!BackupRestoreDataHandler.instance().getCurrentVersion().equals("1")) && (!BackupRestoreDataHandler.instance().getCurrentVersion().equals("2"))) {
			// The element is written only when at least one attribute is non-null, and a null
			// attribute's line is left out; an empty string is still printed, as name = "".
			if (myIPv6_Address != null || myNodeIpv6InterfaceName != null) {
				aPrintStream.println();
				// Output form: the indented opening tag on one line, then each attribute on its
				// own line indented two more spaces, then a closing "/>" line at the original
				// indentation.
				aPrintStream.println(new StringBuffer().append(anIndentation).append("<").append(IP_NetworkConfigSubElementName.IPv6_Address.getValue()).toString());

				if (myIPv6_Address != null) {
					aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(IPv6_AddressAttributeName.IPv6_Address.getValue()).append(" = \"").append(myIPv6_Address).append("\"").toString());
				}

				if (myNodeIpv6InterfaceName != null) {
					aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(IPv6_AddressAttributeName.NodeIpv6InterfaceName.getValue()).append(" = \"").append(myNodeIpv6InterfaceName).append("\"").toString());
				}
				aPrintStream.println(new StringBuffer().append(anIndentation).append("/>").toString());
			}
		}

	}

	public void setIPv6_Address(final String anIP_Address) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setIPv6_Address(String anIP_Address)", new StringBuffer().append("anIPv6_Address: ").append(anIP_Address).toString());
		}

		myIPv6_Address = anIP_Address;
	}

	public void setNodeIpv6InterfaceName(final String aBroadcastAddress) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "setNodeIpv6InterfaceName(String aBroadcastAddress)", new StringBuffer().append("aNodeIpv6InterfaceName: ").append(aBroadcastAddress).toString());
		}

		myNodeIpv6InterfaceName = aBroadcastAddress;
	}

	/**
	 * Validate the element.
	 * 
	 * @exception ValidateException
	 */
	public void validate() throws ValidateException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate()");
		}

		// Same version gate as print. For other versions the address is checked first and its
		// failure throws before the interface name is checked; an empty string passes both checks.
		if ((!BackupRestoreDataHandler.instance().getCurrentVersion().equals("1")) && (!BackupRestoreDataHandler.instance().getCurrentVersion().equals("2"))) {
			IPv6_AddressAttributeName.IPv6_Address.validate(myIPv6_Address, super.getLocator());
			IPv6_AddressAttributeName.NodeIpv6InterfaceName.validate(myNodeIpv6InterfaceName, super.getLocator());
		}

	}

}
