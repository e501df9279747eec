/*
 * Builds and holds one install-sequence element of the parsed document: its label and information
 * attributes and two ordered lists of children, upgrade-case references and install steps. The
 * constructor reads the start tag, and create is then called for each child start tag; it appends
 * a new UpgradeCaseRef or InstallStep to the matching vector and returns it, while any other name
 * goes to the unexpected-element handler. After parsing, validate checks the attributes, the child
 * lists, each child, and finally the whole sequence through InstallSequenceValidator. print writes
 * the tree back out as tagged text, and the getters hand out the live vectors.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.io.PrintStream;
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
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.proxy.installsequence.InstallSequenceInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class InstallSequence
  extends 
    ParsedData
  implements
    DocumentObjectInterface,
    InstallSequenceInterface
{
  /**
   * Value of the label attribute, or null when the start tag lacked it; because Label is
   * mandatory, a null here is reported as missing during validate.
   */
  private String myLabel;

  /**
   * Value of the information attribute, or null when absent; print skips the line for it when
   * null.
   */
  private String myInformation;

  /**
   * UpgradeCaseRef children in document order, filled only by createUpgradeCaseRef. print and
   * validate cast every element to UpgradeCaseRef, so adding any other type would cause a
   * ClassCastException there.
   */
  private Vector myUpgradeCaseRefs;

  /**
   * InstallStep children in document order, filled only by createInstallStep; print and validate
   * cast every element to InstallStep in the same way.
   */
  private Vector myInstallSteps;

  /**
   * The attribute names are checked before any value is read. A name that is absent from the SAX
   * list makes getValue return null, which leaves the matching field null.
   */
  public InstallSequence ( AttributeList anAttributeList, 
                            Locator       aLocator 
                          )
    throws
      UnexpectedAttributeException
  {
    super(aLocator);

    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "InstallSequence(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator
                 );
    }

    // Initialize members
    myLabel = null;
    myInformation = null;

    // - Create vector for UpgradeCaseRef's
    myUpgradeCaseRefs = new Vector(1);

    // - Create vector for InstallSteps
    myInstallSteps = new Vector(1);

    // verifyNames checks the names against label and information. A null result or a non-empty
    // array of offending names goes to the handler, and the values below are stored only if that
    // handler returns normally.
    String[] x_Names = InstallSequenceAttributeName.verifyNames(anAttributeList);
    if (x_Names == null || x_Names.length > 0) 
    {
      /*
      ** This is for attributes, this class only allows
      ** the label and information attributes
      */
      super.handleUnexpectedAttribute("InstallSequence(AttributeList anAttributeList, Locator aLocator)",
                                      MainElementName.InstallSequence.getValue(),
                                      x_Names,
                                      aLocator);
    }

    // Store attributes
    myLabel = anAttributeList.getValue(InstallSequenceAttributeName.Label.getValue());
    myInformation = anAttributeList.getValue(InstallSequenceAttributeName.Information.getValue());
  }

  /**
   * Dispatches on the exact, case-sensitive child name. A null name would throw
   * NullPointerException from equals before any branch is taken.
   */
  public DocumentObjectInterface create ( String         aDocumentObjectName,
                                          AttributeList  anAttributeList,
                                          Locator        aLocator
                                        )
    throws
      ParseException
  {
    DocumentObjectInterface x_Object = null;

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

    if (aDocumentObjectName.equals(InstallSequenceSubElementName.UpgradeCaseRef.getValue()))
    {
      x_Object = createUpgradeCaseRef(aDocumentObjectName, anAttributeList, aLocator);
    }
    else
    if (aDocumentObjectName.equals(InstallSequenceSubElementName.InstallStep.getValue()))
    {
      x_Object = createInstallStep(aDocumentObjectName, anAttributeList, aLocator);
    }
    else
    {
      // Any other child name is passed to the handler with reason SubElementNotAllowed, and its
      // return value becomes the result.
      x_Object = super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed,
                                               "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                               MainElementName.InstallSequence.getValue(),
                                               aDocumentObjectName,
                                               aLocator);
    }

    return x_Object;
  }

  /**
   * Returns the internal vector itself, so a caller that changes it also changes what print and
   * validate later see.
   */
  public Vector getUpgradeCaseRefs ( )
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "getUpgradeCaseRefs()"
                 );
    }
    return myUpgradeCaseRefs;
  }

  /**
   * Returns the internal vector itself, not a copy, in the same way as getUpgradeCaseRefs.
   */
  public Vector getInstallSteps ( )
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "getInstallSteps()"
                 );
    }
    return myInstallSteps;
  }

  /**
   * Returns null when the label attribute was absent; validate reports that case, but this getter
   * does not.
   */
  public String getLabel ( )
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "getLabel( )"
                 );
    }
    return myLabel;
  }

  public String getInformation ( )
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "getInformation( )"
                 );
    }
    return myInformation;
  }

  /**
   * Writes the start tag spread over lines: the element name, each non-null attribute two spaces
   * deeper as name = "value", a line holding only '>', every child two spaces deeper, and then the
   * end tag at the original indentation. With empty indentation and label L, the first lines are
   * '<' plus the element name, then '  label = "L"', then '  >'.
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

    // print <...
    aPrintStream.println(anIndentation + 
                         "<" + MainElementName.InstallSequence.getValue()
                        );

    // - label
    if (myLabel != null)
    {
      aPrintStream.println("  " + anIndentation + 
                           InstallSequenceAttributeName.Label.getValue() +
                           " = \"" + myLabel + "\""
                          );
    }

    // - information
    if (myInformation != null)
    {
      aPrintStream.println("  " + anIndentation + 
                           InstallSequenceAttributeName.Information.getValue() +
                           " = \"" + myInformation + "\""
                          );
    }

    // print ...>
    aPrintStream.println("  " + anIndentation + ">");

    Enumeration e;

    // All UpgradeCaseRefs are printed before all InstallSteps, however the two were interleaved in
    // the input, because each kind is kept in its own vector.
    e = myUpgradeCaseRefs.elements();
    while (e.hasMoreElements())
    {
      ((UpgradeCaseRef) e.nextElement()).print(aPrintStream,
                                               "  " + anIndentation
                                              );
    }

    e = myInstallSteps.elements();
    while (e.hasMoreElements())
    {
      ((InstallStep) e.nextElement()).print(aPrintStream,
                                            "  " + anIndentation
                                           );
    }

    // print </...>
    aPrintStream.println(anIndentation + 
                         "</" + MainElementName.InstallSequence.getValue() + ">"
                        );
  }

  /**
   * Checks run in a fixed order: the two attribute values, then the two child lists as
   * collections, then each child's own validate, and last the whole-sequence check. A
   * ValidateException thrown at any step skips all later steps.
   */
  public void validate ( )
    throws
      ValidateException
  {
    if (Trace.valid(this.getClass(), 20))
    {
      Trace.debug(this.getClass(), 
                  20, 
                  "validate( )"
                 );
    }

    // - Validate label
    InstallSequenceAttributeName.Label.validate(myLabel,
                                              super.getLocatorData());

    // - Validate information
    InstallSequenceAttributeName.Information.validate(myInformation,
                                                    super.getLocatorData());

    // - Validate UpgradeCaseRef's
    InstallSequenceSubElementName.UpgradeCaseRef.validate(myUpgradeCaseRefs,
                                                  super.getLocatorData());

    // - Validate InstallSteps
    InstallSequenceSubElementName.InstallStep.validate(myInstallSteps,
                                                  super.getLocatorData());

    Enumeration e;

    // Each child's own validate runs only after the list checks above have passed.
    e = myUpgradeCaseRefs.elements();
    while (e.hasMoreElements())
    {
      ((UpgradeCaseRef) e.nextElement()).validate();
    }

    // The whole-sequence check through InstallSequenceValidator comes after this loop, so it runs
    // only once every child has passed its own validate.
    e = myInstallSteps.elements();
    while (e.hasMoreElements())
    {
      ((InstallStep) e.nextElement()).validate();
    }

    // - Validate the install sequence in whole
    InstallSequenceValidator.validate(this, super.getLocatorData());
  }

  /**
   * aDocumentObjectName is only traced. If the UpgradeCaseRef constructor throws, nothing is
   * appended. Otherwise lastElement returns the object just added, since nothing touches the
   * vector between the two calls.
   */
  private DocumentObjectInterface createUpgradeCaseRef ( String         aDocumentObjectName,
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
                  "createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator
                 );
    }

    myUpgradeCaseRefs.addElement(new UpgradeCaseRef(anAttributeList,
                                                    aLocator
                                                   )
                                );

    return (UpgradeCaseRef) myUpgradeCaseRefs.lastElement();
  }

  /**
   * Follows the same pattern as createUpgradeCaseRef: the name is only traced, a throwing
   * InstallStep constructor appends nothing, and lastElement returns the new step.
   */
  private DocumentObjectInterface createInstallStep ( String         aDocumentObjectName,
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
                  "createInstallStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator
                 );
    }

    myInstallSteps.addElement(new InstallStep(anAttributeList,
                                              aLocator
                                             )
                             );

    return (InstallStep) myInstallSteps.lastElement();
  }
}
