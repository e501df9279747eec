/*
 * Lists the accepted values of the UP_List Version attribute and the highest of them.
 * UP_ListElement uses HighestKnownVersion to replace unsupported versions, and validate reports
 * any value outside getValues through errorIllegalAttributeValue.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.AttributeValue;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 *  Parser class that contains information about the allowed values
 *  of the UP_List Version attribute.
 */
public class UP_ListVersionValue
      extends AttributeValue {
   /**
    * Must stay among the values returned by getValues, since a version replaced by this value is
    * later passed to validate.
    */
   public static final String HighestKnownVersion = "2"; 

   public UP_ListVersionValue( ) {
   }

   public static final 
   String[] getValues( ) {
      // A new array is built on every call, so a caller changing the returned array does not
      // change the accepted list.
      return 
         new String[]{
        		 "1",
        		 "2"};
   }

   /**
    * Rejects any Version value not listed in getValues().
    */
   public static void validate( String aValue,
                                 Locator aLocator ) throws ValidateException {
      if( !validate( aValue, 
                     getValues( ) ) )
         errorIllegalAttributeValue( UP_ListVersionValue.class,
                                     "validate(String aValue, Locator aLocator)",
                                     BackupRestoreDataHandler.instance( ).getCurrentFileName( ),
                                     UP_ListRootElementName.UP_List.getValue( ),
                                     UP_ListAttributeName.Version.getValue( ),
                                     aValue,
                                     getValues( ),
                                     aLocator );
   }

}
