/*
 * Models a parsed list element that holds one name attribute and an ordered list of PiuTypeRef
 * children. During parsing, the SAX-based constructor checks the attribute names and reads the
 * name. The parser then calls create once for each child element, and only PiuTypeRef children are
 * accepted into the list. The same vector is also filled by code through addPiuType, addPiuTypes
 * and setPiuTypes, and it backs both getters, print and validate. setPiuTypes replaces the current
 * contents, while the add methods append.
 */
package se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class NodeTypeSpecificPiuTypeList extends ParsedData implements DocumentObjectInterface, NodeTypeSpecificPiuTypeListInterface {

  /**
   * Holds the children in insertion order and starts with capacity one. Both getters return this
   * vector itself, so a caller that changes the returned collection changes this element.
   */
  private Vector myPiuTypeRefs = new Vector(1);
  /**
   * Holds the value of the name attribute. It is null when the parsed attributes lack it or when
   * the String constructor gets null. Null is reported only by validate, because Name is marked
   * mandatory.
   */
  private String myName = null;
  
  public NodeTypeSpecificPiuTypeList(AttributeList anAttributeList, Locator aLocator
                                      )
    throws UnexpectedAttributeException
  {
    super(aLocator);
    
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "NodeTypeSpecificPiuTypeList(AttributeList anAttributeList, Locator aLocator)", 
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
  
    // A null result or a non-empty result from the attribute-name check counts as unexpected
    // attributes. It is handed to the base class together with this element's name and the
    // locator.
    String[] lString = NodeTypeSpecificPiuTypeListAttributeName.verifyNames(anAttributeList);
    if ( lString == null || lString.length > 0 ) {
      super.handleUnexpectedAttribute("NodeTypeSpecificPiuTypeList(AttributeList anAttributeList, Locator aLocator)", 
                                      MainElementName.NodeTypeSpecificPiuTypeList.getValue(),
                                      lString,
                                      aLocator);
    }
  
    // This runs after the attribute check. A missing name gives null here and does not cause a
    // failure at this point.
    myName = anAttributeList.getValue(NodeTypeSpecificPiuTypeListAttributeName.Name.getValue());
  }
  
  /**
   * Builds the element in code rather than from a document. It calls the no-argument base
   * constructor, so this element gets no parse locator from the caller.
   */
  public NodeTypeSpecificPiuTypeList(String aName) {
    super();
    
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "NodeTypeSpecificPiuTypeList(String aName)");
    }
    
    myName = aName;
  }
  
  /**
   * Builds a fresh ProductNumberAndRevision from the product number and revision read off the
   * argument and wraps it in a PiuTypeRef. Unlike addPiuTypeRef, this path writes no trace output.
   */
  public void addPiuType(ProductNumberAndRevisionInterface aProductNumberAndRevisionInterface)
  {
    myPiuTypeRefs.add(new PiuTypeRef(new ProductNumberAndRevision(aProductNumberAndRevisionInterface.getProductNumber(), aProductNumberAndRevisionInterface.getRevision())));
  }
  
  public void addPiuTypeRef(PiuTypeRef aPiuTypeRef) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "addPiuTypeRef(PiuTypeRef aPiuTypeRef)");
    }
    myPiuTypeRefs.addElement(aPiuTypeRef);
  }

  public String getName() {
    return myName;
  }
  
  /**
   * Returns the same live vector as getPiuTypeRefs, typed as a Collection. Its elements are
   * PiuTypeRef objects.
   */
  public Collection getProductNumberAndRevisionInterfacesForPiuTypes() {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "getProductNumberAndRevisionInterfacesForPiuTypes()");
    }
    return myPiuTypeRefs;
  }
  
  public Vector getPiuTypeRefs() {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "getPiuTypeRefs( )");
    }
    return myPiuTypeRefs;
  }
  
  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
                  "aDocumentObjectName: " + aDocumentObjectName + 
                  "\n\tanAttributeList: " + anAttributeList + 
                  "\n\taLocator: " + aLocator);
    }
  
    // The sub-element name must match exactly. For a match, the new child is appended to the list
    // and returned.
    if (aDocumentObjectName.equals(NodeTypeSpecificPiuTypeListSubElementName.PiuTypeRef.getValue())) return createPiuTypeRef(anAttributeList, aLocator);
    // Any other child name goes to the base class with this element's name for the report, and
    // whatever the base class returns is passed back.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
                                         MainElementName.NodeTypeSpecificPiuTypeList.getValue(), 
                                         aDocumentObjectName,
                                         aLocator);
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(), 
                  20, 
                  "print(PrintStream aPrintStream, String anIndentation)", 
                  "aPrintStream: " + aPrintStream + 
                  "\n\tanIndentation: " + anIndentation);
    }
    // An empty list prints nothing, not even the name attribute.
    if (!myPiuTypeRefs.isEmpty()) {
      aPrintStream.println(anIndentation + "<" + MainElementName.NodeTypeSpecificPiuTypeList.getValue()); 
      // For example, with indentation "" and name "a", this prints the open tag line, then a line
      // reading two spaces followed by name = "a", then "  >". The children follow, each indented
      // two extra spaces, and the closing tag comes last.
      if (myName != null) aPrintStream.println(anIndentation + "  " + NodeTypeSpecificPiuTypeListAttributeName.Name.getValue() + " = \"" + myName + "\"");
      aPrintStream.println(anIndentation + "  >");
      Enumeration lDocumentObjectEnumeration = myPiuTypeRefs.elements();
      while (lDocumentObjectEnumeration.hasMoreElements()) {
        ((PiuTypeRef)lDocumentObjectEnumeration.nextElement()).print(aPrintStream, anIndentation + "  ");
      }
      aPrintStream.println(anIndentation + "</" + MainElementName.NodeTypeSpecificPiuTypeList.getValue() + ">");
    }
  }

  public void validate()
    throws ValidateException
  {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "validate( )");
    }
    // The checks run in order: the name first, then the child collection against the mandatory
    // PiuTypeRef rule, then each child's own validate. A ValidateException from an earlier step
    // stops the later ones.
    NodeTypeSpecificPiuTypeListAttributeName.Name.validate(myName, super.getLocatorData());
    NodeTypeSpecificPiuTypeListSubElementName.PiuTypeRef.validate(myPiuTypeRefs, super.getLocatorData());
    Enumeration lDocumentObjectEnumeration = myPiuTypeRefs.elements();
    while (lDocumentObjectEnumeration.hasMoreElements()) {
      ((PiuTypeRef)lDocumentObjectEnumeration.nextElement()).validate();
    }
  }
  
  /**
   * This is the parse-time path for a child. The PiuTypeRef constructor reads its own attributes
   * and may throw ParseException before anything is appended.
   */
  private PiuTypeRef createPiuTypeRef(AttributeList anAttributeList, Locator aLocator)
    throws ParseException
  {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "createPiuTypeRef(AttributeList anAttributeList, Locator aLocator)", 
                  "anAttributeList: " + anAttributeList + 
                  "\n\taLocator: " + aLocator);
    }
    myPiuTypeRefs.addElement(new PiuTypeRef(anAttributeList, aLocator));
    // Returns the element appended on the line above, so the caller gets the same object that the
    // list holds.
    return (PiuTypeRef)myPiuTypeRefs.lastElement();
  }  

  /**
   * Appends without clearing, so entries already present stay and duplicates are kept. Every
   * element of the container is cast to ProductNumberAndRevision, so an element of another type
   * throws ClassCastException partway through, leaving the earlier entries added.
   */
  public void addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                  "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
    }
    
    ProductNumberAndRevision lProductNumberAndRevision = null;
    PiuTypeRef lPiuTypeRef = null;
    // Walks the container's element vector in order, so the list keeps the container's order.
    Enumeration lEnumeration = aProductNumbersAndRevisions.getElements().elements();
    while (lEnumeration.hasMoreElements()) {
      lProductNumberAndRevision = (ProductNumberAndRevision)lEnumeration.nextElement();

      addPiuTypeRef(new PiuTypeRef(lProductNumberAndRevision));
      
    }
  }

  public void setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions) {
    if ( Trace.valid(this.getClass(), 20)) {
      Trace.debug(getClass(),
                  20, 
                  "setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                  "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
    }
    
    // Clears the list first, so afterwards it holds exactly the given entries in their order. An
    // empty container leaves the list empty, and print then writes nothing.
    myPiuTypeRefs.clear();
    
    ProductNumberAndRevision lProductNumberAndRevision = null;
    PiuTypeRef lPiuTypeRef = null;
    Enumeration lEnumeration = aProductNumbersAndRevisions.getElements().elements();
    while (lEnumeration.hasMoreElements()) {
      lProductNumberAndRevision = (ProductNumberAndRevision)lEnumeration.nextElement();

      addPiuTypeRef(new PiuTypeRef(lProductNumberAndRevision));
      
    }
  }

  /**
   * Produces a debug string with the name and the vector's own toString of its children.
   */
  public String toString() {
    return "\n\tmyName: " + myName +
           "\n\tmyPiuTypeRefs: " + myPiuTypeRefs;
  }
  
}
