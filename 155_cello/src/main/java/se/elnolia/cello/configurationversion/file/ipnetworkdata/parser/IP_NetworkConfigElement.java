/*
 * Root element of an IpNetworkConfig XML document. It is built either in code from a version
 * string or by the parser from the root's attribute list. Both constructors store the effective
 * version in the BackupRestoreDataHandler singleton, and getVersion, print and validate read it
 * back from there. For each child, the parser calls createChild, which picks the builder by
 * element name and keeps a single IP_Address, DefaultGateway or IPv6_Address child. print writes
 * the root tag and then the stored children. validate checks the version and the child rules
 * before validating each stored child. The version lives in shared handler state, so building
 * another root element changes what an existing one reports.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressElement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationAttributeName;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.BackupRestoreXML_RootElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class IP_NetworkConfigElement extends BackupRestoreXML_RootElement
{
    /**
     * These children stay null until createChild or a setter fills them; print and validate skip
     * any that are null.
     */
    private IP_AddressElement         	myIP_AddressElement = null;
    private DefaultGatewayElement     	myDefaultGatewayElement = null;

    /**
     * IPv6 attributes on IP Address
     */
    private IPv6_AddressElement			myIPv6_AddressElement = null;
    
    /**
     * Creates a IP_NetworkConfigElement.
     */
    public IP_NetworkConfigElement(String aVersion)
    {
        // Built in code, not parsed, so a fresh LocatorImpl stands in for a parse position.
        super("<!DOCTYPE IpNetworkConfig>", "<!--DOCTYPE IpNetworkConfig SYSTEM \"file:///..\\ipnetworkconfig.dtd\"-->", new LocatorImpl());
        
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "IP_NetworkConfigurationElement()");
        }
        
        // Version newer than supported? Fall back to the highest known one.
        if (BackupRestoreDataHandler.greaterThanVersion(
            IP_NetworkConfigVersionValue.HighestKnownVersion,
            aVersion))
        {
        	// Logged as an error here, whereas the parsing constructor logs a warning and flags
        	// the version as deprecated.
        	Trace.error(super.getClass(),
        			    "IP_NetworkConfigElement(String aVersion)",
                        "Version used when creating IP_NetworkConfigElement is larger than handled by the system." +
                        "\n\taVersion: " + aVersion + "\n\tHighest supported version " + IP_NetworkConfigVersionValue.HighestKnownVersion + " will be used.");
            // A requested version above "3" is therefore stored as "3".
            aVersion = IP_NetworkConfigVersionValue.HighestKnownVersion;
        }
            
        
        // Stored through setCurrentIpNetworkConfigInfo, whereas the parsing constructor uses
        // setCurrentVersion with a deprecated flag.
        BackupRestoreDataHandler.instance().setCurrentIpNetworkConfigInfo(aVersion);
    }
    
    /**
     * Creates a IP_NetworkConfigElement.
     */
    public IP_NetworkConfigElement(AttributeList anAttributeList, Locator aLocator)
    throws UnknownXML_AttributeException
    {
        super("<!DOCTYPE IpNetworkConfig>", "<!--DOCTYPE IpNetworkConfig SYSTEM \"file:///..\\ipnetworkconfig.dtd\"-->", aLocator);
        
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "IP_NetworkConfigElement(AttributeList anAttributeList, Locator aLocator", "anAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
        }
        // The lookup uses the name from NodeInformationAttributeName.Version. If the attribute is
        // missing, SAX returns null, and that null goes to the version comparison and then into
        // the handler.
        String theVersion = anAttributeList.getValue(NodeInformationAttributeName.Version.getValue());
        
        boolean theUsingDeprecatedVersion = false;
        // Version newer than supported? Warn and fall back to the highest known one.
        if (BackupRestoreDataHandler.greaterThanVersion(
            IP_NetworkConfigVersionValue.HighestKnownVersion,
            theVersion))
        {
                // The flag tells the handler that the file carried an unsupported version; the
                // warning states that unknown elements and attributes will then be ignored.
                theUsingDeprecatedVersion = true;
                String theErrorText = 
                    "XML file " + BackupRestoreDataHandler.instance().getCurrentFileName() + "." +
                    "\n\tThe attribute '" + IP_NetworkConfigAttributeName.Version.getValue() + "'" +
                    " in element '" + IP_NetworkConfigRootElementName.IP_NetworkConfig + "'" +
                    " has a value that is not supported: '" + theVersion + "'." + 
                    "\n\tHighest supported version '" + IP_NetworkConfigVersionValue.HighestKnownVersion + "' will be used." +
                    "\n\tUnknown XML elements and attributes will be ignored.";
                Trace.warning(getClass(), "IP_NetworkConfigElement(AttributeList anAttributeList, Locator aLocator)", theErrorText);
                theVersion = IP_NetworkConfigVersionValue.HighestKnownVersion;
        }

        // Overwrites whatever version the shared handler held before, so every later
        // getCurrentVersion call sees this one.
        BackupRestoreDataHandler.instance().setCurrentVersion(theVersion, theUsingDeprecatedVersion);
        
        String[] theUnknownAttributeNames = IP_NetworkConfigAttributeName.verifyNames(anAttributeList);
        // Any unknown attributes?
        if (theUnknownAttributeNames == null || theUnknownAttributeNames.length > 0)
        {
            // Reached when verifyNames returns null or a non-empty array; the array is passed on
            // as it is, null included.
            reportUnknownAttribute(
                getClass(),
                "IP_NetworkConfigElement(AttributeList anAttributeList, Locator aLocator)",
                BackupRestoreDataHandler.instance().getCurrentFileName(),
                IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue(),
                theUnknownAttributeNames,
                aLocator);
        }
    }
    
    /**
     * Creates a child.
     */
    public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
    throws XML_Exception
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)", "anElementName: " + anElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
        }
        
        // Names are matched exactly and case-sensitively. Each match overwrites the stored child,
        // so a second IP_Address element replaces the first.
        if ( anElementName.equals(IP_NetworkConfigSubElementName.IP_Address.getValue()) )
        {
            return createIP_AddressElement(anElementName, anAttributeList, aLocator);
        }
        else if ( anElementName.equals(IP_NetworkConfigSubElementName.DefaultGateway.getValue()) )
        {
            return createDefaultGatewayElement(anElementName, anAttributeList, aLocator);
        }
        else if ( anElementName.equals(IP_NetworkConfigSubElementName.IPv6_Address.getValue()) )
        {
            return createIPv6_AddressElement(anElementName, anAttributeList, aLocator);
        }
        else
        {
            // The parser receives whatever reportUnknownElement returns for a child whose name
            // matches none of the three.
            return reportUnknownElement(
                getClass(),
                "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                BackupRestoreDataHandler.instance().getCurrentFileName(),
                IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue(),
                anElementName,
                aLocator);
        }
    }
    
    /**
     * Prints.
     */
    public void print(PrintStream aPrintStream)
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream)", "aPrintStream: " + aPrintStream);
        }
        
        print(aPrintStream, "");
    }
    
    public void print(PrintStream aPrintStream, String anIndentation)
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
        }
        
        // The base class prints before the root start tag.
        super.print(aPrintStream);
        
        aPrintStream.println(anIndentation + "<" + IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue());
        
        // The version comes from the shared handler, not from this object. After parsing an
        // unsupported version it prints the fallback "3".
        aPrintStream.println("  " + anIndentation + IP_NetworkConfigAttributeName.Version.getValue() + " = " + "\"" + BackupRestoreDataHandler.instance().getCurrentVersion() + "\"");
        
        aPrintStream.println("  " + anIndentation + ">");
        
        // Children print in the fixed order IP_Address, DefaultGateway, IPv6_Address, whatever
        // order they were parsed in.
        if (myIP_AddressElement != null)
        {
            myIP_AddressElement.print(aPrintStream, "  " + anIndentation);
        }
        if (myDefaultGatewayElement != null)
        {
            myDefaultGatewayElement.print(aPrintStream, "  " + anIndentation);
        }
        if ( myIPv6_AddressElement != null )
        {
            myIPv6_AddressElement.print(aPrintStream, "  " + anIndentation);
        }
        
        // A blank line is written before the closing tag.
        aPrintStream.println();
        aPrintStream.println(anIndentation + "</" + IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue() + ">");
    }

    /**
     * Validates.
     */
    public void validate()
    throws ValidateException
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "validate()");
        }
        
        // The stored version must be "1", "2" or "3"; a value of "3" set by the fallback passes.
        IP_NetworkConfigAttributeName.Version.validate(BackupRestoreDataHandler.instance().getCurrentVersion(), getLocator());
        // These name checks run before any child is validated and receive null for a child that is
        // missing.
        IP_NetworkConfigSubElementName.IP_Address.validate(myIP_AddressElement, super.getLocator());
        IP_NetworkConfigSubElementName.DefaultGateway.validate(myDefaultGatewayElement, super.getLocator());
        
        if (myIP_AddressElement != null)
        {
            myIP_AddressElement.validate();
        }
        if (myDefaultGatewayElement != null)
        {
            myDefaultGatewayElement.validate();
        }
        // The IPv6 child is validated only if present.
        if (myIPv6_AddressElement != null)
        {
            myIPv6_AddressElement.validate();
        }
    }
    
    /**
     * Creates a DefaultGatewayElement.
     */
    private XML_ElementInterface createDefaultGatewayElement(String anElementName, AttributeList anAttributeList, Locator aLocator)
    throws XML_Exception
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "createDefaultGatewayElement(String anElementName, AttributeList anAttributeList, Locator aLocator)", "anElementName: " + anElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
        }
        
        // Replaces any DefaultGateway child stored earlier and returns the same object, so the
        // parser fills this one with nested content.
        myDefaultGatewayElement = new DefaultGatewayElement(anAttributeList, aLocator);
        return myDefaultGatewayElement;
    }
    
    /**
     * Creates a IP_AddressElement.
     */
    private XML_ElementInterface createIP_AddressElement(String anElementName, AttributeList anAttributeList, Locator aLocator)
    throws XML_Exception
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "createIP_AddressElement(String anElementName, AttributeList anAttributeList, Locator aLocator)", "anElementName: " + anElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
        }
        
        // Replaces any IP_Address child stored earlier; the parser gets back the instance this
        // object keeps.
        myIP_AddressElement = new IP_AddressElement(anAttributeList, aLocator);
        return myIP_AddressElement;
    }
    
    /**
     * Same pattern for the IPv6 child: the new element replaces any earlier one and is returned to
     * the parser.
     */
    private XML_ElementInterface createIPv6_AddressElement(String anElementName, AttributeList anAttributeList, Locator aLocator)
	throws XML_Exception
	{
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, "createIPv6_AddressElement(String anElementName, AttributeList anAttributeList, Locator aLocator)", "anElementName: " + anElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
		}
		
		myIPv6_AddressElement = new IPv6_AddressElement(anAttributeList, aLocator);
		return myIPv6_AddressElement;
	}

    /**
     * Gets the DefaultGatewayElement.
     */
    public DefaultGatewayElement getDefaultGatewayElement()
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "getDefaultGatewayElement()");
        }
        
        // Returns null if no DefaultGateway child was parsed or set.
        return myDefaultGatewayElement;
    }
    
    /**
     * Gets the IP_AddressElement.
     */
    public IP_AddressElement getIP_AddressElement()
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "getIP_AddressElement()");
        }
        
        // Returns null if no IP_Address child was parsed or set.
        return myIP_AddressElement;
    }
    
    public IPv6_AddressElement getIPv6_AddressElement()
    {
    	if ( Trace.valid(getClass(), 20) ) {
    		Trace.debug(getClass(), 20, "getIPv6_AddressElement()");
        }
    
    	// Returns null if no IPv6 child was parsed or set.
    	return myIPv6_AddressElement;
    }
    
    /**
     * Sets the DefaultGatewayElement.
     */
    public void setDefaultGatewayElement(DefaultGatewayElement aDefaultGatewayElement)
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "setDefaultGatewayElement(DefaultGatewayElement aDefaultGatewayElement)", "aDefaultGatewayElement: " + aDefaultGatewayElement);
        }
        
        // Passing null makes print and validate skip this child, but the name check in validate
        // still receives the null.
        myDefaultGatewayElement = aDefaultGatewayElement;
    }
    
    /**
     * Sets the IP_AddressElement.
     */
    public void setIP_AddressElement(IP_AddressElement anIP_AddressElement)
    {
        if ( Trace.valid(getClass(), 20) ) {
            Trace.debug(getClass(), 20, "setIP_AddressElement(IP_AddressElement anIP_AddressElement)", "anIP_AddressElement: " + anIP_AddressElement);
        }
        
        // Passing null makes print and validate skip this child, but the name check in validate
        // still receives the null.
        myIP_AddressElement = anIP_AddressElement;
    }
    
    public void setIPv6_AddressElement(IPv6_AddressElement anIPv6_AddressElement)
	{
		if ( Trace.valid(getClass(), 20) ) {
			Trace.debug(getClass(), 20, "setIPv6_AddressElement(IPv6_AddressElement anIPv6_AddressElement)", "anIPv6_AddressElement: " + anIPv6_AddressElement);
		}
		
		// Passing null removes the IPv6 child from both print and validate.
		myIPv6_AddressElement = anIPv6_AddressElement;
	}
    
    /**
	 * Returns the version.
	 */
    public String getVersion()
    {
    	// Reads the shared handler, so the result reflects the root element constructed most
    	// recently, not necessarily this one.
    	return BackupRestoreDataHandler.instance().getCurrentVersion();
    }
    
}
