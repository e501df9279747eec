/*
 * Parse-tree node for the UP_CompatibilityIndex element, which carries a single index attribute
 * and no children. It is made either in code from an index string, without a locator, or from
 * parser attributes. From the parser, unknown attribute names go to the unexpected-attribute
 * handler before the index is read. validate checks the index through its attribute descriptor,
 * print writes the element back as one self-closing line, and setIndex replaces the value after
 * construction.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class to handle the <b>UP_CompatibilityIndex</b> element: the compatibility index of an
 * upgrade package, given instead of its product data. It has no child elements.
 */
public class UP_CompatibilityIndex extends ParsedData implements DocumentObjectInterface
{
  private String myIndex = null;

  /**
   * Builds the element in code, not from a parse, so it has no locator.
   */
  public UP_CompatibilityIndex(String anIndex)
  {
    super();
    myIndex = anIndex;
  }

  public UP_CompatibilityIndex(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
  {
    super(aLocator);
    // The trace text is only built when level 20 tracing is enabled for this class, which avoids
    // the string concatenation otherwise.
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 20, "UP_CompatibilityIndex(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator);
    }
    String[] invalidAttributeNames = UP_CompatibilityIndexAttributeName.verifyNames(anAttributeList);
    // Any name in the returned array, or a null result, is passed to the unexpected-attribute
    // handler.
    if ((invalidAttributeNames == null) || (invalidAttributeNames.length > 0))
    {
      super.handleUnexpectedAttribute("UP_CompatibilityIndex(AttributeList anAttributeList, Locator aLocator)", MainElementName.UP_CompatibilityIndex.getValue(), invalidAttributeNames, aLocator);
    }
    // getValue yields null when index is absent; validate reports that case, not the constructor.
    myIndex = anAttributeList.getValue(UP_CompatibilityIndexAttributeName.Index.getValue());
  }

  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
  {
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.UP_CompatibilityIndex.getValue(), aDocumentObjectName, aLocator);
  }

  public void print(PrintStream aPrintStream, String anIndentation)
  {
    aPrintStream.println(anIndentation+"<"+MainElementName.UP_CompatibilityIndex.getValue()+" "+UP_CompatibilityIndexAttributeName.Index.getValue()+"=\""+myIndex+"\"/>");
  }

  public void validate() throws ValidateException
  {
    // false is passed as anIsTransform, a flag the shown validate does not read.
    UP_CompatibilityIndexAttributeName.Index.validate(myIndex, super.getLocatorData(), false);
  }

  public String getIndex()
  {
    return myIndex;
  }

  /**
   * No check is made here; a null set this way is only reported by a later validate call.
   */
  public void setIndex(String anIndex)
  {
    myIndex = anIndex;
  }

  public String toString()
  {
    return "UP_CompatibilityIndex: " + myIndex;
  }
}
