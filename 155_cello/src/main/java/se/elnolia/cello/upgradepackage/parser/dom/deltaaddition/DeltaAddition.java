/*
 * Holds the parsed content of a DeltaAddition element, which takes no attributes and whose only
 * allowed children are any number of PiuTypeNodeTypeAddition elements, kept in document order in
 * one Vector. The constructor rejects attributes. create sends the one recognised child name to
 * createPiuTypeNodeTypeAddition, which appends a new child and returns it, and hands any other
 * name to the unexpected-element handler. After parsing, validate checks the child collection and
 * then each child, and print writes the element back as indented XML.
 */
package se.elnolia.cello.upgradepackage.parser.dom.deltaaddition;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class to handle the <b>DeltaAddition</b> element.
 *
 * <br>
 * <br>
 */
public class DeltaAddition extends ParsedData implements DocumentObjectInterface
{
  /**
   * Children in document order. Duplicates are kept and there is no upper limit, since each
   * matching element adds one entry. The initial capacity of 1 only sizes the first allocation,
   * and the Vector grows as needed.
   */
  private Vector myPiuTypeNodeTypeAdditions = new Vector(1);

  public DeltaAddition(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
  {
    super(aLocator);

    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "DeltaAddition(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // verifyNoNames yields the attribute names found. A null result and a non-empty array are both
    // treated as a violation, so the element accepts no attributes at all.
    String[] aList = AttributeProperty.verifyNoNames(anAttributeList);

    // If a list exist, it is of zero-length.
    if ((aList == null) || (aList.length > 0))
    {
      super.handleUnexpectedAttribute("DeltaAddition(AttributeList anAttributeList, Locator aLocator)", MainElementName.DeltaAddition.getValue(), aList, aLocator);
    }
  }

  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // This is an exact, case-sensitive match on the sub-element name. Any other name goes to
    // handleUnexpectedElement together with this element's name and the locator for reporting.
    if (aDocumentObjectName.equals(DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue()))
    {
      return createPiuTypeNodeTypeAddition(anAttributeList, aLocator);
    }
    else
    {
      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.DeltaAddition.getValue(), aDocumentObjectName, aLocator);
    }
  }

  public void print(PrintStream aPrintStream, String anIndentation)
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\tanIndentation: "+anIndentation);
    }

    // Print the open tag.
    aPrintStream.println(anIndentation+"<"+MainElementName.DeltaAddition.getValue()+">");

    // The Vector is null only if setPiuTypeNodeTypeAdditions was given null, and then only the
    // open and close tags are printed. For example, with indentation "  " the tags start at two
    // spaces and each child starts at four.
    if (myPiuTypeNodeTypeAdditions != null)
    {
      Enumeration aPiuTypeNodeTypeAdditions = myPiuTypeNodeTypeAdditions.elements();
      while (aPiuTypeNodeTypeAdditions.hasMoreElements())
      {
        ((PiuTypeNodeTypeAddition) aPiuTypeNodeTypeAdditions.nextElement()).print(aPrintStream, "  "+anIndentation);
      }
    }

    // Print the close tag.
    aPrintStream.println(anIndentation+"</"+MainElementName.DeltaAddition.getValue()+">");
  }

  public void validate() throws ValidateException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "validate( )");
    }

    // Validate that no data is missing.
    DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.validate(myPiuTypeNodeTypeAdditions, super.getLocatorData());

    // Validate all items.
    Enumeration aPiuTypeNodeTypeAdditions = myPiuTypeNodeTypeAdditions.elements();
    // Children are validated in insertion order, and the first ValidateException stops the loop,
    // so later children stay unchecked.
    while (aPiuTypeNodeTypeAdditions.hasMoreElements())
    {
      ((PiuTypeNodeTypeAddition) aPiuTypeNodeTypeAdditions.nextElement()).validate();
    }
  }

  /**
   * Returns the live Vector, not a copy, so changes made by the caller alter what print and
   * validate see.
   */
  public Vector getPiuTypeNodeTypeAdditions()
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "getPiuTypeNodeTypeAdditions( )");
    }

    return (myPiuTypeNodeTypeAdditions);
  }

  public void setPiuTypeNodeTypeAdditions(Vector aPiuTypeNodeTypeAdditions)
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "setPiuTypeNodeTypeAdditions(Vector aPiuTypeNodeTypeAdditions)", "aPiuTypeNodeTypeAdditions: "+aPiuTypeNodeTypeAdditions);
    }

    // Replaces the whole child list, including any children added during parsing, and keeps the
    // caller's Vector by reference.
    myPiuTypeNodeTypeAdditions = aPiuTypeNodeTypeAdditions;
  }

/*
 * Private methods.
 */

  private DocumentObjectInterface createPiuTypeNodeTypeAddition(AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "createPiuTypeNodeTypeAddition(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // The child constructor runs before addElement, so a child whose attributes are rejected is
    // never stored. lastElement is therefore the object just built, and that object is returned to
    // the caller.
    myPiuTypeNodeTypeAdditions.addElement(new PiuTypeNodeTypeAddition(anAttributeList, aLocator));
    return ((PiuTypeNodeTypeAddition) myPiuTypeNodeTypeAdditions.lastElement());
  }

  public String toString()
  {
    // Relies on Vector.toString, which renders each child through its own toString.
    return ("\n\tmyPiuTypeNodeTypeAdditions: "+myPiuTypeNodeTypeAdditions);
  }
}
