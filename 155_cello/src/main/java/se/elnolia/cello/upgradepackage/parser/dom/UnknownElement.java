/*
 * Placeholder document object returned by ParsedData.handleUnexpectedElement for a sub element
 * that is being ignored. It keeps the ignored element's locator, and its interface methods only
 * write debug traces. create returns the same object, so all nested content below an ignored
 * element lands in one UnknownElement and is dropped.
 */
package se.elnolia.cello.upgradepackage.parser.dom;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/*
 * Comments: When in Upgrade control file an unexpected Element shall be ignored,
 *           this object implements the DocumentObjectInterface
 */

public class UnknownElement extends ParsedData implements DocumentObjectInterface {

// ------------------- Constructors --------------------------
  public UnknownElement(Locator aDocumentLocator) {
    super(aDocumentLocator);
    if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20,"UnknownElement(Locator aLocator)","\n\taLocator: " + aDocumentLocator);
  }
  
//------------------- Public Methods (from interface) -------------  
  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
    if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20,"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)","aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    // Returning this instead of a new child means every deeper element of the ignored subtree is
    // absorbed without being checked.
    return this;
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    // Prints nothing, so ignored elements are left out of printed output.
    if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20,"print(PrintStream aPrintStream, String anIndentation)","aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
  }

  public void validate() throws ValidateException {
    // Does nothing beyond the trace, so ignored content never raises a ValidateException.
    if (Trace.valid(getClass(),20)) Trace.debug(getClass(),20,"validate( )");
  }
  
}
