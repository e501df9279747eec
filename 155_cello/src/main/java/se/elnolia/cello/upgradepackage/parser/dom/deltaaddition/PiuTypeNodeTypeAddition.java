/*
 * Holds a PiuTypeNodeTypeAddition element, the child of DeltaAddition, which takes no attributes
 * and collects any number of NodeTypeSpecificPiuTypeList children in insertion order. During
 * parsing, the constructor rejects attributes, and create appends a new list for the one
 * recognised sub-element name and hands any other name to the unexpected-element handler.
 * Afterwards validate checks the collection and then each list, and print renders the element and
 * its lists as indented XML. The same Vector is exposed both as a Vector and, for the proxy
 * interface, as a Collection.
 */
package se.elnolia.cello.upgradepackage.parser.dom.deltaaddition;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeList;
import se.elnolia.cello.upgradepackage.proxy.deltaaddition.PiuTypeNodeTypeAdditionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class to handle the <b>PiuTypeNodeTypeAddition</b> element.
 *
 * <br>
 * <br>
 */
public class PiuTypeNodeTypeAddition extends ParsedData implements DocumentObjectInterface, PiuTypeNodeTypeAdditionInterface
{
  /**
   * Starts empty with zero capacity. Each recognised child element appends one entry, so
   * duplicates are kept and the order follows the document.
   */
  private Vector myNodeTypeSpecificPiuTypeLists = new Vector(0);

  public PiuTypeNodeTypeAddition(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
  {
    super(aLocator);

    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "PiuTypeNodeTypeAddition(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // A null result or any attribute name is reported. This element's name is taken from
    // DeltaAdditionSubElementName because it is declared as a DeltaAddition sub-element rather
    // than as a main element.
    String[] aList = AttributeProperty.verifyNoNames(anAttributeList);

    // If a list exist, it is of zero-length.
    if ((aList == null) || (aList.length > 0))
    {
      super.handleUnexpectedAttribute("PiuTypeNodeTypeAddition(AttributeList anAttributeList, Locator aLocator)", DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue(), aList, aLocator);
    }
  }

  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // Only NodeTypeSpecificPiuTypeList is accepted here. Nothing in create limits how many times
    // it may appear.
    if (aDocumentObjectName.equals(PiuTypeNodeTypeAdditionSubElementName.NodeTypeSpecificPiuTypeList.getValue()))
    {
      return createNodeTypeSpecificPiuTypeList(anAttributeList, aLocator);
    }
    else
    {
      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue(), aDocumentObjectName, aLocator);
    }
  }

  /**
   * Get the Collection containing <code>NodeTypeSpecificPiuTypeListInterface</code> objects.
   * @return a collection of NodeTypeSpecificPiuTypeListInterface.
   */
  public Collection getNodeTypeSpecificPiuTypeListInterfaces()
  {
    // Returns the same Vector as getNodeTypeSpecificPiuTypeLists, without tracing and without
    // copying, typed as a Collection for PiuTypeNodeTypeAdditionInterface.
    return (myNodeTypeSpecificPiuTypeLists);
  }

  public void print(PrintStream aPrintStream, String anIndentation)
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\tanIndentation: "+anIndentation);
    }

    // Print the open tag.
    aPrintStream.println(anIndentation+"<"+DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue()+">");

    // The Vector is null only after setNodeTypeSpecificPiuTypeLists(null), and then just the open
    // and close tags are written. Each list is printed with two more leading spaces than this
    // element.
    if (myNodeTypeSpecificPiuTypeLists != null)
    {
      Enumeration aNodeTypeSpecificPiuTypeLists = myNodeTypeSpecificPiuTypeLists.elements();
      while (aNodeTypeSpecificPiuTypeLists.hasMoreElements())
      {
        ((NodeTypeSpecificPiuTypeList) aNodeTypeSpecificPiuTypeLists.nextElement()).print(aPrintStream, "  "+anIndentation);
      }
    }

    // Print the close tag.
    aPrintStream.println(anIndentation+"</"+DeltaAdditionSubElementName.PiuTypeNodeTypeAddition.getValue()+">");
  }

  public void validate() throws ValidateException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "validate( )");
    }

    // Validate that no data is missing.
    PiuTypeNodeTypeAdditionSubElementName.NodeTypeSpecificPiuTypeList.validate(myNodeTypeSpecificPiuTypeLists, super.getLocatorData());

    // Validate all items.
    Enumeration aNodeTypeSpecificPiuTypeLists = myNodeTypeSpecificPiuTypeLists.elements();
    // The missing-data check runs first. Each list is then validated in insertion order, and the
    // first ValidateException ends the method.
    while (aNodeTypeSpecificPiuTypeLists.hasMoreElements())
    {
      ((NodeTypeSpecificPiuTypeList) aNodeTypeSpecificPiuTypeLists.nextElement()).validate();
    }
  }

  public Vector getNodeTypeSpecificPiuTypeLists()
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "getNodeTypeSpecificPiuTypeLists( )");
    }

    // Returns a live reference, so additions or removals by the caller change this element's
    // content.
    return (myNodeTypeSpecificPiuTypeLists);
  }

  public void setNodeTypeSpecificPiuTypeLists(Vector aNodeTypeSpecificPiuTypeLists)
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "setNodeTypeSpecificPiuTypeLists(Vector aNodeTypeSpecificPiuTypeLists)", "aNodeTypeSpecificPiuTypeLists: "+aNodeTypeSpecificPiuTypeLists);
    }

    // Discards the lists collected during parsing and keeps the caller's Vector by reference.
    myNodeTypeSpecificPiuTypeLists = aNodeTypeSpecificPiuTypeLists;
  }

/*
 * Private methods.
 */

  private DocumentObjectInterface createNodeTypeSpecificPiuTypeList(AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "createNodeTypeSpecificPiuTypeList(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }

    // The list is constructed first, so a list with rejected attributes throws before it is
    // stored, and lastElement is the list just created.
    myNodeTypeSpecificPiuTypeLists.addElement(new NodeTypeSpecificPiuTypeList(anAttributeList, aLocator));
    return ((NodeTypeSpecificPiuTypeList) myNodeTypeSpecificPiuTypeLists.lastElement());
  }

  public String toString()
  {
    // Shows only the collected lists, each rendered through its own toString inside Vector's
    // bracketed form.
    return ("\n\tmyNodeTypeSpecificPiuTypeLists: "+myNodeTypeSpecificPiuTypeLists);
  }
}
