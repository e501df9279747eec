package se.elnolia.cello.configurationversion.file.nodeipdata.parser;

import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigSubElementName;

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

/**
 * Holds one IP_Address element of ipaddress.xml for backup/restore. It has no child elements, and
 * the attributes it prints and validates depend on the current backup/restore data version.
 */
public class IP_AddressElement extends BackupRestoreXmlElement
{

  // Instance variable declarations.
  private String myIP_Address = IP_AddressIP_AddressValue.DefaultValue;
  /**
   * These defaults remain only for objects built with the no-argument constructor. The parsing
   * constructor overwrites all four fields.
   */
  private String mySubnetMask = IP_AddressSubnetMaskValue.DefaultValue;
  private String myIsOaM_CableConfigured = IP_AddressOaM_CableValue.DefaultValue;
  private String myBroadcastAddress = "a.b.c.d";

  /**
   * Overloaded Constructor that takes in AttributeList object and Locator object
   * as parameters
   * 
   * @param anAttributeList
   * @param aLocator
   */
  public IP_AddressElement(AttributeList anAttributeList, Locator aLocator)
      throws UnknownXML_AttributeException
  {
    super(aLocator);

    // The trace text is built only when level 20 tracing is on for this class, so no string
    // building happens otherwise.
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(
          getClass(),
          20,
          "IP_AddressElement(AttributeList anAttributeList, Locator aLocator",
          "anAttributeList: " + anAttributeList + "\n\taLocator: "
              + SuLib.toString(aLocator));
    }
    // Check if all attributes are valid and supported
    String[] unknownAttributes = IP_AddressAttributeName.verifyNames(anAttributeList);

    // Unknown names are reported before any known value is read from the list. The constructor
    // declares UnknownXML_AttributeException for this report.
    if (unknownAttributes == null || unknownAttributes.length > 0)
    {
      // Report the unknown attributes
      reportUnknownAttribute(getClass(),
          "DefaultGatewayElement(AttributeList anAttributeList, Locator aLocator)",
          "ipaddress.xml",
          IP_NetworkConfigSubElementName.IP_Address.getValue(), unknownAttributes,
          aLocator);
    }

