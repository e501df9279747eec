/*
 * Builds and holds the parsed form of an RpuAddition element: an optional ModifyExisting
 * attribute, at most one OldRpu, at most one OldRpu2 and a list of NewRpu children. The
 * constructor checks attribute names against RpuAdditionAttributeName and keeps the ModifyExisting
 * value. Each call to create stores one child; a second OldRpu or OldRpu2 goes to the
 * too-many-elements handling instead of replacing the first. validate checks the attribute, the
 * child counts and each child, and then runs RpuAdditionValidator on the whole element. print
 * writes it back out as indented XML.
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
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RpuAddition
  extends ParsedData  implements DocumentObjectInterface
{
  /**
   * The two single children stay null until their element is seen; myNewRpus is never null, and
   * its entries keep their creation order.
   */
  private String    myModifyExisting = null;
  private OldRpu    myOldRpu = null;
  private OldRpu2   myOldRpu2 = null;
  private Vector    myNewRpus = new Vector(1);
  
	public RpuAddition(AttributeList anAttributeList, Locator aLocator)
		throws UnexpectedAttributeException
	{
		super(aLocator);
		if (Trace.valid(getClass(),20))
		{
      Trace.debug(getClass(),
                  20,
                  "RpuAddition(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
		
		// Unlike the two replacement classes, this element has named attributes, so names are
		// checked against RpuAdditionAttributeName; a null result or any returned name is handled
		// as unexpected.
		String[]  doesNotExist = RpuAdditionAttributeName.verifyNames(anAttributeList);
			
    if ((doesNotExist == null) ||
        (doesNotExist.length > 0))
    {
      super.handleUnexpectedAttribute("RpuAddition(AttributeList anAttributeList, Locator aLocator)",
                                      ExplicitReplacementSubElementName.RpuAddition.getValue(),
                                      doesNotExist,
                                      aLocator);
    }
    // SAX AttributeList.getValue returns null when the attribute is absent, so a missing
    // ModifyExisting leaves the field null, and print then writes the plain opening tag.
    myModifyExisting = anAttributeList.getValue(RpuAdditionAttributeName.ModifyExisting.getValue());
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
		// The three names are tried in turn with exact, case-sensitive String.equals; a name
		// matching none of them goes to the shared unexpected-element handling, whose result is
		// returned.
		if (aDocumentObjectName.equals(RpuAdditionSubElementName.OldRpu.getValue()))
    {
      result = createOldRpu(anAttributeList,
                            aLocator);
    }
		else if (aDocumentObjectName.equals(RpuAdditionSubElementName.OldRpu2.getValue()))
    {
      result = createOldRpu2(anAttributeList,
                             aLocator);
    }
    else if (aDocumentObjectName.equals(RpuAdditionSubElementName.NewRpu.getValue()))
    {
      result = createNewRpu(anAttributeList,
                            aLocator);
    }
    else
    {
      result = super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                                                      ExplicitReplacementSubElementName.RpuAddition.getValue(),
                                                                      aDocumentObjectName,
                                                                      aLocator);
    }
    
    return result;
	}

  /**
   * Returns the stored attribute string as given, or null if the attribute was absent or was
   * cleared with setModifyExisting.
   */
  public String getModifyExisting()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getModifyExisting( )");
    }
    return myModifyExisting;
  }
  
  /**
   * The live Vector is returned, so changes made by a caller show up in print and validate.
   */
  public Vector getNewRpus()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getNewRpus( )");
    }
    return myNewRpus;
  }
  
  public OldRpu getOldRpu()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getOldRpu( )");
    }
    return myOldRpu;
  }
  
  public OldRpu2 getOldRpu2()
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "getOldRpu2( )");
    }
    return myOldRpu2;
  }
  
	public void print(PrintStream aPrintStream, String anIndentation)
	{
    Enumeration   e;
    
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: " + aPrintStream +
                  "\n\tanIndentation: " + anIndentation);
    }

		// With ModifyExisting set, the opening tag spans three lines: the name, the attribute on
		// an indented line of its own, and a closing bracket. With indentation "  ", the attribute
		// line starts after four spaces, and so does the ">" line, because "  " is put in front of
		// the indentation rather than after it.
		if (myModifyExisting != null)
		{
			aPrintStream.println(anIndentation +
											   '<' +
											   ExplicitReplacementSubElementName.RpuAddition.getValue());
			aPrintStream.println(anIndentation +
													 "  " +
													 RpuAdditionAttributeName.ModifyExisting.getValue() +
													 " = \"" +
													 myModifyExisting +
													 '"');
			aPrintStream.println("  " +
											     anIndentation +
                           '>'
													);
		}
		else
    {
			aPrintStream.println(anIndentation +
											     '<' +
											     ExplicitReplacementSubElementName.RpuAddition.getValue() +
											     '>'
											    );
		}
		// Children print in a fixed order, OldRpu, then OldRpu2, then each NewRpu, each one two
		// spaces deeper than this element's tags; absent single children are skipped.
		if (myOldRpu != null)
    {
      myOldRpu.print(aPrintStream,
                     anIndentation + "  ");
    }
		if (myOldRpu2 != null)
    {
      myOldRpu2.print(aPrintStream,
                      anIndentation + "  ");
    }
    e = myNewRpus.elements();
    while (e.hasMoreElements())
    {
      ((NewRpu)e.nextElement()).print(aPrintStream,
                                      anIndentation + "  ");
    }
		aPrintStream.println(anIndentation +
										     "</" +
										     ExplicitReplacementSubElementName.RpuAddition.getValue() +
										     '>'
										     );
	}
	
  /**
   * The new value, null included, is what later print and validate calls use.
   */
  public void setModifyExisting(String aModifyExisting)
  {
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "setModifyExisting(String aModifyExisting)",
                  "aModifyExisting: " + aModifyExisting);
    }
    myModifyExisting = aModifyExisting;
  }
  
	public void validate()
    throws ValidateException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "validate( )");
    }

		// The checks run from narrow to wide: the attribute value (with false as the third
		// argument), then the counts of each child kind, then each present child, and finally
		// RpuAdditionValidator. The first ValidateException stops the rest.
		RpuAdditionAttributeName.ModifyExisting.validate(myModifyExisting,
                                                     super.getLocatorData(),
                                                     false);
    RpuAdditionSubElementName.OldRpu.validate(myOldRpu,
                                              super.getLocatorData());
    RpuAdditionSubElementName.OldRpu2.validate(myOldRpu2,
                                               super.getLocatorData());
		RpuAdditionSubElementName.NewRpu.validate(myNewRpus,
                                              super.getLocatorData());
		// The single children are validated only when present; whether their absence is allowed
		// was already decided by the count checks above.
		if (myOldRpu != null)
    {
      myOldRpu.validate();
    }
		if (myOldRpu2 != null)
    {
      myOldRpu2.validate();
    }
  	Enumeration   e = myNewRpus.elements();
    while (e.hasMoreElements())
    {
      ((NewRpu)e.nextElement()).validate();
    }
    // RpuAdditionValidator receives this whole object and runs only after the attribute, the
    // counts and every child have passed their own checks.
    RpuAdditionValidator.validate(this);
	}
	
	private OldRpu createOldRpu(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createOldRpu(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
	  // The first OldRpu is stored and returned; any later one is sent to
	  // errorMoreElementsThanExpected and the stored one is kept. For example, a second OldRpu
	  // child leaves myOldRpu pointing at the first.
	  if (myOldRpu == null)
	  {
	    myOldRpu = new OldRpu(anAttributeList, aLocator);
		
      return myOldRpu;
		}
		else
		{
      // Whatever the error handling returns is cast to OldRpu and passed back to create's caller.
      return (OldRpu)super.errorMoreElementsThanExpected("createOldRpu(AttributeList anAttributeList, Locator aLocator)",
                                                         ExplicitReplacementSubElementName.RpuAddition.getValue(),
                                                         RpuAdditionSubElementName.OldRpu.getValue(),
                                                         aLocator);
    }
	}
	
	private OldRpu2 createOldRpu2(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createOldRpu2(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
	  // Same one-only rule as createOldRpu, applied to OldRpu2: a repeat never overwrites
	  // myOldRpu2.
	  if (myOldRpu2 == null)
	  {
	    myOldRpu2 = new OldRpu2(anAttributeList, aLocator);
		
      return myOldRpu2;
		}
		else
		{
      return (OldRpu2)super.errorMoreElementsThanExpected("createOldRpu2(AttributeList anAttributeList, Locator aLocator)",
                                                          ExplicitReplacementSubElementName.RpuAddition.getValue(),
                                                          RpuAdditionSubElementName.OldRpu2.getValue(),
                                                          aLocator);
    }
	}
	
	private NewRpu createNewRpu(AttributeList anAttributeList, Locator aLocator)
		throws ParseException
	{
    if (Trace.valid(getClass(),20))
    {
      Trace.debug(getClass(),
                  20,
                  "createNewRpu(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }
    // NewRpu has no limit in this method; each one is built, appended, and returned through
    // lastElement, and if the constructor throws, the list is left unchanged.
    myNewRpus.addElement(new NewRpu(anAttributeList, aLocator));
		
    return (NewRpu)myNewRpus.lastElement();
	}
}
