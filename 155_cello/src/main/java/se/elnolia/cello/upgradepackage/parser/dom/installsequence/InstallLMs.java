/*
 * Represents an element in the parsed document tree that takes no attributes and no child
 * elements, and prints itself as a self-closing tag. The constructor sends any attribute to the
 * shared unexpected-attribute handler, create sends every child start tag to the
 * unexpected-element handler, and validate has nothing to check. In its error reports it names
 * itself with the install-step sub-element name InstallLMs, not a main element name.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallLMsInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class InstallLMs
  extends 
    ParsedData
  implements
    DocumentObjectInterface,
    InstallLMsInterface
{

  /**
   * verifyNoNames is given the whole attribute list, and a null result or any returned name counts
   * as a rejected list; whether the handler throws or only records the problem is decided in
   * ParsedData.
   */
  public InstallLMs ( AttributeList anAttributeList, 
                      Locator       aLocator 
                    )
    throws
      UnexpectedAttributeException
  {
    super(aLocator);

    // The guard means the argument string is only built when tracing at level 20 is enabled for
    // this class; every method in these files uses the same pattern.
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "InstallLMs(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator
                 );
    }

    String[] x_Names = AttributeProperty.verifyNoNames(anAttributeList);
    if (x_Names == null || x_Names.length > 0) 
    {
      /*
      ** This is for attributes, this class does not allow
      ** any attributes to be set
      */
      super.handleUnexpectedAttribute("InstallLMs(AttributeList anAttributeList, Locator aLocator)",
                                      InstallStepSubElementName.InstallLMs.getValue(),
                                      x_Names,
                                      aLocator);
    }
  }

  /**
   * Runs once for each child start tag met inside this element. Since no child is allowed, the
   * object returned is whatever handleUnexpectedElement supplies, and it is passed back to the
   * caller unchanged.
   */
  public DocumentObjectInterface create ( String         aDocumentObjectName,
                                          AttributeList  anAttributeList,
                                          Locator        aLocator
                                        )
    throws
      ParseException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator
                 );
    }

    // This element does not allow any sub-elements
    // - Create unexpected element
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                         InstallStepSubElementName.InstallLMs.getValue(),
                                         aDocumentObjectName,
                                         aLocator);
  }

  /**
   * Prints a single line and nothing deeper, because the element can hold neither attributes nor
   * children.
   */
  public void print ( PrintStream  aPrintStream,
                      String       anIndentation
                    )
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: " + aPrintStream +
                  "\n\tanIndentation: " + anIndentation
                 );
    }

    // print <.../>
    aPrintStream.println(anIndentation + 
                         "<" + InstallStepSubElementName.InstallLMs.getValue() + "/>"
                        );
  }

  /**
   * Left empty because the constructor already handled attributes and create handles every child,
   * so this object stores no state that could need checking.
   */
  public void validate ( )
    throws
      ValidateException
  {
    // Nothing to verify here.
  }
}
