/*
 * Holds a parsed PiuTypeLoadList element and its children. The constructor rejects any attribute
 * at all. The parser then calls create once per child element, which builds a PiuTypeRef or a
 * LoadModuleRef and appends it to the matching vector in document order. After parsing, validate
 * checks each collection as a whole and then each child, optimize forwards to every child, and
 * print writes the element back as indented text. The getters return the live vectors and the
 * setters swap them out, so callers share this state.
 */
package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class PiuTypeLoadList 
extends ParsedData
implements DocumentObjectInterface, OptimizeInterface {

  /**
   * The two vectors hold only PiuTypeRef and LoadModuleRef objects respectively; the casts in
   * optimize, print and validate rely on this.
   */
  private Vector myPiuTypeRefs  = new Vector(1);
  private Vector myLoadModuleRefs = new Vector(1);

  /**
   * The locator is kept by ParsedData for reporting errors later.
   */
  public PiuTypeLoadList(AttributeList anAttributeList, Locator aLocator)
  throws UnexpectedAttributeException {
    super(aLocator);
    
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "PiuTypeLoadList(AttributeList anAttributeList, " +
              "Locator aLocator)",
              "anAttributeList: " + anAttributeList +
              "\n\taLocator: " + aLocator);
    }
    // This element takes no attributes, so every name in the list comes back as invalid.
    String[] theInvalidAttributeNames = 
      AttributeProperty.verifyNoNames(anAttributeList);
    // A null result is handled the same as a non-empty one, and the handler may throw
    // UnexpectedAttributeException.
    if (theInvalidAttributeNames == null || 
        theInvalidAttributeNames.length > 0) {
      super.handleUnexpectedAttribute(
          "PiuTypeLoadList(AttributeList anAttributeList, " +
          "Locator aLocator)",
          RepertoireSubElementName.PiuTypeLoadList.getValue(),
          theInvalidAttributeNames,
          aLocator);
    }
  }

  //
  // ----------------------------------------------------------
  // public methods
  // ----------------------------------------------------------
  //

  public DocumentObjectInterface create(String aDocumentObjectName,
      AttributeList anAttributeList,
      Locator aLocator) throws ParseException {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "create(String aDocumentObjectName, " +
          "AttributeList anAttributeList, Locator aLocator)",
          "aDocumentObjectName: " + aDocumentObjectName +
          "\n\t" + "anAttributeList: " + anAttributeList + 
          "\n\t" + "aLocator: " + aLocator);
    }
    // Child names are matched exactly with String.equals; a null name throws NullPointerException.
    if (aDocumentObjectName.equals(PiuTypeLoadListSubElementName.PiuTypeRef.getValue())) {
      return createPiuTypeRef(anAttributeList, aLocator);
    }
    
    if (aDocumentObjectName.equals(PiuTypeLoadListSubElementName.LoadModuleRef.getValue())) {
      return createLoadModuleRef(anAttributeList, aLocator);
    }

    // Any other child name goes to the base handler, and whatever it returns is passed back to the
    // parser.
    return super.handleUnexpectedElement(
        "create(String aDocumentObjectName, AttributeList anAttributeList, " +
        "Locator aLocator)",
        RepertoireSubElementName.PiuTypeLoadList.getValue(),
        aDocumentObjectName,
        aLocator);
  }

  /**
   * All PiuTypeRefs are optimized before any LoadModuleRef; each child computes its own normalized
   * fields.
   */
  public void optimize() {
    Iterator theIterator = null;
    
    theIterator = myPiuTypeRefs.iterator();
    PiuTypeRef thePiuTypeRef = null;
    while (theIterator.hasNext()) {
      thePiuTypeRef = (PiuTypeRef)theIterator.next();
      thePiuTypeRef.optimize();
    }
    
    theIterator = myLoadModuleRefs.iterator();
    LoadModuleRef theLoadModuleRef = null;
    while (theIterator.hasNext()) {
      theLoadModuleRef = (LoadModuleRef)theIterator.next();
      theLoadModuleRef.optimize();
    }
  }

  public void print(PrintStream aPrintStream, String anIndentation) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "print(PrintStream aPrintStream, String anIndentation)",
          "aPrintStream: " + aPrintStream +
          "\n\tanIndentation: " + anIndentation);
    }

    // The opening tag is printed without attributes because this element has none.
    aPrintStream.println(anIndentation + "<" +
        RepertoireSubElementName.PiuTypeLoadList.getValue() + ">");

    // All PiuTypeRefs are printed before all LoadModuleRefs, however the two were interleaved in
    // the source document.
    Enumeration thePiuTypeRefs = myPiuTypeRefs.elements();
    while (thePiuTypeRefs.hasMoreElements()) {
      ((PiuTypeRef)
          thePiuTypeRefs.nextElement()).print(aPrintStream,
              anIndentation + "  ");
    }

    Enumeration theLoadModuleRefs = myLoadModuleRefs.elements();
    while (theLoadModuleRefs.hasMoreElements()) {
      ((LoadModuleRef)
          theLoadModuleRefs.nextElement()).print(aPrintStream,
              anIndentation + "  ");
    }

    aPrintStream.println(anIndentation + "</" +
        RepertoireSubElementName.PiuTypeLoadList.getValue() + ">");
  }

  public void validate() throws ValidateException {
    // Methods called in this method may throw an exception.
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "validate( )");
    }

    // Each whole vector goes to its sub-element descriptor with this element's location before any
    // child is checked on its own.
    PiuTypeLoadListSubElementName.
      PiuTypeRef.validate(
          myPiuTypeRefs,
          super.getLocatorData());

    PiuTypeLoadListSubElementName.
    LoadModuleRef.validate(
        myLoadModuleRefs,
        super.getLocatorData());
    

    // Each child checks its own attributes; the first ValidateException stops the loop, so later
    // children are not checked.
    Enumeration thePiuTypeRefs = myPiuTypeRefs.elements();
    while (thePiuTypeRefs.hasMoreElements()) {
      ((PiuTypeRef)
          thePiuTypeRefs.nextElement()).validate();
    }

    Enumeration theLoadModuleRefs = myLoadModuleRefs.elements();
    while (theLoadModuleRefs.hasMoreElements()) {
      ((LoadModuleRef)
          theLoadModuleRefs.nextElement()).validate();
    }
  }

  /**
   * Returns the field itself, so changes a caller makes to the vector change this object.
   */
  public Vector getLoadModuleRefs() {
    if (Trace.valid(this.getClass(), 21)) {
      Trace.debug(this.getClass(), 21, "getLoadModuleRefs()",
          "RETURNS - myLoadModuleRefs: " + myLoadModuleRefs);
    }
    return myLoadModuleRefs;
  }

  public Vector getPiuTypeRefs() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getPiuTypeRefs( )");
    }

    return myPiuTypeRefs;
  }

  /**
   * The vector is replaced wholesale; passing null makes optimize, print and validate throw
   * NullPointerException.
   */
  public void setLoadModuleRefs(Vector aLoadModuleRefs) {
    
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setLoadModuleRefs(Vector aLoadModuleRefs)",
                  "aLoadModuleRefs: " + aLoadModuleRefs);
    }

    myLoadModuleRefs = aLoadModuleRefs;
  }

  public void setPiuTypeRefs(Vector aPiuTypeRefs) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setPiuTypeRefs(Vector aPiuTypeRefs)",
                  "aPiuTypeRefs: " + aPiuTypeRefs);
    }

    myPiuTypeRefs = aPiuTypeRefs;
  }

  //
  // ----------------------------------------------------------
  // private methods
  // ----------------------------------------------------------
  //
  private PiuTypeRef createPiuTypeRef(AttributeList anAttributeList,
    Locator aLocator) throws ParseException {

  if (Trace.valid(this.getClass(), 20)) {
    Trace.debug(this.getClass(),
        20,
        "createPiuTypeRef(AttributeList anAttributeList, " +
                    "Locator aLocator)",
                    "anAttributeList: " + anAttributeList + 
                    "\n\taLocator: " + aLocator);
  }
  // Methods called in this method may throw an exception.

  myPiuTypeRefs.addElement(new PiuTypeRef(anAttributeList, aLocator));

  // If the PiuTypeRef constructor throws, nothing is appended; otherwise lastElement is the object
  // just added.
  return (PiuTypeRef)myPiuTypeRefs.lastElement();
  }
  
  private LoadModuleRef createLoadModuleRef(
      AttributeList anAttributeList, Locator aLocator)
  throws ParseException {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "createLoadModuleRef(AttributeList anAttributeList, " +
                  "Locator aLocator)",
                  "anAttributeList: " + anAttributeList + 
                  "\n\taLocator: " + aLocator);
    }
    // Methods called in this method may throw an exception.
    
    myLoadModuleRefs.addElement(
        new LoadModuleRef(anAttributeList, aLocator));

    // Same pattern as createPiuTypeRef: the new LoadModuleRef is appended and then returned as the
    // last element.
    return (LoadModuleRef)myLoadModuleRefs.lastElement();
  }
}
