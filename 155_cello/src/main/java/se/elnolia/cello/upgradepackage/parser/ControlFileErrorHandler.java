package se.elnolia.cello.upgradepackage.parser;

import java.io.File;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class contains error handling methods for the control file.
 */
public class ControlFileErrorHandler implements ErrorHandler {

   //  The variable below stores the handle to the control file
   private File myHandleToControlFile = null;

   /**
    * Constructor ControlFileErrorHandler stores the handle to the XML control file that will be parsed. The handle is used to indicate in logging that file that contain invalid values.
    * 
    * @param anHandleToControlFile The handle to the control file
    */
   public ControlFileErrorHandler ( File anHandleToControlFile ) {
      String fileName = null;

      if ( anHandleToControlFile != null ) {
         fileName = anHandleToControlFile.getAbsolutePath ();
      }

      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "ControlFileErrorHandler(File anHandleToControlFile)", "anHandleToControlFile: " + fileName );
      }

      // A null handle is allowed. Every message below then names the file as 'null'.
      myHandleToControlFile = anHandleToControlFile;
   } // En of constructor ControlFileErrorHandler ( File anHandleToControlFile)

   /**
    * This method is an implementation of a method declared in the <b>ErrorHandler</b> interface. <br>
    * <br>
    * 
    * @param exception A warning exception
    */
   public void warning ( SAXParseException exception ) throws SAXException {
      // The detailed dump is written only at debug level. The warning trace below is always
      // written.
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "warning(SAXParseException exception)", "exception: " + "\n\t\tSystem ID: " + exception.getSystemId () +
            "\n\t\tPublic ID: " + exception.getPublicId () + "\n\t\tLine number: " + exception.getLineNumber () + "\n\t\tColumn number: " + exception.getColumnNumber () );
      }

      // A warning returns normally, so the parser keeps going.
      String fileName = null;

      //Get the name of the control file
      if ( myHandleToControlFile != null ) {
         fileName = myHandleToControlFile.getAbsolutePath ();
      }

      //Trace log a warning
      Trace.warning ( getClass (),
                      "warning(SAXParseException exception)",
                      "The parsed XML file '" + fileName + "' contains a minor fault i.e. the fault is not stopping the parsing." + "\n\tWarning message: " + "\n\t\tSystem ID: " + exception.getSystemId () +
                          "\n\t\tPublic ID: " + exception.getPublicId () + "\n\t\tLine number: " + exception.getLineNumber () + "\n\t\tColumn number: " + exception.getColumnNumber () );

      //Do not throw a new exception

   } // End of warning ( SAXParseException e) exception

   /**
    * This method is an implementation of a method declared in the <b>ErrorHandler</b> interface. <br>
    * <br>
    * 
    * @param exception an error exception
    */
   public void error ( SAXParseException exception ) throws SAXException {
      if ( Trace.valid ( getClass (), 20 ) ) {

         // The same SAXParseException fields are traced here as in warning, starting with a tab.
         Trace.debug ( getClass (), 20, "error(SAXParseException exception)", "\texception: " + "\n\t\tSystem ID: " + exception.getSystemId () + "\n\t\tPublic ID: " + exception.getPublicId () +
             "\n\t\tLine number: " + exception.getLineNumber () + "\n\t\tColumn number: " + exception.getColumnNumber () );
      }

      // Validation errors are logged at warning level only and not rethrown, so a document that
      // breaks its DTD is still fully parsed here.
      String fileName = null;

      //Get the name of the control file
      if ( myHandleToControlFile != null ) {
         fileName = myHandleToControlFile.getAbsolutePath ();
      }

      //Trace log a warning
      Trace.warning ( getClass (),
                      "error(SAXParseException exception)",
                      "The parsed XML file '" + fileName + "' contains a validation error i.e. the error is not of fatal nature (the parsing will continue)." + "\n\tError message: " + "\n\t\tSystem ID: " +
                          exception.getSystemId () + "\n\t\tPublic ID: " + exception.getPublicId () + "\n\t\tLine number: " + exception.getLineNumber () + "\n\t\tColumn number: " +
                          exception.getColumnNumber () );
      //Do not throw a new exception
   } // End of error ( SAXParseException e) exception

   /**
    * This method is an implementation of a method declared in the <b>ErrorHandler</b> interface. <br>
    * <br>
    * 
    * @param exception A fatal error
    * @throws SAXParseException To stop the continued parsing
    */
   public void fatalError ( SAXParseException exception ) throws SAXException {
      // The same fields are traced at debug level before the unconditional error trace.
      if ( Trace.valid ( getClass (), 20 ) ) {
         Trace.debug ( getClass (), 20, "fatalError(SAXParseException exception)", "\texception: " + "\n\t\tSystem ID: " + exception.getSystemId () + "\n\t\tPublic ID: " + exception.getPublicId () +
             "\n\t\tLine number: " + exception.getLineNumber () + "\n\t\tColumn number: " + exception.getColumnNumber () );
      }

      String fileName = null;

      //Get the name of the control file
      if ( myHandleToControlFile != null ) {
         // After logging, the same exception is rethrown. That aborts the parse, and the caller
         // receives the original SAXParseException with its position.
         fileName = myHandleToControlFile.getAbsolutePath ();
      }

      //Trace log an error
      Trace.error ( getClass (),
                    "fatalError(SAXParseException exception)",
                    "The parsed XML file '" + fileName + "' contains a fatal error i.e. the XML file is not well-formed (the parsing is stopped)." + "\n\tFatal Error message: " + "\n\t\tSystem ID: " +
                        exception.getSystemId () + "\n\t\tPublic ID: " + exception.getPublicId () + "\n\t\tLine number: " + exception.getLineNumber () + "\n\t\tColumn number: " + exception.getColumnNumber () );

      // Re-throw the same exception
      throw exception;

   } // end of fatalError ( SAXParseException e) exception

   /**
    * This method makes the object prepared to be garbage collected.
    */
   public void cleanup () {
      // After cleanup, any further callback still works but reports a null file name.
      myHandleToControlFile = null;
   }

}
