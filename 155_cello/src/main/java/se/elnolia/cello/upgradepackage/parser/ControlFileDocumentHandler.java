package se.elnolia.cello.upgradepackage.parser;

import java.io.File;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectController;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.locator.LocatorProxy;

/**
 * This class contains methods for handling XML documents of any kind.
 */
public class ControlFileDocumentHandler implements DocumentHandler {

   // The variable below holds a handle to the control file to be validated
   private File myControlFileHandle = null;

   // The variable below holds the enumeration controlling set of element names to parse
   private MainElementHolder myMainElementHolder = null;

   // The variable below holds a variable telling if validation is needed
   private boolean myValidationNeeded = false;

// The variable below holds a reference to a Locator which holds the position of current parsed element
   private Locator myLocator = null;

   // The variable below holds a reference to the object holding the Document Object Model (DOM) structure
   private DocumentObjectController myDocumentObjectController = null;

   /**
    * This constructor initiates internal variables.
    * 
    * @param anHandleToControlFile A handle to the control file to be validated
    * @param aNameOfMainElementsToBeParsed An enumeration (element name container) telling the set of Main elements to parse.
    * @param aValidationNeeded A variable telling if validation is needed
    */
   public ControlFileDocumentHandler ( File anHandleToControlFile, MainElementHolder aNameOfMainElementsToBeParsed, boolean aValidationNeeded ) {
      // A null file is accepted here. The path is only resolved for the trace, and the raw handle
      // is stored below.
      String fileName = null;

      if ( anHandleToControlFile != null ) {
         fileName = anHandleToControlFile.getAbsolutePath ();
      }

      if ( Trace.valid ( getClass (), 22 ) ) {
         Trace.debug ( getClass (), 22, "ControlFileDocumentHandler(File anHandleToControlFile, MainElementHolder aNameOfMainElementsToBeParsed, boolean aValidationNeeded)", "anHandleToControlFile (path): " + fileName );
      }

      // Store the Handle to the control file due it will be used while parsing
      myControlFileHandle = anHandleToControlFile;

      // Store the start element for parsing due it will be used while parsing
      myMainElementHolder = aNameOfMainElementsToBeParsed;

      // Store the specified variable telling if validation is needed
      myValidationNeeded = aValidationNeeded;
   } // End of Constructor ControlFileDocumentHandler ( File anHandleToControlFile, MainElementHolder aNameOfMainElementsToBeParsed, boolean aValidationNeeded)

