/*
 * Models the UpgradeLogic element: its name and compatibilityIndex attributes plus an ordered list
 * of SuLmRef children. The constructor checks and reads the attributes. The parser then calls
 * create for each nested element, which builds and stores a SuLmRef and refuses any other element.
 * validate checks the attributes first, then the SuLmRef children as a group, then each child in
 * document order. print walks the same structure to write the element back out.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradelogic;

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
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradeLogic extends ParsedData
 implements DocumentObjectInterface
 ,UpgradeLogicInterface
{
  //============================================================================
  // Member variables
  //============================================================================
  private String myName = null;

  //----------------------------------------------------------------------------

  private String myCompatibilityIndex = null;

  //----------------------------------------------------------------------------
  private Vector mySuLmRefs = new Vector(1);
  //============================================================================
  // Methods
  //============================================================================
  public UpgradeLogic
  (
    AttributeList anAttributeList,
    Locator       aLocator
  )
  throws UnexpectedAttributeException
  {
    super(aLocator);
    if ( Trace.valid(this.getClass(), 20) )
    {
       Trace.debug(this.getClass(), 20,
                   "UpgradeLogic(AttributeList anAttributeList, Locator aLocator)",
                   "anAttributeList: " + anAttributeList   + "\n\t" +
                   "aLocator: "        + aLocator );
    }

    // Any attribute other than name and compatibilityIndex comes back here and goes to the
    // unexpected-attribute handler. If the handler returns, both known values are still read.
    String notParsedAttributes[] = UpgradeLogicAttributeName.verifyNames(anAttributeList );
    if ( (notParsedAttributes == null) ||
         (notParsedAttributes.length > 0) )
    {
      super.handleUnexpectedAttribute("UpgradeLogic(AttributeList anAttributeList, Locator aLocator)",
                                      MainElementName.UpgradeLogic.getValue(),
                                      notParsedAttributes,
                                      aLocator );
    }

    // Absent attributes give null here and are reported later by validate, not by the constructor.
    myName               = anAttributeList.getValue(UpgradeLogicAttributeName.Name.getValue() );
    myCompatibilityIndex = anAttributeList.getValue(UpgradeLogicAttributeName.CompatibilityIndex.getValue() );
  }

  //----------------------------------------------------------------------------

  public DocumentObjectInterface create
  (
    String        aDocumentObjectName,
    AttributeList anAttributeList,
    Locator       aLocator
  )
  throws ParseException
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",                  "aDocumentObjectName: "        + aDocumentObjectName          + "\n\t" +
                  "anAttributeList: " + anAttributeList   + "\n\t" +
                  "aLocator: "        + aLocator );
    }

    // The match is an exact, case-sensitive string compare with "SuLmRef". A null
    // aDocumentObjectName throws NullPointerException at this call.
    if (aDocumentObjectName.equals(UpgradeLogicSubElementName.SuLmRef.getValue()))
    {
      return createSuLmRef(anAttributeList, aLocator );
    }
    else
    {
      // Every child name other than SuLmRef is passed to the handler, with UpgradeLogic as the
      // parent name.
      return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                           MainElementName.UpgradeLogic.getValue(),
                                            aDocumentObjectName,
                                            aLocator );
    }
  }

  //----------------------------------------------------------------------------

  public String getName()
  {
    return myName;
  }

  //----------------------------------------------------------------------------

  public String getCompatibilityIndex( )
  {
    return myCompatibilityIndex;
  }

  //----------------------------------------------------------------------------

  public int getCompatibilityIndexAsint( )
  {
    // new Integer(String) throws NumberFormatException for null or non-numeric text; for example,
    // "3" gives 3. validate checks only that the value is present, so this call can still throw
    // after validate has passed.
    return new Integer(myCompatibilityIndex).intValue();
  }

 //------------------------------------------------------------------------------

  public Collection getSuLmRefs()
  {
    // The internal Vector itself is returned, not a copy, so a caller that changes it changes this
    // object's children.
    return mySuLmRefs;
  }

  //----------------------------------------------------------------------------

 private SuLmRef createSuLmRef( AttributeList anAttributeList, Locator aLocator )
    throws ParseException
   {
     if ( Trace.valid(this.getClass(), 20) )
     {
         Trace.debug(this.getClass(), 20,
                     "createSuLmRef(AttributeList anAttributeList, Locator aLocator)",
                     "anAttributeList: " + anAttributeList   + "\n\t" +
                     "aLocator: "        + aLocator );
     }

       // Children are appended in the order the parser reports them, which is the order print and
       // validate use later. A SuLmRef constructor exception propagates before anything is added.
       mySuLmRefs.addElement(
       new SuLmRef(anAttributeList,
                          aLocator ));

      // lastElement is the SuLmRef added just above, so the caller receives the same object that
      // is stored in the list.
      return (SuLmRef)mySuLmRefs.lastElement();
    }

 //----------------------------------------------------------------------------
  public void print
  (
    PrintStream aPrintStream,
    String      anIndentation
  )
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: "   + aPrintStream   + "\n\t" +
                  "anIndentation: "  + anIndentation );
    }

    // The start tag is opened on this line, and its closing '>' is written after the
    // compatibilityIndex value below.
    aPrintStream.println(anIndentation + "<" + MainElementName.UpgradeLogic.getValue() );

    if (myName != null)
    {
      aPrintStream.println(anIndentation + "  " + UpgradeLogicAttributeName.Name.getValue() + " = \"" + myName + "\"" );
    }

    if (myCompatibilityIndex != null)
    {
      aPrintStream.println(anIndentation + "  " + UpgradeLogicAttributeName.CompatibilityIndex.getValue() + " = \"" + myCompatibilityIndex + "\"" + ">" );
    }

   // Each child is printed two spaces deeper than this element, in insertion order, before the end
   // tag is written.
   Enumeration mySuLmRefsEnum = mySuLmRefs.elements();
   while (mySuLmRefsEnum.hasMoreElements()) {
    ((SuLmRef)mySuLmRefsEnum.nextElement()).print( aPrintStream,anIndentation + "  ");
    }

    aPrintStream.println(anIndentation + "</" + MainElementName.UpgradeLogic.getValue() + ">");
  }

  //----------------------------------------------------------------------------

  public void validate( )
  throws ValidateException
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,"validate()" );
    }

    // These attribute checks only test for presence; see UpgradeLogicAttributeName. They run
    // before any child is checked.
    UpgradeLogicAttributeName.Name.validate(myName, super.getLocatorData() );
    UpgradeLogicAttributeName.CompatibilityIndex.validate(myCompatibilityIndex, super.getLocatorData() );
    // The SuLmRef list is checked as a group first. If that throws, no individual SuLmRef is
    // validated.
    UpgradeLogicSubElementName.SuLmRef.validate(mySuLmRefs,  super.getLocatorData()    );
    // Each child then checks its own productNumber and revision. The first failure stops the loop.
    Enumeration mySuLmRefsEnum = mySuLmRefs.elements();
    while (mySuLmRefsEnum.hasMoreElements())
    {
      ((SuLmRef)mySuLmRefsEnum.nextElement()).validate();
    }

  }
  //----------------------------------------------------------------------------
}
