/*
 * Defines the single accepted attribute of the DefaultGateway element, nextHopIpAddress, as a
 * mandatory constant, and validates attribute values against it. validate first runs the shared
 * base property check with the current backup file name and the element name. It then hands the
 * value to DefaultGatewayNextHopIP_AddressValue for the address check. verifyNames checks a parsed
 * attribute list against that one allowed name.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Representation of the xml IP configuration file attributes that belongs to
 * the DefaultGateway element.
 *
 */
public class DefaultGatewayAttributeName extends BackupRestoreXmlProperty
{

    // ///////////////////////////////////////////////////////
    // The attributes
    // ///////////////////////////////////////////////////////

	public static final DefaultGatewayAttributeName NextHopIP_Address
                         = new DefaultGatewayAttributeName( "nextHopIpAddress",
                                                          true );


    // ///////////////////////////////////////////////////////
    // the constructor
    // ///////////////////////////////////////////////////////
    private DefaultGatewayAttributeName( String aValue, boolean aMandatory )
    {
        // The constructor is private and called once, so NextHopIP_Address is the only instance of
        // this class.
        super( aValue, aMandatory );
    }

    // ///////////////////////////////////////////////////////
    // validate
    // ///////////////////////////////////////////////////////
    /**
     * @exception ValidateException will be thrown in case of a parameter check
     *  error.
     *
     */
    public void validate( String anAttributeValue, Locator aLocator )
                                         throws ValidateException
    {
       if (Trace.valid(getClass(), 20))
       {
          Trace.debug(getClass(), 20,
                "validate(String anAttributeValue, Locator aLocator"
                , "anAttributeValue: " + anAttributeValue
                + "\n\taLocator: " + SuLib.toString(aLocator));
       }

      super.validate( BackupRestoreDataHandler.instance().getCurrentFileName()
                    , IP_NetworkConfigSubElementName.DefaultGateway.getValue ( )
                    , anAttributeValue
                    , aLocator );

      // getValue returns this constant's own attribute name, not the value being checked. With a
      // single instance the comparison always holds, and the address check then runs on
      // anAttributeValue.
      String theValue = getValue ( );

      if ( theValue.equals ( NextHopIP_Address.getValue( ) ) )
      {
         DefaultGatewayNextHopIP_AddressValue.validate( anAttributeValue, aLocator );
      }
    }


   /**
    * The array lists every allowed name. DefaultGatewayElement treats a null or non-empty result
    * as unknown attributes to report.
    */
   public static String[] verifyNames(AttributeList anAttributeList)
   {
      return verifyNames(anAttributeList
         , new String[] {NextHopIP_Address.getValue()
                         } );
   }
}
