package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * The exception is used when the value of an attribute is invalid against the range specified in the DTD file.
 */
public class AttributeValueOutOfRangeException extends ValidateException {
   /**
    * Constructs an AttributeValueOutOfRangeException that wraps an underlying Exception.
    * 
    * @param message The detail message.
    * @param aLocator The locator identifying the location of this Exception.
    * @param exception The embedded exception if tunnelling, or null.
    */
   public AttributeValueOutOfRangeException ( String message, Locator aLocator, Exception exception ) {
      // The wrapped exception may be null, and the position comes from the locator.
      super ( message, aLocator, exception );
   } // End of constructor AttributeValueOutOfRangeException ( String message, Locator aLocator, Exception exception )

   /**
    * Creates a new AttributeValueOutOfRangeException with an error message.
    * 
    * @param message the error message.
    * @param aLocator The locator identifying the location of this Exception.
    */
   public AttributeValueOutOfRangeException ( String message, Locator aLocator ) {
      // Like the constructor above, but there is no embedded exception.
      super ( message, aLocator );
   } // End of constructor AttributeValueOutOfRangeException ( String message, Locator aLocator )
}
