/*
 * Holds the product number and revision of one SuLmRef element. The values come either from a
 * ProductNumberAndRevision container or from SAX attributes. The attribute constructor first
 * checks the attribute names through SuLmRefAttributeName.verifyNames and passes any unknown names
 * to the inherited handler, then reads the two values. Nested elements are refused in create.
 * validate later checks both values against their attribute constants, using the position data
 * kept by ParsedData. print writes the element back as an empty tag.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradelogic;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

public class SuLmRef extends ParsedData implements DocumentObjectInterface ,ProductNumberAndRevisionInterface  
{
  //============================================================================
  // Member variables
  //============================================================================
  private String myProductNumber = null;

  /**
   * Both fields stay null until a constructor or setter fills them, and null is a legal state
   * here. print skips a null value, and validate passes it on to the attribute check.
   */
  private String myRevision      = null;

  //============================================================================
  // Methods
  //============================================================================
  public SuLmRef( Locator aLocator,ProductNumberAndRevision aProductNumberAndRevision )
  {
    super(aLocator);
    if ( Trace.valid(this.getClass(), 20) )
    {
    Trace.debug(this.getClass(), 20,
                "(Locator aLocator, ProductNumberAndRevision aProductNumberAndRevision)",
                "aLocator: "                        + aLocator                               + "\n\t" +
                "aProductNumberAndRevision: " + aProductNumberAndRevision );
  }
  // The container's fields are read directly, so aProductNumberAndRevision must not be null.
  myProductNumber = aProductNumberAndRevision.productNumber;
  myRevision = aProductNumberAndRevision.revision;
  }
  //----------------------------------------------------------------------------

  public SuLmRef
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
                   "SuLmRef(AttributeList anAttributeList, Locator aLocator)",
                   "anAttributeList: " + anAttributeList   + "\n\t" +
                   "aLocator: "        + aLocator );
    }

    // verifyNames returns the names that are not productNumber or revision. A null result or a
    // non-empty one goes to the handler, and if the handler returns, the known values below are
    // still read.
    String notParsedAttributes[] = SuLmRefAttributeName.verifyNames(anAttributeList );
    if ( (notParsedAttributes == null) ||
         (notParsedAttributes.length > 0) )
    {
      super.handleUnexpectedAttribute("SuLmRef(AttributeList anAttributeList, Locator aLocator)",
                                      UpgradeLogicSubElementName.SuLmRef.getValue(),
                                      notParsedAttributes,
                                      aLocator );
    }

    // AttributeList.getValue returns null for an absent attribute. A missing productNumber or
    // revision therefore leaves null here and is caught only when validate runs, not during
    // construction.
    myProductNumber = anAttributeList.getValue(SuLmRefAttributeName.ProductNumber.getValue() );
    myRevision      = anAttributeList.getValue(SuLmRefAttributeName.Revision.getValue() );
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

    // SuLmRef has no allowed children, so any element name nested inside it goes to
    // handleUnexpectedElement. Whatever that returns is handed back to the parser.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                         UpgradeLogicSubElementName.SuLmRef.getValue(),
                                         aDocumentObjectName,
                                         aLocator );
  }
  //----------------------------------------------------------------------------

  public String getProductNumber( )
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,"getProductNumber( )" );
    }

    return myProductNumber;
  }

  //----------------------------------------------------------------------------

  public String getRevision( )
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,"getRevision( )" );
    }

    return myRevision;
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

    // With indentation "  " and values "ABCDEFGH" and "R1", the output is: the line "  <SuLmRef",
    // then "    productNumber = \"ABCDEFGH\"", then "    revision = \"R1\"", then "  />".
    aPrintStream.println(anIndentation + "<" + UpgradeLogicSubElementName.SuLmRef.getValue() );

    if (myProductNumber != null)
    {
      aPrintStream.println(anIndentation + "  " + SuLmRefAttributeName.ProductNumber.getValue() + " = \"" + myProductNumber + "\"" );
    }

    if ( myRevision != null )
    {
      aPrintStream.println(anIndentation + "  " + SuLmRefAttributeName.Revision.getValue() + " = \"" + myRevision + "\"" );
    }

    aPrintStream.println(anIndentation + "/>");
  }

  //----------------------------------------------------------------------------

  public void setProductNumber(String aProductNumber )
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,"setProductNumber(String aProductNumber)",  "aProductNumber: " + aProductNumber );
    }
    // The setters do not check their input. A new value is checked for format and length only when
    // validate is called.
    myProductNumber = aProductNumber;
  }
  //----------------------------------------------------------------------------

  public void setRevision(String aRevision )
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,"setRevision(String aRevision)",  "aRevision: " + aRevision );
    }
    myRevision = aRevision;
  }
  //----------------------------------------------------------------------------

  public void validate( )
  throws ValidateException
  {
    if ( Trace.valid(this.getClass(), 20) )
    {
      Trace.debug(this.getClass(), 20,"validate( )" );
    }

    // The product number is checked before the revision. If the first check throws, the revision
    // is not checked at all.
    SuLmRefAttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData() );
    SuLmRefAttributeName.Revision.validate(myRevision, super.getLocatorData() );
  }

  //----------------------------------------------------------------------------

  public String toString()
  {
    // The element name is left out. The leading tabs indent the two values for display inside an
    // enclosing object's output.
    return
    "\n\t" + "\t" +
     "ProductNumber: " + myProductNumber + "\n" +
     "\t" + "\t" +
     "Revision: " + myRevision + "\n\t";
  }

}
