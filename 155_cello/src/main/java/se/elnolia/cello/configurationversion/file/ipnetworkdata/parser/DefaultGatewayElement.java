/*
 * Holds the DefaultGateway element of the IP network configuration XML, which carries only a next
 * hop IP address. One constructor fills the element from SAX attributes during parsing, checking
 * the attribute names first. The other builds an element whose address is set through
 * setNextHopIP_Address before printing. print writes the element back as a self-closing tag,
 * validate checks the stored address through DefaultGatewayAttributeName, and createChild rejects
 * any nested element.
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

/**
 * Representation of the xml DefaultGateway element
 *
 */
public class DefaultGatewayElement extends BackupRestoreXmlElement
{

   /**
    * Starts with a fixed literal that only the attribute-list constructor or setNextHopIP_Address
    * replaces. print writes whatever is stored, and a null value drops the attribute from the
    * output.
    */
   private String myNextHopIP_Address = "a.b.c.d";



   // /////////////////////////////////////////////////////
   // the constructor
   // /////////////////////////////////////////////////////
   public DefaultGatewayElement()
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "NodeID_Element()" );
      }
   }



   public DefaultGatewayElement( AttributeList anAttributeList, Locator aLocator )
                throws UnknownXML_AttributeException
   {
      // The locator is handed to the superclass so validate can later pass it on through
      // getLocator.
      super(aLocator);

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "DefaultGatewayElement(AttributeList anAttributeList, Locator aLocator"
               , "anAttributeList: " + anAttributeList
               + "\n\taLocator: " + SuLib.toString(aLocator));
      }

      // verifyNames checks the names against the single allowed one. An empty array means there is
      // nothing to report, while null or any entry triggers the report.
      String[] theAttributes = DefaultGatewayAttributeName.verifyNames(anAttributeList);

      if ( theAttributes == null || theAttributes.length > 0 )
      {
         reportUnknownAttribute( getClass ( )
                               , "DefaultGatewayElement(AttributeList anAttributeList, Locator aLocator)"
                               , BackupRestoreDataHandler.instance().getCurrentFileName()
                               , IP_NetworkConfigSubElementName.DefaultGateway.getValue()
                               , theAttributes
                               , aLocator );
      }

      // Reading goes ahead whenever reportUnknownAttribute returns. SAX AttributeList.getValue
      // gives null for an absent attribute, so a missing nextHopIpAddress leaves the field null
      // rather than the initial literal.
      myNextHopIP_Address  = anAttributeList.getValue( DefaultGatewayAttributeName.NextHopIP_Address.getValue() );
   } // constructor



   // //////////////////////////////////////////////////////
   // createChild
   // //////////////////////////////////////////////////////
   /**
    * The method <code>createChild</code> is not allowed since the
    * <code>DefaultGatewayElement</code> can not have any child ( It is a MO Leaf).
    *
    * @exception XML_Exception will always be reported since a child can not be
    *   created.
    *
    */
   public XML_ElementInterface createChild( String anElementName
                                          , AttributeList anAttributeList
                                          , Locator aLocator
                                          ) throws XML_Exception
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)"
               , "anElementName: " + anElementName
               + "\n\tanAttributeList: " + anAttributeList
               + "\n\taLocator: " + SuLib.toString(aLocator));
      }

      // Every child name is rejected, whatever it is. The element name passed is the one print
      // writes, so reports and output name the same tag.
      return reportUnknownElement( getClass ( )
                                 , "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)"
                                 , BackupRestoreDataHandler.instance().getCurrentFileName()
                                 , IP_NetworkConfigSubElementName.DefaultGateway.getValue( )
                                 , anElementName
                                 , aLocator );
   }



   // //////////////////////////////////////////////////////
   // Get methods
   // //////////////////////////////////////////////////////


   public String getNextHopIP_Address()
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
            "getNextHopIP_Address()" );
      }
      return myNextHopIP_Address;
   }







   // //////////////////////////////////////////////////////
   // print
   // //////////////////////////////////////////////////////
   /**
    * The method <code>print</code> writes a formatted output to the XML format.
    *
    * @param aPrintStream is the output stream.
    * @param anIndentation is the identation that is to be added each row.
    *
    */
   public void print( PrintStream aPrintStream, String anIndentation )
   {

      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
                     "print(PrintStream aPrintStream, String anIndentation)"
                     , "aPrintStream: " + aPrintStream
                     + "\n\tanIndentation: " + anIndentation);
      }

      // Any superclass output comes first; the element text follows after an empty line.
      super.print( aPrintStream, anIndentation );

      aPrintStream.println();

      aPrintStream.println( anIndentation + "<" + IP_NetworkConfigSubElementName.DefaultGateway.getValue() );

      // A null address omits the attribute, producing a tag with no attributes.
      if ( myNextHopIP_Address != null )
      {
         aPrintStream.println(  "  " + anIndentation
                                      + DefaultGatewayAttributeName.NextHopIP_Address.getValue()
                                      + " = \"" + myNextHopIP_Address + "\"" );
      }
      aPrintStream.println( anIndentation + "/>" );
   } // method print



   public void setNextHopIP_Address(String aNextHopIP_Address)
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
                     "setNextHopIP_Address(String aNextHopIP_Address)"
                     , "aNextHopIP_Address: " + aNextHopIP_Address);
      }

      // Nothing is checked here; the value is checked only when validate is called.
      myNextHopIP_Address = aNextHopIP_Address;
   }





   // ///////////////////////////////////////////////////////
   // validate
   // ///////////////////////////////////////////////////////
   /**
    * Validates the next hop IP address attribute.
    *
    * @exception ValidateException is thrown if the attribute value is not
    * valid.
    *
    */
   public void validate( ) throws ValidateException
   {
      if (Trace.valid(getClass(), 20))
      {
         Trace.debug(getClass(), 20,
               "validate()");
      }

    // Passes the stored address, possibly null, with this element's locator. After the base
    // property check, the next hop value check only traces a null address rather than rejecting
    // it.
    DefaultGatewayAttributeName.NextHopIP_Address.validate( myNextHopIP_Address, super.getLocator( ) );
   }

} // class DefaultGatewayElement
