/*
 * Builds and holds the parsed form of a RepertoireReplacement element, which takes no attributes
 * and gathers OldRep and NewRep children. The constructor rejects attributes. Each call to create
 * maps one child element name onto a new child object and appends it to one of two lists. validate
 * applies the count rules from RepertoireReplacementSubElementName before validating each child.
 * print writes the element back as indented XML, and the getters return the lists themselves.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;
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
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RepertoireReplacement
  extends ParsedData  implements DocumentObjectInterface
{
  /**
   * Each list begins with capacity one, holds its children in creation order, and is never null,
   * even when no child of that kind was seen.
   */
  private Vector  myOldReps = new Vector(1);
  private Vector  myNewReps = new Vector(1);
  
	public RepertoireReplacement(AttributeList anAttributeList, Locator aLocator)
		throws UnexpectedAttributeException
	{
		super(aLocator);
		if (Trace.valid(getClass(),20))
		{
      Trace.debug(getClass(),
                  20,
                  "RepertoireReplacement(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
		
		// A null result from verifyNoNames, or any name in the returned array, is passed on as an
		// unexpected attribute; only an empty array lets the constructor finish without that
		// handling.
		String[]  doesNotExist = AttributeProperty.verifyNoNames(anAttributeList);
			
    if ((doesNotExist == null) ||
        (doesNotExist.length > 0))
    {
      super.handleUnexpectedAttribute("RepertoireReplacement(AttributeList anAttributeList, Locator aLocator)",
                                      ExplicitReplacementSubElementName.RepertoireReplacement.getValue(),
                                      doesNotExist,
                                      aLocator);
    }
	}
	
	public DocumentObjectInterface create(String    aDocumentObjectName,
                                        AttributeList   anAttributeList,
                                        Locator         aLocator)
		throws ParseException
	{
    DocumentObjectInterface   result;
    
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
		// Matching uses String.equals on the exact name, so a name differing only in case falls
		// through to the unexpected-element branch, and a null name throws NullPointerException.
		if (aDocumentObjectName.equals(RepertoireReplacementSubElementName.OldRep.getValue()))
    {
      result = createOldRep(anAttributeList,
                            aLocator);
    }
    else if (aDocumentObjectName.equals(RepertoireReplacementSubElementName.NewRep.getValue()))
    {
      result = createNewRep(anAttributeList,
                            aLocator);
    }
    else
    {
      // Unknown child names go to the shared handling, and its result is passed back.
      result = super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                                                      ExplicitReplacementSubElementName.RepertoireReplacement.getValue(),
                                                                      aDocumentObjectName,
                                                                      aLocator);
    }
    
    return result;
	}
	
	public void print(PrintStream aPrintStream, String anIndentation)
	{
    Enumeration   enumList;
    
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: " + aPrintStream +
                  "\n\tanIndentation: " + anIndentation);
    }
		// All OldRep children are written before any NewRep child, regardless of their input
		// order, and each child is given the current indentation plus two spaces.
		aPrintStream.println(anIndentation +
										     '<' +
										     ExplicitReplacementSubElementName.RepertoireReplacement.getValue() +
										     '>'
										     );
    enumList = myOldReps.elements();
    while (enumList.hasMoreElements())
    {
      ((OldRep)enumList.nextElement()).print(aPrintStream,
                                                         anIndentation + "  ");
    }
    enumList = myNewReps.elements();
    while (enumList.hasMoreElements())
    {
      ((NewRep)enumList.nextElement()).print(aPrintStream,
                                                         anIndentation + "  ");
    }
		aPrintStream.println(anIndentation +
										     "</" +
										     ExplicitReplacementSubElementName.RepertoireReplacement.getValue() +
										     '>'
										     );
	}
	
	public void validate()
    throws ValidateException
	{
    Enumeration   enumList;
    
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "validate( )");
    }
    // Both list-level checks run before any child is validated, each using this element's locator,
    // and if any check throws ValidateException, nothing after it is checked.
    RepertoireReplacementSubElementName.OldRep.validate(myOldReps,
                                                        super.getLocatorData());
    RepertoireReplacementSubElementName.NewRep.validate(myNewReps,
                                                        super.getLocatorData());
		enumList = myOldReps.elements();
		while (enumList.hasMoreElements())
		{
			((OldRep)enumList.nextElement()).validate();
		}
		enumList = myNewReps.elements();
		while (enumList.hasMoreElements())
		{
			((NewRep)enumList.nextElement()).validate();
		}
	}
	
  /**
   * The field itself is returned, so callers share the same Vector that print and validate walk.
   */
  public Vector getOldReps()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getOldReps( )");
    }
    return myOldReps;
  }
  
  public Vector getNewReps()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getNewReps( )");
    }
    return myNewReps;
  }
  
	private OldRep createOldRep(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createOldRep(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
    // If the OldRep constructor throws, addElement is never reached and the list keeps its
    // previous size; otherwise lastElement returns the child just appended.
    myOldReps.addElement(new OldRep(anAttributeList, aLocator));
		
    return (OldRep)myOldReps.lastElement();
	}
	
	private NewRep createNewRep(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createNewRep(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
    // Mirrors createOldRep for the NewRep list: append first, then return the new last element.
    myNewReps.addElement(new NewRep(anAttributeList, aLocator));
		
    return (NewRep)myNewReps.lastElement();
	}
}
