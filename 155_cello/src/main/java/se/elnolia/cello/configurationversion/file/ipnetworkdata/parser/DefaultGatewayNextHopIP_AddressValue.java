/*
 * Checks the value of the DefaultGateway element's nextHopIpAddress attribute. The static validate
 * sends a non-null value to the inherited validateIP_AddressOrExample, along with the current
 * backup file name, the element name and the attribute name for error reports. A null value is
 * only traced. The Class object used for that trace is loaded by name the first time it is needed
 * and then cached.
 */
package se.elnolia.cello.configurationversion.file.ipnetworkdata.parser;

import se.elnolia.cello.configurationversion.file.nodeipdata.parser.IP_AddressIP_AddressValue;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

public class DefaultGatewayNextHopIP_AddressValue extends AttributeValue
{




   /**
    * Filled lazily by the conditional expressions in validate; it stays null until the first null
    * value reaches validate.
    */
   static Class ipAddressIP_AddressValueClass;


   public static void validate( String aValue, Locator aLocator )
                           throws ValidateException
   {

      if (Trace.valid(DefaultGatewayNextHopIP_AddressValue.class
         , 20))
      {
         Trace.debug(DefaultGatewayNextHopIP_AddressValue.class,
                    20,
                "validate(String aValue, Locator aLocator)"
               , "aValue: " + aValue
               + "\n\taLocator: " + SuLib.toString(aLocator)) ;
      }

      // A null value gets no address check and raises no ValidateException here.
      if ( aValue != null )
      {
        validateIP_AddressOrExample( DefaultGatewayNextHopIP_AddressValue.class
                                     , "validate(String aValue, Locator aLocator)"
                                     , BackupRestoreDataHandler.instance().getCurrentFileName()
                                     , IP_NetworkConfigSubElementName.DefaultGateway.getValue( )
                                     , DefaultGatewayAttributeName.NextHopIP_Address.getValue( )
                                     , aValue
                                     , aLocator );
      }
      else if (Trace.valid((ipAddressIP_AddressValueClass == null) ?
                (ipAddressIP_AddressValueClass = loadClass("se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_AddressIP_AddressValue")) :
                ipAddressIP_AddressValueClass, 20))
      {
        // The guard above has already filled the cached field, so this conditional reuses it
        // without another lookup.
        Trace.debug((ipAddressIP_AddressValueClass == null) ?
                 (ipAddressIP_AddressValueClass = loadClass("se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_AddressIP_AddressValue")) :
                 ipAddressIP_AddressValueClass,
                 20,
                 "validate(String aValue, Locator aLocator)"
                 , "aValue (NextHopIP_Address) is null.");
      }
   }

  /**
   * Loads the class with the given name, used for the cached Class
   * objects passed to the trace methods.
   */
  static Class loadClass(String aClassName)
  {
    try
    {
      // The class name is passed as a string, so renaming or moving that class breaks this lookup
      // at run time.
      return Class.forName(aClassName);
    }
    catch (ClassNotFoundException ex)
    {
      // ClassNotFoundException is checked, so it is turned into NoClassDefFoundError, an Error.
      // This lets validate declare only ValidateException.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