    // Get the attribute values of known attributes
    myIP_Address = anAttributeList.getValue(IP_AddressAttributeName.IP_Address.getValue());
    // SAX AttributeList.getValue returns null for an attribute that is not in the list. A missing
    // attribute, here and on the line above, therefore replaces its default with null, and print
    // skips such nulls.
    mySubnetMask = anAttributeList.getValue(IP_AddressAttributeName.SubnetMask.getValue());
    myIsOaM_CableConfigured = anAttributeList.getValue(IP_AddressAttributeName.OaM_Cable.getValue());
    myBroadcastAddress = anAttributeList.getValue(IP_AddressAttributeName.BroadcastAddress.getValue());
  }

  /**
   * Default constructor of the object.
   */
  public IP_AddressElement()
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "NodeID_Element()");
    }
  }

  /**
   * This method is called when a sub element is detected. This element has no
   * sub elements, so every child is reported as unknown.
   * 
   * @param anElementName Name of the sub element
   * @param anAttributeList AttributeList object of the sub element
   * @param aLocator Locator object of the current parser
   * @return XML_ElementInterface of the object
   * @exception XML_Exception This exception will be thrown if the
   *            method encounters an unknown/invalid child element
   */
  public XML_ElementInterface createChild(String anElementName,
      AttributeList anAttributeList, Locator aLocator) throws XML_Exception
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(
          getClass(),
          20,
          "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
          "anElementName: " + anElementName + "\n\tanAttributeList: "
              + anAttributeList + "\n\taLocator: " + SuLib.toString(aLocator));
    }

    // IP_AddressElement does not have any child elements
    return reportUnknownElement(
        getClass(),
        "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        "ipaddress.xml", IP_NetworkConfigSubElementName.IP_Address.getValue(),
        anElementName, aLocator);
  }

  /**
   * Returns the IP_Address attribute value.
   * 
   * @return IP_Address attribute value
   */
  public String getIP_Address()
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getIP_Address()");
    }

    // Null when the parsed element had no IP_Address attribute. The same holds for the other
    // getters.
    return myIP_Address;
  }

  /**
   * Returns the OaM_Cable attribute value.
   * 
   * @return OaM_Cable attribute value
   */
  public String getOaM_Cable()
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getOaM_Cable()");
    }

    return myIsOaM_CableConfigured;
  }

  /**
   * Returns the SubnetMask attribute value.
   * 
   * @return SubnetMask attribute value
   */
  public String getSubnetMask()
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getSubnetMask()");
    }

    return mySubnetMask;
  }
  
  /**
   * Returns the BroadcastAddress attribute value.
   * 
   * @return BroadcastAddress attribute value
   */
  public String getBroadcastAddress()
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getBroadcastAddress()");
    }

    return myBroadcastAddress;
  }

  /**
   * Prints this object to <code>aPrintStream</code>.
   * 
   * @param aPrintStream
   * @param anIndentation
   */
  public void print(PrintStream aPrintStream, String anIndentation)
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
          "print(PrintStream aPrintStream, String anIndentation)",
          "aPrintStream: " + aPrintStream + "\n\tanIndentation: "
              + anIndentation);
    }

    // Call the print method of super class
    super.print(aPrintStream, anIndentation);

    // Each known data version writes a different attribute set. Version "1" writes IP address and
    // subnet mask, "2" adds OaM_Cable, and "3" adds BroadcastAddress. Any other version writes
    // nothing beyond super.print.
    if (BackupRestoreDataHandler.instance().getCurrentVersion().equals("1"))
    {
        // The element is written only when the IP address or subnet mask is set. OaM_Cable or
        // BroadcastAddress alone never produces it.
        if ((myIP_Address != null) || (mySubnetMask != null))
        {
          // Now print the optional attributes if they are defined
          aPrintStream.println();
          // Written as an empty element with one attribute per line, indented two spaces more than
          // the tag. For example: the tag line, then each name = "value" line, then "/>".
          aPrintStream.println(anIndentation + "<"
              + IP_NetworkConfigSubElementName.IP_Address.getValue());
  
          if (myIP_Address != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.IP_Address.getValue() + " = \"" + myIP_Address + "\"");
          }
          if (mySubnetMask != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.SubnetMask.getValue() + " = \"" + mySubnetMask + "\"");
          }
  
          // Print the right bracket of the IP_Address element
          aPrintStream.println(anIndentation + "/>");
        }
    }
    else if (BackupRestoreDataHandler.instance().getCurrentVersion().equals("2"))
    {
        if ((myIP_Address != null) || (mySubnetMask != null))
        {
          // Now print the optional attributes if they are defined
          aPrintStream.println();
          aPrintStream.println(anIndentation + "<"
              + IP_NetworkConfigSubElementName.IP_Address.getValue());
  
          if (myIP_Address != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.IP_Address.getValue() + " = \"" + myIP_Address + "\"");
          }
          if (mySubnetMask != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.SubnetMask.getValue() + " = \"" + mySubnetMask + "\"");
          }
          if (myIsOaM_CableConfigured != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.OaM_Cable.getValue() + " = \"" + myIsOaM_CableConfigured + "\"");
          }
  
          // Print the right bracket of the IP_Address element
          aPrintStream.println(anIndentation + "/>");
        }
    }
    else if (BackupRestoreDataHandler.instance().getCurrentVersion().equals("3"))
    {
        if ((myIP_Address != null) || (mySubnetMask != null))
        {
          // Now print the optional attributes if they are defined
          aPrintStream.println();
          aPrintStream.println(anIndentation + "<"
              + IP_NetworkConfigSubElementName.IP_Address.getValue());
  
          if (myIP_Address != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.IP_Address.getValue() + " = \"" + myIP_Address + "\"");
          }
          if (mySubnetMask != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.SubnetMask.getValue() + " = \"" + mySubnetMask + "\"");
          }
          if (myIsOaM_CableConfigured != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.OaM_Cable.getValue() + " = \"" + myIsOaM_CableConfigured + "\"");
          }
          if (myBroadcastAddress != null)
          {
            aPrintStream.println("  " + anIndentation
                + IP_AddressAttributeName.BroadcastAddress.getValue() + " = \"" + myBroadcastAddress + "\"");
          }
  
          // Print the right bracket of the IP_Address element
          aPrintStream.println(anIndentation + "/>");
        }
    }
  
  }

  /**
   * This method sets the IP_Address attribute value.
   * 
   * @param anIP_Address
   */
  public void setIP_Address(String anIP_Address)
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
          "setIP_Address(String anIP_Address)", "anIP_Address: " + anIP_Address);
    }

    // No check here. The value is checked only when validate() runs.
    myIP_Address = anIP_Address;
  }

  /**
   * This method sets the SubnetMask attribute value.
   * 
   * @param aSubnetMask
   */
  public void setSubnetMask(String aSubnetMask)
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
          "setSubnetMask(String aSubnetMask)", "aSubnetMask: " + aSubnetMask);
    }

    mySubnetMask = aSubnetMask;
  }

  /**
   * This method sets the OaM_Cable attribute value ("yes" or "no").
   * 
   * @param anIsOaM_CableConfigured
   */
  public void setOaM_Cable(String anIsOaM_CableConfigured)
  {
    myIsOaM_CableConfigured = anIsOaM_CableConfigured;
  }

  /**
   * This method sets the BroadcastAddress attribute value.
   * 
   * @param aBroadcastAddress
   */
  public void setBroadcastAddress(String aBroadcastAddress)
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20,
          "setBroadcastAddress(String aBroadcastAddress)", "aBroadcastAddress: " + aBroadcastAddress);
    }

    // Not printed or validated unless the data version is "3" or above.
    myBroadcastAddress = aBroadcastAddress;
  }

  /**
   * This method is used to validate the attributes. This call propagates to a
   * call of the Validate class for each attribute.
   */
  public void validate() throws ValidateException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "validate()");
    }

    // Validate the IP address attribute value
    IP_AddressAttributeName.IP_Address.validate(myIP_Address,
        super.getLocator());

    // Validate the subnet mask attribute value
    IP_AddressAttributeName.SubnetMask.validate(mySubnetMask, super
        .getLocator());
    
    // The IP address and subnet mask above are validated for every version. OaM_Cable is validated
    // for every version except "1", including versions that print does not handle.
    if (! (BackupRestoreDataHandler.instance().getCurrentVersion().equals("1")))
    {
        IP_AddressAttributeName.OaM_Cable.validate(
                myIsOaM_CableConfigured, super.getLocator());
    }

    //For version "3" and above
    if (! ((BackupRestoreDataHandler.instance().getCurrentVersion().equals("1"))||
            (BackupRestoreDataHandler.instance().getCurrentVersion().equals("2"))))
    {
        // BroadcastAddress is validated for every version except "1" and "2", so versions above
        // "3" are checked too.
        IP_AddressAttributeName.BroadcastAddress.validate(
    		myBroadcastAddress, super.getLocator());
    }

  } 
}
