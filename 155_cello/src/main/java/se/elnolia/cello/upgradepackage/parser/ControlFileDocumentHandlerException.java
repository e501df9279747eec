package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.SAXParseException;

/**
 * The exception is used by the ControlFileDocumentHandler when the controls file cannot be validated according to the included DTD file or that
 * the XML file is not well-formed (fatal error).
 */
public class ControlFileDocumentHandlerException extends SAXParseException {
   /**
    * Constructs an ControlFileDocumentHandlerException that wraps an underlying Exception.
    * 
    * @param message The detail message.
    * @param aLine Line number
    * @param aColumn Column number
    * @param exception The embedded exception if tunnelling, or null.
    */
   public ControlFileDocumentHandlerException ( String message, int aLine, int aColumn, Exception exception ) {
      // Public and system ids are null. Line comes before column, which is the order
      // SAXParseException takes and the reverse of ValidateException above.
      super ( message, null, null, aLine, aColumn, exception );
   }

   /**
    * Creates a new ControlFileDocumentHandlerException with an error message and a position.
    * 
    * @param message the error message.
    * @param aLine Line number
    * @param aColumn Column number
    */
   public ControlFileDocumentHandlerException ( String message, int aLine, int aColumn ) {
      // Same as the constructor above, but with no embedded exception.
      super ( message, null, null, aLine, aColumn );

   }
}