   /**
    * This method returns the DOM structure representing the UP Document (Control file/Installation Package).
    * The same document object conforms to both a control file or an installation package. It is assumed that this
    * method will be called when the document has been fully parsed.
    * 
    * @return The DOM structure representing the UP Document, or null if no document has been parsed
    */
   public DocumentObjectUpgradePackage getDocumentObjectForUpgradePackage () {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "getDocumentObjectForUpgradePackage()" );
      }

      // The controller is null before the first startDocument and after cleanup, so callers must
      // handle a null return.
      if ( myDocumentObjectController != null ) {
         return myDocumentObjectController.getDocumentObjectForUpgradePackage ();
      }

      return null;
   }

   /**
    * Get the set of elements names representing main elements to parse.
    * 
    * @return The set of elements
    */
   public MainElementHolder getMainElements () {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "getMainElements()" );
      }

      return myMainElementHolder;
   }

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The user code will be notified before the start of a document with this method.
    * 
    * @param aLocator A Locator instance that is used to identify the parsers position in the document being parsed.
    */
   public void setDocumentLocator ( Locator aLocator ) {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "setDocumentLocator(Locator aLocator)", "aLocator: " + LocatorProxy.extractDocumentLocator ( aLocator ) );
      }

      // The parser calls this before startDocument. The same locator is then passed on every
      // callback so the controller can report the current position.
      myLocator = aLocator;
   }

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The user code will be notified at the start of a document with this method.
    */
   public void startDocument () throws SAXException {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "startDocument()" );
      }

      // The controller is created only on the first parse. Later parses with this handler reuse
      // it, and the validation flag it received at creation stays in effect.
      if ( myDocumentObjectController == null ) {
         // The controller receives this handler itself as well as the validation flag.
         myDocumentObjectController = new DocumentObjectController ( this, myValidationNeeded );

         if ( Trace.valid ( getClass (), 22 ) ) {
            Trace.debug ( getClass (), 22, "startDocument()", "First time the upgrade control file '" + ( myControlFileHandle != null ? myControlFileHandle.getAbsolutePath () : null ) + "' is parsed." );
         }
      } //  End of if ( myDocumentObjectController == null)
      else {
         //The DocumentObjectController is already set, hence the control file is re-parsed again
         if ( Trace.valid ( getClass (), 22 ) ) {
            Trace.debug ( getClass (), 22, "startDocument()", "The upgrade control file '" + ( myControlFileHandle != null ? myControlFileHandle.getAbsolutePath () : null ) + "' is re-parsed." );
         }
      } //  End of else

      // startElement, endElement and endDocument use the controller without a null check, so
      // startDocument must run before them.
      myDocumentObjectController.startDocument ( myLocator );
   }

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The user code will be notified about element starts with this method. All the attributes for the element will be present on the begin tag.
    * 
    * @param anElementName The name of the element being parsed
    * @param aListOfAttributes The list of attributes belonging to the element
    */
   public void startElement ( String anElementName, AttributeList aListOfAttributes ) throws SAXException {
      //    Trace log the incoming parameter
      if ( Trace.valid ( getClass (), 20 ) ) {
         // Elements are handed to the controller together with the locator, and the controller
         // keeps an element until its end tag is parsed.
         Trace.debug ( getClass (), 20, "startElement(String anElementName, AttributeList aListOfAttributes)", "anElementName: " + anElementName + "\n\taListOfAttributes: " + aListOfAttributes );
      }

      // Pass element name and its corresponding attributes to the document object controller to perform
      // the needed actions to store the element having its closing tag not yet parsed
      myDocumentObjectController.startElement ( anElementName, aListOfAttributes, myLocator );
   } // End of method startElement ( String anElementName, AttributeList aListOfAttributes)

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The user code will be notified about element endings with this method.
    * 
    * @param anElementName The name of the element being parsed
    */
   public void endElement ( String anElementName ) throws SAXException {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "endElement(String anElementName)", "anElementName: " + anElementName );
      }

      // The locator is passed again so that errors found at the end tag report the end tag's
      // position.
      myDocumentObjectController.endElement ( anElementName, myLocator );
   } // End of method endElement ( String anElementName)

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The user code will be notified at the end of a document with this method. It's both done at a fatal error and when there are nothing to parse anymore.
    */
   public void endDocument () throws SAXException {
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "endDocument()" );
      }

      // This is reached both on normal completion and after a fatal error, so the controller must
      // accept a document that ended early.
      myDocumentObjectController.endDocument ( myLocator );
   } // End of method endDocument ()

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The characters delivered by the parser are only trace logged.
    * 
    * @param aCharacter the next characters to be parsed.
    * @param aStartPosition The start position of the character array
    * @param aLength The length of the character array
    */
   public void characters ( char aCharacter[], int aStartPosition, int aLength ) throws SAXException {
      if ( Trace.valid ( getClass (), 20 ) ) {
         // Character data is never passed to the controller, so text content between tags has no
         // effect on the document object. Only elements and their attributes are used.
         Trace.debug ( getClass (), 20, "characters(char ch[], int start, int length)", "ch: " + new String ( aCharacter ) + "\n\tstart: " + aStartPosition + "\n\tlength: " + aLength );
      }

   } // End of method characters ( char aCharacter[], int aStartPosition, int aLength )

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * The ignorable whitespaces delivered by the parser are only trace logged.
    * 
    * @param aCharacter The white spaces to be parsed
    * @param aStartPosition The start position of the character array
    * @param aLength The length of the character array
    */
   public void ignorableWhitespace ( char aCharacter[], int aStartPosition, int aLength ) throws SAXException {
      if ( Trace.valid ( getClass (), 20 ) ) {
         // Whitespace is only traced and never reaches the controller.
         Trace.debug ( getClass (), 20, "ignorableWhitespace(char ch[], int start, int length)", "ch: " + new String ( aCharacter ) + "\n\tstart: " + aStartPosition + "\n\tlength: " + aLength );
      }

      //Convert the whole character array to a string
      String encounteredWhitespaces = new String ( aCharacter );

      if ( Trace.valid ( getClass (), 22 ) ) {
         Trace.debug ( getClass (), 22, "ignorableWhitespace(char ch[], int start, int length)", "ch as string: " + encounteredWhitespaces );
      }
   } // End of method ignorableWhitespace(char aCharacter[], int aStartPosition, int aLength)

   /**
    * This method is an implementation of a method declared in the <b>DocumentHandler</b> interface. <br>
    * <br>
    * Processing instructions are only trace logged.
    * 
    * @param aTargetLiteral The target
    * @param aData The data
    */
   public void processingInstruction ( String aTargetLiteral, String aData ) throws SAXException {

      // Processing instructions are only traced and never reach the controller.
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "processingInstruction(String target, String data)", "target: " + aTargetLiteral + "\n\tdata: " + aData );
      }

   } // End of method processingInstruction ( String aTargetLiteral, String aData)

   /**
    * This method needs to be called (between the parsing of the XML documents) to allow different enumerations to parse different set of elements. <br>
    * <br>
    * 
    * @param aNameOfMainElementsToBeParsed An enumeration (element name container) telling the set of Main elements to parse.
    */
   public void setMainElements ( MainElementHolder aNameOfMainElementsToBeParsed ) {
      // This only replaces the holder. The controller and its document object are kept across
      // parses.
      myMainElementHolder = aNameOfMainElementsToBeParsed;
   }

   /**
    * This method makes the object prepared to be garbage collected.
    */
   public void cleanup () {
      // After cleanup, getDocumentObjectForUpgradePackage returns null. A later startDocument
      // would build a new controller.
      myControlFileHandle = null;
      myMainElementHolder = null;
      myLocator = null;

      // The controller is cleaned up before the reference is dropped, so its own resources are
      // released too.
      if ( myDocumentObjectController != null ) {
         myDocumentObjectController.cleanup ();
         myDocumentObjectController = null;
      }
   } // End of method cleanup ()

}
