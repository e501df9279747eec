/*
 * Builds and holds the parsed form of a PiuTypeReplacement element, which accepts no attributes
 * and collects OldPiuType and NewPiuType children. The constructor checks the start tag's
 * attributes. Each later call to create turns one child element name into a child object and
 * appends it to the matching list. Afterwards, validate applies the count rules from
 * PiuTypeReplacementSubElementName and then validates every child. print writes the element back
 * out as indented XML, and the getters hand out the two lists.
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

public class PiuTypeReplacement
  extends ParsedData  implements DocumentObjectInterface
{
  /**
   * Both lists start with room for one entry and grow as children are created; entries keep the
   * order in which create was called, and a child type that never appears leaves its list empty
   * rather than null.
   */
  private Vector  myNewPiuTypes = new Vector(1);
  private Vector  myOldPiuTypes = new Vector(1);
  
	public PiuTypeReplacement(AttributeList anAttributeList, Locator aLocator)
		throws UnexpectedAttributeException
	{
		super(aLocator);
		if (Trace.valid(getClass(),20))
		{
      Trace.debug(getClass(),
                  20,
                  "PiuTypeReplacement(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
		
		// verifyNoNames gets the whole attribute list, and its result decides the check: a null
		// result or any returned name counts as an unexpected attribute, so the element passes
		// only when an empty array comes back.
		String[]  doesNotExist = AttributeProperty.verifyNoNames(anAttributeList);
			
    if ((doesNotExist == null) ||
        (doesNotExist.length > 0))
    {
      super.handleUnexpectedAttribute("PiuTypeReplacement(AttributeList anAttributeList, Locator aLocator)",
                                      ExplicitReplacementSubElementName.PiuTypeReplacement.getValue(),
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
		// Names are matched with String.equals, so case must match exactly, and a null
		// aDocumentObjectName throws NullPointerException here.
		if (aDocumentObjectName.equals(PiuTypeReplacementSubElementName.OldPiuType.getValue()))
    {
      result = createOldPiuType(anAttributeList,
                                aLocator);
    }
    else if (aDocumentObjectName.equals(PiuTypeReplacementSubElementName.NewPiuType.getValue()))
    {
      result = createNewPiuType(anAttributeList,
                                aLocator);
    }
    else
    {
      // Any other child name goes to the shared unexpected-element handling, and whatever that
      // returns is passed back to the caller.
      result = super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                                                      ExplicitReplacementSubElementName.PiuTypeReplacement.getValue(),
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
		// Old entries are always printed before new ones, whatever order they had in the input,
		// and an element with no children prints only its opening and closing tags; children
		// receive the indentation plus two spaces, so "  " becomes "    ".
		aPrintStream.println(anIndentation +
										     '<' +
										     ExplicitReplacementSubElementName.PiuTypeReplacement.getValue() +
										     '>'
										     );
    enumList = myOldPiuTypes.elements();
    while (enumList.hasMoreElements())
    {
      ((OldPiuType)enumList.nextElement()).print(aPrintStream,
                                                         anIndentation + "  ");
    }
    enumList = myNewPiuTypes.elements();
    while (enumList.hasMoreElements())
    {
      ((NewPiuType)enumList.nextElement()).print(aPrintStream,
                                                         anIndentation + "  ");
    }
		aPrintStream.println(anIndentation +
										     "</" +
										     ExplicitReplacementSubElementName.PiuTypeReplacement.getValue() +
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
    // Count rules for both lists are checked first, with this element's own locator as the
    // position, and only then is each child validated, old before new; a ValidateException from
    // any step skips every step after it.
    PiuTypeReplacementSubElementName.OldPiuType.validate(myOldPiuTypes,
                                                         super.getLocatorData());
    PiuTypeReplacementSubElementName.NewPiuType.validate(myNewPiuTypes,
                                                         super.getLocatorData());
		enumList = myOldPiuTypes.elements();
		while (enumList.hasMoreElements())
		{
			((OldPiuType)enumList.nextElement()).validate();
		}
		enumList = myNewPiuTypes.elements();
		while (enumList.hasMoreElements())
		{
			((NewPiuType)enumList.nextElement()).validate();
		}
	}
	
  /**
   * Returns the live list, not a copy, so anything a caller adds or removes changes what print and
   * validate see.
   */
  public Vector getNewPiuTypes()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getNewPiuTypes( )");
    }
    return myNewPiuTypes;
  }
  
  public Vector getOldPiuTypes()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getOldPiuTypes( )");
    }
    return myOldPiuTypes;
  }
  
	private NewPiuType createNewPiuType(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createNewPiuType(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
    // The child is built before it is added, so if the NewPiuType constructor throws, the list is
    // left unchanged; when it succeeds, lastElement is the object just appended.
    myNewPiuTypes.addElement(new NewPiuType(anAttributeList, aLocator));
		
    return (NewPiuType)myNewPiuTypes.lastElement();
	}
	
	private OldPiuType createOldPiuType(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createOldPiuType(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
    // Same pattern as createNewPiuType: append the new OldPiuType, then return it through
    // lastElement.
    myOldPiuTypes.addElement(new OldPiuType(anAttributeList, aLocator));
		
    return (OldPiuType)myOldPiuTypes.lastElement();
	}
}
