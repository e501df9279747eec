/*
 * Builds the in-memory node for a VerifyUpdateSequence element while a SAX parser reads an upgrade
 * package. The constructor checks and stores the element's attributes. The parser then calls
 * create once for each child element, and create appends an UpgradeCaseRef or a VerifyUpdateStep
 * to one of two ordered lists. It returns the new child so the parser can keep filling it. Once
 * parsing is done, validate checks the attributes, each kind of child, every child in turn, and
 * last the whole sequence. print writes the tree back out as indented XML-like text.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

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
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateSequenceInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifyUpdateSequence extends ParsedData implements DocumentObjectInterface, VerifyUpdateSequenceInterface 
{
  /**
   * Copied from the element's attributes in the constructor; either one stays null when its
   * attribute is absent, because SAX getValue returns null for a missing name.
   */
  private String myLabel;
  private String myInformation;
  
  /**
   * Hold the children in the order create received them; print and validate walk UpgradeCaseRefs
   * first and then VerifyUpdateSteps, whatever their order in the source.
   */
  private Vector myUpgradeCaseRefs;
  private Vector myVerifyUpdateSteps;

  
  public VerifyUpdateSequence(AttributeList anAttributeList, Locator aLocator)
         throws UnexpectedAttributeException
  {
    super(aLocator);
    
    myLabel = null;
    myInformation = null;

    // Start with capacity 1; Vector grows as create appends more children.
    myUpgradeCaseRefs = new Vector(1);
    myVerifyUpdateSteps = new Vector(1);
    
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "VerifyUpdateSequence(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\t"+"aLocator: "+aLocator);
    } // end if
    
    // A null result, or any returned name, counts as an unexpected attribute and is reported with
    // this element's name and locator.
    String[] nameCheck = VerifyUpdateSequenceAttributeName.verifyNames(anAttributeList);
    if (nameCheck == null || nameCheck.length > 0)
    {
      super.handleUnexpectedAttribute("VerifyUpdateSequence(AttributeList anAttributeList, Locator aLocator)",
                                      MainElementName.VerifyUpdateSequence.getValue(),
                                      nameCheck,
                                      aLocator);
    } // end if
               
    // A missing mandatory label is not rejected here; the check is deferred to validate, so
    // construction succeeds with a null label.
    myLabel = anAttributeList.getValue(VerifyUpdateSequenceAttributeName.Label.getValue());
    myInformation = anAttributeList.getValue(VerifyUpdateSequenceAttributeName.Information.getValue());
    
  } // end constructor


  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
         throws ParseException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\t"+"anAttributeList: "+anAttributeList+"\n\t"+"aLocator: "+aLocator);
    } // end if

    // Dispatch is by exact, case-sensitive name: "VerifyUpdateStep" goes to
    // createVerifyUpdateStep, and any other name goes to handleUnexpectedElement with
    // SubElementNotAllowed, whose result is returned.
    if (aDocumentObjectName.equals(VerifyUpdateSequenceSubElementName.UpgradeCaseRef.getValue()))
    {
      return (createUpgradeCaseRef(aDocumentObjectName, anAttributeList, aLocator));
    } // end if
    else if (aDocumentObjectName.equals(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue()))
    {
      return (createVerifyUpdateStep(aDocumentObjectName, anAttributeList, aLocator));
    } // end if
    else
    {
      return (super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed,
                                           "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                           MainElementName.VerifyUpdateSequence.getValue(),
                                           aDocumentObjectName,
                                           aLocator));
    } // end else

  } // end method
  
  public String getLabel( )
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getLabel()");
    } // end if

    return (myLabel);
    
  } // end method
  
  /**
   * Returns the live Vector rather than a copy, so a caller that changes it changes this sequence.
   */
  public Vector getUpgradeCaseRefs( )
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getUpgradeCaseRefs()");
    } // end if

    return (myUpgradeCaseRefs);
    
  } // end method
  
  public String getInformation( )
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getInformation( )");
    } // end if

    return (myInformation);
            
  } // end method
  
  public Vector getVerifyUpdateSteps( )
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "getVerifyUpdateSteps( )");
    } // end if

    return (myVerifyUpdateSteps);
                
  } // end method
  
  public void print(PrintStream aPrintStream, String anIndentation)
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\t"+"anIndentation: "+anIndentation);
    } // end if
    
    aPrintStream.println(anIndentation + "<" + MainElementName.VerifyUpdateSequence.getValue());
    
    if (myLabel != null)
    {
      aPrintStream.println("  " + anIndentation + VerifyUpdateSequenceAttributeName.Label.getValue() + " = \"" + myLabel + "\"");
    } // end if

    if (myInformation != null)
    {
      aPrintStream.println("  " + anIndentation + VerifyUpdateSequenceAttributeName.Information.getValue() + " = \"" + myInformation + "\"");
    } // end if
    
    // Closes the opening tag; children are printed two spaces deeper, so an indentation of "  "
    // gives them "    ".
    aPrintStream.println("  " + anIndentation + ">");

    Enumeration enumeration;

    enumeration = myUpgradeCaseRefs.elements( );
    while (enumeration.hasMoreElements( ))
    {
      ((UpgradeCaseRef) enumeration.nextElement( )).print(aPrintStream, "  " + anIndentation);
    } // end while

    enumeration = myVerifyUpdateSteps.elements( );
    while (enumeration.hasMoreElements( ))
    {
      ((VerifyUpdateStep) enumeration.nextElement( )).print(aPrintStream,"  " + anIndentation);
    } // end while
    
    aPrintStream.println(anIndentation + "</" + MainElementName.VerifyUpdateSequence.getValue() + ">" );

  } // end method


  /**
   * The order is attributes, then child counts, then each child's own validate, then the
   * sequence-wide validator; the first ValidateException thrown stops the remaining checks.
   */
  public void validate( )
         throws ValidateException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "validate( )");
    } // end if

    // Label is declared mandatory, so a null label is reported here; Information may be null.
    VerifyUpdateSequenceAttributeName.Label.validate(myLabel, super.getLocatorData( ));
    VerifyUpdateSequenceAttributeName.Information.validate(myInformation, super.getLocatorData( ));

    // Both child kinds are declared mandatory in VerifyUpdateSequenceSubElementName, and each
    // whole list is checked against that rule.
    VerifyUpdateSequenceSubElementName.UpgradeCaseRef.validate(myUpgradeCaseRefs, super.getLocatorData( ));
    VerifyUpdateSequenceSubElementName.VerifyUpdateStep.validate(myVerifyUpdateSteps, super.getLocatorData( ));
    
    Enumeration enumeration;

    enumeration = myUpgradeCaseRefs.elements( );
    while (enumeration.hasMoreElements( ))
    {
      ((UpgradeCaseRef) enumeration.nextElement( )).validate( );
    } // end while

    enumeration = myVerifyUpdateSteps.elements( );
    while (enumeration.hasMoreElements( ))
    {
      ((VerifyUpdateStep) enumeration.nextElement( )).validate( );
    } // end while

    // Runs last, so it sees attributes and children that have already passed their own checks.
    VerifyUpdateSequenceValidator.validate(this, super.getLocatorData( ));
    
  } // end method
  
  private DocumentObjectInterface createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
          throws ParseException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\t"+"anAttributeList: "+anAttributeList+"\n\t"+"aLocator: "+aLocator);
    } // end if

    // Appends first and then returns lastElement, which is the object just added; the parser
    // passes that object further child elements and attributes.
    myUpgradeCaseRefs.addElement(new UpgradeCaseRef(anAttributeList, aLocator));
    return ((UpgradeCaseRef) myUpgradeCaseRefs.lastElement( ));

  } // end method

  private DocumentObjectInterface createVerifyUpdateStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
          throws ParseException
  {
    if (Trace.valid(getClass(), 20))
    {
      Trace.debug(getClass(), 20, "createVerifyUpdateStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\t"+"anAttributeList: "+anAttributeList+"\n\t"+"aLocator: "+aLocator);
    } // end if

    // Same pattern as createUpgradeCaseRef, but for the step list; the returned step receives its
    // own sub-elements from the parser.
    myVerifyUpdateSteps.addElement(new VerifyUpdateStep(anAttributeList, aLocator));
    return ((VerifyUpdateStep) myVerifyUpdateSteps.lastElement( ));

  } // end method

} // end class
