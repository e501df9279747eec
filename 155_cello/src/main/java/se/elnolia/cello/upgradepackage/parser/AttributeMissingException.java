package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * This exception is used when a needed attribute doesn't exist in an element.
 */
public class AttributeMissingException extends ValidateException {
   /**
    * Constructs an AttributeMissingException with a message and a position.
    * 
    * @param message The detail message.
    * @param aColumn Column number
    * @param aLine Line number
    */
   public AttributeMissingException ( String message, int aColumn, int aLine ) {
      // The message and position are passed to ValidateException in this constructor's column,
      // line order.
      super ( message, aColumn, aLine );
   } // End of constructor AttributeMissingException ( String message, int aColumn, int aLine )

   /**
    * Constructs an AttributeMissingException that wraps an underlying Exception.
    * 
    * @param message The detail message.
    * @param aLocator The locator identifying the location of this Exception.
    * @param exception The embedded exception if tunnelling, or null.
    */
   public AttributeMissingException ( String message, Locator aLocator, Exception exception ) {
      // The embedded exception may be null when nothing is being tunnelled.
      super ( message, aLocator, exception );
   } // End of constructor AttributeMissingException ( String message, Locator aLocator, Exception exception )

   /**
    * Creates a new AttributeMissingException with an error message.
    * 
    * @param message the error message.
    * @param aLocator The locator identifying the location of this Exception.
    */
   public AttributeMissingException ( String message, Locator aLocator ) {
      super ( message, aLocator );
   } // End of constructor AttributeMissingException ( String message, Locator aLocator )

   /**
    * Creates a new AttributeMissingException with an error message built from two parts.
    * 
    * @param aPreMessage Message part 1
    * @param aPostMessage Message part 2
    */
   public AttributeMissingException ( String aPreMessage, String aPostMessage ) {
      // The two parts are joined with no separator, so a trailing space belongs in the first part.
      // For example, "Missing attribute " plus "name" gives "Missing attribute name". Column and
      // line are both 0.
      super ( aPreMessage + aPostMessage, 0, 0 );
   } // End of constructor AttributeMissingException ( String aPreMessage, String aPostMessage )

   /**
    * Creates a new AttributeMissingException with an error message built from two parts.
    * 
    * @param aPreMessage Message part 1
    * @param aPostMessage Message part 2
    * @param aLocator The locator identifying the location of this Exception.
    */
   public AttributeMissingException ( String aPreMessage, String aPostMessage, Locator aLocator ) {
      // The parts are joined the same way, and the position comes from the locator instead of 0,
      // 0.
      super ( aPreMessage + aPostMessage, aLocator );
   } // End of constructor AttributeMissingException ( String aPreMessage, String aPostMessage, Locator aLocator )
}
