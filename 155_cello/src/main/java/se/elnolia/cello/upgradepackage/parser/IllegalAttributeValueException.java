package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * The exception is used when the value for a specific attribute is not valid.
 */
public class IllegalAttributeValueException extends ValidateException {
   /**
    * Constructs an IllegalAttributeValueException with a message built from two parts.
    * 
    * @param aPreMessage Message part 1
    * @param aPostMessage Message part 2
    */
   public IllegalAttributeValueException (String aPreMessage, String aPostMessage ) {
      // The two parts are joined with no separator, for example "Bad value " plus "x" gives "Bad
      // value x". Column and line are both 0.
      super (aPreMessage + aPostMessage, 0, 0 );
   } //End of constructor IllegalAttributeValueException ( String aPreMessage, String aPostMessage)

   /**
    * Constructs an IllegalAttributeValueException with a message built from two parts.
    * 
    * @param aPreMessage Message part 1
    * @param aPostMessage Message part 2
    * @param aLocator The locator identifying the location of this Exception.
    */
   public IllegalAttributeValueException (String aPreMessage, String aPostMessage, Locator aLocator ) {
      // The parts are joined the same way, and the position is taken from the locator.
      super (aPreMessage + aPostMessage, aLocator);
   } //End of constructor IllegalAttributeValueException (String aPreMessage, String aPostMessage, Locator aLocator)

   /**
    * Constructs an IllegalAttributeValueException with a message.
    * 
    * @param message The detail message.
    * @param aLocator The locator identifying the location of this Exception.
    */
   public IllegalAttributeValueException (String message, Locator aLocator ) {
      // The message is used as given, and the position is taken from the locator.
      super (message, aLocator);
   } //End of constructor IllegalAttributeValueException (String message, Locator aLocator)
}
